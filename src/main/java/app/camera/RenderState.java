/*
 * Keeps an orthographic 2D view, given by its four edges and two separate rotations. It uses that
 * view both to set up GL projections and to map touch events between screen and view coordinates.
 * rotation turns the view about its center in applyProjection and applyLocalProjection, while
 * angle is used only by applyRotatedProjection and by the angle steps of applyView and revertView.
 * The single Renderable child is updated first; then, if a Trackable is set, the edges are
 * recentered on its position. getState, restore and reset save, reload or clear the edges and both
 * rotations.
 */
package app.camera;

import app.buffer.Buffers;
import input.TouchEvent;
import node.Trackable;
import render.Renderable;
import app.core.Updatable;
import javax.microedition.khronos.opengles.GL10;
import geom.Rotation;
import state.SceneState;

/** Holds current render state (viewport, angle, position, rotation etc.),
 * contains method for transforming touch event from on-screen projection
 * to render state's projection. Used for modifying view in real-time.
 */
public final class RenderState implements Updatable {

	private Renderable child;
	private Trackable tracked;

	private float nearZ = -1.0f;
	private float farZ = 1.0f;
	
	private float rotation = 0.0f;
	private float angle = 0.0f;
	
	private float left = 0.0f;
	private float right;
	private float bottom;
	private float top;

	/** The view given to the constructor, which reset returns to. */
	private final float initialRight;
	private final float initialTop;
	
	/** The view always starts at the origin; only right and top are taken. */
	public RenderState(float left, float bottom, float right, float top) {
		this.right = 0.0f + right;
		this.bottom = 0.0f;
		this.top = 0.0f + top;
		this.initialRight = this.right;
		this.initialTop = this.top;
	}
	
	/**
	 * Translating to the pivot, rotating about z, then translating back makes the turn pivot on
	 * (x, y) rather than on the origin.
	 */
	private static void rotateAbout(GL10 gl, float x, float y, float rotation) {
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(rotation, 0, 0, 1);
		gl.glTranslatef(-x, -y, 0);
	}
	
	private float centerX() {
		return left + (right - left) * 0.5f;
	}
	
	private float centerY() {
		return bottom + (top - bottom) * 0.5f;
	}
	
	/**
	 * One buffer shared by all instances; each method fills it, transforms it and copies the
	 * result into the event before returning.
	 */
	private static float[] scratch = new float[2];
	
	/**
	 * Applies Rotation.untwist by rotation about the view center, shifts by the lower-left edge,
	 * then turns by minus angle about the half-size point; revertView runs the matching steps in
	 * reverse order.
	 */
	public final void applyView(TouchEvent e) {
		if (rotation != 0) {
			scratch[0] = e.getX();
			scratch[1] = e.getY();
			Rotation.untwist(scratch, rotation, centerX(), centerY());
			e.setPosition(scratch[0], scratch[1]);
		}
		
		e.translate(-left, -bottom);
		
		if (-angle != 0) {
			scratch[0] = e.getX();
			scratch[1] = e.getY();
			Rotation.turn(scratch, -angle, (right - left) * 0.5f,
					(top - bottom) * 0.5f);
			e.setPosition(scratch[0], scratch[1]);
		}
	}
	
	/** Converts touch event coord.space. to render state coord.space.
	 */
	public final void applyView(TouchEvent e, int width, int height) {
		float x = 0, y = 0;
		// Screen coordinates are first normalized to 0..1, and a 180 rotation just flips both
		// axes; e.g. x 200 on an 800-wide screen gives 0.25, which with left 0 and right 400
		// becomes view x 100.
		if (rotation == 0) {
			x = e.getX() / width;
			y = e.getY() / height;
		}
		else if (rotation == 180) {
			x = 1.0f - e.getX() / width;
			y = 1.0f - e.getY() / height;
		}
		else {
			scratch[0] = e.getX();
			scratch[1] = e.getY();
			Rotation.turn(scratch, rotation, width / 2, height / 2);
			x = scratch[0] / width;
			y = scratch[1] / height;
		}
		x = x * (right - left) + left;
		y = y * (top - bottom) + bottom;
		e.setPosition(x, y);
	}
	
