package screens;

/**
 * Hides the menu, then pauses the context, as the back key does.
 */
final class PlayTask implements Runnable
{
	private MenuScreen screen;

	PlayTask(MenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* hide this screen */
		screen.hide();

		/* return to stop state */
		screen.context.onPause();
	}
}
