/*
 * Sets the progress dialog maximum on the UI thread; this is -1 when the server sent no length.
 */
package app.update;

final class SetMaxRunnable implements Runnable
{
	private DownloadProgressListener callback;
	private final int max;
	
	SetMaxRunnable(DownloadProgressListener callback, int max)
	{
		this.callback = callback;
		this.max = max;
	}

	@Override
	public final void run()
	{
		callback.manager.progressDialog.setMax(max);
	}
}
