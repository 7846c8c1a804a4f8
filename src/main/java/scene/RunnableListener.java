/*
 * Runs when a cell's delayed sequence ends: it calls the action first and then restarts the burst.
 */
package scene;

import app.action.ActionListener;
import event.Event;

final class RunnableListener implements ActionListener {
	private LevelCell cell;
	private final Runnable action;

	RunnableListener(LevelCell cell, Runnable action) {
		this.cell = cell;
		this.action = action;
	}

	@Override
	public final void onEvent(Event event, Object object) {
		this.action.run();
		cell.burst.start();
	}
}
