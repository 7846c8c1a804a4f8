/*
 * Checks the engine's update step with no game running. A touch and a queued Runnable are both
 * held until onUpdate, which runs the queued work, then the touch, then the scene's own update. A
 * FrameTimer fires just once even though its interval passes more than once.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.camera.RenderState;
import app.timing.FrameTimer;
import input.TouchEvent;
import policies.FullScreenPolicy;
import scene.Scene;
import settings.EngineSettings;
import settings.ScreenMode;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/** As GameApp sets it up: touches queued for the update thread. */
	@Test
	public void updateRunsQueuedWorkThenTouchesThenScene() throws Exception {
		EngineSettings settings = new EngineSettings(true, ScreenMode.PORTRAIT, new FullScreenPolicy(), new RenderState(0f, 0f, 480f, 800f));
		// Touches are queued for the update thread, so onTouch only accepts the event and the
		// scene sees it later, during onUpdate.
		settings.getTouchSettings().setRunOnUpdateThread(true);
		Engine engine = new Engine(settings);
		final List<String> order = new ArrayList<String>();
		engine.setScene(new Scene(1) {
			@Override
			public void update(float seconds) {
				order.add("scene");
			}

			@Override
			public boolean onSceneTouchEvent(TouchEvent event) {
				order.add("touch " + (int) event.getX());
				return true;
			}
		});
		// The down is at view pixel (240, 400), and the scene later records its x as 240.
		MotionEvent down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 240f, 400f, 0);
		assertTrue(engine.onTouch(down));
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				order.add("work");
			}
		});
		assertTrue("touches wait for the update", order.isEmpty());

		// One tick drains everything: the Runnable queued after the touch still runs before the
		// touch, as the expected order below shows.
		engine.onUpdate(1000000L);

		assertEquals(Arrays.asList("work", "touch 240", "scene"), order);
	}

	@Test
	public void frameTimerFiresOnceAfterItsInterval() {
		final List<String> fired = new ArrayList<String>();
		// Interval 0.5 s, and the lambda adds one entry each time the timer fires.
		FrameTimer timer = new FrameTimer(0.5f, t -> fired.add("tick"));
		timer.update(0.4f);
		assertTrue(fired.isEmpty());
		timer.update(0.2f);
		// By here 0.4 + 0.2 + 0.6 = 1.2 s have passed, more than twice the interval, yet fired
		// holds a single tick, so the timer does not repeat.
		timer.update(0.6f);
		assertEquals(Arrays.asList("tick"), fired);
	}
}
