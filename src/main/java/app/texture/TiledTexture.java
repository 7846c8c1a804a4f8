/*
 * Tiled region that pre-cuts its area into one texture per tile and draws whichever tile the
 * current index selects. Building from a TiledRegion copies its page and geometry, and clones
 * reuse the same tile array while copying the offset.
 */
package app.texture;

import app.page.TexturePage;
import app.region.Texture;
import app.region.TextureFactory;
import app.region.TiledRegion;
import app.shader.Shader;

import javax.microedition.khronos.opengles.GL10;

/**
 * 타일 텍스처
 */
public final class TiledTexture extends TiledRegion {

	/**
	 * Row-major, with cols times rows entries.
	 */
	private Texture[]	tiles;

	public TiledTexture(TiledRegion tiles) {
		this(tiles.getPage(), tiles.getX(), tiles.getY(), tiles.getWidth(), tiles.getHeight(), tiles.getTileColumns(), tiles.getTileRows());
	}

	private TiledTexture(TexturePage page, int x, int y, int width, int height, int tileColumns, int tileRows) {
		super(page, x, y, width, height, tileColumns, tileRows);

		// tileWidth and tileHeight are the pixel size of one tile. Example: 256 by 128 with 4 by 2
		// tiles gives 64 by 64.
		int tileWidth = width / tileColumns;
		int tileHeight = height / tileRows;
		this.tiles = new Texture[tileColumns * tileRows];
		for (int i = 0; i < tiles.length; ++i) {
			// Row-major mapping: with 4 columns, i = 5 gives column 1 and row 1.
			int col = i % tileColumns;
			int row = i / tileColumns;
			this.tiles[i] = TextureFactory.create(page, col * tileWidth + super.getX(), row * tileHeight + super.getY(), tileWidth, tileHeight);
		}
	}

	/**
	 * Takes the given array as is, so clones share their tile textures.
	 */
	private TiledTexture(TexturePage page, int x, int y, int width, int height, int tileColumns, int tileRows, Texture[] tiles) {
		super(page, x, y, width, height, tileColumns, tileRows);
		this.tiles = tiles;
	}

	@Override
	public final void onDraw(GL10 gl) {
		// Draws only the tile at the current index; the index must lie within the array.
		tiles[this.getTileIndex()].onDraw(gl);
	}

	public final Texture getTile(int index) {
		return tiles[index];
	}

	@Override
	protected final void prepare() {}

	@Override
	public final TiledTexture clone() {
		TiledTexture clone = new TiledTexture(page, getX(), getY(), getWidth(), getHeight(), getTileColumns(), getTileRows(), tiles);
		clone.setOffset(getOffsetX(), getOffsetY());
		return clone;
	}

	@Override
	protected final Shader createShader() {
		return null;
	}
}
