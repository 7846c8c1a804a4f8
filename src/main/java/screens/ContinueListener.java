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
	 * Second step of the chain: slides the time unit and then hands on to the play-button
	 * listener.
	 */
	@Override
	public final void onAction(final event.Event modifier, final Object item) {
		owner.listener.screen.timeUnit
				.slideTo(owner.listener.screen.boundsWidth);
		owner.listener.screen.timeValue.addModifier(new Event(new PlayButtonListener(this),
																						new Sequence(0.3f),
																						new FadeIn(0.2f)));
	}
}
