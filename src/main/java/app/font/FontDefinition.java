package app.font;

import java.util.ArrayList;
import java.util.List;

/**
 * A bitmap font: tile i of the tiled region regionId shows character i of charset. spacing is a
 * fraction of the cell width placed between glyphs (negative pulls them together).
 */
public final class FontDefinition {

	public final int fontId;
	public final int regionId;
	/**
	 * Example: with charset "0123456789", tile 3 draws '3'.
	 */
	public final String charset;
	public final float spacing;
	/**
	 * Filled after construction; it must be complete before AssetCatalog.load reads it.
	 */
	public final List<FontGlyph> glyphs = new ArrayList<FontGlyph>();

	public FontDefinition(int fontId, int regionId, String charset, float spacing) {
		this.fontId = fontId;
		this.regionId = regionId;
		this.charset = charset;
		this.spacing = spacing;
	}
}
