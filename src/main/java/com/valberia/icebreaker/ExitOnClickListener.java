/*
 * Click listener for the error dialog's exit button; any click finishes the GameApp activity.
 */
package com.valberia.icebreaker;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {

	private GameApp app;

	ExitOnClickListener(GameApp app) {
		this.app = app;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		app.finish();
	}
}
