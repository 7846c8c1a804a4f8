package app.action;

/**
 * The name some callers use for {@link Event} (a sequence), where the simple name Event is taken by the modifier
 * type.
 */
public class ActionChain extends Event {

	/**
	 * No listener here, so a chain built this way calls nothing when it ends.
	 */
	public ActionChain(event.Event... modifiers) {
		super(modifiers);
	}
}
