package app.game;

/**
 * More button: opens the more-games screen.
 */
final class MoreTask implements Runnable {

	private MainMenuScene frame;

	MoreTask(final MainMenuScene frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		// Only the more-games screen is resumed; the menu is not paused here.
		frame.moreGamesScreen.resume();
	}
}
