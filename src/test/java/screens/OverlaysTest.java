/*
 * Drives the pause, help, result, failed and coins overlays through the running game. Taps hit
 * node centres through the harness and BACK goes through game.back, while the level screen's and
 * board's private members are read, set or called by reflection. Every level test calls openLevel
 * first to fill level and board, then usually closeHelp, so that its next BACK reaches the pause
 * menu.
 */
package screens;

import static com.valberia.icebreaker.GameHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.assets.Sounds;
import app.board.GameBoard;
import app.board.LevelScene;
import app.game.LevelMapScene;
import app.game.LevelScreen;
import app.game.MainMenuScene;
import com.valberia.icebreaker.GameHarness;
import com.valberia.icebreaker.iceshape.IceShapeScene;
import level.LevelInfo;
import level.LevelList;
import node.Node;
import scene.LevelMap;
import scene.ToggleButton;
import wallet.Wallet;

/** The overlays over the level and the main menu, driven by taps and BACK from GameApp. */
@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
	/**
	 * helpPagesFromButtonAndFirstBomb finishes the game itself and sets this to null, so finish
	 * skips it.
	 */
	private GameHarness game;
	/**
	 * Filled by openLevel, and null until then.
	 */
	private LevelScreen level;
	private LevelScene board;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 20));
	}

	@After
	public void finish() {
		if (game != null) {
			game.finish();
		}
	}

	/** Taps the centre of a node of an overlay or menu (scene and view pixels agree here). */
	private void tap(Object node) throws Exception {
		float[] b = ((Node) node).getBounds();
		game.tap((b[0] + b[2]) / 2, (b[1] + b[5]) / 2);
	}

	/** Taps the centre of one of the board's own buttons, which lie in scrolled, scaled board units. */
	private void tapBoard(String button) throws Exception {
		float[] b = ((Node) field(board, button)).getBounds();
		GameBoard root = (GameBoard) field(level, "board");
		// A board button's centre is shifted by the board's scroll, scaled by the root board's
		// scale, then moved down by the root's y. For example, centre x 100 with scrollX 20 at
		// scale 0.5 gives pixel x (100 + 20) * 0.5 = 60.
		float s = root.getScale();
		game.tap(((b[0] + b[2]) / 2 + (Float) field(board, "scrollX")) * s,
				((b[1] + b[5]) / 2 + (Float) field(board, "scrollY")) * s + root.getY());
	}

	private boolean onTop(Object overlay, String control) throws Exception {
		// An overlay counts as on top only while it is active and the given control is among the
		// harness's current touch controls.
		return ((BaseScreen) overlay).isActive() && game.controls().contains(field(overlay, control));
	}

	/** Main menu Play, then the first level as a tap on its row does; steps until the first bomb is loaded. */
	private void openLevel() throws Exception {
		tap(field(game.screen(MainMenuScene.class), "playMenuButton"));
		assertTrue(game.stepUntil("LevelMapScene", 30));
		final LevelMapScene map = game.screen(LevelMapScene.class);
		// loadLevel is private; invoking it with row 0, posted to the app, stands for a tap on
		// that row.
		final Method load = LevelMapScene.class.getDeclaredMethod("loadLevel", int.class);
		load.setAccessible(true);
		game.app.post(new Runnable() {
			public void run() {
				try {
					load.invoke(map, 0);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		level = game.screen(LevelScreen.class);
		// Steps up to 300 times until the board exists, its ice board is built, its phase is 1 and
		// a shape is being dragged. The board is read again each step because it is null until the
		// level builds it.
		for (int i = 0; i < 300 && (board == null || board.getIceBoard() == null || (Integer) field(board, "phase") != 1
				|| field(board, "draggedShape") == null); i++) {
			game.step(1);
			board = (LevelScene) field(field(level, "board"), "board");
		}
		assertEquals(1, field(board, "phase"));
		game.step(5);
	}

	/** Closes the first bomb's help page, which shows once on a fresh install. */
	private void closeHelp() throws Exception {
		Object help = field(level, "helpMenu");
		// BACK is pressed only while help shows, because on the level without help BACK opens the
		// pause menu, as the pause test relies on.
		if (((BaseScreen) help).isActive()) {
			game.back();
		}
	}

	@Test
	public void pauseResumeRestartQuit() throws Exception {
		openLevel();
		closeHelp();
		Object pause = field(level, "pauseMenu");
		// With help closed, BACK opens the pause menu.
		game.back();
		assertTrue(onTop(pause, "playButton"));
		tap(field(pause, "playButton"));
		assertFalse(((BaseScreen) pause).isActive());
		assertFalse(game.controls().contains(field(pause, "playButton")));

		// After resuming, the board's own pause button must bring the menu back.
		tapBoard("pauseButton");
		assertTrue(onTop(pause, "restartButton"));
		IceShapeScene ice = board.getIceBoard();
		// Blasting the ice gives non-zero progress, so the restart has something to reset.
		ice.explode(2, ice.getWidth() / 2, ice.getHeight() / 2, true);
		assertTrue(ice.getProgress() > 0);
		tap(field(pause, "restartButton"));
		// After 120 steps a new ice board and zero progress show that the level was rebuilt.
		game.step(120);
		assertFalse(((BaseScreen) pause).isActive());
		assertNotSame(ice, board.getIceBoard());
		assertEquals(0, board.getProgress());

		// BACK reopens pause, and its back button quits to the level map.
		game.back();
		tap(field(pause, "backButton"));
		assertEquals("LevelMapScene", game.screenName());
	}

	@Test
	public void pauseMenuTogglesSoundAndMusic() throws Exception {
		openLevel();
		closeHelp();
		Object pause = field(level, "pauseMenu");
		game.back();
		boolean sound = Sounds.instance.isSoundOn();
		boolean music = Sounds.instance.isMusicOn();
		tap(field(pause, "soundToggle"));
		tap(field(pause, "musicToggle"));
		// Both settings flip, and each toggle's isOn then equals its setting's value from before
		// the tap.
		assertEquals(!sound, Sounds.instance.isSoundOn());
		assertEquals(!music, Sounds.instance.isMusicOn());
		assertEquals(sound, ((ToggleButton) field(pause, "soundToggle")).isOn());
		assertEquals(music, ((ToggleButton) field(pause, "musicToggle")).isOn());
	}

	@Test
	public void helpPagesFromButtonAndFirstBomb() throws Exception {
		openLevel();
		LevelSelectScreen help = (LevelSelectScreen) field(level, "helpMenu");
		int type = ((app.sprite.Sprite) field(board, "draggedShape")).getType();
		// The help shown on entry is the page for the dragged shape's type.
		assertTrue(help.isActive() && game.controls().contains(help.pages[type]));
		assertEquals(type, help.page);
		tap(help.pages[help.page]);
		assertFalse(help.isActive());

		tapBoard("helpButton");
		assertTrue(help.isActive());
		// Opened from the help button, the page starts at 0. Each tap at page 0's centre moves it
		// on by one, and a fourth tap past page 3 closes it.
		for (int i = 0; i < 3; i++) {
			tap(help.pages[0]);
			assertEquals(i + 1, help.page);
		}
		tap(help.pages[0]);
		assertFalse(help.isActive());

		game.finish();
		game = null;
		// With the default true, the key HelpBomb(type + 1), e.g. HelpBomb1 for type 0, must have
		// been stored as false for this to pass.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Ezjoy.Game", Context.MODE_PRIVATE)
				.getBoolean("HelpBomb" + (type + 1), true));
	}

	/** Ends the turn as the board does after a shot, so the level result follows from the ice left. */
	private void endTurn(String overlay) throws Exception {
		// checkLevelEnd is private; the overlay is then given up to 200 steps to become active.
		Method check = LevelScene.class.getDeclaredMethod("checkLevelEnd");
		check.setAccessible(true);
		check.invoke(board);
		BaseScreen shown = (BaseScreen) field(level, overlay);
		for (int i = 0; i < 200 && !shown.isActive(); i++) {
			game.step(1);
		}
	}

	@Test
	public void levelPassedShowsResultStoresRecordAndUnlocksNext() throws Exception {
		openLevel();
		closeHelp();
		IceShapeScene ice = board.getIceBoard();
		// Explodes on a 100-unit grid reaching one step past each edge of the ice, so no ice is
		// left.
		for (int y = 0; y < ice.getHeight() + 100; y += 100) {
			for (int x = 0; x < ice.getWidth() + 100; x += 100) {
				ice.explode(2, x, y, false);
			}
		}
		endTurn("resultMenu");
		GameplayScreen passed = (GameplayScreen) field(level, "resultMenu");
		assertTrue(onTop(passed, "homeButton"));
		// Waits until the score label leaves 0, and the value it shows must then equal the final
		// score.
		for (int i = 0; i < 200 && passed.scoreValue.getValue() == 0; i++) {
			game.step(1);
		}
		assertTrue(passed.score > 0);
		assertEquals(passed.score, passed.scoreValue.getValue());
		// The stars are in before the rate prompt may come up 2.5 s after the score.
		game.step(70);
		for (int i = 0; i < 3; i++) {
			assertEquals(1f, passed.starIcons[i].getAlpha(), 0.01f);
		}
		// A level record exists under key 1 once the first level is passed.
		assertNotNull(game.app.getLevelRecords().get(1));
		tap(passed.homeButton);
		assertEquals("LevelMapScene", game.screenName());
		LevelMapScene map = game.screen(LevelMapScene.class);
		// Cell 1, the next one, is now unlocked.
		assertTrue(((LevelMap) field(map, "levelMap")).isCellUnlocked(1));
		// The map reads the stored record back: stars, best score and % cleared.
		LevelInfo info = ((LevelList) field(map, "levelList")).getLevel(0);
		assertEquals(passed.earnedStars, info.getStars());
		assertEquals(passed.score, info.getScore());
		assertEquals(passed.percent, info.getPercent());
	}

	@Test
	public void levelFailedSavesCoinsAndOffersRetry() throws Exception {
		openLevel();
		closeHelp();
		((java.util.List<?>) field(board, "queue")).clear();
		Field dragged = LevelScene.class.getDeclaredField("draggedShape");
		dragged.setAccessible(true);
		dragged.set(board, null);
		Wallet wallet = game.app.getWallet();
		int coins = wallet.getCoins();
		GameBoard root = (GameBoard) field(level, "board");
		((app.font.NumberLabel) field(root.getScorePanel(), "coinLabel")).setValue(coins + 7);
		endTurn("failedMenu");
		game.step(30);
		OptionsScreen failed = (OptionsScreen) field(level, "failedMenu");
		assertTrue(onTop(failed, "topPanel"));
		assertEquals(coins + 7, wallet.getCoins());
		// Tapping the top panel retries: after 120 steps the overlay is gone and the board is back
		// in phase 1.
		tap(field(failed, "topPanel"));
		game.step(120);
		assertFalse(failed.isActive());
		assertEquals(1, field(board, "phase"));
	}

	@Test
	public void coinDialogGivesOneTimeCoinsAndOpensMarket() throws Exception {
		tap(field(game.screen(MainMenuScene.class), "coinsButton"));
		assertEquals("MainMenuScreen", game.screenName());
		MainMenuScreen dialog = game.screen(MainMenuScreen.class);
		Wallet wallet = game.app.getWallet();
		int coins = wallet.getCoins();
		tap(dialog.shareToggle);
		// The first share gives 50 coins and opens a chooser. A second share gives nothing, and
		// rating gives 50 more and opens a market link.
		assertEquals(coins + 50, wallet.getCoins());
		Intent share = shadowOf(game.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		tap(dialog.shareToggle);
		assertEquals(coins + 50, wallet.getCoins());
		tap(dialog.rateToggle);
		assertEquals(coins + 100, wallet.getCoins());
		assertEquals("market", shadowOf(game.app).getNextStartedActivity().getData().getScheme());
		// BACK closes the dialog, and reopening it and tapping its back button returns to the menu
		// as well.
		game.back();
		assertEquals("MainMenuScene", game.screenName());
		tap(field(game.screen(MainMenuScene.class), "coinsButton"));
		tap(field(dialog, "backButton"));
		assertEquals("MainMenuScene", game.screenName());
	}
}
