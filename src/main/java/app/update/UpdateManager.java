/*
 * Entry point of the update feature; the constructor registers it as the static instance.
 * checkUpdate starts the background check. downloadApk shows a progress dialog and starts
 * ApkDownloadThread, whose listeners and cancel button share this object's progressDialog and
 * running flag. Static package lookups serve AppItem, the scene and the prompts.
 */
package app.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.valberia.appext.activity.BaseGameApp;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UpdateManager
{
	/**
	 * Set by the latest constructor call; the scene and prompts read it, so a manager must exist
	 * before they run.
	 */
	public static UpdateManager instance = null;

	private final String packageName;
	final int appId;
	/**
	 * Read by the download thread and cleared by the cancel button on another thread, hence the
	 * synchronized accessors.
	 */
	private boolean running = true;
	private boolean started = false;
	public ProgressDialog progressDialog;

	private final int kind;

	public UpdateManager(String packageName, int appId, int kind)
	{
		instance = this;

		this.packageName = packageName;
		// the given id and kind are not used
		this.appId = 12;
		this.kind = 0;
	}

	/**
	 * Returns the installed versionCode, or -1 when the package is not installed.
	 */
	public static int getVersionCode(String packageName)
	{
		int currentVersionCode = -1;

		BaseGameApp activity = BaseGameApp.instance;
		PackageInfo packageInfo;

		try
		{
			packageInfo = activity.getPackageManager().getPackageInfo(
					packageName, 0);
			currentVersionCode = packageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			currentVersionCode = -1;
		}

		return currentVersionCode;
	}

	public static boolean hasMarket()
	{
		return getVersionCode("com.android.vending") != -1;
	}

	static String getTodayDate()
	{
		// Zero-padded, so string equality in UpdateAvailableRunnable works as a same-day test.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}

	public final int getAppId()
	{
		return appId;
	}

	public final void showUpdateDialog(AppInfo info, String title,
			String message, Context context)
	{
		BaseGameApp activity = BaseGameApp.instance;
		activity.runOnUiThread(new UpdateDialogRunnable(this, context, title,
				message, info));
	}

	public final void checkUpdate(Runnable callback)
	{
		UpdateCheckThread checkThread = new UpdateCheckThread(this, callback);
		checkThread.start();
		// Set once the thread has started; it only records that a check was requested.
		started = true;
	}

	public final void downloadApk(String url, Context context, String title)
	{
		String storageState = Environment.getExternalStorageState();

		// Without mounted external storage, the URL is opened with an ACTION_VIEW intent instead
		// of being downloaded.
		if (Environment.MEDIA_MOUNTED.equals(storageState))
		{
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage("Downloading...");
			progressDialog.setCancelable(true);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setButton2("Cancel", new DownloadCancelListener(
					this));

			DownloadProgressListener listener = new DownloadProgressListener(
					this, context);

			// The saved file name is the last URL path segment.
			String fileName = url.substring(url.lastIndexOf('/') + 1);

			ApkDownloadThread downloadThread = new ApkDownloadThread(this, url, fileName,
					listener);
			// progressDialog is assigned before start, so callbacks posted to the UI thread find
			// it set.
			downloadThread.start();

			try
			{
				// A failure to show is ignored and the download continues.
				progressDialog.show();
			}
			catch (Exception ignore)
			{
			}
		}
		else
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			BaseGameApp.instance.startActivity(intent);
		}
	}

	public final int getKind()
	{
		return kind;
	}

	public final synchronized void stop()
	{
		running = false;
	}

	public final synchronized boolean isRunning()
	{
		return running;
	}

	public final boolean isStarted()
	{
		return started;
	}

	public final int getInstalledVersion()
	{
		return getVersionCode(packageName);
	}
}
