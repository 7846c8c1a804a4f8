/*
 * Screen lifecycle base that guards each subclass hook with a flag. load runs onLoadContent once
 * until unload, prepare runs onCreateScene once until releaseResources, and setParentScreen marks
 * the screen active after onEnterScene. unload releases the scene first and then disposes content,
 * so a fully built screen runs both hooks in that order. pause hands control back by entering and
 * resuming the parent screen.
 */
package scene2;

import android.content.Context;
import android.view.KeyEvent;

import engine.Engine;
import app.camera.RenderState;

/**
 * The Class BaseScreen.
 */
public abstract class BaseScreen implements Screen {

	/** The active. */
	private boolean	active		= false;

	/** The loaded. */
	private boolean	loaded		= false;

	/** The initialized. */
	private boolean	initialized	= false;

	public final Engine				engine;

	public final RenderState		camera;

	public final Context			context;

	private Screen					parentScreen;

	public BaseScreen(final Screen inParent, final Context inContext, final Engine inEngine) {
		parentScreen = inParent;
		context = inContext;
		engine = inEngine;
		camera = inEngine.getRenderState();
	}

	@Override
	public final void load() {
		if (!loaded) {
			onLoadContent();
			loaded = true;
		}
	}

	@Override
	public final void setParentScreen(Screen inParent) {
		parentScreen = inParent;
		// resume calls this with the current parent, so onEnterScene runs on every resume as well
		// as on the first attach.
		onEnterScene();
		active = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public final void unload() {
		// releaseResources calls onReleaseScene only if prepare ran, so unloading a screen that
		// was loaded but never prepared calls onDispose alone.
		if (loaded) {
			releaseResources();
			onDispose();
			System.gc();
			loaded = false;
		}
	}

	@Override
	public final void resume() {
		setParentScreen(parentScreen);
	}

	@Override
	public final void pause() {
		onPauseScene();
		// A null parent leaves nothing to hand back to, but the screen still goes inactive.
		if (parentScreen != null) {
			parentScreen.onEnter();
			parentScreen.resume();
		}
		active = false;
	}

	/*
	 * (non-Javadoc)
	 * @see scene2.Screen#onEnter()
	 */
	@Override
	public void onEnter() {
	}

	/*
	 * (non-Javadoc)
	 * @see scene2.Screen#isActive()
	 */
	@Override
	public final boolean isActive() {
		return active;
	}

	/*
	 * (non-Javadoc)
	 * @see scene2.Screen#prepare()
	 */
	@Override
	public final void prepare() {
		if (!initialized) {
			onCreateScene();
			initialized = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see scene2.Screen#onResume()
	 */
	@Override
	public void onResume() {
	}

	/*
	 * (non-Javadoc)
	 * @see scene2.Screen#onPause()
	 */
	@Override
	public void onPause() {
	}

	/**
	 * On enter scene.
	 */
	protected abstract void onEnterScene();

	/**
	 * On pause scene.
	 */
	protected abstract void onPauseScene();

	/**
	 * On release scene.
	 */
	protected abstract void onReleaseScene();

	/**
	 * On load content.
	 */
	protected abstract void onLoadContent();

	/**
	 * On create scene.
	 */
	protected abstract void onCreateScene();

	/**
	 * On dispose.
	 */
	protected abstract void onDispose();

	/**
	 * Release resources.
	 */
	public final void releaseResources() {
		if (initialized) {
			onReleaseScene();
			System.gc();
			initialized = false;
		}
	}
}
