package motion;

import node.Node;
import app.action.ActionListener;
import app.action.TimedAction;

/**
 * A fling: moves the target vertically at a speed (units per second) that goes from the first value to the
 * second over the duration.
 */
public class VelocityModifier extends TimedAction {

	private final float	fromVelocity;
	private final float	toVelocity;
	private float		lastElapsed;

	public VelocityModifier(float duration, float fromVelocity, float toVelocity) {
		this(duration, fromVelocity, toVelocity, null);
	}

	public VelocityModifier(float duration, float fromVelocity, float toVelocity, ActionListener listener) {
		super(duration, null, listener);
		this.fromVelocity = fromVelocity;
		this.toVelocity = toVelocity;
	}

	@Override
	protected final void onStart(Node node) {
		// Cleared on each start, so a restarted fling's first step is measured from 0 and not from
		// the last run.
		lastElapsed = 0;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		float elapsed = getElapsed();
		// Moves by speed times the real time since the last tick. For example, speed 200 and a
		// step of 0.05 move y by 10.
		float step = elapsed - lastElapsed;
		lastElapsed = elapsed;
		// y is added to, not set, so the fling stacks with other changes to the node's y.
		node.setY(node.getY() + lerp(fromVelocity, toVelocity, fraction) * step);
	}
}
