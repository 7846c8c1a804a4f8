package modifier;

/**
 * Reruns its modifier forever: when it ends it is reset and starts again on the next update. It never finishes.
 */
public class LoopModifier implements event.Event {

	private final event.Event	modifier;

	public LoopModifier(event.Event modifier) {
		this.modifier = modifier;
	}

	@Override
	public final void update(float dt, Object target) {
		// At most one run per update, so a modifier of length 0 cannot spin forever.
		modifier.update(dt, target);
		if (modifier.isFinished()) {
			// Reset right after the run ends, so the next update starts a new run. Time past the
			// end is not carried into the next run.
			modifier.reset();
		}
	}

	@Override
	public final boolean isFinished() {
		return false;
	}

	@Override
	public final float getDuration() {
		// Infinite, to match isFinished never becoming true.
		return Float.POSITIVE_INFINITY;
	}

	@Override
	public final void reset() {
		modifier.reset();
	}
}
