package scene;

import app.action.ActionListener;
import event.Event;

final class ToggleCallback implements ActionListener {

	private ToggleButton o;
	
	ToggleCallback(ToggleButton owner) {
		this.o = owner;
	}
	
	@Override
	public void onAction(Event evt, Object arg) {
		o.firstFade.stop();
		o.secondFade.stop();
		
		if (!o.isOn()) {
			o.first.start();
			o.second.stop();
		}
		else {
			o.first.stop();
			o.second.start();
		}
		o.setAlpha(1);
		o.onToggle.run();
	}
}
