package scene;

import android.view.MotionEvent;

import app.assets.Sounds;
import app.camera.RenderState;
import particle.Emitter;
import app.region.TiledRegion;
import input.TouchEvent;
import effect.RectBurstEffect;
import effect.RectSparkEffect;
import entity.Group;
import effect.FadeIn;
import app.action.Event;
import javax.microedition.khronos.opengles.GL10;

/** 
 * ToggleButton switches between two states, with a callback on each
 * toggle.
 */
public final class ToggleButton extends Group {
	
	private boolean enabled = true;
	
	final  Runnable onToggle;
	
	private final boolean animated;
	
	final Emitter first;
	final Emitter second;
	
	final Emitter firstFade;
	final Emitter secondFade;
	
	public ToggleButton(float x, float y, TiledRegion button, int firstParticle,
			int secondParticle, Runnable onToggle) {
		// This overload has the animation on.
		this(x, y, button, firstParticle, secondParticle, true, onToggle);
	}
	
	public ToggleButton(float x, float y, TiledRegion button, int firstParticle,
			int secondParticle, boolean animated, Runnable onToggle) {
		super(x, y, button);
		this.onToggle = onToggle;
		this.animated = animated;
		// All four emitters share one placement derived from the button size, e.g. a 100 by 40
		// button gives 40, 10, 90, 28.
		this.first = new RectSparkEffect(getWidth() * 0.4f, getHeight() * 0.25f,
				getWidth() * 0.9f, getHeight() * 0.7f, firstParticle);
		this.second = new RectSparkEffect(getWidth() * 0.4f, getHeight() * 0.25f,
				getWidth() * 0.9f, getHeight() * 0.7f, secondParticle);
		this.firstFade = new RectBurstEffect(getWidth() * 0.4f, getHeight() * 0.25f,
				getWidth() * 0.9f, getHeight() * 0.7f, firstParticle);
		this.secondFade = new RectBurstEffect(getWidth() * 0.4f, getHeight() * 0.25f,
				getWidth() * 0.9f, getHeight() * 0.7f, secondParticle);
		// Only first is left running, so one looping effect shows until a toggle or setState
		// changes it.
		firstFade.stop(); secondFade.stop();
		second.stop();
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		// Emitters only advance when animated, matching render, which also draws them only when
		// animated.
		if (animated) {
			first.advance(dt);
			second.advance(dt);
			firstFade.advance(dt);
			secondFade.advance(dt);
		}
	}
	
	@Override
	public boolean onTouch(TouchEvent e, float touchX, float touchY) {
		// Only ACTION_DOWN is handled, but every touch is consumed, even while disabled, so nothing
		// beneath receives it.
		if (enabled && e.getAction() == MotionEvent.ACTION_DOWN) {
			// The fade for the state being left starts now. The swap of the looping emitters waits
			// for ToggleCallback.
			if (isOn()) {
				secondFade.start();
			}
			else {
				firstFade.start();
			}
			Sounds.instance.play(2);
			setAlpha(1);
			// Dropping pending events makes rapid taps restart the 0.3 s delay instead of queuing
			// several callbacks.
			clearEvents();
			addEvent(new Event(new ToggleCallback(this), new FadeIn(0.3f)));
		}
		return true;
	}
	
	@Override
	protected void render(GL10 gl, RenderState renderState) {
		super.render(gl, renderState);
		if (animated) {
			// Emitters draw in the button's local space. The push and pop keep that transform from
			// reaching later nodes.
			gl.glPushMatrix();
			applyTransform(gl);
			first.draw(gl, renderState);
			secondFade.draw(gl, renderState);
			firstFade.draw(gl, renderState);
			second.draw(gl, renderState);
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Sets the frame directly and syncs the looping emitters without running onToggle.
	 */
	public void setState(int frame) {
		setFrame(frame);
		if (!isOn()) {
			first.start();
			second.stop();
		}
		else {
			first.stop();
			second.start();
		}
	}
	
	public void disable() {
		enabled = false;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Pending events are dropped so the delayed callback cannot run after disposal.
		clearEvents();
		firstFade.dispose();
		secondFade.dispose();
		first.dispose();
		second.dispose();
	}
	
	/**
	 * Frame 1 counts as on. Any other frame is off.
	 */
	public boolean isOn() {
		return getState() == 1;
	}
	
	/**
	 * True while a touch is waiting for its delayed toggle callback.
	 */
	public boolean isPressed() {
		return getActionCount() > 0;
	}
	
	/**
	 * Drops a pending press: the delayed callback does not run, and the emitters show the state
	 * frame again.
	 */
	public void release() {
		clearEvents();
		firstFade.stop();
		secondFade.stop();
		refresh();
	}
	
	/**
	 * Syncs the looping emitters with the current frame, after setFrame was called directly.
	 */
	public void refresh() {
		setState(getState());
	}
}
