package app.game;

import market.MarketLauncher;

/**
 * Rate button: opens the game's store page.
 */
final class QuitTask implements Runnable {

	QuitTask(final MainMenuScene frame) {
	}

	@Override
	public final void run() {
		// Nothing in the menu changes; only the store link is opened.
		MarketLauncher.open("market://details?id=com.example.icebreaker");
	}
}
