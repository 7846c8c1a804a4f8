/*
 * On the UI thread, shows the update dialog when the version listed for the manager's app id is
 * newer than the installed one. This happens only once the app list has loaded and the stored
 * LastUpdateDate is not today. For example, installed 7 and listed 8 prompts.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.valberia.appext.activity.BaseGameApp;

final class UpdateAvailableRunnable implements Runnable
{
	private UpdateCheckThread thread;
	
	UpdateAvailableRunnable(UpdateCheckThread thread)
	{
		this.thread = thread;
	}

	@Override
	public final void run()
	{
		BaseGameApp activity = BaseGameApp.instance;

		SharedPreferences prefs = activity.getSharedPreferences(
				"ezjoy.update.preference", Context.MODE_PRIVATE);
		String date = prefs.getString("LastUpdateDate", "");

		// at most one prompt per day
		if (!UpdateManager.getTodayDate().equals(date)
				&& AppListLoader.instance.isLoaded())
		{
			int ver = thread.manager.getInstalledVersion();
			AppInfo info = AppListLoader.instance
					.findById(thread.manager.appId);
			if (info != null && info.verCode > ver)
			{
				thread.manager.showUpdateDialog(info, "Game Update",
						"A new version of this game is available, please update!",
						activity);
			}
		}
	}
}
