package screens;

import action.ActionListener;
import action.Delay;
import action.Event;
import action.Sequence;
import animation.Modifier;

/**
 * One step of a chained transition: slides the score unit, then hands on to the next listener
 * after its sequence and delay.
 */
final class FadeOutListener implements ActionListener {
	final GameplayScreen gameplayScreen;

	FadeOutListener(final GameplayScreen thi) {
		gameplayScreen = thi;
	}

	@Override
	public final void onAction(final Modifier modifier, final Object item) {
		gameplayScreen.scoreUnit.slideTo(gameplayScreen.boundsY);
		// The next step begins only once this modifier's 0.3 s sequence and 0.2 s delay have run.
		gameplayScreen.scoreValue.addModifier(new Event(new TransitionEndListener(this), new Sequence(0.3f),
																				new Delay(0.2f)));
	}
}
