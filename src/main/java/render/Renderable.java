package render;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;

/**
 * What a RenderState draws and updates (a scene).
 */
public interface Renderable
{
	void attach(RenderState state);

	void draw(GL10 gl, RenderState state);

	/**
	 * seconds is the time passed since the previous update.
	 */
	void update(float seconds);
}
