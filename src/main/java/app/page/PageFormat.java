package app.page;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL texture options of a page: nearest filtering and clamped edges; pages are 32-bit RGBA.
 * Callers only read the constants.
 */
public final class PageFormat {

	/**
	 * The only instance; the private constructor allows no other.
	 */
	public static final PageFormat	DEFAULT		= new PageFormat();

	/** The same as {@link #DEFAULT}: 32-bit RGBA, 8 bits per channel. */
	public static final PageFormat	RGBA8888	= DEFAULT;

	private PageFormat() {
	}

	/**
	 * Sets the filter and wrap parameters on the texture bound to GL_TEXTURE_2D.
	 */
	public final void apply(GL10 gl) {
		// Only level 0 is uploaded, so both filters must be ones that need no mipmaps.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		// Clamping keeps samples at an edge from wrapping to the opposite side of the page.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	}
}
