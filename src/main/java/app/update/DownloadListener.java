/*
 * Callbacks ApkDownloadThread makes from its worker thread: total size, progress, finished file,
 * or failure.
 */
package app.update;

import java.io.File;

public abstract class DownloadListener
{
	public abstract void onTotalSize(int totalSize);

	public abstract void onProgress(int percent, int downloaded);

	public abstract void onDownloaded(File file);

	public abstract void onFailed();
}
