package app.game;

final class MoreTask implements Runnable {

	private MainMenuScene frame;

	MoreTask(final MainMenuScene frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		// Opens the more-games screen of the menu frame.
		frame.mapScene.resume();
	}
}
