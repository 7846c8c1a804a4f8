package screens;

import com.valberia.icebreaker.GameApp;

/**
 * Defers going back by posting SettingsCloseTask.
 */
final class SettingsPostTask implements Runnable
{
	final OptionsScreen screen;

	SettingsPostTask(OptionsScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* post back task */
		GameApp.instance.post(new SettingsCloseTask(screen));
	}
}
