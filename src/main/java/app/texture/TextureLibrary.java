/*
 * Loads every declared picture from an asset folder, packs the pictures largest first into
 * 1024x1024 atlas pages, and hands the pages to a sink. Subclasses declare pictures in
 * defineRegions and receive onLoaded once packing succeeds. Lookups return textures by index, and
 * vertex buffers are shared per width and height. unload releases buffers and regions and removes
 * the pages from the sink.
 */
package app.texture;

import android.content.Context;
import android.util.SparseArray;

import app.texture2.AssetTextureSource;
import util.Log;
import app.page.PageFormat;
import app.page.PageSink;
import app.page.TexturePage;
import buffer.BufferManager;
import app.region.Texture;
import app.region.TiledRegion;
import app.mesh.Font;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

public abstract class TextureLibrary {

	/** 싱글턴 인스턴스 */
	public static TextureLibrary				instance	= null;

	/** 스테이지 최대 너비 */
	private final int							maxWidth;

	/** 스테이지 최대 높이 */
	private final int							maxHeight;
	
	/**
	 * Set only after a full successful load; a later load clears the earlier pages, buffers and
	 * entries first.
	 */
	private boolean							loaded		= false;
	
	private final List<TexturePage>					pages	= new ArrayList<TexturePage>();

	/** 텍스처 영역 해시 */
	private final SparseArray<PictureEntry>	regions		= new SparseArray<PictureEntry>();

	/** 버퍼 해시 */
	private final SparseArray<Font>	buffers		= new SparseArray<Font>();

	private final app.texture2.StreamFilter					streamFilter		= new StreamFilter(this);

	/**
	 * Page size is fixed at 1024 for both sides, whatever width and height are passed, and the
	 * newest instance replaces the static one.
	 */
	protected TextureLibrary(int width, int height) {
		this.maxWidth = 1024;
		this.maxHeight = 1024;
		TextureLibrary.instance = this;
	}

	protected abstract void defineRegions();

	public final boolean load(Context context, PageSink receiver, String folder) {
		if(loaded) {
			pages.clear();
			buffers.clear();
			regions.clear();
		}
		defineRegions();

		List<PictureEntry> entries = new ArrayList<PictureEntry>();

		/* 엔트리 사전 할당 */
		for (int i = 0; i < regions.size(); ++i) {
			PictureEntry next = regions.valueAt(i);
			next.source = new AssetTextureSource(context, folder + next.name, streamFilter);
			// A picture larger than a page could never fit, so it fails immediately instead of
			// opening empty pages.
			if (next.source.getWidth() > maxWidth || next.source.getHeight() > maxHeight) {
				throw new IllegalArgumentException("Picture size is too large!");
			}
			entries.add(next);
		}

		/* 리스트 정렬 */
		Collections.sort(entries, PictureEntry.SIZE_ORDER);

		// i only advances once the current entry is placed. Existing pages are tried first, in
		// order, and a fresh page is opened only when none has room.
		for (int i = 0; i < entries.size();) {
			PictureEntry next = entries.get(i);

			boolean packed = false;
			for (int p = 0; p < pages.size(); ++p) {
				AtlasPage page = (AtlasPage) pages.get(p);
				packed = tryPack(page, next);
				if (packed) break;
			}
			if (packed) {
				i++;
				continue;
			}

			/* 스테이지에 패킹 */
			AtlasPage page = new AtlasPage(maxWidth, maxHeight, PageFormat.DEFAULT);
			packed = tryPack(page, next);
			if (packed) {
				pages.add(page);
				i++;
			} else {
				// The entry did not fit even on an empty page. Pages built so far are not sent to
				// the receiver, and loaded is left as it was.
				return false;
			}
		}
		for (int i = 0; i < pages.size(); ++i) {
			receiver.add(pages.get(i));
		}
		loaded = true;
		onLoaded();
		return true;
	}

	protected abstract void onLoaded();

