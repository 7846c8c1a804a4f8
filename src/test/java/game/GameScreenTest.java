package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import app.update.UpdateManager;

import com.valberia.icebreaker.GameHarness;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import sprite.Sprite;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void finish() {
		game.finish();
	}

	/** Taps the centre of a box given in scene coordinates. */
	private void tapScene(float x, float y) throws Exception {
		float w = game.gameView().getWidth();
		// k converts scene units to view pixels, e.g. a 960-pixel view over a 480-wide scene gives
		// k = 2; an unlaid view (width 0) keeps k = 1.
		float k = w > 0 ? w / game.engine().getRenderState().getWidth() : 1;
		game.tap(x * k, y * k);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Opens the more-games screen from the menu once the server's list is in. */
	private void openMoreGames() throws Exception {
		assertTrue(game.stepUntil("MainMenuScene", 20));
		// The list comes from the test server, not at once; up to 300 steps wait for it, and the
		// assert fails if it never arrives.
		for (int i = 0; i < 300 && GameScreen.instance.levelList == null; i++) {
			game.step(1);
		}
		assertNotNull(GameScreen.instance.levelList);
		// moreButton is private and read by reflection, so renaming that field breaks this test.
		Sprite button = (Sprite) field(game.screen(app.game.MainMenuScene.class), "moreButton");
		tapScene(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		assertEquals("GameScreen", game.screenName());
	}

	/** Taps row i; the rows are the AppType 0 entries in the server's order: Ice Breaker, Jewels Link, Bubble Drop. */
	private void tapItem(int i) throws Exception {
		LevelList list = GameScreen.instance.levelList;
		// The rows are equal thirds of the list's height, so row i's centre lies (i + 0.5) * h
		// from the list's y.
		float h = list.getHeight() / 3;
		tapScene(list.getX() + list.getWidth() / 2, list.getY() + h * (i + 0.5f));
	}

	/** More opens the list the server returned; an installed game launches, another downloads (and a failed download closes its dialog); BACK returns. */
	@Test
	public void moreGamesListLaunchesDownloadsAndGoesBack() throws Exception {
		PackageInfo jewels = new PackageInfo();
		jewels.packageName = "com.example.jewelslink";
		jewels.versionCode = 3;
		// With this package present, Jewels Link counts as installed, so its row launches instead
		// of downloading.
		shadowOf(game.app.getPackageManager()).installPackage(jewels);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openMoreGames();
		tapItem(1);
		Intent launched = shadowOf(game.app).getNextStartedActivity();
		assertEquals("com.example.jewelslink.JewelsLink", launched.getComponent().getClassName());

		tapItem(2);
		Intent install = null;
		// The download finishes some steps later; step until the install intent is started, at
		// most 300 times.
		for (int i = 0; i < 300 && install == null; i++) {
			game.step(1);
			install = shadowOf(game.app).getNextStartedActivity();
		}
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(game.server.getRequests().contains("GET /files/bubbledrop.apk"));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(l -> l.msg.equals("event moregame_download website_bubbledrop")));

		// a file the server does not have is no download: its progress dialog closes, nothing installs
		UpdateManager.instance.downloadApk(game.server.getBaseUrl() + "/files/missing.apk", game.app, "missing");
		ProgressDialog progress = UpdateManager.instance.progressDialog;
		for (int i = 0; i < 300 && progress.isShowing(); i++) {
			game.step(1);
		}
		assertFalse(progress.isShowing());
		assertNull(shadowOf(game.app).getNextStartedActivity());

		// with the server gone the download fails, and its progress dialog closes
		game.server.stop();
		tapItem(2);
		progress = UpdateManager.instance.progressDialog;
		for (int i = 0; i < 300 && progress.isShowing(); i++) {
			game.step(1);
		}
		assertFalse(progress.isShowing());

		game.back();
		assertEquals("MainMenuScene", game.screenName());
	}

	/** The top strip of the more-games screen hands its menu to the screen manager, which brings it back. */
	@Test
	public void topStripTapShowsMenu() throws Exception {
		openMoreGames();
		Sprite strip = (Sprite) field(GameScreen.instance, "backButton");
		tapScene(strip.getWidth() / 2, strip.getHeight() / 2);
		assertEquals("MainMenuScene", game.screenName());
	}

	/** With a market installed, a market-mode game opens its market page instead of downloading. */
	@Test
	public void marketModeGameOpensMarket() throws Exception {
		PackageInfo market = new PackageInfo();
		market.packageName = "com.android.vending";
		// With this package present, Bubble Drop opens its market page instead of downloading.
		shadowOf(game.app.getPackageManager()).installPackage(market);
		openMoreGames();
		tapItem(2);
		Intent intent = null;
		for (int i = 0; i < 100 && intent == null; i++) {
			game.step(1);
			intent = shadowOf(game.app).getNextStartedActivity();
		}
		assertEquals("market://details?id=com.example.bubbledrop", intent.getDataString());
	}
}
