package sprite;

/**
 * Told when a sprite's frame animation has played to its end.
 */
public interface Listener {

	/**
	 * @param event the animation that ended (may be null)
	 */
	public abstract void onEvent(Event event);
}
