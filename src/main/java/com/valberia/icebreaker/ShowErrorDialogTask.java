package com.valberia.icebreaker;

/**
 * Runnable that shows the error dialog on the UI thread.
 */
final class ShowErrorDialogTask implements Runnable {

	private GameApp app;

	ShowErrorDialogTask(GameApp app) {
		this.app = app;
	}

	@Override
	public final void run() {
		// error dialog id, handled in GameApp.onCreateDialog
		app.showDialog(101);
	}
}
