package app.pool;

/**
 * An object handed out by an {@link ObjectPool}, which it can be given back to.
 */
public abstract class PoolItem {

	/** The pool that handed this out; set by {@link ObjectPool#obtain()}. */
	ObjectPool	pool	= null;

	/**
	 * Subclasses only; pool stays null until ObjectPool.obtain sets it.
	 */
	protected PoolItem() {
	}

	/**
	 * The pooled object.
	 */
	public abstract Object getItem();

	/**
	 * Gives this item back to the pool it came from; does nothing when it came from none.
	 */
	public final void recycle() {
		if (pool != null) {
			pool.recycle(this);
		}
	}
}
