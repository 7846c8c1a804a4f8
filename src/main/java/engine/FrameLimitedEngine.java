package engine;

import settings.EngineSettings;

/**
 * Caps the update rate: after each update it sleeps for whatever is left of the frame's share of a
 * second at the given frames per second.
 */
public class FrameLimitedEngine extends GameEngine {
	private final long frameNanos;

	public FrameLimitedEngine(EngineSettings settings, int framesPerSecond) {
		super(settings);
		// 60 fps gives 16,666,666 ns; zero frames per second throws ArithmeticException.
		frameNanos = 1000000000L / framesPerSecond;
	}

	@Override
	public void onUpdate(long nanoSecondsElapsed) throws InterruptedException {
		long start = System.nanoTime();
		super.onUpdate(nanoSecondsElapsed);
		long left = frameNanos - (System.nanoTime() - start);
		if (left > 0) {
			// Split into milliseconds and the remaining 0 to 999999 nanoseconds, as Thread.sleep
			// requires.
			Thread.sleep(left / 1000000L, (int) (left % 1000000L));
		}
	}
}
