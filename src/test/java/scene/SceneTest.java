/*
 * Checks how taps reach touch areas on the running main menu. A tap flips only the toggle under
 * it, and a press on open ground starts no control's action. The coins overlay takes taps aimed at
 * the menu beneath it, and of two buttons stacked on one spot only the one added last fires. Scene
 * points are turned into view pixels by pixel, which tap uses on node centres.
 */
package scene;

import static com.valberia.icebreaker.GameHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.valberia.icebreaker.GameHarness;

import android.view.MotionEvent;
import app.assets.Assets;
import app.camera.RenderState;
import app.game.MainMenuScene;
import engine.Engine;
import input.TouchEvent;
import node.Node;

/** Touch dispatch of the main menu's own controls, its coins overlay, and the overlap rule. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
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
		game.finish();
	}

	/** The view pixel the engine maps to the scene point, as Engine.dispatchTouch maps it. */
	private float[] pixel(float sx, float sy) {
		Engine engine = game.engine();
		RenderState camera = engine.getRenderState();
		float w = engine.getSurfaceWidth() > 0 ? engine.getSurfaceWidth() : (int) camera.getWidth();
		float h = engine.getSurfaceHeight() > 0 ? engine.getSurfaceHeight() : (int) camera.getHeight();
		return new float[] { (sx - camera.getLeft()) / (camera.getRight() - camera.getLeft()) * w,
				(sy - camera.getBottom()) / (camera.getTop() - camera.getBottom()) * h };
	}

	private void tap(Node node) throws Exception {
		float[] p = pixel(node.getX() + node.getWidth() / 2, node.getY() + node.getHeight() / 2);
		game.tap(p[0], p[1]);
	}

	@Test
	public void menuTapReachesOnlyTheControlUnderIt() throws Exception {
		ToggleButton sound = (ToggleButton) field(menu, "soundToggle");
		ToggleButton music = (ToggleButton) field(menu, "musicToggle");
		int soundFrame = sound.getState();
		int musicFrame = music.getState();

		tap(sound);
		// A toggle's state is 0 or 1 here, so one tap turns it into 1 - frame, while the music
		// toggle keeps its state.
		assertEquals(1 - soundFrame, sound.getState());
		assertEquals(musicFrame, music.getState());

		// A point on no control: a press there starts no control's delay and changes nothing.
		float cx = -1, cy = -1;
		RenderState camera = game.engine().getRenderState();
		// Scans a 10-unit grid from (5, 5) for the first point that no visible control covers;
		// hidden nodes do not count as covering it.
		for (float y = 5; y < camera.getHeight() && cx < 0; y += 10)
			for (float x = 5; x < camera.getWidth() && cx < 0; x += 10) {
				boolean free = true;
				for (TouchArea area : game.controls())
					free &= !area.contains(x, y) || area instanceof Node && !((Node) area).isVisible();
				if (free) {
					cx = x;
					cy = y;
				}
			}
		// This fails, printing the controls, if every grid point is covered.
		assertTrue(game.controls().toString(), cx >= 0);
		float[] p = pixel(cx, cy);
		// Down and up are sent apart with a step between, so any press delay a control had started
		// would show as a pending action.
		game.touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		game.step(1);
		for (TouchArea area : game.controls())
			if (area instanceof Node)
				assertEquals(area.toString(), 0, ((Node) area).getActionCount());
		game.touch(MotionEvent.ACTION_UP, p[0], p[1]);
		// Thirty steps after the release the menu is still shown and neither toggle has changed
		// again.
		game.step(30);
		assertEquals("MainMenuScene", game.screenName());
		assertEquals(1 - soundFrame, sound.getState());
		assertEquals(musicFrame, music.getState());
	}

	@Test
	public void overlayTakesTheTouchBeforeTheMenuBelow() throws Exception {
		// The coins button opens the MainMenuScreen overlay on top of the menu scene.
		tap((Node) field(menu, "coinsButton"));
		assertEquals("MainMenuScreen", game.screenName());
		ToggleButton sound = (ToggleButton) field(menu, "soundToggle");
		int soundFrame = sound.getState();

		tap(sound);
		// The toggle lies under the overlay, which takes the tap, so its state stays unchanged.
		assertEquals(soundFrame, sound.getState());
		assertEquals("MainMenuScreen", game.screenName());

		tap((Node) field(game.shownScreen(), "backButton"));
		assertEquals("MainMenuScene", game.screenName());
	}

	@Test
	public void topmostOfTwoOverlappingAreasGetsTheTouch() {
		final int[] runs = new int[2];
		Scene scene = new Scene(1);
		ToggleButton[] buttons = new ToggleButton[2];
		for (int i = 0; i < 2; i++) {
			final int n = i;
			// Both buttons sit at (0, 0) with the same tiled texture, so they overlap fully, and
			// each one counts its own runs.
			buttons[i] = new ToggleButton(0, 0, Assets.instance.getTiled(136), 5, 5, false, () -> runs[n]++);
			scene.addChild(buttons[i]);
			scene.registerTouchArea(buttons[i]);
		}
		float x = buttons[0].getWidth() / 2;
		float y = buttons[0].getHeight() / 2;
		// The touch goes in scene units straight to the scene, not through the engine. The counts
		// are read after a 0.5 s update, so any press delay has time to finish.
		assertTrue(scene.onSceneTouchEvent(new TouchEvent(0, x, y, null)));
		scene.update(0.5f);
		assertEquals(0, runs[0]);
		assertEquals(1, runs[1]);
	}
}
