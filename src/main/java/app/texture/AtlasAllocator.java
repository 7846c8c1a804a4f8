/*
 * Places texture sources on an atlas page by asking a space tree that spans the whole page for a
 * free rectangle.
 */
package app.texture;

import app.texture2.TextureSource;
import app.packing.Packer;
import app.packing.Rect;
import app.packing.Space;
import app.page.PackResult;
import app.page.TexturePage;

/**
 * 텍스처 아틀라스에 대한 {@link Packer} 구현.
 */
public final class AtlasAllocator extends Packer {

	private final Space	root;
	private final int	width;
	private final int	height;
	private final int	margin;

	public AtlasAllocator(int margin, int width, int height) {
		super(0);
		this.width = width;
		this.height = height;
		// The margin argument is not used; inserts are made with a margin of 0.
		this.margin = 0;
		this.root = new Space(new Rect(0, 0, this.width, this.height));
	}

	/**
	 * root persists across calls, so each request is fitted into space left by earlier ones.
	 * Returns null when no rectangle fits; otherwise the page places the source at the slot's
	 * top-left corner.
	 */
	public final PackResult allocate(TextureSource source, TexturePage page) {
		Space slot = root.insert(source, width, height, margin);
		return slot == null ? null : page.place(source, slot.getRect().getX(), slot.getRect().getY());
	}
}
