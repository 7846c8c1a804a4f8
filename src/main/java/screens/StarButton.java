package screens;

import android.view.MotionEvent;

import app.action.Delay;
import effect.FadeIn;
import entity.Entity;
import app.mesh.Font;
import input.TouchEvent;
import app.region.Texture;

final class StarButton extends Entity
{
	final LevelSelectScreen screen;

	StarButton(LevelSelectScreen screen, float initialX, float initialY, Texture texture, Font mesh)
	{
		// The given x and y are ignored; the button starts at 0,0.
		super(0, 0, texture, mesh);

		/* assign subscreen */
		this.screen = screen;
	}

	@Override
	public final boolean onTouch(TouchEvent event, float touchX, float touchY)
	{
		/* check action */
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			/* advance to the next star */
			if((screen.requestedPage == 4) && (screen.page < 3))
			{
				/* switch sprites */
				screen.pages[screen.page++].addAction(new Delay(0.30f));
				// page was already advanced above, so this fades in the new page.
				screen.pages[screen.page].addAction(new FadeIn(0.3f));
			}
			else
			{
				/* finish and close */
				screen.pages[screen.page].addAction(new Delay(0.30f, new MenuCloseListener(this)));
			}
		}

		/* return exec state */
		return true;
	}
}
