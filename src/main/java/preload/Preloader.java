package preload;

import texture.AssetTextureSource;
import util.Log;

/**
 * Background thread that loads the bomb effect masks (texture.AssetTextureSource) ahead of their
 * first use, so the first explosion of a level does not stall on decoding.
 */
public class Preloader extends Thread {
	public Preloader() {
		super("Preloader");
		// Daemon, so an unfinished preload never keeps the process alive on exit.
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			// Reuses the shared source when one exists; otherwise loads through a new one.
			AssetTextureSource source = AssetTextureSource.instance;
			if (source == null) {
				source = new AssetTextureSource();
			}
			if (!source.loadAll()) {
				Log.w("Preloader: bomb effect textures not loaded");
			}
		} catch (Exception e) {
			// Failures are only logged, never rethrown, so the thread just ends.
			Log.error("Preloader failed", e);
		}
	}
}
