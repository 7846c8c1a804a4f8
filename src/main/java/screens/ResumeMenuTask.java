package screens;

import app.game.LevelScreen;

final class ResumeMenuTask implements Runnable {

	private MenuBackPostTask	menuBackPost;

	ResumeMenuTask(final MenuBackPostTask thi) {
		menuBackPost = thi;
	}

	@Override
	public final void run() {
		menuBackPost.screen.close();
		((LevelScreen) menuBackPost.screen.parentScreen).retryLevel();
	}
}
