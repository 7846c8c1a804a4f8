/*
 * Sprite that owns a second sprite with the same texture as its shadow. It updates the shadow
 * alongside itself and draws the shadow first, so the shadow sits underneath. arrange restarts
 * both sprites at a point and gives them a shared upward move plus separate scale and fade
 * actions.
 */
package app.effect;

import app.easing.Easing;
import app.action.Delay;
import app.action.Event;
import app.modifier.Move;
import app.action.Parallel;
import app.action.ScaleAround;
import app.action.Sequence;
import modifier.AlphaModifier;
import app.region.Texture;
import app.camera.RenderState;
import app.assets.Assets;
import sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * 그림자 스프라이트 - 그림자를 함께 그린다.
 */
public final class ShadowSprite extends Sprite {

	/**
	 * Owned only by this sprite and never added to a container, so it is advanced and drawn solely
	 * through onUpdate and onDraw.
	 */
	private final Sprite		shadow;
	
	public ShadowSprite(float x, float y, Texture texture) {
		super(0, 0, texture, Assets.textures.getBuffer(texture.getWidth(), texture.getHeight()));
		
		shadow = new Sprite(0, 0, texture, Assets.textures.getBuffer(texture.getWidth(), texture.getHeight()));
		
		setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		shadow.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	@Override
	protected final void onUpdate(float dt) {
		super.onUpdate(dt);
		shadow.update(dt);
	}
	
	@Override
	protected final void onDraw(GL10 gl, RenderState state) {
		// Drawing the shadow before the main sprite keeps it behind.
		shadow.draw(gl, state);
		super.onDraw(gl, state);
	}
	
	/**
	 * Resets before applying the new state and actions, so the same sprite can be arranged again.
	 * Both sprites move to ty over 2.5. The main sprite pops from 0.2 to 1.5 times scale, then
	 * settles to 1.0 times scale, 0.36 per step. The shadow grows from 0.2 to 5 times scale over
	 * 0.8 while fading from 0.6 to 0.
	 */
	public final void arrange(float x, float y, float scale) {
		setScale(scale);
		reset();
		setAlpha(1.0f);
		setPosition(x, y);
		
		// For example, y = 300 and a drop speed of 20 give ty = 200, a rise of five drop-speed
		// units.
		float ty = y - getDropSpeed()*5.0f;
		
		addAction(new Parallel(
				new Move(2.5f, getX(), ty),
				new Event(new Sequence(1.0f), new Delay(1.5f)),
				new Event(new ScaleAround(0.36f, 0.2f*scale, 1.5f*scale, getWidth()/2, getHeight()/2), new ScaleAround(0.36f, 1.5f*scale, 1.0f*scale, getWidth()/2, getHeight()/2))));
		
		shadow.reset();
		shadow.setAlpha(0.6f);
		
		shadow.setPosition(x, y);
		shadow.setScale(scale);
		shadow.addAction(new Parallel(
				new Move(2.5f, getX(), ty),
				new ScaleAround(0.8f, 0.2f*scale, 5.0f*scale, getWidth()/2, getHeight()/2),
				new AlphaModifier(0.8f, 0.6f, 0f, Easing.DEFAULT)));
	}
}
