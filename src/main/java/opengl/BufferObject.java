package opengl;

import app.buffer.VertexBuffer;
import buffer.BufferManager;

import javax.microedition.khronos.opengles.GL11;

/**
 * A GL buffer object holding a few ints (vertex or texture coordinates as float bits). Data
 * written into {@link #vertices} and the vertex buffer is sent to GL on the next bind after
 * {@link #invalidate()}.
 */
public abstract class BufferObject {

	/** The data, as ints (float bits where coordinates are floats). */
	protected final int[]		vertices;

	private final int			usage;

	private final VertexBuffer	buffer;

	/**
	 * -1 means no GL buffer exists yet, and bind then creates one.
	 */
	private int					bufferId	= -1;

	private boolean				dirty		= true;

	public BufferObject(int capacity, int usage) {
		this.vertices = new int[capacity];
		this.usage = usage;
		this.buffer = new VertexBuffer(capacity);
	}

	public final VertexBuffer getVertexBuffer() {
		return buffer;
	}

	/**
	 * Marks the data changed, so the next bind sends it again.
	 */
	public void invalidate() {
		dirty = true;
	}

	/**
	 * GL thread only: binds the buffer to GL_ARRAY_BUFFER, creating it first when needed and
	 * sending changed data.
	 */
	public final void bind(GL11 gl) {
		if (bufferId == -1) {
			// Runs on the first bind and again after unloadFromHardware.
			loadToHardware(gl);
			// The manager is told once for each buffer created.
			BufferManager.getInstance().onLoaded(this);
		}
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferId);
		if (dirty) {
			buffer.rewind(0);
			// Bytes are 4 per int, capped at the byte buffer's capacity. For example, 8 ints send
			// 32 bytes. What is sent is buffer.bytes; vertices only sets the count.
			int size = Math.min(vertices.length * 4, buffer.bytes.capacity());
			gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, buffer.bytes, usage);
			// Cleared only after the upload, so invalidate called before this bind is honoured.
			dirty = false;
		}
	}

	/**
	 * GL thread only: creates the GL buffer.
	 */
	public final void loadToHardware(GL11 gl) {
		int[] ids = new int[1];
		gl.glGenBuffers(1, ids, 0);
		bufferId = ids[0];
		// A newly created buffer has no data, so the next bind must send it.
		dirty = true;
	}

	/**
	 * GL thread only: deletes the GL buffer.
	 */
	public final void unloadFromHardware(GL11 gl) {
		if (bufferId != -1) {
			gl.glDeleteBuffers(1, new int[] { bufferId }, 0);
		}
		// Reset even when nothing was loaded, so the next bind creates a buffer and sends the data
		// again.
		bufferId = -1;
		dirty = true;
	}
}
