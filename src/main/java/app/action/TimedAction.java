package app.action;

import node.Node;
import app.easing.Easing;

/**
 * Base of the modifiers that run for a fixed time. Each update applies the eased fraction 0..1 of the elapsed time
 * to the target; the last update applies 1 exactly, and a zero-length modifier ends on its first update without
 * calling the easing.
 */
public abstract class TimedAction implements event.Event {

	private final float				duration;
	private final Easing			easing;
	private final ActionListener	listener;

	private float					elapsed;
	private boolean					started;
	private boolean					finished;

	protected TimedAction(float duration, Easing easing, ActionListener listener) {
		this.duration = duration;
		// A null easing falls back to Easing.DEFAULT, so update never sees null.
		this.easing = easing == null ? Easing.DEFAULT : easing;
		this.listener = listener;
	}

	@Override
	public final void update(float dt, Object target) {
		if (finished) {
			return;
		}
		// A target that is not a Node still counts time and gets its listener, but onStart and
		// apply are skipped.
		Node node = target instanceof Node ? (Node) target : null;
		if (!started) {
			started = true;
			if (node != null) {
				onStart(node);
			}
		}
		elapsed += dt;
		if (duration <= 0 || elapsed >= duration) {
			// Clamped so getElapsed never passes the duration; a negative duration reads as 0.
			elapsed = Math.max(duration, 0);
			if (node != null) {
				apply(node, 1.0f);
			}
			finished = true;
			if (listener != null) {
				listener.onAction(this, target);
			}
		}
		else if (node != null) {
			// Example: duration 0.3 with two updates of 0.2 applies the eased 0.2/0.3 first, then
			// clamps to 0.3 and applies 1.
			apply(node, easing.ease(elapsed, duration, 0.0f, 1.0f));
		}
	}

	/**
	 * Called on the first update, before the first {@link #apply(Node, float)}.
	 */
	protected void onStart(Node node) {}

	/**
	 * Sets the target's state for the given fraction (0 at the start, 1 at the end; easings may overshoot).
	 */
	protected abstract void apply(Node node, float fraction);

	protected static float lerp(float from, float to, float fraction) {
		// Example: from 2 to 6 at fraction 0.25 gives 3.
		return from + (to - from) * fraction;
	}

	protected final float getElapsed() {
		return elapsed;
	}

	@Override
	public final boolean isFinished() {
		return finished;
	}

	@Override
	public final float getDuration() {
		return duration;
	}

	@Override
	public void reset() {
		// The target is not touched; the next start runs onStart again.
		elapsed = 0;
		started = false;
		finished = false;
	}
}
