/*
 * Negative button of the update dialog: stores today's date on the UI thread so
 * UpdateAvailableRunnable does not prompt again the same day.
 */
package app.update;

import android.content.DialogInterface;

import com.valberia.appext.activity.BaseGameApp;

final class LaterClickListener implements DialogInterface.OnClickListener
{
	private UpdateDialogRunnable dialog;
	
	LaterClickListener(UpdateDialogRunnable dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog_, int which)
	{
		UpdateManager manager = dialog.manager;
		BaseGameApp activity = BaseGameApp.instance;
		activity.runOnUiThread(new SaveUpdateDateRunnable(manager));
	}
}
