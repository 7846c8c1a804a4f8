/*
 * Drives a node's x from fromX to toX through TimedAction's apply fraction; y is never written.
 */
package i;

import node.Node;
import app.action.TimedAction;

/**
 * Moves the target horizontally; y is kept.
 */
public class MoveX extends TimedAction {

	private final float	fromX;
	private final float	toX;

	public MoveX(float duration, float fromX, float toX) {
		// No easing, no listener.
		super(duration, null, null);
		this.fromX = fromX;
		this.toX = toX;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		node.setX(lerp(fromX, toX, fraction));
	}
}
