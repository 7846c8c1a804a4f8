/*
 * Stand-in for the engine's activity base, org.anddev.andengine.ui.activity.BaseGameActivity (the
 * engine library is not available here). It calls the one-letter hooks the game overrides: h()
 * makes the engine, c() sets the content view, i() loads resources, j() returns the first scene,
 * a() tears down, a(Exception) reports a failure.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import engine.Engine;
import engine.GameEngine;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import scene.Scene;

import settings.EngineSettings;
import settings.ScreenMode;

public abstract class BaseGameActivity extends Activity implements Engine.ErrorCallback {

	/** The engine made by h(). */
	protected GameEngine a;

	/** The render view; c() sets it. */
	protected RenderSurfaceView b;

	private boolean gameLoaded = false;

	/** Creates the engine. */
	public abstract GameEngine h();

	/** Loads the resources; runs once, on the first resume. */
	public abstract void i();

	/** Returns the first scene; runs right after i(). */
	public abstract Scene j();

	/** Returns the engine. */
	public abstract GameEngine b();

	/**
	 * Sets the content view: a render view showing the engine.
	 */
	protected abstract void c();

	/**
	 * Unloads resources; runs in onDestroy after the engine has stopped. Releases the audio
	 * managers the settings asked for.
	 */
	public void a() {
		EngineSettings settings = a.getSettings();
		if (settings.isMusicNeeded()) {
			a.getMusicManager().releaseAll();
		}
		if (settings.isSoundNeeded()) {
			a.getSoundManager().releaseAll();
		}
	}

	/**
	 * Reports a failure while loading or updating; may run on the update thread.
	 */
	public abstract void a(Exception e);

	@Override
	public final void onError(Exception e) {
		a(e);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a = h();
		a.setErrorCallback(this);
		applySettings(a.getSettings());

		c();
	}

	private void applySettings(EngineSettings settings) {
		if (settings.isFullScreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		if (settings.getScreenMode() == ScreenMode.PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (settings.isSoundNeeded() || settings.isMusicNeeded()) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (b != null) {
			b.onResume();
		}

		if (!gameLoaded) {
			gameLoaded = true;
			try {
				i();
				a.setScene(j());
			} catch (Exception e) {
				a(e);
			}
		}

		a.start();
	}

	@Override
	protected void onPause() {
		super.onPause();

		a.stop();

		if (b != null) {
			b.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		a.stop();
		a();

		super.onDestroy();
	}

	/** Engine (the view's renderer side); its texture manager serves the GL thread. */
	public Engine getRenderer() {
		return a;
	}

	public GameEngine getEngine() {
		return b();
	}

	/** Queues the runnable onto the engine's update thread. */
	public void post(Runnable runnable) {
		a.runOnUpdateThread(runnable);
	}

	/** Queues the runnable onto the engine's update thread. */
	public void runOnGameThread(Runnable runnable) {
		a.runOnUpdateThread(runnable);
	}

	/** Queues the runnable onto the engine's update thread. */
	public void runOnUpdateThread(Runnable runnable) {
		a.runOnUpdateThread(runnable);
	}
}
