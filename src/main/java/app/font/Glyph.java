/*
 * A Sprite over one font tile, placed at the origin, that binds the shared vertex, texture
 * coordinate and index buffers before drawing.
 */
package app.font;

import sprite.Sprite;
import app.buffer.Buffers;
import app.region.Texture;
import javax.microedition.khronos.opengles.GL10;

public final class Glyph extends Sprite {
	
	public Glyph(Texture texture) {
		super(0.0f, 0.0f, texture);
	}
	
	@Override
	protected void bindBuffers(GL10 gl) {
		Buffers.bindVertices(gl);
		Buffers.bindTexCoords(gl);
		Buffers.bindIndices(gl);
	}
}
