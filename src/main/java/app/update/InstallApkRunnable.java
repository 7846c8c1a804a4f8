/*
 * Runs on the UI thread after a download. It closes the progress dialog, then opens the file with
 * the Android package archive MIME type so the system installer handles it.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class InstallApkRunnable implements Runnable
{
	private DownloadProgressListener callback;
	private final Uri uri;
	private final Context context;
	
	InstallApkRunnable(DownloadProgressListener callback, Uri uri, Context context)
	{
		this.callback = callback;
		this.uri = uri;
		this.context = context;
	}

	@Override
	public final void run()
	{
		try
		{
			// Any error while closing is ignored so the install intent still starts.
			callback.manager.progressDialog.cancel();
		}
		catch (Exception ignore)
		{
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
