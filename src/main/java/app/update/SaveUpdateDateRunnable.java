/*
 * Writes today's date as yyyy-MM-dd under LastUpdateDate in the private update preferences, the
 * key UpdateAvailableRunnable compares to allow one prompt a day.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.valberia.appext.activity.BaseGameApp;

final class SaveUpdateDateRunnable implements Runnable
{
	private UpdateManager manager;
	
	SaveUpdateDateRunnable(UpdateManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		String date = UpdateManager.getTodayDate();
		
		BaseGameApp activity = BaseGameApp.instance;
		
		SharedPreferences prefs = activity.getSharedPreferences(
				"ezjoy.update.preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("LastUpdateDate", date);
		// commit writes synchronously before returning.
		editor.commit();
	}
}
