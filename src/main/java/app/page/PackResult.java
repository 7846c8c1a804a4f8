package app.page;

import app.texture2.TextureSource;

/**
 * One image placed on a {@link TexturePage} at x, y.
 */
public final class PackResult {

	private final TextureSource	source;

	private final int			x;

	private final int			y;

	/**
	 * Top-left pixel position of the source on the page; the page checks bounds before creating
	 * it.
	 */
	public PackResult(TextureSource source, int x, int y) {
		this.source = source;
		this.x = x;
		this.y = y;
	}

	public final TextureSource getSource() {
		return source;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}
}
