/*
 * Runs when a panel's fade ends: it restarts the burst, restores full alpha and then calls
 * onFinish.
 */
package scene;

import app.action.ActionListener;
import event.Event;

final class PlayLevelListener implements ActionListener {
	private AnimatedPanel panel;

	PlayLevelListener(AnimatedPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onEvent(Event event, Object object) {
		this.panel.burstEffect.start();
		this.panel.setAlpha(1.0F);
		this.panel.onFinish.run();
	}
}
