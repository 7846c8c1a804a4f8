package screens;

import com.valberia.icebreaker.GameApp;

/**
 * Defers its work by posting a further task through GameApp.instance.
 */
final class ShowOptionsTask implements Runnable {
	final GameplayScreen	gameplayScreen;

	ShowOptionsTask(final GameplayScreen screen) {
		gameplayScreen = screen;
	}

	@Override
	public final void run() {
		GameApp.instance.post(new ShowTask(this));
	}
}
