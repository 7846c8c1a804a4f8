/*
 * Checks how a TextureLibrary lays its pictures out on texture pages. Each test builds a library
 * whose regions are the named asset files under ids 1, 2 and so on. It loads that library with a
 * sink that records every page handed to it. It then reads back where each texture landed, or
 * checks that no page was made, and the After step puts the shared library instance back.
 */
package app.packing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import app.assets.Assets;
import app.page.PageSink;
import app.page.TexturePage;
import app.region.Texture;
import app.texture.TextureLibrary;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackingTest {
	private final List<TexturePage> pages = new ArrayList<TexturePage>();
	/**
	 * Records pages in the order they are added and ignores removals, so pages.get(0) is the first
	 * page the load made.
	 */
	private final PageSink sink = new PageSink() {
		public void add(TexturePage page) {
			pages.add(page);
		}

		public void remove(TexturePage page) {
		}
	};

	/** A library of the given shipped (or test) files, under ids 1, 2, ... in that order. */
	private static TextureLibrary library(final String... names) {
		return new TextureLibrary(0, 0) {
			protected void defineRegions() {
				for (int i = 0; i < names.length; i++) {
					addRegion(i + 1, names[i]);
				}
			}

			protected void onLoaded() {
			}
		};
	}

	@After
	public void restore() {
		TextureLibrary.instance = Assets.INSTANCE;
	}

	@Test
	public void widestThenTallestGoFirstOntoTheFirstPageThatFits() {
		TextureLibrary lib = library("coin_cost.tex", "ice2.tex", "ice3.tex", "bg_menu.tex");
		assertEquals(true, lib.load(RuntimeEnvironment.getApplication(), sink, "texes/"));
		// Two pages result. bg_menu at 0,0 and ice3 at 480,0 fill 928 of the page's width. ice2
		// (448x640) then fits neither the 96 pixels to their right nor the room below them, so it
		// opens a second page.
		assertEquals(2, pages.size());
		assertEquals(1024, pages.get(1).getWidth());
		assertEquals(1024, pages.get(1).getHeight());
		assertAt(lib.getTexture(4), pages.get(0), 0, 0);     // bg_menu 480x800: widest, first
		assertAt(lib.getTexture(3), pages.get(0), 480, 0);   // ice3 448x768: taller of the two 448s
		assertAt(lib.getTexture(2), pages.get(1), 0, 0);     // ice2 448x640: fits no space left, new page
		assertAt(lib.getTexture(1), pages.get(0), 0, 800);   // coin 40x40: back on the first page
	}

	private static void assertAt(Texture t, TexturePage page, int x, int y) {
		assertSame(page, t.getPage());
		assertEquals(x, t.getX());
		assertEquals(y, t.getY());
	}

	@Test
	public void aPictureLargerThanAPageFailsTheLoad() throws Exception {
		// Writes a one-entry archive holding a 1025x8 PNG as texes/big.tex and makes an
		// AssetManager that reads it, so load meets a picture one pixel wider than a 1024-pixel
		// page.
		File apk = File.createTempFile("big", ".apk");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/texes/big.tex"));
		ImageIO.write(new BufferedImage(1025, 8, BufferedImage.TYPE_INT_ARGB), "png", zip);
		zip.close();
		final AssetManager assets = AssetManager.class.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			public AssetManager getAssets() {
				return assets;
			}
		};
		try {
			library("big.tex").load(context, sink, "texes/");
			fail("a 1025-pixel-wide picture was packed");
		} catch (IllegalArgumentException expected) {
		}
		// The load threw before any page reached the sink.
		assertEquals(0, pages.size());
	}
}
