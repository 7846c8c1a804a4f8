/*
 * Cancel button of the download dialog: clears the manager's running flag so ApkDownloadThread
 * stops and deletes its partial file, then closes the dialog.
 */
package app.update;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	private UpdateManager manager;
	
	DownloadCancelListener(UpdateManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		manager.stop();
		manager.progressDialog.cancel();
	}
}
