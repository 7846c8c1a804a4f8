/*
 * Starts the game and checks that the logo screen shows first. The main menu must follow within 20
 * frames, with at least seven touchable controls on its top scene.
 */
package com.valberia.icebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void finish() {
		game.finish();
	}

	@Test
	public void logoThenMainMenu() throws Exception {
		assertEquals("LogoScreen", game.screenName());
		assertTrue(game.stepUntil("MainMenuScene", 20));
		assertTrue(game.controls().size() >= 7);
	}
}
