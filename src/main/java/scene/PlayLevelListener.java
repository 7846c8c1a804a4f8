package scene;

import app.action.ActionListener;
import event.Event;
import particle.Emitter;

final class PlayLevelListener implements ActionListener {
	private AnimatedPanel panel;

	PlayLevelListener(AnimatedPanel level) {
		this.panel = level;
	}

	/**
	 * Restarts the burst reset on press, restores alpha, then runs the panel's callback.
	 */
	@Override
	public final void onEvent(Event event, Object object) {
		Emitter ee = this.panel.burstEffect;
		ee.start();
		this.panel.setAlpha(1.0F);
		this.panel.onFinish.run();
	}
}
