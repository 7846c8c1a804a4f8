package effect;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;

/**
 * The trail drawn beneath a bomb while it is charged: a {@link BoardTrailEffect} around the owner that runs while
 * active. The channel picks the particle texture.
 */
public final class ShadowEffect {

	private final BoardTrailEffect	trail;
	private boolean					active;

	public ShadowEffect(app.sprite.Sprite owner, int channel) {
		this.trail = new BoardTrailEffect(owner, channel);
		// Created stopped, so nothing spawns until setActive(true).
		this.trail.stop();
	}

	/**
	 * Starts the trail when it becomes active and stops its spawning when it becomes inactive (live particles fade
	 * out).
	 */
	public final void setActive(boolean active) {
		if (active && !this.active) {
			trail.start();
		}
		else if (!active) {
			// Stop repeats on every inactive call; start runs only on the change from inactive to
			// active.
			trail.stop();
		}
		this.active = active;
	}

	public final void update(float dt) {
		// Advanced even while inactive so live particles can fade out.
		trail.advance(dt);
	}

	public final void draw(GL10 gl, RenderState state) {
		trail.draw(gl, state);
	}
}
