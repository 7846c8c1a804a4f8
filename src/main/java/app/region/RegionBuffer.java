package app.region;

import app.buffer.VertexBuffer;
import app.shader.Shader;
import opengl.BufferObject;

import javax.microedition.khronos.opengles.GL11;

/**
 * The texture coordinates of a region: four corners as u/v float pairs, in the corner order of
 * the rectangle meshes, (0,0), (0,h), (w,0), (w,h).
 */
final class RegionBuffer extends BufferObject implements Shader {

	RegionBuffer() {
		// Eight values: four corners, two coordinates each.
		super(8, GL11.GL_STATIC_DRAW);
	}

	/**
	 * Writes the coordinates of the pixel rectangle x, y, w, h on a pageWidth x pageHeight page.
	 */
	final synchronized void update(int x, int y, int w, int h, int pageWidth, int pageHeight) {
		// Pixel edges become 0 to 1 coordinates; e.g. x 64, w 32 on a 256-wide page gives u 0.25
		// to 0.375.
		float u1 = (float) x / pageWidth;
		float v1 = (float) y / pageHeight;
		float u2 = (float) (x + w) / pageWidth;
		float v2 = (float) (y + h) / pageHeight;
		int[] data = super.vertices;
		// Stored as raw float bits, since the buffer holds ints.
		data[0] = Float.floatToRawIntBits(u1);
		data[1] = Float.floatToRawIntBits(v1);
		data[2] = Float.floatToRawIntBits(u1);
		data[3] = Float.floatToRawIntBits(v2);
		data[4] = Float.floatToRawIntBits(u2);
		data[5] = Float.floatToRawIntBits(v1);
		data[6] = Float.floatToRawIntBits(u2);
		data[7] = Float.floatToRawIntBits(v2);
		VertexBuffer vbi = getVertexBuffer();
		// Rewound before and after writing, so the next reader starts at the first value.
		vbi.rewind(0);
		vbi.appendInts(data);
		vbi.rewind(0);
		super.invalidate();
	}
}
