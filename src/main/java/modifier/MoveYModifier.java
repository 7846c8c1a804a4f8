/*
 * Drives a node's y from fromY to toY through the apply fraction; x is never written.
 */
package modifier;

import node.Node;
import app.action.ActionListener;
import app.action.TimedAction;

/**
 * Moves the target vertically; x is kept.
 */
public class MoveYModifier extends TimedAction {

	private final float	fromY;
	private final float	toY;

	public MoveYModifier(float duration, float fromY, float toY) {
		this(duration, fromY, toY, null);
	}

	public MoveYModifier(float duration, float fromY, float toY, ActionListener listener) {
		// No easing is offered; the listener, null from the three-argument constructor, goes to
		// TimedAction.
		super(duration, null, listener);
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		node.setY(lerp(fromY, toY, fraction));
	}
}
