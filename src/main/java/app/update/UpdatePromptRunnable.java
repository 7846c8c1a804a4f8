/*
 * On the UI thread, opens the update dialog for a touched suggestion. The wording depends on
 * whether that package is already installed (update) or not (download).
 */
package app.update;

import com.valberia.appext.activity.BaseGameApp;

final class UpdatePromptRunnable implements Runnable
{
	private SuggestionScene scene;
	private final AppEntry entry;
	
	UpdatePromptRunnable(SuggestionScene scene, AppEntry entry)
	{
		this.scene = scene;
		this.entry = entry;
	}

	@Override
	public final void run()
	{
		AppInfo info = entry.info;
		BaseGameApp activity = BaseGameApp.instance;
		
		// -1 means not installed, which selects the download wording.
		if (UpdateManager.getVersionCode(info.packageName) != -1)
			UpdateManager.instance.showUpdateDialog(info, info.appName,
					"Would you like to update this game?", activity);
		else
			UpdateManager.instance.showUpdateDialog(info, info.appName,
					"Would you like to download this fun game for FREE?", activity);
	}
}
