/*
 * Singleton holding the AppItem list that LoadAppListThread builds. It fetches icon and
 * description images through a five-day file cache in the app's cache directory and packs those
 * bitmaps into two texture pages. loadAsync starts the background load; that thread fills items
 * and sets loaded, then buildAtlases runs on the engine's update thread before the caller's
 * callback. items and loaded are package-private so the loader thread writes them directly.
 */
package app.update;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valberia.appext.activity.BaseGameApp;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import app.packing.Packer;
import app.region.TextureFactory;
import app.texture.BitmapSource;
import app.page.TexturePage;
import app.page.PageFormat;

public final class AppListCache
{
	public static final AppListCache instance = new AppListCache();

	/**
	 * Set by LoadAppListThread; it also tells the next load to clear the previous items first.
	 */
	boolean loaded = false;
	List items = new ArrayList();

	private AppListCache()
	{
	}

	static Bitmap loadIcon(String iconUrl)
	{
		// The cache name is the last URL path segment, so ".../a/x.png" and ".../b/x.png" share
		// one cache file.
		String fileName = iconUrl.substring(iconUrl.lastIndexOf('/') + 1);
		File file = new File(BaseGameApp.instance.getCacheDir(), fileName);
		boolean cacheAvailable = false;

		if (!file.exists())
		{
			cacheAvailable = false;
		}
		else
		{
			long lastModified = file.lastModified();
			long now = System.currentTimeMillis();
			// cached files expire after five days
			if (now - lastModified > 1000 * 60 * 60 * 24 * 5)
			{
				file.delete();
				cacheAvailable = false;
			}
			else
			{
				cacheAvailable = true;
			}
		}

		Bitmap bm = null;

		if (cacheAvailable)
		{
			byte[] content = readCachedFile(fileName);

			if (content != null)
			{
				bm = BitmapFactory.decodeByteArray(content, 0, content.length);
			}

			// An unreadable or undecodable cached file is deleted, and the image is downloaded
			// again below.
			if (content == null || bm == null)
			{
				file = new File(BaseGameApp.instance.getCacheDir(), fileName);
				file.delete();
			}
		}

		if (bm == null)
		{
			byte[] content = downloadBytes(iconUrl);

			if (content != null)
			{
				bm = BitmapFactory.decodeByteArray(content, 0, content.length);
			}

			// Only bytes that decode to a bitmap are written, so a failed or non-image response is
			// never cached.
			if (bm != null)
			{
				file = new File(BaseGameApp.instance.getCacheDir(), fileName);
				FileOutputStream fos = null;

				try
				{
					fos = new FileOutputStream(file);
					fos.write(content, 0, content.length);
					fos.flush();
					fos.close();
				}
				catch (IOException e)
				{
					if (fos != null)
					{
						try
						{
							fos.close();
						}
						catch (IOException e1)
						{
						}
					}
					// The partly written file is removed so the next call downloads again.
					file.delete();
				}
			}
		}

		return bm;
	}

	/**
	 * Returns the whole file's bytes, or null on any I/O error, including a missing file.
	 */
	private static byte[] readCachedFile(String fileName)
	{
		File file = new File(BaseGameApp.instance.getCacheDir(), fileName);
		byte[] content = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(10240);
		BufferedInputStream bis = null;
		byte[] buf = new byte[1024];
		int size = 0;

		try
		{
			bis = new BufferedInputStream(new FileInputStream(file));

			while ((size = bis.read(buf)) != -1)
			{
				if (size > 0)
					baos.write(buf, 0, size);
			}

			content = baos.toByteArray();
		}
		catch (IOException e)
		{
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (IOException e1)
				{
					// do nothing
				}
			}
			return null;
		}
		finally
		{
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (IOException e1)
				{
					// do nothing
				}
			}
		}

		return content;
	}

	/**
	 * Each icon goes into a 512x512 page and each description image into a 1024x1024 page. Both
	 * pages are packed and handed to the engine's texture manager together. Textures are assigned
	 * to items before packing. A throw is logged and yields false.
	 */
	final boolean buildAtlases()
	{
		boolean rc = false;

		TexturePage atlasSmall = null;
		TexturePage atlasLarge = null;

		texture.TextureManager textureManager = BaseGameApp.instance.getEngine().getTextureManager();

		atlasSmall = new TexturePage(512, 512, PageFormat.DEFAULT);
		atlasLarge = new TexturePage(1024, 1024, PageFormat.DEFAULT);

		for (int i = 0; i < items.size(); i++)
		{
			// Items are added only with a non-null icon, so every entry here has one.
			AppItem item = (AppItem) items.get(i);

			item.iconSprite = TextureFactory.create(atlasSmall, new BitmapSource(
					item.icon));

			if (item.descBitmap != null)
				item.descSprite = TextureFactory.create(atlasLarge,
						new BitmapSource(item.descBitmap));
		}

		try
		{
			atlasSmall.build(new Packer(0));
			atlasLarge.build(new Packer(0));

			textureManager.load(atlasSmall, atlasLarge);

			rc = true;
		}
		catch (Exception e)
		{
			util.Log.logException(e);
		}

		return rc;
	}

	/**
	 * Reads the whole response body into memory; returns null on any I/O error.
	 */
	private static byte[] downloadBytes(String url)
	{
		BufferedInputStream bis = null;
		byte[] content = null;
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

			content = baos.toByteArray();
		}
		catch (IOException e)
		{
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (IOException e1)
				{
				}
			}
			return null;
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
				}
			}
		}

		return content;
	}

	/**
	 * Returns at once; items are valid only after the background thread sets loaded.
	 */
	public final void loadAsync(Runnable callback)
	{
		LoadAppListThread loadThread = new LoadAppListThread(this, callback);
		loadThread.start();
	}

	public final boolean isLoaded()
	{
		return loaded;
	}

	public final List getItems()
	{
		return items;
	}
}
