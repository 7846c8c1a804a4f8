package app.action;

import modifier.AlphaModifier;

/**
 * Fades the target out: alpha goes from 1 to 0.
 */
public class Delay extends AlphaModifier {

	public Delay(float duration) {
		// Alpha always runs from 1 to 0; only the length and the listener vary.
		super(duration, 1.0f, 0.0f);
	}

	public Delay(float duration, ActionListener listener) {
		super(duration, 1.0f, 0.0f, listener);
	}
}
