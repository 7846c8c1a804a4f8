package screens;

/**
 * Action for the leaderboard button, which is always hidden; it does nothing.
 */
final class NoOpTask implements Runnable
{
	private GameplayScreen screen;

	NoOpTask(GameplayScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* do nothing */
	}
}
