package app.font;

/**
 * Extra padding for one character of a font, handed to Resources.padGlyph. left and right are
 * fractions of the glyph cell's width.
 */
public final class FontGlyph {

	public final char ch;
	/**
	 * Example: 0.25 with 32-pixel cells gives 8 pixels of padding.
	 */
	public final float left;
	public final float right;

	public FontGlyph(char ch, float left, float right) {
		this.ch = ch;
		this.left = left;
		this.right = right;
	}
}
