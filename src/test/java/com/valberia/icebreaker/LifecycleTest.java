/*
 * Checks the activity's life cycle through GameHarness or a bare Robolectric controller. It covers
 * frame pacing and play-time counting, BACK on the main menu, what leaving writes to the shared
 * preferences, and the error dialog shown when no texture can be read. The After step tears down
 * whichever of game and failed a test set.
 */
package com.valberia.icebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.game.MainMenuScene;
import app.region.TextureFactory;
import app.texture2.StreamFilter;
import sprite.Sprite;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	private GameHarness game;
	private ActivityController<GameApp> failed;

	@After
	public void finish() {
		if (game != null) {
			game.finish();
		}
		if (failed != null) {
			failed.pause().stop().destroy();
		}
	}

	@Test
	public void engineCapsFramesAndCountsPlayTime() throws Exception {
		game = new GameHarness();
		long counted = game.app.elapsedTime;
		long start = System.nanoTime();
		for (int i = 0; i < 9; i++) {
			// Each call reports only 1000 ns, yet the engine must hold each frame to 1/36 s of
			// wall time. Nine frames make 250 ms, checked against 245 ms to leave slack, and
			// elapsedTime grows by exactly the 1000 passed each time, 9000 in all.
			game.engine().onUpdate(1000L);
		}
		assertTrue("9 frames at 36 fps take a quarter second", System.nanoTime() - start >= 245000000L);
		assertEquals(counted + 9000L, game.app.elapsedTime);
	}

	@Test
	public void backFromMainMenuLeaves() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 20));
		assertFalse(game.app.isFinishing());
		game.back();
		assertTrue(game.app.isFinishing());
	}

	@Test
	public void leavingSavesSettingsAndPlayTime() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 20));
		Sprite play = field(MainMenuScene.instance, "playMenuButton");
		game.tap(play.getX() + play.getWidth() / 2, play.getY() + play.getHeight() / 2);
		assertTrue(game.stepUntil("LevelMapScene", 60));
		game.back();
		assertTrue(game.stepUntil("MainMenuScene", 60));
		game.step(36);
		GameApp app = game.app;
		game.finish();
		// Cleared so the After step does not finish the harness again; the preferences are read
		// from the destroyed activity.
		game = null;

		SharedPreferences prefs = app.getSharedPreferences("Ezjoy.Game", 0);
		// 99999 is a default no stored position is expected to reach, so this passes only if
		// leaving wrote LastLevelListPosY.
		assertTrue(prefs.getFloat("LastLevelListPosY", 99999f) < 99999f);
		for (String key : new String[] {"SoundSwitch", "MusicSwitch", "HelpBomb1", "HelpBomb2", "HelpBomb3", "HelpBomb4"}) {
			assertTrue(key, prefs.getBoolean(key, false));
		}
		assertTrue(prefs.getInt("TotalRunningTime", 0) >= 2);
	}

	@Test
	public void loadFailureDialogButtonLeaves() throws Exception {
		AlertDialog dialog = failLoading();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(failed.get().isFinishing());
	}

	@Test
	public void loadFailureDialogCancelLeaves() throws Exception {
		AlertDialog dialog = failLoading();
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(failed.get().isFinishing());
	}

	/** Resumes GameApp with every texture read failing; returns the dialog it shows. */
	private AlertDialog failLoading() {
		// Created and started but not resumed, so the failing filter is in place before resume.
		// The filter throws on every texture stream it is given.
		failed = Robolectric.buildActivity(GameApp.class).create().start();
		TextureFactory.setStreamFilter(new StreamFilter() {
			@Override
			public InputStream filter(InputStream in) {
				throw new IllegalStateException("unreadable texture");
			}
		});
		failed.resume();
		// Runs the posted work so the dialog is showing; the activity is not finishing until the
		// dialog is answered.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(failed.get().getString(R.string.on_error_text), shadowOf(dialog).getTitle().toString());
		assertFalse(failed.get().isFinishing());
		return dialog;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// Looks only in the owner's own class, unlike GameHarness.field, so the field must be
		// declared there and not in a superclass.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}
}
