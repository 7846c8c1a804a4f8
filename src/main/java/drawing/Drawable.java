package drawing;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;

/**
 * Something drawn each frame.
 */
public interface Drawable
{
	/**
	 * Called once per frame with that frame's render state.
	 */
	void draw(GL10 gl, RenderState state);
}
