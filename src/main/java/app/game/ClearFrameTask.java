package app.game;

final class ClearFrameTask implements Runnable {

	private MainMenuScene frame;
	
	ClearFrameTask(final MainMenuScene frame) {
		this.frame = frame;
	}
	
	@Override
	public final void run() {
		// Clears the level scene of the menu frame.
		frame.levelMapScene.resume();
	}
}
