package game.scene;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;

/**
 * The SceneNode class represents an object in the virtual world.
 */
public abstract class SceneNode implements UpdatableDrawable {

	/**
	 * New nodes start visible, unpaused and on layer 0; reset restores visibility and pause but
	 * leaves the layer unchanged.
	 */
	private boolean visible = true;
	private boolean paused;
	private int layer = 0;

	public final boolean isVisible() {
		return visible;
	}

	public final boolean isPaused() {
		return paused;
	}

	public final int getLayer() {
		return layer;
	}

	protected abstract void onUpdate(float time);

	/**
	 * Draws the node through onDraw, but only while it is visible.
	 */
	@Override
	public final void draw(GL10 gl, RenderState renderState) {
		// Hidden nodes skip onDraw entirely, so subclasses need no visibility check of their own.
		if (visible) {
			onDraw(gl, renderState);
		}
	}

	/**
	 * Updates the node through onUpdate, but only while it is not paused.
	 */
	@Override
	public final void update(float time) {
		// Pausing stops onUpdate only; a paused node that is visible still draws.
		if (!paused) {
			onUpdate(time);
		}
	}

	protected abstract void onDraw(GL10 gl, RenderState renderState);

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final void setLayer(int layer) {
		this.layer = layer;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public void reset() {
		// Layer is deliberately not reset, so a reset node keeps its draw order.
		this.visible = true;
		this.paused = false;
	}
}
