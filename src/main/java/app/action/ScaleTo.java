/*
 * Sets a node's uniform scale by linear interpolation between from and to at the eased fraction
 * from TimedAction. Constructors without an easing pass null, which becomes Easing.DEFAULT.
 */
package app.action;

import node.Node;
import app.easing.Easing;

/**
 * Tweens the target's uniform scale.
 */
public class ScaleTo extends TimedAction {

	private final float	from;
	private final float	to;

	public ScaleTo(float duration, float from, float to) {
		this(duration, from, to, null, null);
	}

	public ScaleTo(float duration, float from, float to, ActionListener listener) {
		this(duration, from, to, null, listener);
	}

	public ScaleTo(float duration, float from, float to, Easing easing, ActionListener listener) {
		super(duration, easing, listener);
		this.from = from;
		this.to = to;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		// From 0 to 2 at fraction 0.25 gives scale 0.5.
		node.setScale(lerp(from, to, fraction));
	}
}
