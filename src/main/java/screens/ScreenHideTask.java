/*
 * Hides the screen of the BackButtonTask that created it, then calls the context's onResume and
 * then pause.
 */
package screens;

final class ScreenHideTask implements Runnable
{
	private BackButtonTask task;

	ScreenHideTask(BackButtonTask task)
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
