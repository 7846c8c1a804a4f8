package screens;

import action.ActionListener;
import action.Delay;
import action.Event;
import action.Sequence;
import animation.Modifier;

final class ContinueListener implements ActionListener {
	final TransitionEndListener	transitionEnd;

	ContinueListener(final TransitionEndListener thi) {
		transitionEnd = thi;
	}

	/**
	 * Second step of the chain: slides the time unit and then hands on to the play-button
	 * listener.
	 */
	@Override
	public final void onAction(final Modifier modifier, final Object item) {
		transitionEnd.fadeOutListener.gameplayScreen.timeUnit
				.slideTo(transitionEnd.fadeOutListener.gameplayScreen.boundsWidth);
		transitionEnd.fadeOutListener.gameplayScreen.timeValue.addModifier(new Event(new PlayButtonListener(this),
																						new Sequence(0.3f),
																						new Delay(0.2f)));
	}
}
