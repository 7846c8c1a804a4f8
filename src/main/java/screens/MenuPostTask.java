/*
 * Options-screen action that posts a ResumeGameTask and passes this task to it, so the posted work
 * can reach the screen.
 */
package screens;

import com.valberia.icebreaker.GameApp;

final class MenuPostTask implements Runnable
{
	final OptionsScreen screen;

	MenuPostTask(OptionsScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* post resume task */
		GameApp.instance.post(new ResumeGameTask(this));
	}
}
