/*
 * Background step started by UpdateManager.checkUpdate. It fetches the app list for the manager's
 * id, then starts the cache load with the caller's callback, then posts the update check to the UI
 * thread. load blocks, so the cache thread and the version check both see the finished list.
 */
package app.update;

import com.valberia.appext.activity.BaseGameApp;

final class UpdateCheckThread extends Thread
{
	final UpdateManager manager;
	private final Runnable callback;

	UpdateCheckThread(UpdateManager manager, Runnable callback)
	{
		super();
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		// the host can be pointed elsewhere (a local stand-in) with -Dicebreaker.update.host=http://host:port
		String url = System.getProperty("icebreaker.update.host", "https://m.appvendor.example")
				+ "/update.json?appid=" + manager.appId;

		AppListLoader.instance.load(url);
		AppListCache.instance.loadAsync(callback);

		BaseGameApp activity = BaseGameApp.instance;
		activity.runOnUiThread(new UpdateAvailableRunnable(this));
	}
}
