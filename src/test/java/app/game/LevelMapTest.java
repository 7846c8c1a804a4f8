package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.valberia.icebreaker.GameHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level-map jobs: scroll and keep the position (J4), open a free level (J5), buy a paid one (J6). */
@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {
	private GameHarness game;
	private LevelMapScene map;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 40));
	}

	@After
	public void finish() {
		if (game != null) {
			game.finish();
		}
	}

	private void openMap() throws Exception {
		MainMenuScene menu = game.screen(MainMenuScene.class);
		MainMenuTest.tapOn(game, MainMenuTest.field(menu, "playMenuButton"));
		assertTrue(game.stepUntil("LevelMapScene", 30));
		map = menu.levelMapScene;
	}

	/** Taps the centre of the map's row (zero-based). */
	private void tapRow(int row) throws Exception {
		// Row centre: top plus (row + 0.5) cell heights, e.g. row 3 with 100-pixel cells is 350
		// below the top.
		game.tap(map.levelMap.getX() + map.levelMap.getWidth() / 2,
				map.levelMap.getY() + (row + 0.5f) * map.levelMap.getCellHeight());
	}

	/** Drags the finger on the map from y to y + dy in slow 20-pixel moves, then lifts it. */
	private void drag(float x, float y, float dy) throws Exception {
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		// dy / 20 moves, e.g. dy -100 gives 5 moves; 3 frames between moves keep the drag slow
		// enough not to fling.
		for (int i = 1; i <= Math.abs(dy) / 20; i++) {
			game.step(3);
			game.touch(MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 20 * i);
		}
		game.step(1);
		// Lifts at the full y + dy even when dy is not a multiple of 20.
		game.touch(MotionEvent.ACTION_UP, x, y + dy);
	}

	@Test
	public void dragAndFlingScrollAndPositionIsKept() throws Exception {
		openMap();
		float top = map.levelMap.getY();
		// The map's top may not sink below its start, nor its bottom rise above the bottom limit.
		float last = game.app.getResources().getDisplayMetrics().heightPixels - map.bottomLimit - map.levelMap.getHeight();
		// At least 200 pixels of scroll room, so the 100-pixel drag is not clamped.
		assertTrue(last < top - 200);
		float x = map.levelMap.getX() + map.levelMap.getWidth() / 2;
		drag(x, 400, -100);
		game.step(40);
		// A slow 100-pixel drag up moves the map up 100, within 1 pixel.
		assertEquals(top - 100, map.levelMap.getY(), 1f);
		// Dragged down past its top limit, the map bounces back to it on release.
		drag(x, 300, 200);
		assertTrue(map.levelMap.getY() > top);
		game.step(40);
		assertEquals(top, map.levelMap.getY(), 0.01f);
		// A fling slides it on after the finger lifts, and it comes to rest within its limits.
		game.touch(MotionEvent.ACTION_DOWN, x, 400);
		game.step(1);
		game.touch(MotionEvent.ACTION_MOVE, x, 340);
		game.step(1);
		game.touch(MotionEvent.ACTION_UP, x, 280);
		float released = map.levelMap.getY();
		game.step(150);
		float kept = map.levelMap.getY();
		assertTrue(kept < released - 100);
		assertTrue(kept >= last - 0.01f);
		game.back();
		assertEquals("MainMenuScene", game.screenName());
		game.finish();
		// A new harness shows whether the scroll position survives a restart.
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 40));
		openMap();
		assertEquals(kept, map.levelMap.getY(), 0.01f);
	}

	@Test
	public void freeLevelOpensLoadsAndLoadsFirstBomb() throws Exception {
		openMap();
		tapRow(0);
		assertTrue(game.stepUntil("LevelScreen", 60));
		game.step(200);
		LevelScreen level = game.screen(LevelScreen.class);
		assertEquals(1, level.getLevelIndex());
		assertTrue(!level.transition.isActive());
		java.lang.reflect.Field loaded = app.board.LevelScene.class.getDeclaredField("draggedShape");
		loaded.setAccessible(true);
		assertNotNull(loaded.get(app.board.LevelScene.instance));
	}

	@Test
	public void paidLevelSpendsCoinsOrShowsNoMoreCoins() throws Exception {
		for (int i = 1; i <= 3; i++) {
			// Levels 1 to 3 are recorded as played, so row 3 holds level 4.
			game.app.getLevelRecords().add(i, 3, 100, 90);
		}
		// 60 coins is not enough; after 50 more the purchase leaves 10, so level 4 costs 100.
		game.app.getWallet().addCoins(60);
		openMap();
		map.levelMap.refresh();
		tapRow(3);
		game.step(20);
		assertTrue(map.layerSprites.contains(map.noCoinsSprite));
		assertEquals("LevelMapScene", game.screenName());
		assertEquals(60, game.app.getWallet().getCoins());
		// 80 more frames and the no-coins sprite is gone again.
		game.step(80);
		assertFalse(map.layerSprites.contains(map.noCoinsSprite));
		game.app.getWallet().addCoins(50);
		game.back();
		openMap();
		tapRow(3);
		// Up to 900 frames for the purchase and the screen change.
		assertTrue(game.stepUntil("LevelScreen", 900));
		game.step(100);
		assertEquals(10, game.app.getWallet().getCoins());
		assertEquals(4, game.screen(LevelScreen.class).getLevelIndex());
	}
}
