package screens;

import com.valberia.icebreaker.GameApp;

/**
 * Defers quitting by posting ScreenHideTask.
 */
final class BackButtonTask implements Runnable
{
	/**
	 * ScreenHideTask is handed this task, not the screen, and reaches the screen through this
	 * field.
	 */
	final MenuScreen screen;

	BackButtonTask(MenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* post quit task */
		GameApp.instance.post(new ScreenHideTask(this));
	}
}
