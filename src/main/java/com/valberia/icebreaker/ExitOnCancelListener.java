/*
 * Cancel listener for the error dialog: cancelling the dialog finishes the given GameApp activity.
 */
package com.valberia.icebreaker;

import android.content.DialogInterface;

final class ExitOnCancelListener implements DialogInterface.OnCancelListener {

	private GameApp app;

	ExitOnCancelListener(GameApp app) {
		this.app = app;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		app.finish();
	}
}
