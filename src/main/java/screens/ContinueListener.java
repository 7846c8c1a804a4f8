package screens;

import app.action.ActionListener;
import effect.FadeIn;
import app.action.Event;
import app.action.Sequence;

final class ContinueListener implements ActionListener {
	final TransitionEndListener	owner;

	ContinueListener(final TransitionEndListener owner) {
		this.owner = owner;
	}

	/**
	 * Second step of the chain: slides the percent and then hands on to the play-button
	 * listener.
	 */
	@Override
	public final void onAction(final event.Event modifier, final Object item) {
		owner.listener.screen.percentValue
				.slideTo(owner.listener.screen.percent);
		owner.listener.screen.scoreValue.addModifier(new Event(new PlayButtonListener(this),
																						new Sequence(0.3f),
																						new FadeIn(0.2f)));
	}
}
