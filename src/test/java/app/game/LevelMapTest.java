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
		map = menu.levelScene;
	}

	/** Taps the centre of the map's row (zero-based). */
	private void tapRow(int row) throws Exception {
		game.tap(map.levelMap.getX() + map.levelMap.getWidth() / 2,
				map.levelMap.getY() + (row + 0.5f) * map.levelMap.getCellHeight());
	}

	@Test
	public void dragAndFlingScrollAndPositionIsKept() throws Exception {
		openMap();
		float top = map.levelMap.getY();
		float x = map.levelMap.getX() + map.levelMap.getWidth() / 2;
		game.touch(MotionEvent.ACTION_DOWN, x, 400);
		for (int y = 380; y >= 300; y -= 20) {
			game.step(3);
			game.touch(MotionEvent.ACTION_MOVE, x, y);
		}
		game.step(1);
		assertEquals(top - 100, map.levelMap.getY(), 1f);
		game.touch(MotionEvent.ACTION_UP, x, 300);
		game.step(40);
		// Four levels make a short map: the release snaps its bottom to the bottom limit.
		float kept = map.levelMap.getY();
		assertEquals(game.app.getResources().getDisplayMetrics().heightPixels - map.bottomLimit,
				kept + map.levelMap.getHeight(), 0.01f);
		game.touch(MotionEvent.ACTION_DOWN, x, 400);
		game.step(1);
		game.touch(MotionEvent.ACTION_MOVE, x, 300);
		game.step(1);
		game.touch(MotionEvent.ACTION_UP, x, 200);
		// A fling on a map that short snaps it back as well.
		game.step(60);
		assertEquals(kept, map.levelMap.getY(), 0.01f);
		game.back();
		assertEquals("MainMenuScene", game.screenName());
		game.finish();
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
			game.app.getAdController().add(i, 3, 100, 90);
		}
		game.app.getMenu().addCoins(60);
		openMap();
		map.levelMap.refresh();
		tapRow(3);
		game.step(20);
		assertTrue(map.layerSprites.contains(map.ballSprite));
		assertEquals("LevelMapScene", game.screenName());
		assertEquals(60, game.app.getMenu().getCoins());
		game.step(80);
		assertFalse(map.layerSprites.contains(map.ballSprite));
		game.app.getMenu().addCoins(50);
		game.back();
		openMap();
		tapRow(3);
		assertTrue(game.stepUntil("LevelScreen", 900));
		game.step(100);
		assertEquals(10, game.app.getMenu().getCoins());
		assertEquals(4, game.screen(LevelScreen.class).getLevelIndex());
	}
}
