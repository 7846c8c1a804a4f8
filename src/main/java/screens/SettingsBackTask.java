package screens;

/**
 * Hides the options screen, then resumes and pauses the context.
 */
final class SettingsBackTask implements Runnable
{
	private SettingsPostTask task;

	SettingsBackTask(SettingsPostTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		/* close screen */
		task.screen.hide();

		/* resume from stop */
		task.screen.context.onResume();
		task.screen.context.pause();
	}
}
