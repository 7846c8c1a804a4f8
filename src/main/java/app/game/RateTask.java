package app.game;

import market.MarketLauncher;

/**
 * Share button: offers the store link to a sharing app.
 */
final class RateTask implements Runnable {

	RateTask(final MainMenuScene frame) {
	}

	@Override
	public final void run() {
		// The same store link, passed on together with the game's title string.
		MarketLauncher.open("Ice Breaker!", "market://details?id=com.example.icebreaker");
	}
}
