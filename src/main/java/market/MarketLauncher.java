package market;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valberia.icebreaker.GameApp;

import util.Log;

/**
 * Opens store pages and share choosers from the game activity.
 */
public final class MarketLauncher {

	private MarketLauncher() {
	}

	/**
	 * Opens the url (a market:// or web address) in the app that handles it.
	 */
	public static void open(final String url) {
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Offers the text to a sharing app, with the title as subject and chooser title.
	 */
	public static void open(final String title, final String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		start(Intent.createChooser(intent, title));
	}

	/** Callers run on the update thread; activities are started from the UI thread. */
	private static void start(final Intent intent) {
		GameApp.instance2.runOnUiThread(new StartTask(intent));
	}

	private static final class StartTask implements Runnable {
		private final Intent intent;

		StartTask(final Intent intent) {
			this.intent = intent;
		}

		@Override
		public final void run() {
			try {
				GameApp.instance2.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No store or sharing app installed: nothing to open.
				Log.w("MarketLauncher: no activity for " + intent);
			}
		}
	}
}
