/*
 * Menu restart-button action that posts a ResumeMenuTask and passes this task to it, so the posted
 * work can reach the screen.
 */
package screens;

import com.valberia.icebreaker.GameApp;

final class MenuBackPostTask implements Runnable
{
	final MenuScreen screen;

	MenuBackPostTask(MenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* post resume task */
		GameApp.instance.post(new ResumeMenuTask(this));
	}
}
