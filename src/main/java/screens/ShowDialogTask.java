/*
 * Main-menu action that posts a ReloadLevelTask and passes this task to it, so the posted work can
 * reach the screen.
 */
package screens;

import com.valberia.icebreaker.GameApp;

final class ShowDialogTask implements Runnable
{
	final MainMenuScreen screen;

	ShowDialogTask(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* post reload task */
		GameApp.instance.post(new ReloadLevelTask(this));
	}
}