	public final void revertView(TouchEvent e) {
		if (-angle != 0) {
			scratch[0] = e.getX();
			scratch[1] = e.getY();
			Rotation.untwist(scratch, -angle, (right - left) * 0.5f,
					(top - bottom) * 0.5f);
			e.setPosition(scratch[0], scratch[1]);
		}
		
		e.translate(left, bottom);

		if (-rotation != 0) {
			scratch[0] = e.getX();
			scratch[1] = e.getY();
			Rotation.turn(scratch, -rotation, centerX(), centerY());
			e.setPosition(scratch[0], scratch[1]);
		}
	}
	
	public final void applyProjection(GL10 gl) {
		Buffers.loadIdentity(gl);
		// Top and bottom are passed swapped, so y grows down the screen, matching touch
		// coordinates.
		gl.glOrthof(left, right, top, bottom, nearZ, farZ);
		if (rotation != 0 ) {
			rotateAbout(gl, centerX(), centerY(), rotation);
		}
	}
	
	public final void applyLocalProjection(GL10 gl) {
		Buffers.loadIdentity(gl);
		float w = right - left;
		float h = top - bottom;
		// Like applyProjection, but the view is moved to the origin, so content is placed relative
		// to the view rather than to the world.
		gl.glOrthof(0, w, h, 0, nearZ, farZ);
		if (rotation != 0) {
			rotateAbout(gl, w * 0.5f, h * 0.5f, rotation);
		}
	}

	public final void applyRotatedProjection(GL10 gl) {
		Buffers.loadIdentity(gl);
		float w = right - left;
		float h = top - bottom;
		gl.glOrthof(0, w, h, 0, nearZ, farZ);
		if (angle != 0) {
			rotateAbout(gl, w * 0.5f, h * 0.5f, angle);
		}
	}

	public final void attach(Renderable renderable) {
		child = renderable;
		child.attach(this);
	}
	
	public final void render(GL10 gl) {
		if (child != null) {
			child.draw(gl, this);
		}
	}
	
	@Override
	public final void update(float deltaT) {
		if (child != null) {
			child.update(deltaT);
		}
		
		// Shifts all four edges by the gap between the tracked position and the view center,
		// keeping the size; e.g. center (200,150) and target (250,150) moves left and right by 50.
		if (tracked != null) {
			float[] pos = tracked.getPosition();
			float x = pos[0];
			float y = pos[1];
			
			float deltaX = x - centerX();
			float deltaY = y - centerY();
			
			left += deltaX;
			right += deltaX;
			bottom += deltaY;
			top += deltaY;
		}
	}
	
	public final float getLeft() {
		return this.left;
	}

	public final float getRight() {
		return this.right;
	}
	
	public final float getBottom() {
		return this.bottom;
	}
	
	public final float getTop() {
		return this.top;
	}
	
	public final float getWidth() {
		return right - left;
	}

	public final float getHeight() {
		return top - bottom;
	}
	
	/** Same as getHeight. */
	public final float getScreenHeight() {
		return getHeight();
	}

	/**
	 * Snapshot of the view (edges, rotation, angle) for restore.
	 */
	public final SceneState getState() {
		return new SceneState(left, right, bottom, top, rotation, angle);
	}

	/**
	 * Returns to the view given to the constructor, with no rotation or angle.
	 */
	@Override
	public final void reset() {
		left = 0.0f;
		bottom = 0.0f;
		right = initialRight;
		top = initialTop;
		rotation = 0.0f;
		angle = 0.0f;
	}

	/**
	 * Applies a snapshot taken by getState.
	 */
	public final void restore(SceneState state) {
		left = state.left;
		right = state.right;
		bottom = state.bottom;
		top = state.top;
		rotation = state.rotation;
		angle = state.angle;
	}
	
	public final Renderable getChild() {
		return child;
	}
	
	public final void detach() {
		child = null;
	}
	
	public final boolean isAttached() {
		return child != null;
	}
	
	@Override
	public final void dispose() {
		;
	}
}
