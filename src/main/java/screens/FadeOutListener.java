package screens;

import app.action.ActionListener;
import effect.FadeIn;
import app.action.Event;
import app.action.Sequence;

/**
 * One step of a chained transition: slides the best percent, then hands on to the next listener
 * after its sequence and delay.
 */
final class FadeOutListener implements ActionListener {
	final GameplayScreen screen;

	FadeOutListener(final GameplayScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onAction(final event.Event modifier, final Object item) {
		screen.bestPercentValue.slideTo(screen.bestPercent);
		// The next step begins only once this modifier's 0.3 s sequence and 0.2 s delay have run.
		screen.bestScoreValue.addModifier(new Event(new TransitionEndListener(this), new Sequence(0.3f),
																				new FadeIn(0.2f)));
	}
}
