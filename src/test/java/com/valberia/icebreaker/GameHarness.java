package com.valberia.icebreaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.assets.Sounds;
import app.board.GameBoard;
import app.board.LevelScene;
import app.font.TextLabel;
import app.game.LevelScreen;

import engine.Engine;

import layer.Layer;
import node.Node;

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
		// The server is started and its URL published before the activity exists, so the first
		// update check already goes to it.
		server = UpdateServer.start();
		System.setProperty(UpdateServer.HOST_PROPERTY, server.getBaseUrl());
		// With the engine's own update thread off, frames run only when step() calls onUpdate.
		Engine.setUpdateThreadEnabled(false);
		// A new process starts with sound and music on; the catalog is static, so earlier runs in
		// this JVM are undone here.
		Sounds.INSTANCE.setSoundOn(true);
		Sounds.INSTANCE.setMusicOn(true);
		// setup() takes the activity through create, start and resume, as the host does.
		controller = Robolectric.buildActivity(GameApp.class).setup();
		app = controller.get();
	}

	public Engine engine() {
		return app.getEngine();
	}

	/** Runs frames of the engine and the UI thread's work, advancing the clock by a frame each. */
	public void step(int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			// The engine runs first, then the main looper runs what it posted, with the clock
			// moved on by the same frame.
			engine().onUpdate(FRAME_NANOS);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
		}
	}

	/** Steps until the named screen shows, at most the given number of frames. */
	public boolean stepUntil(String screen, int maxFrames) throws Exception {
		// Checks before each step, so a screen already shown costs no frame; with maxFrames 0 it
		// only checks.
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
		// One frame between press and release, then 30 frames for the press to play out.
		step(1);
		touch(MotionEvent.ACTION_UP, x, y);
		step(30);
	}

	/** A drag on the game view: pressed at the first point, moved to the second over five frames, released there. */
	public void drag(float x1, float y1, float x2, float y2) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			step(1);
			// Point i of 5 lies i/5 of the way, so the last move lands on the end point: from 0 to
			// 100 it goes 20, 40, 60, 80, 100.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		step(1);
		touch(MotionEvent.ACTION_UP, x2, y2);
		step(1);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		gameView().dispatchTouchEvent(e);
		// The event goes back to the pool and must not be used after this.
		e.recycle();
	}

	/** BACK as the activity gets it, then frames for what it posts. */
	public void back() throws Exception {
		// Down and up both go through, so the activity sees a whole press.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		step(30);
	}

	public View gameView() {
		return app.findViewById(R.id.game_view);
	}

	public void finish() {
		// The update threads are joined before the activity is destroyed, so none posts to it or
		// into the next test.
		joinUpdateThreads();
		controller.pause().stop().destroy();
		server.stop();
		// The engine's update thread is turned back on for whatever runs after this harness.
		Engine.setUpdateThreadEnabled(true);
	}

	/**
	 * Waits (bounded) for the update check's threads, which post to the activity in a static
	 * field, so that none of them reaches the next test's game.
	 */
	private static void joinUpdateThreads() {
		boolean alive = true;
		// At most 100 passes, each joining every live update thread for up to 100 ms. The threads
		// are looked up again each pass because one may start another.
		for (int i = 0; i < 100 && alive; i++) {
			alive = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getClass().getName().startsWith("app.update.") && t.isAlive()) {
					alive = true;
					try {
						t.join(100);
					} catch (InterruptedException e) {
						// Keeps the interrupt for the caller and stops waiting.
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
		Scene top = topScene();
		Object found = null;
		// A screen that owns the innermost child scene wins at once, so an overlay is named over
		// its screen. Failing that, the last screen that owns the engine's scene is returned.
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
		Scene top = topScene();
		if (top == null) {
			return areas;
		}
		// The scene's own areas are read from its private list and come before the layers' areas.
		// Both lists are walked backwards, and the layers run from the last to the first.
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

	/** The scene shown on top: the engine's scene or its innermost child scene. */
	private Scene topScene() {
		Scene top = engine().getScene();
		while (top != null && top.getChildScene() != null) {
			top = top.getChildScene();
		}
		return top;
	}

	/**
	 * The visible text labels of the top scene, a line for each node that holds some: the holder's
	 * class, then each label's field name and the text it shows.
	 */
	@SuppressWarnings("unchecked")
	public List<String> labels() throws Exception {
		List<String> lines = new ArrayList<String>();
		Scene top = topScene();
		if (top == null) {
			return lines;
		}
		Field nodes = Layer.class.getDeclaredField("nodes");
		nodes.setAccessible(true);
		// Nodes are keyed by identity, so two equal nodes are both visited and a cycle of
		// references ends.
		Map<Object, Boolean> seen = new IdentityHashMap<Object, Boolean>();
		StringBuilder own = new StringBuilder();
		for (int l = 0; l < top.getLayerCount(); l++) {
			for (Node node : (List<Node>) nodes.get(top.getLayer(l))) {
				// Labels held straight by a layer go on the screen's own line, named by the screen
				// field that holds them.
				if (node instanceof TextLabel && shows(node)) {
					own.append(own.length() == 0 ? "" : ", ").append(fieldName(shownScreen(), node)).append(' ')
							.append(text((TextLabel) node));
				} else {
					collectLabels(node, seen, lines, 0);
				}
			}
		}
		if (own.length() > 0) {
			// The screen's own line goes first, ahead of the lines of the nodes it holds.
			lines.add(0, screenName() + ": " + own);
		}
		return lines;
	}

	/** Adds a line for the node's own visible labels, then looks into the nodes it holds. */
	private static void collectLabels(Object owner, Map<Object, Boolean> seen, List<String> lines, int depth)
			throws Exception {
		// Labels are reported by their holder, not on their own. A hidden node is skipped before
		// it is marked seen, and the walk stops below depth 5.
		if (!(owner instanceof Node) || owner instanceof TextLabel || !shows((Node) owner) || depth > 5
				|| seen.put(owner, Boolean.TRUE) != null) {
			return;
		}
		StringBuilder line = new StringBuilder();
		List<Object> held = new ArrayList<Object>();
		// Superclass fields are read too, so labels a base class declares are found.
		for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
					continue;
				}
				f.setAccessible(true);
				Object value = f.get(owner);
				if (value instanceof TextLabel && shows((Node) value)) {
					line.append(line.length() == 0 ? "" : ", ").append(f.getName()).append(' ')
							.append(text((TextLabel) value));
				} else if (value instanceof Collection) {
					held.addAll((Collection<?>) value);
				} else if (value instanceof Object[]) {
					held.addAll(java.util.Arrays.asList((Object[]) value));
				} else {
					// Anything else, null included, is queued; collectLabels drops whatever is not
					// a node.
					held.add(value);
				}
			}
		}
		if (line.length() > 0) {
			lines.add(owner.getClass().getSimpleName() + ": " + line);
		}
		for (Object node : held) {
			collectLabels(node, seen, lines, depth + 1);
		}
	}

	private static boolean shows(Node node) {
		// A node faded to alpha 0 counts as not shown, even when it is visible.
		return node.isVisible() && node.getAlpha() > 0;
	}

	/** The name of the owner's field that holds the value, or the value's class name. */
	private static String fieldName(Object owner, Object value) throws Exception {
		// Fields are matched by identity, from the subclass up; the first field holding the value
		// names it.
		for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				if (!f.getType().isPrimitive() && f.get(owner) == value) {
					return f.getName();
				}
			}
		}
		return value.getClass().getSimpleName();
	}

	/** The text a label shows, read back from its glyphs through its font's character map. */
	@SuppressWarnings("unchecked")
	private static String text(TextLabel label) throws Exception {
		// The font's glyphs are keyed by character code, so each glyph of the label is looked up
		// by value. SparseArray.indexOfValue compares with ==, and a glyph the font does not hold
		// prints as '?'.
		SparseArray<Object> chars = (SparseArray<Object>) field(field(label, "font"), "glyphs");
		StringBuilder text = new StringBuilder();
		for (Object glyph : (List<?>) field(label, "glyphs")) {
			int i = chars.indexOfValue(glyph);
			text.append(i < 0 ? '?' : (char) chars.keyAt(i));
		}
		return text.toString();
	}

	/**
	 * On the level screen, when it is on top: the loaded bomb's centre and the pause and help
	 * buttons' centres in view pixels, the % of ice cleared and the bombs left; otherwise null.
	 */
	public String levelState() throws Exception {
		LevelScene board = LevelScene.instance;
		if (!(shownScreen() instanceof LevelScreen) || board == null) {
			return null;
		}
		Node bomb = (Node) field(board, "draggedShape");
		// Bombs left counts the queue and also the one loaded, if any.
		int left = ((List<?>) field(board, "queue")).size() + (bomb == null ? 0 : 1);
		return String.format("bomb %s, pause %s, help %s, cleared %d%%, bombs left %d", centre(board, bomb),
				centre(board, (Node) field(board, "pauseButton")), centre(board, (Node) field(board, "helpButton")),
				board.getProgress(), left);
	}

	/** A board node's centre in view pixels. */
	private static String centre(LevelScene board, Node node) {
		if (node == null) {
			return "none";
		}
		float[] view = toView(board, node.getX() + node.getWidth() / 2, node.getY() + node.getHeight() / 2);
		return String.format("%.0f,%.0f", view[0], view[1]);
	}

	/** A board point in view pixels, placed by the board's scroll, the scale and the board's offset. */
	public static float[] toView(LevelScene board, float x, float y) {
		// The scroll is added in board units before scaling, and the board's y offset is added
		// after, in view pixels. For example, x 10 with scroll -4 at scale 2 gives 12.
		return new float[] { (x + board.getScrollX()) * GameApp.scale,
				(y + board.getScrollY()) * GameApp.scale + GameBoard.instance.getY() };
	}

	/** The named field of the owner or of one of its superclasses. */
	public static Object field(Object owner, String name) throws Exception {
		// Looks from the subclass up, so a subclass field hides a superclass field of the same
		// name.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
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
		// Anything that is not a scene2.BaseScreen is taken to be a screens.BaseScreen; collect
		// only gathers these two kinds.
		return ((screens.BaseScreen) screen).getStage();
	}

	private static void collect(Object owner, Map<Object, Boolean> seen, List<Object> found, int depth) {
		// Stops on null, beyond depth 6, or on an object already seen.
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
				// Only fields declared with a screen type are followed, so a screen held in a list
				// or an Object field is not found.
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
