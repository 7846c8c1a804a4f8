/*
 * Hides the MenuPostTask's screen, then retries the level through its context, which must be a
 * LevelScreen.
 */
package screens;

import app.game.LevelScreen;

final class ResumeGameTask implements Runnable {

	private MenuPostTask	menuPost;

	ResumeGameTask(final MenuPostTask menuPost) {
		this.menuPost = menuPost;
	}

	@Override
	public final void run() {
		menuPost.screen.hide();
		((LevelScreen) menuPost.screen.context).retryLevel();
	}
}
