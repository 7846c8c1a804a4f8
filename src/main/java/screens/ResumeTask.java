package screens;

/**
 * Hides the menu screen and resumes its context.
 */
final class ResumeTask implements Runnable
{
	private MainMenuScreen screen;

	ResumeTask(MainMenuScreen screen)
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
	}
}
