package app.region;

import app.page.TexturePage;
import app.shader.Shader;

/**
 * A region cut into cols x rows equal frames, with a current frame. Width and height are those of
 * the whole image; drawing uses only the current frame's coordinates.
 */
public class TiledRegion extends TextureRegion {

	private final int	cols;

	private final int	rows;

	private int			tileIndex	= 0;

	public TiledRegion(TexturePage page, int x, int y, int width, int height, int tileCols, int tileRows) {
		super(page, x, y, width, height);
		this.cols = tileCols;
		this.rows = tileRows;
		prepare();
	}

	/** Number of columns. */
	public final int getTileColumns() {
		return cols;
	}

	/** Number of rows. */
	public final int getTileRows() {
		return rows;
	}

	/** Width of one frame. */
	public final int getFrameWidth() {
		// Integer division; e.g. width 100 with 3 columns gives frames 33 wide, leaving one pixel
		// column unused.
		return width / cols;
	}

	/** Height of one frame. */
	public final int getFrameHeight() {
		return height / rows;
	}

	public final int getFrameCount() {
		return cols * rows;
	}

	public final int getTileIndex() {
		return tileIndex;
	}

	/**
	 * Selects frame index, counted along a row first.
	 */
	public final void setTileIndex(int index) {
		this.tileIndex = index;
		prepare();
	}

	/** The current frame's x offset within the region. */
	public final int getOffsetX() {
		// Counted along a row first: with 4 columns, index 6 is column 2, row 1.
		return (tileIndex % cols) * getFrameWidth();
	}

	/** The current frame's y offset within the region. */
	public final int getOffsetY() {
		return (tileIndex / cols) * getFrameHeight();
	}

	/**
	 * Selects the frame at the given offset within the region.
	 */
	public final void setOffset(int offsetX, int offsetY) {
		// A zero frame size maps to the first column or row instead of dividing by zero.
		int col = getFrameWidth() == 0 ? 0 : offsetX / getFrameWidth();
		int row = getFrameHeight() == 0 ? 0 : offsetY / getFrameHeight();
		setTileIndex(row * cols + col);
	}

	@Override
	protected void prepare() {
		// The base constructor runs this before the grid is known; the constructor runs it again.
		if (cols == 0 || rows == 0) return;
		if (shader instanceof RegionBuffer) {
			((RegionBuffer) shader).update(x + getOffsetX(), y + getOffsetY(), getFrameWidth(), getFrameHeight(), page.getWidth(), page.getHeight());
		}
	}

	@Override
	protected Shader createShader() {
		return new RegionBuffer();
	}
}
