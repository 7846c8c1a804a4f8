/*
 * Builds and shows an OK/Cancel alert on the UI thread. OK goes to UpdateConfirmListener with the
 * app info and title, and Cancel to LaterClickListener, which reads this object's manager.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;

final class UpdateDialogRunnable implements Runnable
{
	final UpdateManager manager;
	private final Context context;
	private final String title;
	private final String message;
	private final AppInfo info;

	UpdateDialogRunnable(UpdateManager manager, Context context, String title,
			String message, AppInfo info)
	{
		this.manager = manager;
		this.context = context;
		this.title = title;
		this.message = message;
		this.info = info;
	}

	@Override
	public final void run()
	{
		AlertDialog.Builder builder;
		AlertDialog alertDialog;
		
		builder = new AlertDialog.Builder(context);
		alertDialog = builder.setTitle(title).setMessage(message)
				.setPositiveButton("OK", new UpdateConfirmListener(this, info, context, title))
				.setNegativeButton("Cancel", new LaterClickListener(this)).create();
		alertDialog.show();
	}
}
