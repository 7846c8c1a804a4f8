package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK of the update dialog: opens the market page when the app is to be updated through the
 * market (update mode 1) and a market is installed, otherwise downloads the APK.
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener
{
	private UpdateDialogRunnable dialog;
	private final AppInfo info;
	private final Context context;
	private final String title;

	UpdateConfirmListener(UpdateDialogRunnable dialog, AppInfo info, Context context, String title)
	{
		this.dialog = dialog;
		this.info = info;
		this.context = context;
		this.title = title;
	}

	@Override
	public final void onClick(DialogInterface dialog_, int which)
	{
		// The market page is tried only when a market is installed; otherwise both modes download
		// the APK.
		if (info.updateMode == 1 && UpdateManager.hasMarket())
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(info.marketUrl));
			context.startActivity(intent);
		}
		else
		{
			// The manager is reached through the dialog runnable that created this listener.
			dialog.manager.downloadApk(info.apkUrl, context, title);
		}
	}
}
