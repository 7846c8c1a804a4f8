package app.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to capacity free items for reuse; {@link #create()} makes new ones when none is free.
 */
public abstract class ObjectPool {

	private final int			capacity;

	private final List<Object>	free	= new ArrayList<Object>();

	public ObjectPool(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Makes a new item.
	 */
	protected abstract Object create();

	/**
	 * Puts a returned item back into the free list. Subclasses reset the item's state first.
	 */
	protected void reset(PoolItem item) {
		// Items past capacity or already free are dropped, so the free list never holds one item
		// twice.
		if (free.size() < capacity && !free.contains(item)) {
			free.add(item);
		}
	}

	/**
	 * Reuses a free item, or creates one.
	 */
	public final synchronized Object obtain() {
		// Takes from the end, so the most recently returned item is reused first.
		Object item = free.isEmpty() ? create() : free.remove(free.size() - 1);
		// Records the pool so the item's own recycle knows where to return.
		if (item instanceof PoolItem) {
			((PoolItem) item).pool = this;
		}
		return item;
	}

	/**
	 * Takes an item back.
	 */
	public final synchronized void recycle(PoolItem item) {
		reset(item);
	}
}
