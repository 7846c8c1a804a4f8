/*
 * Hides the MenuBackPostTask's screen and calls retryLevel on its context; a context that is not a
 * LevelScreen makes the cast throw.
 */
package screens;

import app.game.LevelScreen;

final class ResumeMenuTask implements Runnable {

	private MenuBackPostTask	menuBackPost;

	ResumeMenuTask(final MenuBackPostTask menuBackPost) {
		this.menuBackPost = menuBackPost;
	}

	@Override
	public final void run() {
		menuBackPost.screen.hide();
		((LevelScreen) menuBackPost.screen.context).retryLevel();
	}
}
