/*
 * Runs when a toggle button's delayed event fires: stops both burst emitters, starts the looping
 * emitter matching the current state, restores full alpha and calls the button's onToggle.
 */
package scene;

import app.action.ActionListener;
import event.Event;

final class ToggleCallback implements ActionListener {

	private ToggleButton button;
	
	ToggleCallback(ToggleButton owner) {
		this.button = owner;
	}
	
	@Override
	public void onAction(Event evt, Object arg) {
		button.firstFade.stop();
		button.secondFade.stop();
		
		if (!button.isOn()) {
			button.first.start();
			button.second.stop();
		}
		else {
			button.first.stop();
			button.second.start();
		}
		button.setAlpha(1);
		button.onToggle.run();
	}
}
