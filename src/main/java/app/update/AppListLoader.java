/*
 * Singleton that downloads a JSON array of app records, parses each with AppInfo.fromJson and
 * keeps the valid ones for lookup by id. load blocks on the network, so UpdateCheckThread calls it
 * off the UI thread, and later readers see the list it filled.
 */
package app.update;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppListLoader
{
	public static final AppListLoader instance = new AppListLoader();

	private final List apps = new ArrayList();
	private boolean loaded = false;

	private AppListLoader()
	{
	}

	/**
	 * Decodes the body with the platform default charset; returns null on any I/O error.
	 */
	private static String fetchText(String url)
	{
		BufferedInputStream bis = null;
		String text;
        byte[] buf = new byte[1024];
		int size = 0;

		try
		{
			URL address = new URL(url);
			URLConnection connection = address.openConnection();
			bis = new BufferedInputStream(connection.getInputStream());

			ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);

			while ((size = bis.read(buf)) != -1)
			{
				if (size > 0)
					baos.write(buf, 0, size);
			}

			text = new String(baos.toByteArray());
		}
		catch (IOException e)
		{
			text = null;
		}
		finally
		{
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (IOException e)
				{
					// ignored
				}
			}
		}

		return text;
	}

	/**
	 * Linear search that returns the first match, or null when none matches.
	 */
	public final AppInfo findById(int appId)
	{
		for (int i = 0; i < apps.size(); i++)
		{
			AppInfo info = (AppInfo) apps.get(i);
			if (info.appId == appId)
				return info;
		}
		return null;
	}

	public final List getApps()
	{
		return apps;
	}

	/**
	 * Bad records are skipped, not fatal. If the fetch or the array parse fails, the exception is
	 * swallowed and loaded keeps its old value, with the list already cleared if an earlier load
	 * had succeeded.
	 */
	public final void load(String url)
	{
		if (loaded)
			apps.clear();

		try
		{
			String content = AppListLoader.fetchText(url);
			JSONArray jsonApps = new JSONArray(content);

			if (jsonApps.length() > 0)
			{
				for (int i = 0; i < jsonApps.length(); i++)
				{
					JSONObject obj = jsonApps.getJSONObject(i);
					AppInfo info = AppInfo.fromJson(obj);
					if (info != null)
						apps.add(info);
				}
			}

			loaded = true;
		}
		catch (Exception e)
		{
		}
	}

	public final boolean isLoaded()
	{
		return loaded;
	}
}
