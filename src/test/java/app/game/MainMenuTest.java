/*
 * Drives the main menu by tapping its sprites. The play button opens the level map, which shows
 * ten levels and the wallet's coin count. Rate and share start a view intent and a chooser intent.
 * The sound and music toggles flip both the Sounds switches and their sprite frames, and finishing
 * the game saves the switches to shared preferences. tapOn and field are package-visible so the
 * level-map test can share them.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import app.assets.Sounds;
import com.valberia.icebreaker.GameHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sprite.Sprite;

/** Main-menu jobs: open the level map and come back (J3), rate and share (J15), sound and music (J10). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private GameHarness game;
	private MainMenuScene menu;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 40));
		menu = game.screen(MainMenuScene.class);
	}

	@After
	public void finish() {
		if (game != null) {
			game.finish();
		}
	}

	static void tapOn(GameHarness game, Sprite s) throws Exception {
		// Aims at the sprite's centre, x plus half its width and y plus half its height, so the
		// tap lands inside it whatever its size.
		game.tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
	}

	static Sprite field(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (Sprite) f.get(owner);
	}

	@Test
	public void playOpensLevelMapWithCoinsAndBackReturns() throws Exception {
		game.app.getWallet().addCoins(7);
		tapOn(game, field(menu, "playMenuButton"));
		assertTrue(game.stepUntil("LevelMapScene", 30));
		LevelMapScene map = menu.levelMapScene;
		assertEquals(10, map.levelMap.getLevelList().size());
		assertEquals(7, map.counter.getValue());
		game.back();
		assertEquals("MainMenuScene", game.screenName());
	}

	@Test
	public void rateAndShareStartTheirIntents() throws Exception {
		tapOn(game, field(menu, "rateButton"));
		// getNextStartedActivity removes the oldest intent started since the last call, so each
		// tap is checked against its own intent.
		Intent rate = shadowOf(game.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().startsWith("market://details?id="));
		tapOn(game, field(menu, "shareButton"));
		Intent share = shadowOf(game.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser carries the actual send intent in its EXTRA_INTENT extra.
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
	}

	@Test
	public void soundAndMusicTogglesFlipAndAreSavedOnExit() throws Exception {
		boolean sound = Sounds.instance.isSoundOn();
		boolean music = Sounds.instance.isMusicOn();
		int soundFrame = menu.soundToggle.getFrame();
		int musicFrame = menu.musicToggle.getFrame();
		tapOn(game, menu.soundToggle);
		tapOn(game, menu.musicToggle);
		assertEquals(!sound, Sounds.instance.isSoundOn());
		assertEquals(!music, Sounds.instance.isMusicOn());
		assertNotEquals(soundFrame, menu.soundToggle.getFrame());
		assertNotEquals(musicFrame, menu.musicToggle.getFrame());
		game.finish();
		// Preferences are read after finish has written the switches, and each default is the old
		// value, so a missing key fails the check.
		SharedPreferences prefs = game.app.getSharedPreferences("Ezjoy.Game", 0);
		game = null;
		assertEquals(!sound, prefs.getBoolean("SoundSwitch", sound));
		assertEquals(!music, prefs.getBoolean("MusicSwitch", music));
	}
}
