/*
 * Restart follow-up: hides the result screen through the ShowOptionsTask, then retries the level.
 * The context must be a LevelScreen, or the cast throws.
 */
package screens;

import app.game.LevelScreen;

final class ShowTask implements Runnable
{
	private ShowOptionsTask task;

	ShowTask(ShowOptionsTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		/* close screen */
		task.gameplayScreen.hide();

		/* close level */
		((LevelScreen)task.gameplayScreen.context).retryLevel();
	}
}
