package screens;

/**
 * Action for the help button, which is always hidden; it does nothing.
 */
final class HelpTask implements Runnable
{
	private MenuScreen screen;

	HelpTask(MenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* do nothing */
	}
}
