package app.action;

/**
 * Runs its modifiers one after another on the same target and calls its listener when the last one ends.
 */
public class Event implements event.Event {

	private final event.Event[]		modifiers;
	private final ActionListener	listener;

	private int						index;
	private boolean					finished;

	public Event(event.Event... modifiers) {
		this(null, modifiers);
	}

	public Event(ActionListener listener, event.Event... modifiers) {
		this.listener = listener;
		this.modifiers = modifiers;
	}

	@Override
	public final void update(float dt, Object target) {
		if (finished) {
			return;
		}
		float step = dt;
		// An empty array ends, and calls the listener, on the first update.
		while (index < modifiers.length) {
			event.Event current = modifiers[index];
			current.update(step, target);
			if (!current.isFinished()) {
				break;
			}
			// The next one starts in the same frame, from its beginning.
			index++;
			// Leftover time of the finished one is dropped, so zero-length steps in a row all
			// finish in this frame.
			step = 0;
		}
		if (index >= modifiers.length) {
			// The finished flag makes the listener fire only once until reset.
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
		float sum = 0;
		for (event.Event modifier : modifiers) {
			sum += modifier.getDuration();
		}
		return sum;
	}

	@Override
	public final void reset() {
		for (event.Event modifier : modifiers) {
			modifier.reset();
		}
		// Children are reset too, so a restarted chain begins fresh from the first one.
		index = 0;
		finished = false;
	}
}
