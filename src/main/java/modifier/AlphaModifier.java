/*
 * Fades a node by setting only its alpha, interpolated from from to to by the fraction TimedAction
 * passes to apply. The shorter constructors chain into the five-argument one, with null for the
 * easing or listener they omit.
 */
package modifier;

import node.Node;
import app.action.ActionListener;
import app.action.TimedAction;
import app.easing.Easing;

/**
 * Tweens the target's alpha from one value to another.
 */
public class AlphaModifier extends TimedAction {

	private final float	from;
	private final float	to;

	public AlphaModifier(float duration, float from, float to) {
		this(duration, from, to, null, null);
	}

	public AlphaModifier(float duration, float from, float to, Easing easing) {
		this(duration, from, to, easing, null);
	}

	public AlphaModifier(float duration, float from, float to, ActionListener listener) {
		this(duration, from, to, null, listener);
	}

	/**
	 * Easing and listener are handed to TimedAction unchanged.
	 */
	public AlphaModifier(float duration, float from, float to, Easing easing, ActionListener listener) {
		super(duration, easing, listener);
		this.from = from;
		this.to = to;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		node.setAlpha(lerp(from, to, fraction));
	}
}
