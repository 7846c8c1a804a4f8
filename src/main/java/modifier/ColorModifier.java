/*
 * Tints a node by interpolating red, green and blue each from its from value to its to value,
 * using the three-argument setColor so alpha is kept.
 */
package modifier;

import node.Node;
import app.action.TimedAction;

/**
 * Tweens the target's colour; alpha is not touched.
 */
public class ColorModifier extends TimedAction {

	private final float	fromRed;
	private final float	toRed;
	private final float	fromGreen;
	private final float	toGreen;
	private final float	fromBlue;
	private final float	toBlue;

	public ColorModifier(float duration, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue,
			float toBlue) {
		// No easing or listener reaches TimedAction.
		super(duration, null, null);
		this.fromRed = fromRed;
		this.toRed = toRed;
		this.fromGreen = fromGreen;
		this.toGreen = toGreen;
		this.fromBlue = fromBlue;
		this.toBlue = toBlue;
	}

	@Override
	protected final void apply(Node node, float fraction) {
		// One fraction drives all three channels.
		node.setColor(lerp(fromRed, toRed, fraction), lerp(fromGreen, toGreen, fraction),
				lerp(fromBlue, toBlue, fraction));
	}
}
