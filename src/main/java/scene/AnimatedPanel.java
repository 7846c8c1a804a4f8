/*
 * Shows a textured entity with two rectangle emitters over the same area. That area starts at 0.4
 * of the width and 0.25 of the height and spans 0.9 by 0.7 of the entity's size. The burst emitter
 * starts at construction. When the panel is animated, both emitters advance and draw each frame
 * inside the panel's transform. A touch down resets the burst, plays sound 2, restores full alpha
 * and runs a 0.3 FadeIn. The event attached to that fade, PlayLevelListener, restarts the burst
 * and runs onFinish.
 */
package scene;

import javax.microedition.khronos.opengles.GL10;

import android.view.MotionEvent;

import app.camera.RenderState;
import particle.Emitter;
import app.region.Texture;
import input.TouchEvent;
import entity.Entity;
import app.assets.Sounds;
import effect.RectBurstEffect;
import effect.RectSparkEffect;
import effect.FadeIn;
import app.action.Event;

public class AnimatedPanel extends Entity {
	private final boolean animated;
	final Runnable onFinish;
	final Emitter burstEffect;
	private final Emitter idleEffect;

	public AnimatedPanel(float x, float y, Texture texture,
			int textureIndex, Runnable onFinish) {
		// This constructor always animates. x and y are ignored in both constructors.
		this(0.0F, 0.0F, texture, textureIndex, true, onFinish);
	}

	public AnimatedPanel(float x, float y, Texture texture,
			int textureIndex, boolean animated, Runnable onFinish) {
		super(.0f, .0f, texture);
		this.onFinish = onFinish;
		this.animated = animated;
		// getWidth and getHeight are read after super() has set the texture, so the emitter areas
		// follow the texture size.
		idleEffect = new RectSparkEffect(0.4F * getWidth(), 0.25F * getHeight(),
				0.9F * getWidth(), 0.7F * getHeight(), textureIndex);
		burstEffect = new RectBurstEffect(0.4F * getWidth(), 0.25F * getHeight(),
				0.9F * getWidth(), 0.7F * getHeight(), textureIndex);
		burstEffect.start();
	}

	@Override
	public final void update(float deltaTime) {
		super.update(deltaTime);
		if (animated) {
			burstEffect.advance(deltaTime);
			idleEffect.advance(deltaTime);
		}
	}

	@Override
	public boolean onTouch(TouchEvent touchEvent, float x, float y) {
		// Only a touch down acts, but true is returned for every touch, so the panel consumes all
		// of them.
		if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			burstEffect.reset();
			Sounds.instance.play(2);
			setAlpha(1.0F);
			// Clearing first means repeated taps replace the pending fade instead of stacking
			// events that would each call onFinish.
			clearActions();
			runAction(new Event(new PlayLevelListener(this), new FadeIn(0.3F)));
		}
		return true;
	}

	@Override
	protected final void drawContent(GL10 gl, RenderState state) {
		super.drawContent(gl, state);
		if (animated) {
			// The push and pop keep this panel's transform from affecting anything drawn after it.
			gl.glPushMatrix();
			this.applyTransform(gl);
			burstEffect.draw(gl, state);
			idleEffect.draw(gl, state);
			gl.glPopMatrix();
		}
	}

	@Override
	public final void updateLayout() {
		super.updateLayout();
		// Any pending fade and its listener are dropped on a layout change.
		clearActions();
		burstEffect.updateLayout();
	}
}
