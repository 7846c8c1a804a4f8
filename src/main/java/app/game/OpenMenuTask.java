/*
 * Shows the pause menu; openPauseMenu queues this task on the game thread.
 */
package app.game;

final class OpenMenuTask implements Runnable {

	private LevelScreen level;
	
	OpenMenuTask(final LevelScreen level) {
		this.level = level;
	}
	
	@Override
	public final void run() {
		level.pauseMenu.show();
	}

}
