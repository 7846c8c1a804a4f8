package screens;

/**
 * Hides the level-select screen, then pauses the context.
 */
final class SubScreenCloseTask implements Runnable
{
	private LevelSelectScreen screen;

	SubScreenCloseTask(LevelSelectScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* close menu screen */
		screen.hide();

		/* return to stop state */
		screen.context.onPause();
	}
}
