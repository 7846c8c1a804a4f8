package app.action;

/**
 * Called once when a modifier ends. The engine calls {@link #onAction(event.Event, Object)} only; its default body
 * hands on to the other names implementations use, whose defaults do nothing.
 */
public interface ActionListener {

	/**
	 * @param modifier the modifier that ended
	 * @param item the entity it ran on
	 */
	public default void onAction(event.Event modifier, Object item) {
		// Called in this order; overriding onAction itself skips all four.
		onEvent(modifier, item);
		onFinished(modifier, item);
		onComplete(modifier, item);
		onCallback(modifier, item);
	}

	public default void onEvent(event.Event modifier, Object item) {}

	public default void onFinished(event.Event modifier, Object item) {}

	public default void onComplete(event.Event modifier, Object item) {}

	public default void onCallback(event.Event modifier, Object item) {}
}
