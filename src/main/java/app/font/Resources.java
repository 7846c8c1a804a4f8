/*
 * Builds a bitmap-font lookup from a tiled texture, with the i-th charset character mapped to a
 * Glyph over the i-th tile. The frame height gives the line height, and spacing is the gap
 * TextLabel adds between glyphs.
 */
package app.font;

import android.util.SparseArray;
import app.texture.TiledTexture;
import app.region.Texture;

public final class Resources {
	
	private final SparseArray glyphs;
	private final float texWidth;
	private final float texHeight;
	private final float spacing;
	
	public Resources(TiledTexture texture, String charset, float spacing) {
		glyphs = new SparseArray();
		
		if (charset.length() != texture.getFrameCount()) {
			throw new IllegalArgumentException("TexFont: texture is not"
					+ " compliant to the char set!");
		}
		
		texWidth = texture.getFrameWidth();
		texHeight = texture.getFrameHeight();
		this.spacing = spacing;
		
		for (int i = 0; i < charset.length(); ++i) {
			Texture tile = texture.getTile(i);
			Glyph glyph = new Glyph(tile);
			glyphs.put(charset.charAt(i), glyph);
		}
	}
	
	public final float getHeight() {
		return texHeight;
	}
	
	public final Glyph getGlyph(char letter) {
		return (Glyph) glyphs.get(letter);
	}
	
	/**
	 * Glyph objects are shared by every label using this font, so trimming one changes them all;
	 * e.g. width 16 with left 2 and right 3 becomes 11, and the region starts 2 pixels further
	 * right.
	 */
	public final void padGlyph(char letter, float left, float right) {
		Glyph glyph = (Glyph) glyphs.get(letter);
		glyph.setWidth(glyph.getWidth() - left - right);
		Texture texture = glyph.getTexture();
		texture.setWidth((int) (texture.getWidth() - left - right));
		texture.setPosition((int) (texture.getX() + left), texture.getY());
	}
	
	public final float getSpacing() {
		return spacing;
	}
}
