/*
 * Home-button action that defers closing the gameplay screen by posting a ScreenOpenTask to the
 * app.
 */
package screens;

import com.valberia.icebreaker.GameApp;

final class GameplayPostTask implements Runnable
{
	final GameplayScreen screen;

	GameplayPostTask(GameplayScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* post close task */
		GameApp.instance.post(new ScreenOpenTask(this));
	}
}
