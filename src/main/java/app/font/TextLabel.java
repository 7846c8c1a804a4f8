/*
 * Draws a string as a row of glyphs from a Resources font; setText rebuilds the glyph list and its
 * cached width. Labels never take part in hit testing or culling and report no bounds.
 */
package app.font;

import app.camera.RenderState;
import node.Node;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;

public class TextLabel extends Node {

	private float width;
	private final List glyphs = new ArrayList();
	private Resources font;
	
	public TextLabel(Resources font, String text) {
		super(0.0f, 0.0f);
		this.font = font;
		for (int i = 0; i < text.length(); ++i) {
			glyphs.add(this.font.getGlyph(text.charAt(i)));
		}
		measureWidth();
		setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Width is the sum of the glyph widths plus one spacing per gap; e.g. three 10-wide glyphs
	 * with spacing 2 give 34. Characters the font lacks add only spacing, which matches render.
	 */
	private void measureWidth() {
		width = 0.0f;
		for (int i = 0; i < glyphs.size(); ++i) {
			Glyph glyph = (Glyph) glyphs.get(i);
			if (glyph != null) {
				width += glyph.getWidth();
			}
		}
		width += (glyphs.size() - 1) * font.getSpacing();
	}
	
	@Override
	public float getHeight() {
		return font.getHeight();
	}
	
	public void setText(String text) {
		glyphs.clear();
		for (int i = 0; i < text.length(); ++i) {
			glyphs.add(font.getGlyph(text.charAt(i)));
		}
		measureWidth();
	}
	
	@Override
	public boolean hitTest(float x, float y) {
		return false;
	}
	
	@Override
	protected boolean isCulled(RenderState renderState) {
		return false;
	}
	
	@Override
	protected void preRender(GL10 gl) {
		;
	}
	
	@Override
	protected void render(GL10 gl, RenderState renderState) {
		bindBuffers(gl);
		
		gl.glPushMatrix();
		applyTransform(gl);
		for (int i = 0; i < glyphs.size(); ++i) {
			Glyph glyph = (Glyph) glyphs.get(i);
			if (glyph != null) {
				glyph.draw(gl, renderState);
			}
			// Each glyph draws at the local origin, so the matrix moves right by its width plus
			// spacing; glPopMatrix then discards this walk.
			gl.glTranslatef((glyph != null ? glyph.getWidth() : 0.0f) + font.getSpacing(), 0.0f, 0.0f);
		}
		gl.glPopMatrix();
	}
	
	@Override
	protected void postRender(GL10 gl, RenderState renderState) {
		;
	}

	@Override
	public float[] getBounds() {
		return null;
	}

	@Override
	public float[] getBoundsAt(float x, float y) {
		return null;
	}

	@Override
	public float getWidth() {
		return width;
	}
}
