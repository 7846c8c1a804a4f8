package screens;

import com.valberia.icebreaker.GameApp;

import java.util.Random;

import effect.ActionChain;
import app.action.ActionListener;
import effect.FadeIn;
import app.action.Sequence;
import event.Event;

/**
 * Third step of the result sequence: shows the score value, fades in the frames, then animates the
 * stars.
 */
final class PlayButtonListener implements ActionListener
{
	private ContinueListener listener;

	PlayButtonListener(ContinueListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onAction(Event event, Object arg)
	{
		/* show counter */
		listener.owner.listener.screen.scoreValue.setValue(listener.owner.listener.screen.score);

		/* fade in star frames */
		for(int i = 0; i < listener.owner.listener.screen.starIcons.length; i++)
		{
			listener.owner.listener.screen.starFrames[i].addAction(new ActionChain(new NoOpListener(listener.owner.listener.screen), new Sequence(0.3f), new FadeIn(0.2f)));
		}

		/* animate earned stars */
		GameApp.instance.post(new StarAnimTask(listener.owner.listener.screen));

		/* check state */
		if(((listener.owner.listener.screen.dialog != null) && !listener.owner.listener.screen.dialog.isHidden())||(!GameApp.instance.getWallet().isVibrationOn() && !listener.owner.listener.screen.confirmDialog.isHidden()))
		{
			/* wait update */
			if(new Random().nextFloat() <= 0.65f)
				listener.owner.listener.screen.headerSprite.addAction(new Sequence(2.5f, new ButtonStateListener(listener.owner.listener.screen)));
		}
	}
}
