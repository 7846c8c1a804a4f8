package effect;

import modifier.AlphaModifier;
import app.action.ActionListener;

/**
 * Fades the target in: alpha goes from 0 to 1.
 */
public class FadeIn extends AlphaModifier {

	public FadeIn(float duration) {
		super(duration, 0.0f, 1.0f);
	}

	public FadeIn(float duration, ActionListener listener) {
		// The listener is passed to AlphaModifier with the 0 to 1 range.
		super(duration, 0.0f, 1.0f, listener);
	}
}
