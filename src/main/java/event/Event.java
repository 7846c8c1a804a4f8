package event;

/**
 * A modifier that runs on a host entity: the host calls {@link #update(float, Object)} every frame with itself as
 * the target until {@link #isFinished()} returns true.
 */
public interface Event {

	/**
	 * Advances the modifier.
	 * 
	 * @param dt seconds since the last update
	 * @param target the host entity (a node.Node)
	 */
	public abstract void update(float dt, Object target);

	/**
	 * Hosts stop calling update once this is true; reset makes the modifier runnable again.
	 */
	public abstract boolean isFinished();

	/**
	 * @return the length in seconds (infinite for a loop)
	 */
	public abstract float getDuration();

	/**
	 * Makes a finished modifier runnable again from its start.
	 */
	public abstract void reset();
}
