/*
 * Starts the game in a Robolectric harness, waits for the main menu, then reads TextureLibrary's
 * private regions map by reflection. It checks that every region matches the size of its shipped
 * PNG, sits on a 1024 by 1024 page the texture manager manages, and is cut into the expected
 * tiles. It also checks that the three digit fonts reuse the tiles of their strips, and that both
 * menu toggles start on frame 0.
 */
package app.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import app.font.Resources;
import app.region.TextureRegion;
import app.texture.PictureEntry;
import app.texture.TextureLibrary;
import app.texture.TiledTexture;

import com.valberia.icebreaker.GameHarness;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void finish() {
		game.finish();
	}

	/** Width and height from the PNG header of a shipped texture. */
	private static int[] pngSize(String name) throws Exception {
		DataInputStream in = new DataInputStream(new FileInputStream("src/main/assets/texes/" + name));
		try {
			// A PNG begins with an 8-byte signature followed by the IHDR chunk's 4-byte length and
			// 4-byte type, so width and height are the big-endian ints at offset 16.
			in.skipBytes(16);
			return new int[] { in.readInt(), in.readInt() };
		} finally {
			in.close();
		}
	}

	@Test
	public void startLoadsEveryRegionOntoPagesAndCutsTheFonts() throws Exception {
		assertTrue(game.stepUntil("MainMenuScene", 20));
		Field f = TextureLibrary.class.getDeclaredField("regions");
		f.setAccessible(true);
		SparseArray<?> regions = (SparseArray<?>) f.get(Assets.INSTANCE);
		assertTrue(regions.size() > 100);
		for (int i = 0; i < regions.size(); i++) {
			PictureEntry e = (PictureEntry) regions.valueAt(i);
			TextureRegion r = e.region;
			int[] size = pngSize(e.name);
			int key = regions.keyAt(i);
			// Regions keyed 1 to 6 have their width divided by 6 and keys 11 to 13 by 4, while
			// height stays whole; for example, a 600-pixel-wide image at key 3 must give a region
			// 100 wide.
			int cut = key >= 1 && key <= 6 ? 6 : key >= 11 && key <= 13 ? 4 : 1; // onLoaded's cuts
			assertEquals(e.name, size[0] / cut, r.getWidth());
			assertEquals(e.name, size[1], r.getHeight());
			assertEquals(1024, r.getPage().getWidth());
			assertEquals(1024, r.getPage().getHeight());
			assertTrue(e.name, game.engine().getTextureManager().isManaged(r.getPage()));
			if (e.type == 1) {
				TiledTexture tiles = (TiledTexture) r;
				// For a tiled entry, the frame count must be cols times rows, and the last tile's
				// size proves the image divides evenly into that grid.
				assertEquals(e.name, e.cols * e.rows, tiles.getFrameCount());
				assertEquals(e.name + " cols", 0, size[0] % e.cols);
				assertEquals(e.name + " rows", 0, size[1] % e.rows);
				assertEquals(e.name, size[0] / e.cols, tiles.getTile(e.cols * e.rows - 1).getWidth());
				assertEquals(e.name, size[1] / e.rows, tiles.getTile(e.cols * e.rows - 1).getHeight());
			}
		}
		String[] charsets = { "0123456789.,x+*%", "0123456789.,x+-%", "0123456789.,x+*%" };
		for (int id = 0; id < 3; id++) {
			Resources font = Sounds.INSTANCE.getFont(id);
			// Font id n uses the tiled strip at 102 + n, and the glyph for the character at
			// position c must be the same object as tile c.
			TiledTexture strip = (TiledTexture) Assets.INSTANCE.getTiled(102 + id);
			for (int c = 0; c < 16; c++) {
				// The comma is left out of this identity check.
				if (charsets[id].charAt(c) != ',') {
					assertSame(strip.getTile(c), font.getGlyph(charsets[id].charAt(c)).<TextureRegion>getTexture());
				}
			}
		}
		// Both 1x2 switch strips (136 sound, 137 music) draw "on" in frame 0, as both menus read it.
		Object menu = game.screen(app.game.MainMenuScene.class);
		for (String name : new String[] { "soundToggle", "musicToggle" }) {
			Field button = menu.getClass().getDeclaredField(name);
			button.setAccessible(true);
			assertEquals(name, 0, ((sprite.Sprite) button.get(menu)).getFrame());
		}
	}
}
