/*
 * Hides the options screen, then calls its context's onResume and then pause. SettingsPostTask
 * posts it.
 */
package screens;

final class SettingsCloseTask implements Runnable
{
	private OptionsScreen screen;

	SettingsCloseTask(OptionsScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* hide this screen */
		screen.hide();

		/* resume from stop */
		screen.context.onResume();
		screen.context.pause();
	}
}