	/**
	 * Any exception is logged, not rethrown, so a failure part way through leaves the remaining
	 * steps undone.
	 */
	public final void unload(PageSink receiver) {
		try {
			BufferManager vertexPool = BufferManager.getInstance();
			for (int i = 0; i < buffers.size(); ++i) {
				vertexPool.release(buffers.valueAt(i));
			}
			Log.info("TexLib unload vertex buffer : " + buffers.size());
			buffers.clear();

			for (int i = 0; i < regions.size(); ++i) {
				PictureEntry next = regions.valueAt(i);
				if (next.region != null) {
					next.region.release();
				}
			}
			Log.info("ResLib unload texture region buffer : " + regions.size());
			regions.clear();

			/* 텍스처 제거 */
			for (int i = 0; i < pages.size(); ++i) {
				receiver.remove(pages.get(i));
			}
		} catch (Exception e) {
			Log.error(e);
		}
	}

	// ////////////////////////////////////////// Regions
	// ////////////////////////////////////////////////////
	protected final void addRegion(int index, String name) {
		// A plain single region is stored as type 0 with a 1x1 layout.
		PictureEntry entry = new PictureEntry(index, 0, name, 1, 1);
		regions.put(index, entry);
	}

	protected final void addTiledRegion(int index, String name, int cols, int rows) {
		PictureEntry entry = new PictureEntry(index, 1, name, cols, rows);
		regions.put(index, entry);
	}

	/**
	 * The base must already be packed, since its region is cloned, so this works only after load's
	 * packing, for example from onLoaded. Only type 0 bases are accepted. The base is cut into
	 * count equal columns and column x is taken: base width 300, count 3 and x 2 give width 100 at
	 * base X + 200.
	 */
	protected final void addTiles(int source, int index, int type, int x, int y, int count) {
		PictureEntry base = getRegion(source);

		switch (base.type) {
		case 0:

			PictureEntry entry = new PictureEntry(index, 0, base.name, 1, 1);
			Texture whole = (Texture) base.region;
			Texture part = whole.clone();

			part.setWidth(part.getWidth() / count);
			part.setHeight(part.getHeight() / 1);

			part.setPosition(part.getWidth() * x + whole.getX(), whole.getY());

			entry.region = part;
			entry.buffer = getBuffer(entry.region.getWidth(), entry.region.getHeight());

			regions.put(index, entry);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	private PictureEntry getRegion(int index) {
		return regions.get(index);
	}

	/**
	 * Returns null for tiled entries.
	 */
	public final Texture getTexture(int index) {
		PictureEntry entry = getRegion(index);

		Texture texture = null;
		switch (entry.type) {
		case 0:
			texture = (Texture) entry.region;
			break;
		}
		return texture;
	}

	/**
	 * Tiled textures are cloned so each caller gets its own frame state over the shared tiles;
	 * returns null for single-region entries.
	 */
	public final TiledRegion getTiled(int index) {
		PictureEntry entry = getRegion(index);

		TiledRegion tiled = null;
		switch (entry.type) {
		case 1:
			tiled = (TiledRegion) entry.region;

			if (tiled instanceof TiledTexture) {
				tiled = ((TiledTexture) tiled).clone();
			}
			break;
		}
		return tiled;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	// ///////////////////////////////////////////// Buffers
	// ///////////////////////////////////////////////////
	public final Font getBuffer(int width, int height) {
		// Key packs width above height; for example, 64x32 gives 65536 + 32 = 65568.
		int key = (width << 10) + height;
		Font buffer = buffers.get(key);
		if (buffer == null) {
			buffer = new Font(GL11.GL_STATIC_DRAW);
			buffer.updateRect(width, height);
			buffers.put(key, buffer);
		}
		return buffer;
	}

	/**
	 * Once packed, the entry's buffer is set to the shared buffer for its region size.
	 */
	private boolean tryPack(AtlasPage page, PictureEntry entry) {
		boolean packed = page.pack(entry);
		if (packed) {
			entry.buffer = getBuffer(entry.region.getWidth(), entry.region.getHeight());
		}
		return packed;
	}
}
