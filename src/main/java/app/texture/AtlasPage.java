/*
 * Atlas page that packs picture entries into itself through its own allocator and stores the
 * resulting region back on each entry.
 */
package app.texture;

import app.page.PackResult;
import app.page.PageFormat;
import app.page.TexturePage;
import app.region.Texture;
import app.region.TiledRegion;

/**
 * 텍스처 아틀라스
 */
public final class AtlasPage extends TexturePage {

	private final AtlasAllocator	allocator;

	public AtlasPage(int width, int height, PageFormat format) {
		super(width, height, format, null);
		this.allocator = new AtlasAllocator(0, width, height);
	}

	/**
	 * Returns false and leaves the entry untouched when no room is left. On success, type 0 gets a
	 * single Texture and type 1 a TiledTexture split into cols by rows. Any other type still
	 * consumes the slot and returns true with region left null.
	 */
	public final boolean pack(PictureEntry picture) {
		PackResult slot = allocator.allocate(picture.source, this);
		if (slot != null) {
			switch (picture.type) {
			case 0:
				picture.region = new Texture(this, slot.getX(), slot.getY(), picture.source.getWidth(), picture.source.getHeight());
				break;
			case 1:
				TiledRegion tiles = new TiledRegion(this, slot.getX(), slot.getY(), picture.source.getWidth(), picture.source.getHeight(), picture.cols, picture.rows);
				picture.region = new TiledTexture(tiles);
				// TiledTexture copies the geometry and builds its own tile textures, so the
				// temporary region is released once copied.
				tiles.release();
				break;
			}
			used = true;
			return true;
		}
		return false;
	}
}
