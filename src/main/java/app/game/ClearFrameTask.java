package app.game;

final class ClearFrameTask implements Runnable {

	private MainMenuScene frame;
	
	ClearFrameTask(final MainMenuScene frame) {
		this.frame = frame;
	}
	
	@Override
	public final void run() {
		// Opens the level map screen of the menu.
		frame.levelMapScene.resume();
	}
}
