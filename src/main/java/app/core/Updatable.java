package app.core;

/**
 * Implemented by objects that UpdateList steps with update(delta) and releases with dispose().
 */
public interface Updatable 
{
	void update(float delta);

	/**
	 * Releases what the object holds; does nothing unless overridden.
	 */
	default void dispose() {
	}

	/**
	 * Returns the object to its initial state; does nothing unless overridden.
	 */
	default void reset() {
	}
}
