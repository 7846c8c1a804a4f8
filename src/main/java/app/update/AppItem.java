/*
 * Pairs an AppInfo with its bitmaps and textures, and records how the listed app relates to what
 * is installed.
 */
package app.update;

import android.graphics.Bitmap;

public final class AppItem
{
	final public static int UPDATE_NONE = 0;
	public final static int UPDATE_UPGRADEABLE = 1;
	public final static int UPDATE_INSTALLED = 2;

	public AppInfo info = null;
	public Bitmap icon = null;
	public app.region.Texture iconSprite = null;
	public Bitmap descBitmap = null;
	public app.region.Texture descSprite = null;
	/**
	 * Stays -1 until computeUpdateState runs.
	 */
	public int updateState = -1;

	public final void computeUpdateState()
	{
		// -1 means not installed. For example, installed 3 and listed 5 gives UPDATE_UPGRADEABLE,
		// while installed 5 or higher gives UPDATE_INSTALLED.
		int curVerCode = UpdateManager.getVersionCode(info.packageName);

		if (curVerCode == -1)
			updateState = UPDATE_NONE;

		else if (curVerCode < info.verCode)
			updateState = UPDATE_UPGRADEABLE;

		else
			updateState = UPDATE_INSTALLED;
	}
}
