package buffer;

import opengl.BufferObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL11;

/**
 * Tracks the buffer objects on the GPU. Buffers register themselves when first bound; released
 * ones are deleted on the GL thread in {@link #updateBuffers(GL11)}.
 */
public final class BufferManager {

	private static final BufferManager	INSTANCE	= new BufferManager();

	private final Set<BufferObject>		loaded		= new HashSet<BufferObject>();

	private final List<BufferObject>	toUnload	= new ArrayList<BufferObject>();

	private BufferManager() {
	}

	public static BufferManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Called by a buffer once it exists on the GPU.
	 */
	public final synchronized void onLoaded(BufferObject buffer) {
		loaded.add(buffer);
		// A buffer loaded again before the GL thread runs updateBuffers must not be deleted, so it
		// leaves the unload queue.
		toUnload.remove(buffer);
	}

	/**
	 * Queues the buffer for deletion on the next GL frame. Safe for null and for buffers never
	 * loaded.
	 */
	public final synchronized void release(BufferObject buffer) {
		if (buffer == null) return;
		// Only registered buffers are queued, so releasing the same buffer twice queues it once.
		if (loaded.remove(buffer)) {
			toUnload.add(buffer);
		}
	}

	/**
	 * Number of buffers on the GPU.
	 */
	public final synchronized int getCount() {
		return loaded.size();
	}

	/**
	 * GL thread only: deletes the released buffers.
	 */
	public final synchronized void updateBuffers(GL11 gl) {
		for (int i = 0; i < toUnload.size(); ++i) {
			toUnload.get(i).unloadFromHardware(gl);
		}
		toUnload.clear();
	}
}
