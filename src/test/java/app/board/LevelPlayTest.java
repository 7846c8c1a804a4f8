package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import ad.LevelRecord;
import ad.LevelRecords;

import app.game.LevelMapScene;
import app.game.LevelScreen;

import com.valberia.icebreaker.GameHarness;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import level.LevelList;
import map.TileMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board as LevelScreen builds it, opened from the level map and played by drags on the game view. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 20));
		for (int n = 0; n < 4; n++) {
			game.app.disableHelpBomb(n); // help pages already seen: each bomb goes straight onto the sling
		}
	}

	@After
	public void finish() {
		game.finish();
	}

	/** Opens level index (0-based) as the level map does, and waits for the first bomb on the sling. */
	private LevelScene open(int index) throws Exception {
		// The bomb from a previous level is remembered so the wait below needs a new bomb, not a
		// stale one.
		app.sprite.Sprite before = LevelScene.instance == null ? null : LevelScene.instance.draggedShape;
		Method load = LevelMapScene.class.getDeclaredMethod("loadLevel", int.class);
		load.setAccessible(true);
		load.invoke(game.screen(LevelMapScene.class), index);
		return nextBomb(before);
	}

	/** Waits for a level to start with a bomb other than the given one on the sling. */
	private LevelScene nextBomb(app.sprite.Sprite before) throws Exception {
		// Waits up to 600 frames for the board's phase, a loaded sling and a bomb other than
		// before.
		assertTrue(waitFor(() -> LevelScene.instance.phase == 1 && loaded(LevelScene.instance) && LevelScene.instance.draggedShape != before, 600));
		return LevelScene.instance;
	}

	private static boolean loaded(LevelScene board) {
		// A level counts as loaded once a bomb sits on the sling.
		return board.draggedShape != null;
	}

	private boolean waitFor(java.util.function.BooleanSupplier done, int frames) throws Exception {
		// Steps one frame at a time and stops as soon as done holds; the final check passes a
		// success on the last frame.
		for (int i = 0; i < frames && !done.getAsBoolean(); i++) {
			game.step(1);
		}
		return done.getAsBoolean();
	}

	/** Drags the loaded bomb from its centre by (dx, dy) board units and lets go. */
	private app.sprite.Sprite shoot(LevelScene board, float dx, float dy) throws Exception {
		app.sprite.Sprite bomb = board.draggedShape;
		// The press starts at the bomb's centre so it lands on the bomb.
		float x = bomb.getX() + bomb.getWidth() / 2f;
		float y = bomb.getY() + bomb.getHeight() / 2f;
		// Board units are turned into view pixels, the units touch events arrive in.
		float[] from = GameHarness.toView(board, x, y);
		float[] to = GameHarness.toView(board, x + dx, y + dy);
		game.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		// One frame after each event, so each is handled in its own update.
		game.step(1);
		game.touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		game.step(1);
		game.touch(MotionEvent.ACTION_UP, to[0], to[1]);
		game.step(1);
		return bomb;
	}

	/** Shoots every bomb left (straight up) until the level ends. */
	private void playOut(LevelScene board) throws Exception {
		while (!board.isFinished()) {
			if (loaded(board)) {
				// Shoots straight up by 60 units; when no bomb is loaded it only steps.
				shoot(board, 0, 60);
			}
			game.step(1);
		}
	}

	@Test
	public void bombLandsCountsDownBreaksIceAndSetsOffTheLinkedMine() throws Exception {
		LevelScene board = open(1); // level 2: a mine straight above the sling
		// The start emptied the bar; it keeps its translation, half its full width (its frame's).
		assertEquals(app.assets.Assets.instance.getTexture(221).getWidth() / 2f, board.hud.getTranslationX(), 0.01f);
		// Counted before the shot so the removal of the bomb and mine together can be checked.
		int mines = board.stuckShapes.size();
		// Straight up, shorter than playOut's 60-unit shot.
		app.sprite.Sprite bomb = shoot(board, 0, 41);
		assertTrue(board.flyingShapes.contains(bomb));
		assertTrue(waitFor(() -> board.stuckShapes.contains(bomb), 200));
		// Just after landing progress is under 5; it must reach 20 once the fuse goes off.
		assertTrue(board.getProgress() < 5); // landed: a dent, the fuse still burning
		assertTrue(waitFor(() -> board.getProgress() >= 20, 200));
		assertTrue(board.chain.size() >= 2 && board.chain.contains(bomb));
		assertTrue(GameBoard.instance.getScore() > 0);
		assertTrue(waitFor(() -> loaded(board), 300));
		assertEquals(mines - 1, board.stuckShapes.size()); // bomb and mine gone together
		// A burst leaves its parent after 1.5 s, with or without a callback.
		app.scene.Container parent = new app.scene.Container(0, 0);
		parent.addChild(new app.effect.ConfettiBurst(0, 0, bomb));
		// 1.6 s in one update passes the burst's 1.5 s life.
		parent.update(1.6f);
		assertEquals(0, parent.getChildCount());
	}

	@Test
	public void levelFailsShortOfTheThresholdsPassesWithStarsAndTheRecordKeepsTheBest() throws Exception {
		// Level index 0 shot straight up every time is expected to fail.
		LevelScene board = open(0);
		playOut(board);
		assertTrue(board.isLost());
		assertTrue(board.getProgress() < TileMap.STAR_THRESHOLDS[0]);
		game.step(40);
		assertTrue(overlay("failedMenu").isActive());
		// A failed level stores no record; records are keyed by 1-based level number.
		assertEquals(null, game.app.getLevelRecords().get(1));
		node.Node retry = (node.Node) overlayField("failedMenu", "topPanel");
		// Taps the panel's centre to retry the level.
		game.tap(retry.getX() + retry.getWidth() / 2, retry.getY() + retry.getHeight() / 2);
		// The retried board is new, so any loaded bomb counts.
		board = nextBomb(null);
		app.sprite.Sprite bomb = shoot(board, 0, 60);
		// The lambda needs a final copy of the board.
		final LevelScene b = board;
		assertTrue(waitFor(() -> b.stuckShapes.contains(bomb), 200));
		// Clear the ice around the landed bomb, with the board's own blasts, so its blast finishes it.
		com.valberia.icebreaker.iceshape.IceShapeScene ice = board.getIceBoard();
		float cx = bomb.getX() + bomb.getWidth() / 2f - ice.getX();
		float cy = bomb.getY() + bomb.getHeight() / 2f - ice.getY();
		// A 30-unit grid running 35 units past each edge; points over 90 units from the bomb are
		// blasted, leaving only a disc of ice around it.
		for (int y = 0; y < ice.getHeight() + 35; y += 30) {
			for (int x = 0; x < ice.getWidth() + 35; x += 30) {
				if (Math.hypot(x - cx, y - cy) > 90) {
					ice.explode(0, x, y, true);
				}
			}
		}
		// Under 100, so the bomb's own blast is still needed to finish the level.
		assertTrue(board.getProgress() < 100);
		playOut(board);
		assertTrue(board.isWon());
		int percent = board.getProgress();
		int stars = 0;
		// Stars count the thresholds reached; for example 85 with thresholds 50, 70 and 90 gives
		// 2.
		for (int size : TileMap.STAR_THRESHOLDS) {
			stars += percent >= size ? 1 : 0;
		}
		game.step(40);
		assertTrue(overlay("resultMenu").isActive());

		// Reopen the store as a new run does: the pass is kept over the earlier failure.
		game.app.getLevelRecords().release();
		// A new LevelRecords instance reads from storage, not from the released one.
		LevelRecord record = new LevelRecords(game.app).get(1);
		assertNotNull(record);
		assertEquals(percent, record.percent);
		assertEquals(GameBoard.instance.getScore(), record.score);
		LevelList list = levelList();
		list.refreshStars();
		assertEquals(stars, list.getLevel(0).getStars());
		assertEquals(percent, list.getLevel(0).getPercent());
		assertEquals(0, list.getLevel(1).getState()); // the next level is open
	}

	@Test
	public void everyLevelFileLoadsOntoTheBoard() throws Exception {
		java.util.Set<Integer> bombs = new java.util.HashSet<Integer>();
		boolean items = false;
		boolean randomChance = false;
		boolean coinCost = false;
		int levels = levelList().size();
		for (int i = 0; i < levels; i++) {
			LevelScene board = open(i);
			// The level's map is read by reflection.
			Field dataField = LevelScene.class.getDeclaredField("levelData");
			dataField.setAccessible(true);
			TileMap map = (TileMap) dataField.get(board);
			assertEquals(map.getMines().size(), board.stuckShapes.size());
			// The file's bomb list is the bomb on the sling plus the queue.
			assertEquals(map.getBombs().length, board.queue.size() + 1);
			for (int type : map.getBombs()) {
				bombs.add(type);
			}
			items |= !board.obstacles.isEmpty();
			randomChance |= map.getCoinCount() > 0;
			// Counted only when the screen's 1-based index shows level i was really opened.
			coinCost |= game.screen(LevelScreen.class).getLevelIndex() == i + 1 && levelList().getLevel(i).getCoinCost() > 0;
		}
		// Across all levels, bomb types 0 to 3 and 999 must each appear.
		assertTrue(bombs.containsAll(java.util.Arrays.asList(0, 1, 2, 3, 999)));
		assertTrue(items);
		assertTrue(randomChance);
		assertTrue(coinCost);
	}

	/** An overlay LevelScreen holds (the harness finds none deeper than its depth limit). */
	private screens.BaseScreen overlay(String field) throws Exception {
		Field f = LevelScreen.class.getDeclaredField(field);
		f.setAccessible(true);
		return (screens.BaseScreen) f.get(game.screen(LevelScreen.class));
	}

	private Object overlayField(String overlay, String field) throws Exception {
		Field f = overlay(overlay).getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(overlay(overlay));
	}

	private LevelList levelList() throws Exception {
		Field f = LevelScreen.class.getDeclaredField("levelList");
		f.setAccessible(true);
		return (LevelList) f.get(game.screen(LevelScreen.class));
	}
}
