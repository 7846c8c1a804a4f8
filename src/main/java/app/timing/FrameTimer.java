/*
 * Calls its listener once after a set number of seconds has built up from the deltas passed to
 * update, then stays silent until dispose resets it.
 */
package app.timing;

import app.core.Updatable;

public final class FrameTimer implements Updatable {
	private float accumulated;

	private boolean done;

	private float interval;

	private final TickListener listener;

	private boolean repeating;

	public FrameTimer(float seconds, TickListener listener) {
		this(seconds, false, listener);
	}

	private FrameTimer(float seconds, boolean repeating, TickListener listener) {
		this.done = false;
		this.interval = seconds;
		this.repeating = repeating;
		this.listener = listener;
	}

	@Override
	public final void update(float delta) {
		if (this.repeating) {
			this.accumulated += delta;
			while (this.accumulated >= this.interval) {
				this.accumulated -= this.interval;
				this.listener.onInterval(this);
			}
		} else if (!this.done) {
			// A one-shot fire: with a 2-second interval, deltas 1.5 then 0.7 reach 2.2 on the
			// second update, so the listener runs once there and done blocks any further call.
			for (this.accumulated += delta; this.accumulated >= this.interval;) {
				this.done = true;
				this.listener.onInterval(this);
				break;
			}
		}
	}

	@Override
	public final void dispose() {
		// Clearing done and the accumulated time lets the same timer count from zero and fire
		// again.
		this.done = false;
		this.accumulated = 0f;
	}
}
