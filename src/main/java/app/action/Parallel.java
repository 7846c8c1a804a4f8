/*
 * Updates every unfinished modifier with the same dt each frame, so they all start together, and
 * skips the ones that have finished instead of updating them again. The reported duration is the
 * longest child's. reset rewinds the children and the group, so it can run again.
 */
package app.action;

/**
 * Runs its modifiers together on the same target; it ends, and calls its listener, when the longest one ends.
 */
public class Parallel implements event.Event {

	private final event.Event[]		modifiers;
	private final ActionListener	listener;

	private boolean					finished;

	public Parallel(event.Event... modifiers) {
		this(null, modifiers);
	}

	public Parallel(ActionListener listener, event.Event... modifiers) {
		this.listener = listener;
		this.modifiers = modifiers;
	}

	@Override
	public final void update(float dt, Object target) {
		if (finished) {
			return;
		}
		boolean running = false;
		for (event.Event modifier : modifiers) {
			if (!modifier.isFinished()) {
				modifier.update(dt, target);
				// running stays false only when every child has finished after this update; an
				// empty array ends the group on its first update.
				running |= !modifier.isFinished();
			}
		}
		if (!running) {
			finished = true;
			if (listener != null) {
				listener.onAction(this, target);
			}
		}
	}

	@Override
	public final boolean isFinished() {
		return finished;
	}

	@Override
	public final float getDuration() {
		float max = 0;
		for (event.Event modifier : modifiers) {
			max = Math.max(max, modifier.getDuration());
		}
		return max;
	}

	@Override
	public final void reset() {
		for (event.Event modifier : modifiers) {
			modifier.reset();
		}
		finished = false;
	}
}
