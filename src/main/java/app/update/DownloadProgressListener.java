/*
 * Bridges download callbacks from the worker thread to the UI. Size and progress are posted to the
 * UI thread to update the manager's progress dialog, and a finished file is posted as an install
 * request.
 */
package app.update;

import android.content.Context;
import android.net.Uri;

import com.valberia.appext.activity.BaseGameApp;

import java.io.File;

final class DownloadProgressListener extends DownloadListener
{
	final UpdateManager manager;
	private final Context context;
	
	DownloadProgressListener(UpdateManager manager, Context context)
	{
		super();
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void onTotalSize(int totalSize)
	{
		BaseGameApp activity = BaseGameApp.instance;
		activity.runOnUiThread(new SetMaxRunnable(this, totalSize));
	}

	@Override
	public final void onProgress(int percent, int downloaded)
	{
		BaseGameApp activity = BaseGameApp.instance;
		// The dialog maximum is the byte count from onTotalSize, so progress is passed in bytes
		// and percent is ignored.
		activity.runOnUiThread(new SetProgressRunnable(this, downloaded));
	}

	@Override
	public final void onDownloaded(File file)
	{
		// A file URI, which InstallApkRunnable passes to the package installer.
		Uri uri = Uri.fromFile(file);
		BaseGameApp activity = BaseGameApp.instance;
		activity.runOnUiThread(new InstallApkRunnable(this, uri, context));
	}

	/** Closes the progress dialog (safe from any thread). */
	@Override
	public final void onFailed()
	{
		manager.progressDialog.cancel();
	}
}
