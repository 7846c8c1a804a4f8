package com.valberia.icebreaker.iceshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.valberia.icebreaker.GameHarness;

import geometry.HitBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pixel rules that replace the four native methods of the ice library. */
@RunWith(RobolectricTestRunner.class)
public class IceShapeUtilsTest {
	private GameHarness game; // IceShape tiles build their textures through the running engine

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void finish() {
		game.finish();
	}

	private static Bitmap filled(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	@Test
	public void maskCountsPixelsAboveThresholdPerTile() {
		// Tiles are counted row by row: with 3 columns, the pixel at 69,39 is in row 1, column 2,
		// which is tile 1 * 3 + 2 = 5.
		Bitmap ice = filled(70, 40, 0); // 3 x 2 tiles, the last column and row clipped
		ice.setPixel(1, 1, 0xc8ffffff);
		ice.setPixel(2, 1, 0xc8ffffff);
		ice.setPixel(40, 1, 0x32ffffff); // at the threshold's side: not ice
		ice.setPixel(69, 39, 0xffffffff);
		int[] counts = new int[6];
		// Alpha 0xc8 (200) is above the threshold of 100 and 0x32 (50) is below it. The 4 returned
		// matches the six tiles less the two that counted pixels.
		assertEquals(4, IceShapeUtils.initShapeMask(100, ice, 32, 0, counts));
		assertEquals(2, counts[0]);
		assertEquals(0, counts[1]);
		assertEquals(1, counts[5]);
		// An offset starts the grid further right: columns 8..69 make two tiles a row, x<8 is left out.
		int[] shifted = new int[4];
		// Tiles start at x 8: x 40 gives (40 - 8) / 32 = tile column 1 and x 69 gives column 1,
		// row 1. That makes tiles 1 and 3, and the 2 returned matches the two tiles left at zero.
		assertEquals(2, IceShapeUtils.initShapeMask(0, ice, 32, 8, shifted));
		assertEquals(1, shifted[1]); // the faint pixel at x=40 counts at threshold 0
		assertEquals(1, shifted[3]);
	}

	@Test
	public void mergeTakesColourFromOneBitmapAndAlphaFromThePicturesGrey() {
		Bitmap colored = filled(2, 1, 0);
		Bitmap colorless = filled(2, 1, 0xff336699);
		Bitmap picture = filled(2, 1, 0xff000000);
		assertFalse(IceShapeUtils.mergeShapes(colored, colorless, picture)); // all black: no ice
		picture.setPixel(1, 0, 0xffffffff);
		assertTrue(IceShapeUtils.mergeShapes(colored, colorless, picture));
		// Colour comes from colorless; alpha comes from the picture's grey, so black gives alpha 0
		// and white gives 0xff.
		assertEquals(0x00336699, colored.getPixel(0, 0));
		assertEquals(0xff336699, colored.getPixel(1, 0));
	}

	@Test
	public void bombAreaClearsIceUnderTheMaskAndDamagesEachTileByItsPixels() {
		Bitmap ice = filled(64, 32, 0xffffffff);
		Bitmap mask = filled(4, 4, 0xffffffff);
		mask.setPixel(0, 0, 0); // a transparent mask pixel breaks nothing
		// Centred on the tile border x=32: 8 pixels in the left tile (one of them masked off), 8 in the right.
		// The right tile has fewer hits left than its damage: it is depleted too.
		IceShape[][] tiles = { { new IceShape(0, 0, 32, ice, 7), new IceShape(0, 1, 32, ice, 6) } };
		// Radius 2 about 32,10 covers x 30..33 and y 8..11, which is 16 pixels less the one masked
		// off: 15. The left tile takes 7 hits and has 7 left; the right takes 8 with only 6 left.
		// Both are depleted.
		assertEquals(15, IceShapeUtils.applyBombArea(32, 10, 2, mask, ice, tiles));
		assertTrue(tiles[0][0].isDepleted() && tiles[0][1].isDepleted());
		assertEquals(0, ice.getPixel(33, 10) >>> 24);
		// The masked-off pixel maps to 30,8 and keeps its ice.
		assertEquals(0xff, ice.getPixel(30, 8) >>> 24);
		assertEquals(0, IceShapeUtils.applyBombArea(32, 10, 2, mask, ice, tiles)); // no ice left there
		// Clipped at the bitmap's corner: only the quarter inside counts; wholly outside counts nothing.
		assertEquals(4, IceShapeUtils.applyBombArea(0, 0, 2, mask, ice, tiles));
		assertEquals(0, IceShapeUtils.applyBombArea(-10, -10, 2, mask, ice, tiles));
	}

	@Test
	public void collisionNeedsIcePixelsInsideTheCircleAndTheTile() {
		Bitmap ice = filled(64, 32, 0);
		ice.setPixel(40, 16, 0xffffffff);
		// Tile column 1 covers x 32..63, and the box's circle is centred on the ice pixel at
		// 40,16.
		assertTrue(IceShapeUtils.collides(new HitBox(36, 12, 44, 20), 32, 0, 1, ice));
		assertFalse(IceShapeUtils.collides(new HitBox(36, 12, 44, 20), 32, 0, 0, ice)); // other tile
		// 40,16 is the box's corner, which lies outside the circle drawn inside the box.
		assertFalse(IceShapeUtils.collides(new HitBox(32, 8, 40, 16), 32, 0, 1, ice)); // box corner, outside the circle
		assertFalse(IceShapeUtils.collides(new HitBox(4, 4, 12, 12), 32, 0, 0, ice));
		// A tile's random ice point is its one ice pixel; a tile with none has no point.
		assertEquals(new Point(40, 16), new IceShape(0, 1, 32, ice, 0).randomOpaquePoint());
		assertNull(new IceShape(0, 0, 32, ice, 0).randomOpaquePoint());
	}
}
