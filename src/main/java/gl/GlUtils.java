package gl;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL state helpers.
 */
public final class GlUtils {
	private GlUtils() {
	}

	/**
	 * Starts a depth mask: depth test on with LEQUAL and depth writes on, so later geometry at an
	 * equal or nearer z passes where the mask was drawn.
	 */
	public static void enterMask(GL10 gl) {
		// Call enterMask, draw the mask, then draw the masked content, then call exitMask.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glDepthMask(true);
	}

	/**
	 * Ends the depth mask started by enterMask.
	 */
	public static void exitMask(GL10 gl) {
		// Only the test is turned off; depth writes stay on and the depth function stays LEQUAL.
		gl.glDisable(GL10.GL_DEPTH_TEST);
	}
}
