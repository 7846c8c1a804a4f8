/*
 * Immutable rectangle with x, y as its top-left corner; each Space node holds one as its bounds,
 * and Packer reads x and y as placements.
 */
package app.packing;

/**
 * A rectangle on a page, in pixels.
 */
public final class Rect {

	private final int	x;

	private final int	y;

	private final int	width;

	private final int	height;

	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}
}
