package texture;

import app.page.PageSink;
import app.page.TexturePage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's texture manager: keeps the set of managed pages. Loading a page queues its upload
 * and unloading queues its deletion; both happen in {@link #updateTextures(GL10)} on the next GL
 * frame.
 */
public class TextureManager implements PageSink {

	private final Set<TexturePage>	managed		= new HashSet<TexturePage>();

	private final List<TexturePage>	toLoad		= new ArrayList<TexturePage>();

	private final List<TexturePage>	toUnload	= new ArrayList<TexturePage>();

	public TextureManager() {
	}

	/**
	 * Queues the pages for upload. A page already managed is left as it is.
	 */
	public final synchronized void load(TexturePage... pages) {
		for (TexturePage page : pages) {
			// A null page or one already managed is skipped, so loading a page twice queues one
			// upload.
			if (page == null || !managed.add(page)) continue;
			// Cancels a pending deletion; the page is still on hardware, so the isLoaded check
			// below skips its upload.
			toUnload.remove(page);
			toLoad.add(page);
		}
	}

	/**
	 * Queues the pages for deletion.
	 */
	public final synchronized void unload(TexturePage... pages) {
		for (TexturePage page : pages) {
			if (page == null || !managed.remove(page)) continue;
			// A page loaded and unloaded before the next frame was never uploaded; dropping it
			// from the upload queue is enough.
			if (!toLoad.remove(page)) {
				toUnload.add(page);
			}
		}
	}

	/**
	 * The same as {@link #load(TexturePage...)} for one page.
	 */
	@Override
	public final void add(TexturePage page) {
		load(page);
	}

	/**
	 * The same as {@link #unload(TexturePage...)} for one page.
	 */
	@Override
	public final void remove(TexturePage page) {
		unload(page);
	}

	/**
	 * Number of pages loaded into the manager (uploaded or waiting for the next GL frame).
	 */
	public final synchronized int getCount() {
		return managed.size();
	}

	public final synchronized boolean isManaged(TexturePage page) {
		return managed.contains(page);
	}

	/**
	 * GL thread only: deletes the pages unloaded and uploads the pages loaded since the last frame.
	 */
	public final synchronized void updateTextures(GL10 gl) {
		// Deletions run before uploads; the isLoaded checks make an entry whose page is already in
		// that state harmless.
		for (int i = 0; i < toUnload.size(); ++i) {
			TexturePage page = toUnload.get(i);
			if (page.isLoaded()) {
				page.unloadFromHardware(gl);
			}
		}
		toUnload.clear();
		for (int i = 0; i < toLoad.size(); ++i) {
			TexturePage page = toLoad.get(i);
			if (!page.isLoaded()) {
				page.loadToHardware(gl);
			}
		}
		toLoad.clear();
	}
}
