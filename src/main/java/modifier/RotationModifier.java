/*
 * Turns a node by setting its rotation, in degrees, from from to to via the apply fraction.
 */
package modifier;

import node.Node;
import app.action.TimedAction;
import app.easing.Easing;

/**
 * Tweens the target's rotation in degrees.
 */
public class RotationModifier extends TimedAction {

	private final float	from;
	private final float	to;

	public RotationModifier(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public RotationModifier(float duration, float from, float to, Easing easing) {
		// Never takes a listener; easing may be null from the three-argument constructor.
		super(duration, easing, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		node.setRotation(lerp(from, to, fraction));
	}
}
