/*
 * Downloads a file over HTTP on its own thread into the root of external storage, and reports the
 * total size, percentage progress and the finished file to a DownloadListener. Between reads it
 * polls the shared UpdateManager's running flag. A stop() from another thread therefore ends the
 * loop, and the partial file is deleted instead of being reported.
 */
package app.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import util.Streams;

final class ApkDownloadThread extends Thread
{
	private UpdateManager manager;
	private final String url;
	private final String fileName;
	private final DownloadListener listener;
	
	ApkDownloadThread(UpdateManager manager, String url, String fileName, DownloadListener listener)
	{
		super();
		
		this.manager = manager;
		this.url = url;
		this.fileName = fileName;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		InputStream is = null;
		FileOutputStream fos = null;
		File file = null;

		try
		{
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			// Any status other than 200 reports failure before a file is created.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
			{
				listener.onFailed();
				return;
			}
			HttpEntity entity = response.getEntity();

			// This can be negative when the server sends no length; that value is then passed to
			// onTotalSize and no progress callbacks fire.
			long totalSize = entity.getContentLength();

			is = entity.getContent();

			if (is != null)
			{
				file = new File(Environment.getExternalStorageDirectory(),
						fileName);
				fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int size = 0;
				int totalDownloaded = 0;
				int lastProgress = 0;

				listener.onTotalSize((int) totalSize);

				// The read happens before the running check, so when stop has been called the
				// chunk just read is dropped and the loop ends.
				while ((size = is.read(buf)) != -1 && manager.isRunning())
				{
					fos.write(buf, 0, size);
					totalDownloaded += size;

					if (totalSize > 0)
					{
						// For example, 512,000 of 2,048,000 bytes gives 25. A callback fires only
						// when the whole percent rises, so there are at most about 100 onProgress
						// calls.
						int progress = (int) ((((float) totalDownloaded)
								/ totalSize * 100));

						if (progress > lastProgress)
						{
							listener.onProgress(progress, totalDownloaded);
							lastProgress = progress;
						}
					}
				}
				is.close();
				fos.flush();
				fos.close();

				// Checked again because stop may arrive after the last read.
				if (manager.isRunning())
				{
					listener.onDownloaded(file);
				}
				else
				{
					file.delete();
				}
			}
		}
		catch (ClientProtocolException e)
		{
			listener.onFailed();
			return;
		}
		catch (IOException e)
		{
			// On an I/O error the partial file is removed and failure is reported.
			Streams.close(fos);
			Streams.close(is);
			if (file != null)
				file.delete();
			listener.onFailed();
			return;
		}
	}
}
