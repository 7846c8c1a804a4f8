package timing;

import app.core.Updatable;

/**
 * Repeating interval timer stepped by the engine (Engine.registerTimer): onTick runs once for
 * every whole interval of accumulated update time.
 */
public abstract class GameTimer implements Updatable {
	private final float interval;

	private float elapsed = 0.0f;

	protected GameTimer(float intervalSeconds) {
		interval = intervalSeconds;
	}

	protected abstract void onTick();

	@Override
	public void update(float delta) {
		elapsed += delta;
		// A long frame can span several intervals; each one ticks.
		while (interval > 0 && elapsed >= interval) {
			elapsed -= interval;
			onTick();
		}
	}

	@Override
	public void dispose() {
		// Only the time carried towards the next tick is dropped; the interval is kept.
		elapsed = 0.0f;
	}
}
