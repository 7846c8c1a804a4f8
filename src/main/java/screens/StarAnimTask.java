package screens;

import com.valberia.icebreaker.GameApp;

import effect.ActionChain;
import effect.FadeIn;
import app.action.Sequence;
import effect.Shake;

/**
 * Animates the first earnedStars stars; the value must be at most 3 or indexing fails.
 */
final class StarAnimTask implements Runnable
{
	private GameplayScreen screen;

	StarAnimTask(GameplayScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		/* animate earned stars */
		for(int i = 0; i < screen.earnedStars; i++)
		{
			// The shake begins at 0.36s plus 0.6s per star, in step with the fade below.
			screen.starIcons[i].addAction(new ActionChain(new PlaySoundListener(this), new Sequence(0.36f + i * 0.30f * 2), new Shake(0.30f, 10 * GameApp.scale, GameApp.scale)));
			screen.starIcons[i].addAction(new ActionChain(new Sequence(0.36f + i * 0.60f), new FadeIn(0.3f)));
		}
	}
}
