package market;

import android.content.Intent;
import android.net.Uri;

import com.valberia.icebreaker.GameApp;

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
		// If no installed app handles the url, startActivity throws ActivityNotFoundException, and
		// it is not caught here.
		GameApp.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Offers the text to a sharing app, with the title as subject and chooser title.
	 */
	public static void open(final String title, final String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser shows every time, even when the user has a default sharing app.
		GameApp.instance.startActivity(Intent.createChooser(intent, title));
	}
}
