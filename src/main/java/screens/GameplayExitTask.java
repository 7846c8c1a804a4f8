/*
 * Back-key exit from the gameplay result screen: hides it, then calls the context's onResume and
 * then pause.
 */
package screens;

final class GameplayExitTask implements Runnable
{
	private GameplayScreen screen;

	GameplayExitTask(GameplayScreen screen)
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
