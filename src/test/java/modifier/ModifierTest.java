/*
 * Drives modifiers inside a running game harness that has reached the main menu. The tests cover a
 * BurstSprite's looping alpha and scale pulses, a level-map cell's delayed call, and a zero-length
 * Sequence whose listener clears and replaces its host's actions while the host is updating them.
 */
package modifier;

import static com.valberia.icebreaker.GameHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.valberia.icebreaker.GameHarness;

import app.action.ActionListener;
import app.action.Sequence;
import app.assets.Assets;
import app.camera.RenderState;
import app.game.MainMenuScene;
import app.sprite.BurstSprite;
import engine.Engine;
import entity.Entity;
import node.Node;
import scene.LevelMap;

/** Modifiers as the game's own pieces build them: loops, sequences, delays and their listeners. */
@RunWith(RobolectricTestRunner.class)
public class ModifierTest {
	/**
	 * A fresh harness is built in start for each test and shut down in finish.
	 */
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 40));
	}

	@After
	public void finish() {
		game.finish();
	}

	@Test
	public void burstSpriteLoopsRunTheirPartsInOrderAndRestart() {
		BurstSprite sprite = new BurstSprite(null);
		sprite.onCreated();
		// Alpha 1 -> 0.65 -> 1 in 0.3 s parts; scale 1 -> 0.95 -> 1 in 0.5 s parts.
		sprite.update(0.3f);
		// After 0.3 s the alpha part ends at 0.65, while the 0.5 s scale part is 0.3 / 0.5 = 60%
		// of the way down: 1 - 0.6 * 0.05 = 0.97.
		assertEquals(0.65f, sprite.getAlpha(), 1e-4f);
		assertEquals(0.97f, sprite.getScale(), 1e-4f);
		sprite.update(0.3f);
		assertEquals(1f, sprite.getAlpha(), 1e-4f);
		// At 0.6 s alpha is back to 1, and the scale rests at 0.95: the 0.1 s past the end of the
		// scale's down part is not carried into its return leg.
		assertEquals(0.95f, sprite.getScale(), 1e-4f);
		sprite.update(0.3f);
		assertEquals(0.65f, sprite.getAlpha(), 1e-4f);
		// At 0.9 s the alpha loop has restarted, and both loops are still attached, one action
		// each.
		assertEquals(2, sprite.getActionCount());
	}

	@Test
	public void levelCellRunsItsDelayedCallOnceAfterHalfASecond() throws Exception {
		MainMenuScene menu = game.screen(MainMenuScene.class);
		Node play = (Node) field(menu, "playMenuButton");
		Engine engine = game.engine();
		RenderState camera = engine.getRenderState();
		// With no surface size yet, the render state's size, cut to int, stands in.
		float w = engine.getSurfaceWidth() > 0 ? engine.getSurfaceWidth() : (int) camera.getWidth();
		float h = engine.getSurfaceHeight() > 0 ? engine.getSurfaceHeight() : (int) camera.getHeight();
		// Maps the Play button's centre from scene units to view pixels: its offset from the
		// camera's left or bottom, as a fraction of the camera's span, times the surface size.
		game.tap((play.getX() + play.getWidth() / 2 - camera.getLeft()) / (camera.getRight() - camera.getLeft()) * w,
				(play.getY() + play.getHeight() / 2 - camera.getBottom()) / (camera.getTop() - camera.getBottom()) * h);
		assertEquals("LevelMapScene", game.screenName());

		final int[] runs = new int[1];
		LevelMap map = (LevelMap) field(game.shownScreen(), "levelMap");
		// The call is still pending after 17 harness steps and has run once after 19; 36 more
		// steps show it does not run again.
		map.playCell(0, () -> runs[0]++);
		game.step(17);
		assertEquals(0, runs[0]);
		game.step(2);
		assertEquals(1, runs[0]);
		game.step(36);
		assertEquals(1, runs[0]);
	}

	@Test
	public void zeroLengthEndsAtOnceAndItsListenerMayChangeTheHostsModifiers() {
		final Entity host = new Entity(0, 0, Assets.instance.getTexture(190));
		final int[] runs = new int[2];
		// A zero-length sequence ends on the first update. Its listener clears every action,
		// including the second sequence, and adds a 0.5 s alpha fade from 1 to 0.
		host.addAction(new Sequence(0, new ActionListener() {
			@Override
			public void onAction(event.Event modifier, Object item) {
				runs[0]++;
				host.clearActions();
				host.addAction(new AlphaModifier(0.5f, 1, 0));
			}
		}));
		// Dropped by the first listener before its turn, so it never fires.
		host.addAction(new Sequence(0, new ActionListener() {
			@Override
			public void onAction(event.Event modifier, Object item) {
				runs[1]++;
			}
		}));
		// update(0) is enough to finish a zero-length sequence. Afterwards only the new fade
		// remains, and the second listener never ran.
		host.update(0);
		assertEquals(1, runs[0]);
		assertEquals(0, runs[1]);
		assertEquals(1, host.getActionCount());
		// The fade runs its full 0.5 s down to alpha 0 and then leaves the host, and the first
		// listener does not fire again.
		host.update(0.5f);
		assertEquals(0f, host.getAlpha(), 1e-4f);
		assertEquals(0, host.getActionCount());
		assertEquals(1, runs[0]);
	}
}
