package com.valberia.icebreaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.assets.Sounds;

import engine.Engine;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import scene.Scene;
import scene.TouchArea;
import updateserver.UpdateServer;

/**
 * Starts GameApp as its host does and drives it: frames are stepped through the engine's own
 * update, taps and BACK go to the game view and the activity, and the screen shown is found
 * among the screens GameApp holds.
 */
public final class GameHarness {
	/** One frame at the engine's 36 frames a second. */
	public static final long FRAME_NANOS = 1000000000L / 36;

	public final ActivityController<GameApp> controller;
	public final GameApp app;
	public final UpdateServer server;

	public GameHarness() throws Exception {
		server = UpdateServer.start();
		System.setProperty(UpdateServer.HOST_PROPERTY, server.getBaseUrl());
		Engine.setUpdateThreadEnabled(false);
		// A new process starts with sound and music on; the catalog is static, so earlier runs in
		// this JVM are undone here.
		Sounds.INSTANCE.setSoundOn(true);
		Sounds.INSTANCE.setMusicOn(true);
		controller = Robolectric.buildActivity(GameApp.class).setup();
		app = controller.get();
	}

	public Engine engine() {
		return app.b();
	}

	/** Runs frames of the engine and the UI thread's work, advancing the clock by a frame each. */
	public void step(int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			engine().onUpdate(FRAME_NANOS);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
		}
	}

	/** Steps until the named screen shows, at most the given number of frames. */
	public boolean stepUntil(String screen, int maxFrames) throws Exception {
		for (int i = 0; i < maxFrames; i++) {
			if (screen.equals(screenName())) {
				return true;
			}
			step(1);
		}
		return screen.equals(screenName());
	}

	/** A tap at the view's pixel position, then frames for the press to play out. */
	public void tap(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step(1);
		touch(MotionEvent.ACTION_UP, x, y);
		step(30);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		gameView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** BACK as the activity gets it, then frames for what it posts. */
	public void back() throws Exception {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		step(30);
	}

	public View gameView() {
		return app.findViewById(R.id.game_view);
	}

	public void finish() {
		joinUpdateThreads();
		controller.pause().stop().destroy();
		server.stop();
		Engine.setUpdateThreadEnabled(true);
	}

	/**
	 * Waits (bounded) for the update check's threads, which post to the activity in a static
	 * field, so that none of them reaches the next test's game.
	 */
	private static void joinUpdateThreads() {
		boolean alive = true;
		for (int i = 0; i < 100 && alive; i++) {
			alive = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getClass().getName().startsWith("app.update.") && t.isAlive()) {
					alive = true;
					try {
						t.join(100);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
		}
	}

	/** The class name of the screen or overlay whose scene the engine shows, or "none". */
	public String screenName() {
		Object shown = shownScreen();
		return shown == null ? "none" : shown.getClass().getSimpleName();
	}

	/** The screen or overlay object whose scene is on top. */
	public Object shownScreen() {
		Scene scene = engine().getScene();
		if (scene == null) {
			return null;
		}
		Scene top = scene;
		while (top.getChildScene() != null) {
			top = top.getChildScene();
		}
		Object found = null;
		for (Object screen : screens()) {
			Scene own = sceneOf(screen);
			if (own == top) {
				return screen;
			}
			if (own == scene) {
				found = screen;
			}
		}
		return found;
	}

	/** The touchable controls of the top scene, topmost first. */
	@SuppressWarnings("unchecked")
	public List<TouchArea> controls() throws Exception {
		List<TouchArea> areas = new ArrayList<TouchArea>();
		Scene top = engine().getScene();
		if (top == null) {
			return areas;
		}
		while (top.getChildScene() != null) {
			top = top.getChildScene();
		}
		Field own = Scene.class.getDeclaredField("touchAreas");
		own.setAccessible(true);
		List<TouchArea> sceneAreas = (List<TouchArea>) own.get(top);
		for (int i = sceneAreas.size() - 1; i >= 0; i--) {
			areas.add(sceneAreas.get(i));
		}
		for (int l = top.getLayerCount() - 1; l >= 0; l--) {
			List<TouchArea> layerAreas = top.getLayer(l).getTouchAreas();
			for (int i = layerAreas.size() - 1; i >= 0; i--) {
				areas.add(layerAreas.get(i));
			}
		}
		return areas;
	}

	/** Every screen and overlay reachable from GameApp's fields. */
	public List<Object> screens() {
		List<Object> found = new ArrayList<Object>();
		collect(app, new IdentityHashMap<Object, Boolean>(), found, 0);
		return found;
	}

	/** The screen object of the given class, found as screens() finds them. */
	public <T> T screen(Class<T> type) {
		for (Object screen : screens()) {
			if (type.isInstance(screen)) {
				return type.cast(screen);
			}
		}
		return null;
	}

	private static Scene sceneOf(Object screen) {
		if (screen instanceof scene2.BaseScreen) {
			return ((scene2.BaseScreen) screen).getScene();
		}
		return ((screens.BaseScreen) screen).getStage();
	}

	private static void collect(Object owner, Map<Object, Boolean> seen, List<Object> found, int depth) {
		if (owner == null || depth > 6 || seen.put(owner, Boolean.TRUE) != null) {
			return;
		}
		if (owner instanceof scene2.BaseScreen || owner instanceof screens.BaseScreen) {
			found.add(owner);
		}
		for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				Class<?> t = f.getType();
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || t.isPrimitive()) {
					continue;
				}
				if (!scene2.BaseScreen.class.isAssignableFrom(t) && !screens.BaseScreen.class.isAssignableFrom(t)
						&& !scene2.Screen.class.isAssignableFrom(t)) {
					continue;
				}
				try {
					f.setAccessible(true);
					collect(f.get(owner), seen, found, depth + 1);
				} catch (Exception e) {
					// not readable: skipped
				}
			}
		}
	}
}
