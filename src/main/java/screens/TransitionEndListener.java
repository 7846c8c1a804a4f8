package screens;

import effect.ActionChain;
import app.action.ActionListener;
import effect.FadeIn;
import app.action.Sequence;
import event.Event;

/**
 * Runs when the best label finishes fading in; shows the best score and starts the score row.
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
		/* show best score */
		listener.screen.bestScoreValue.setValue(listener.screen.bestScore);

		/* fade in score label */
		listener.screen.scoreLabel.addAction(new ActionChain(new ContinueListener(this), new Sequence(0.30f), new FadeIn(0.2f)));
		listener.screen.percentValue.addAction(new ActionChain(new Sequence(0.30f), new FadeIn(0.2f)));
	}
}
