package effect;

import app.action.ActionListener;

/**
 * The name some callers use for {@link app.action.Event} (a sequence), where the simple name Event is taken by the
 * modifier type.
 */
public class ActionChain extends app.action.Event {

	public ActionChain(event.Event... modifiers) {
		// Every argument goes unchanged to app.action.Event.
		super(modifiers);
	}

	public ActionChain(ActionListener listener, event.Event... modifiers) {
		super(listener, modifiers);
	}
}
