package com.valberia.icebreaker;

import node.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scene.TouchArea;

/**
 * The start command (see README): starts GameApp as its host does, runs the engine, prints each
 * screen it reaches with its touchable controls, and plays the taps and BACK presses given in the
 * system property game.input, e.g. "tap:160,300 back".
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	private String shown;

	@Test
	public void start() throws Exception {
		GameHarness game = new GameHarness();
		try {
			run(game, 90);
			for (String input : System.getProperty("game.input", "").trim().split("\\s+")) {
				if (input.isEmpty()) {
					continue;
				}
				System.out.println("> " + input);
				if (input.equals("back")) {
					game.back();
				} else if (input.startsWith("tap:")) {
					String[] xy = input.substring(4).split(",");
					game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				} else {
					System.out.println("unknown input " + input + " (tap:X,Y or back)");
				}
				if (!run(game, 90)) {
					System.out.println("the game has finished");
					return;
				}
			}
		} finally {
			game.finish();
		}
	}

	/**
	 * Steps frames, printing each screen reached and, once it settles, its controls; false once
	 * the game has finished.
	 */
	private boolean run(GameHarness game, int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			String name = game.screenName();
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
				System.out.printf("  %s at %.0f,%.0f size %.0fx%.0f%n", area.getClass().getSimpleName(), b[0] + 0f,
						b[1] + 0f, b[2] - b[0], b[5] - b[1]);
			} else {
				System.out.println("  " + area.getClass().getSimpleName());
			}
		}
		return true;
	}
}
