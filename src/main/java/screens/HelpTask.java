package screens;

/**
 * Action for the leaderboard button, which is always hidden; it does nothing.
 */
final class HelpTask implements Runnable
{
	HelpTask(MenuScreen screen)
	{
	}

	@Override
	public final void run()
	{
		/* do nothing */
	}
}
