/*
 * Stand-in for the engine's activity base, org.anddev.andengine.ui.activity.BaseGameActivity (the
 * engine library is not available here). It calls the hooks the game overrides: onLoadEngine()
 * makes the engine, onSetContentView() sets the content view, onLoadResources() loads resources,
 * onLoadScene() returns the first scene, onUnloadResources() tears down, onGameError(Exception)
 * reports a failure.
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

	/** The engine made by onLoadEngine(). */
	protected GameEngine mEngine;

	/** The render view; onSetContentView() sets it. */
	protected RenderSurfaceView mRenderSurfaceView;

	private boolean gameLoaded = false;

	/** Creates the engine. */
	public abstract GameEngine onLoadEngine();

	/** Loads the resources; runs once, on the first resume. */
	public abstract void onLoadResources();

	/** Returns the first scene; runs right after onLoadResources(). */
	public abstract Scene onLoadScene();

	/** Returns the engine. */
	public abstract GameEngine getEngine();

	/**
	 * Sets the content view: a render view showing the engine.
	 */
	protected abstract void onSetContentView();

	/**
	 * Unloads resources; runs in onDestroy after the engine has stopped. Releases the audio
	 * managers the settings asked for.
	 */
	public void onUnloadResources() {
		EngineSettings settings = mEngine.getSettings();
		if (settings.isMusicNeeded()) {
			mEngine.getMusicManager().releaseAll();
		}
		if (settings.isSoundNeeded()) {
			mEngine.getSoundManager().releaseAll();
		}
	}

	/**
	 * Reports a failure while loading or updating; may run on the update thread.
	 */
	public abstract void onGameError(Exception e);

	@Override
	public final void onError(Exception e) {
		onGameError(e);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mEngine = onLoadEngine();
		mEngine.setErrorCallback(this);
		applySettings(mEngine.getSettings());

		onSetContentView();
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

		if (mRenderSurfaceView != null) {
			mRenderSurfaceView.onResume();
		}

		// Loads on the first resume without waiting for window focus, unlike AndEngine. A load
		// failure goes to onGameError and is not retried, because the flag is already set, and the
		// engine still starts.
		if (!gameLoaded) {
			gameLoaded = true;
			try {
				onLoadResources();
				mEngine.setScene(onLoadScene());
			} catch (Exception e) {
				onGameError(e);
			}
		}

		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();

		mEngine.stop();

		if (mRenderSurfaceView != null) {
			mRenderSurfaceView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		mEngine.stop();
		onUnloadResources();

		super.onDestroy();
	}

	/** Engine (the view's renderer side); its texture manager serves the GL thread. */
	public Engine getRenderer() {
		return mEngine;
	}

	/** Queues the runnable onto the engine's update thread. */
	public void post(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}

	/** Queues the runnable onto the engine's update thread. */
	public void runOnGameThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}

	/** Queues the runnable onto the engine's update thread. */
	public void runOnUpdateThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}
}
