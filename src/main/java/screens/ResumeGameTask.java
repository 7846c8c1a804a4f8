package screens;

import app.game.LevelScreen;

final class ResumeGameTask implements Runnable {

	private MenuPostTask	menuPost;

	ResumeGameTask(final MenuPostTask thi) {
		menuPost = thi;
	}

	@Override
	public final void run() {
		menuPost.screen.hide();
		((LevelScreen) menuPost.screen.context).retryLevel();
	}
}
