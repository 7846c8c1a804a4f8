package app.modifier;

import node.Node;
import app.action.TimedAction;

/**
 * Moves the target from where it is when the modifier starts to a given point.
 */
public class Move extends TimedAction {

	private final float	toX;
	private final float	toY;
	private float		fromX;
	private float		fromY;

	public Move(float duration, float toX, float toY) {
		super(duration, null, null);
		this.toX = toX;
		this.toY = toY;
	}

	@Override
	protected final void onStart(Node node) {
		// Read on every start, so after a reset it moves from wherever the target is then, unlike
		// MoveTo.
		fromX = node.getX();
		fromY = node.getY();
	}

	@Override
	protected final void apply(Node node, float fraction) {
		node.setPosition(lerp(fromX, toX, fraction), lerp(fromY, toY, fraction));
	}
}
