/*
 * Builds AppListCache items on a background thread from apps AppListLoader already fetched,
 * downloading each icon and optional description image. Only apps whose type matches
 * UpdateManager's kind and that have an icon URL are used. An app whose icon fails is skipped, and
 * at most 64 items are kept.
 */
package app.update;

import com.valberia.appext.activity.BaseGameApp;

import java.util.List;

final class LoadAppListThread extends Thread
{
	final AppListCache cache;
	private final Runnable callback;
	
	LoadAppListThread(AppListCache cache, Runnable callback)
	{
		super();
		this.cache = cache;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		// A reload starts from an empty list.
		if (cache.loaded)
		{
			cache.items.clear();
		}

		try
		{
			List apps = AppListLoader.instance.getApps();

			for (int i = 0; i < apps.size(); i++)
			{
				AppInfo app = (AppInfo) apps.get(i);

				if (app.appType != UpdateManager.instance.getKind())
					continue;

				if (app.iconUrl == null || app.iconUrl.length() == 0)
					continue;

				AppItem item = new AppItem();
				item.info = app;
				item.computeUpdateState();

				item.icon = AppListCache.loadIcon(app.iconUrl);

				if (item.icon != null)
				{
					if (app.descUrl != null && app.descUrl.length() > 0)
					{
						item.descBitmap = AppListCache.loadIcon(app.descUrl);
					}

					cache.items.add(item);

					if (cache.items.size() >= 64)
						break;
				}
			}

			cache.loaded = true;
		}
		catch (Exception e)
		{
		}

		// The callback is reached only through the engine update thread, and only when at least
		// one item loaded.
		if (cache.isLoaded() && cache.items.size() > 0)
		{
			BaseGameApp.instance.runOnUpdateThread(new RunIfLoadedRunnable(this, callback));
		}
	}
}
