package screens;

/**
 * Hides the menu, then pauses the context.
 */
final class MenuExitTask implements Runnable
{
	private MenuScreen screen;

	MenuExitTask(MenuScreen screen)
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
