package screens;

import effect.ActionChain;
import app.action.ActionListener;
import effect.FadeIn;
import app.action.Sequence;
import event.Event;

/**
 * Runs when the score label finishes fading in; shows the score and starts the time row.
 */
final class TransitionEndListener implements ActionListener
{
	final FadeOutListener listener;

	TransitionEndListener(FadeOutListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onAction(Event event, Object arg)
	{
		/* show score */
		listener.screen.scoreValue.setValue(listener.screen.starCount);

		/* fade in time label */
		listener.screen.timeLabel.addAction(new ActionChain(new ContinueListener(this), new Sequence(0.30f), new FadeIn(0.2f)));
		listener.screen.timeUnit.addAction(new ActionChain(new Sequence(0.30f), new FadeIn(0.2f)));
	}
}
