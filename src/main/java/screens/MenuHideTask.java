/*
 * Continue follow-up: hides the result screen reached through the ShowHelpTask, then starts the
 * next level. The context must be a LevelScreen, or the cast throws ClassCastException.
 */
package screens;

import app.game.LevelScreen;

final class MenuHideTask implements Runnable
{
	private ShowHelpTask task;

	MenuHideTask(ShowHelpTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		/* close screen */
		task.gameplayScreen.hide();

		/* continue to next level */
		((LevelScreen)task.gameplayScreen.context).nextLevel();
	}
}
