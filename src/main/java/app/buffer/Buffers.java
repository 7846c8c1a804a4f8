package app.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Static GL helpers: the projection reset and the shared unit quad that glyphs draw with instead
 * of a buffer of their own.
 */
public final class Buffers {

	/** Unit quad corners (0,0), (0,1), (1,0), (1,1), the order the rectangle meshes use. */
	private static final FloatBuffer	QUAD	= ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	static {
		// Eight floats of 4 bytes fill the 32-byte buffer; GL reads client arrays from this
		// direct, native-order memory.
		QUAD.put(new float[] { 0, 0, 0, 1, 1, 0, 1, 1 });
		// Rewound after put, or GL would start reading at the end of the data.
		QUAD.position(0);
	}

	private Buffers() {
	}

	/**
	 * Switches to the projection matrix and resets it.
	 */
	public static void loadIdentity(GL10 gl) {
		// Leaves the matrix mode at projection; callers switch back before model transforms.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
	}

	/**
	 * Points the vertex array at the shared quad.
	 */
	public static void bindVertices(GL10 gl) {
		// With an array buffer bound, the pointer below would be taken as an offset into it.
		if (gl instanceof GL11) {
			((GL11) gl).glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, QUAD);
	}

	/**
	 * Points the texture-coordinate array at the shared quad.
	 */
	public static void bindTexCoords(GL10 gl) {
		if (gl instanceof GL11) {
			((GL11) gl).glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		}
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Same corners as the vertices, so texture coordinates span 0 to 1 across the quad.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, QUAD);
	}

	/**
	 * Unbinds any index buffer, so the quad is drawn from client arrays as a triangle strip.
	 */
	public static void bindIndices(GL10 gl) {
		// Plain GL10 has no buffer objects, so there is nothing to unbind.
		if (gl instanceof GL11) {
			((GL11) gl).glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		}
	}
}
