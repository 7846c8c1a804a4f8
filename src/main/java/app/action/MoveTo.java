/*
 * Moves a node's position between two fixed points over the modifier's time. TimedAction supplies
 * the eased fraction on each update, and the last update applies 1 exactly. The shorter
 * constructors chain to the full one with a null easing or listener, and TimedAction replaces a
 * null easing with Easing.DEFAULT.
 */
package app.action;

import node.Node;
import app.easing.Easing;

/**
 * Moves the target along a straight line. Note the argument order: fromX, toX, fromY, toY.
 */
public class MoveTo extends TimedAction {

	private final float	fromX;
	private final float	toX;
	private final float	fromY;
	private final float	toY;

	public MoveTo(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null, null);
	}

	public MoveTo(float duration, float fromX, float toX, float fromY, float toY, Easing easing) {
		this(duration, fromX, toX, fromY, toY, easing, null);
	}

	public MoveTo(float duration, float fromX, float toX, float fromY, float toY, ActionListener listener) {
		this(duration, fromX, toX, fromY, toY, null, listener);
	}

	public MoveTo(float duration, float fromX, float toX, float fromY, float toY, Easing easing,
			ActionListener listener) {
		super(duration, easing, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		// Each axis is interpolated on its own: fromX 0, toX 100, fromY 10, toY 30 at fraction 0.5
		// gives (50, 20).
		node.setPosition(lerp(fromX, toX, fraction), lerp(fromY, toY, fraction));
	}
}
