package effect;

import node.Node;
import app.action.TimedAction;

/**
 * Shakes the target about the position it has when the modifier starts. The amplitude falls from the first value
 * to the second; the start position is restored at the end.
 */
public class Shake extends TimedAction {

	/** Shakes per second. */
	private static final float	FREQUENCY	= 20.0f;

	private final float			fromAmplitude;
	private final float			toAmplitude;
	private float				startX;
	private float				startY;

	public Shake(float duration, float fromAmplitude, float toAmplitude) {
		super(duration, null, null);
		this.fromAmplitude = fromAmplitude;
		this.toAmplitude = toAmplitude;
	}

	@Override
	protected final void onStart(Node node) {
		startX = node.getX();
		startY = node.getY();
	}

	@Override
	protected final void apply(Node node, float fraction) {
		// The last step snaps back to the start so the node never ends displaced.
		if (fraction >= 1.0f) {
			node.setPosition(startX, startY);
			return;
		}
		float amplitude = lerp(fromAmplitude, toAmplitude, fraction);
		// Phase follows elapsed time, not fraction, so the rate stays 20 shakes a second for any
		// duration; y runs at 1.5 times the rate.
		double phase = 2.0 * Math.PI * FREQUENCY * getElapsed();
		node.setPosition(startX + amplitude * (float) Math.sin(phase),
				startY + amplitude * 0.5f * (float) Math.cos(phase * 1.5));
	}
}
