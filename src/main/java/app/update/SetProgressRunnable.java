/*
 * Sets the progress dialog value in downloaded bytes on the UI thread, matching the byte maximum
 * from SetMaxRunnable.
 */
package app.update;

final class SetProgressRunnable implements Runnable
{
	private DownloadProgressListener callback;
	private final int progress;
	
	SetProgressRunnable(DownloadProgressListener callback, int progress)
	{
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public final void run()
	{
		callback.manager.progressDialog.setProgress(progress);
	}
}
