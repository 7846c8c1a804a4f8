package com.valberia.icebreaker;

import node.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scene.TouchArea;

/**
 * The start command (see README): starts GameApp as its host does, runs the engine, prints each
 * screen it reaches with its touchable controls and what it shows, and plays the taps, drags, waits
 * and BACK presses given in the system property game.input, e.g. "tap:240,530 wait:2 back".
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	private String shown;

	@Test
	public void start() throws Exception {
		GameHarness game = new GameHarness();
		try {
			// 90 frames, 2.5 s at 36 fps, before the first input.
			run(game, 90);
			// An empty or unset property splits into one empty string, which is skipped.
			for (String input : System.getProperty("game.input", "").trim().split("\\s+")) {
				if (input.isEmpty()) {
					continue;
				}
				System.out.println("> " + input);
				int frames = 90;
				// Input without a colon, such as "back", keeps its whole text here; it is used
				// only by the inputs that take numbers.
				String[] xy = input.substring(input.indexOf(':') + 1).split(",");
				if (input.equals("back")) {
					game.back();
				} else if (input.startsWith("tap:")) {
					game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				} else if (input.startsWith("drag:")) {
					game.drag(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), Float.parseFloat(xy[2]),
							Float.parseFloat(xy[3]));
				} else if (input.startsWith("wait:")) {
					// Seconds become frames at 36 a second: wait:2 runs 72 frames instead of the
					// usual 90.
					frames = Math.round(Float.parseFloat(xy[0]) * 36);
				} else {
					System.out.println("unknown input " + input + " (tap:X,Y, drag:X1,Y1,X2,Y2, wait:S or back)");
				}
				// Frames run after every input, an unknown one too.
				if (!run(game, frames)) {
					System.out.println("the game has finished");
					return;
				}
			}
		} finally {
			game.finish();
		}
	}

	/**
	 * Steps frames, printing each screen reached and, once it settles, its controls, its labels and,
	 * on the level screen, the board's state; false once the game has finished.
	 */
	private boolean run(GameHarness game, int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			String name = game.screenName();
			// The last screen printed is kept across calls, so a screen is printed once until
			// another replaces it.
			if (!name.equals(shown)) {
				shown = name;
				System.out.println("screen: " + name);
			}
			game.step(1);
		}
		if (game.app.isFinishing()) {
			return false;
		}
		for (TouchArea area : game.controls()) {
			if (area instanceof Node) {
				Node node = (Node) area;
				if (!node.isVisible()) {
					continue;
				}
				float[] b = node.getBounds();
				// Width comes from the first two corners, b[2] - b[0], and height from the first
				// and third, b[5] - b[1]. Adding 0f turns -0 into 0, so a corner at the edge
				// prints as 0, not -0.
				System.out.printf("  %s at %.0f,%.0f size %.0fx%.0f%n", area.getClass().getSimpleName(), b[0] + 0f,
						b[1] + 0f, b[2] - b[0], b[5] - b[1]);
			} else {
				System.out.println("  " + area.getClass().getSimpleName());
			}
		}
		for (String line : game.labels()) {
			System.out.println("  " + line);
		}
		String level = game.levelState();
		if (level != null) {
			System.out.println("  " + level);
		}
		return true;
	}
}
