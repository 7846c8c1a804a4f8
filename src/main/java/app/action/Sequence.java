package app.action;

import node.Node;

/**
 * A delay: changes nothing and calls its listener once the time has passed (a length of 0 ends on the next update).
 */
public class Sequence extends TimedAction {

	public Sequence(float duration) {
		this(duration, null);
	}

	public Sequence(float duration, ActionListener listener) {
		super(duration, null, listener);
	}

	@Override
	protected final void apply(Node node, float fraction) {}
}
