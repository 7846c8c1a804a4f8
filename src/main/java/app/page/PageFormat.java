package app.page;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL texture options of a page: filters, wrap modes and the pixel format. Callers only read the
 * constants.
 */
public final class PageFormat {

	/** Nearest filtering, clamped edges, 32-bit RGBA. */
	public static final PageFormat	DEFAULT		= new PageFormat(GL10.GL_NEAREST, GL10.GL_NEAREST, GL10.GL_CLAMP_TO_EDGE, GL10.GL_CLAMP_TO_EDGE, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE);

	/** 32-bit RGBA, 8 bits per channel, with the default options. */
	public static final PageFormat	RGBA8888	= new PageFormat(GL10.GL_NEAREST, GL10.GL_NEAREST, GL10.GL_CLAMP_TO_EDGE, GL10.GL_CLAMP_TO_EDGE, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE);

	private final int				minFilter;

	private final int				magFilter;

	private final int				wrapS;

	private final int				wrapT;

	private final int				pixelFormat;

	private final int				pixelType;

	private PageFormat(int minFilter, int magFilter, int wrapS, int wrapT, int pixelFormat, int pixelType) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		this.wrapS = wrapS;
		this.wrapT = wrapT;
		this.pixelFormat = pixelFormat;
		this.pixelType = pixelType;
	}

	public final int getPixelFormat() {
		return pixelFormat;
	}

	public final int getPixelType() {
		return pixelType;
	}

	/**
	 * Sets the filter and wrap parameters on the texture bound to GL_TEXTURE_2D.
	 */
	public final void apply(GL10 gl) {
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, minFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, magFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrapS);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrapT);
	}
}
