package app.game;

import com.valberia.icebreaker.GameApp;

/**
 * Callback of the update check: runs on the update thread once the app list is loaded, refreshes
 * the suggestion cards and the more-games list, then shows the ad banner on the UI thread.
 */
final class Task implements Runnable {

	@Override
	public final void run() {
		// Runs here and finishes before the banner is posted, so the cards and the list are filled
		// first.
		new ResetTask(this).run();
		// The ad view is a platform view, so it is shown from the UI thread.
		GameApp.instance.runOnUiThread(new ShowPauseTask(this));
	}
}
