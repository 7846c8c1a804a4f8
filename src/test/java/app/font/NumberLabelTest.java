/*
 * Checks that a NumberLabel driven by engine frames counts up to an added value over several
 * frames and grows wider as it does. It also checks that a TextLabel gives a character missing
 * from the font only the spacing.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.assets.Sounds;

import com.valberia.icebreaker.GameHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberLabelTest {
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
	public void countsUpToItsTargetOverFrames() throws Exception {
		assertTrue(game.stepUntil("MainMenuScene", 20));
		NumberLabel label = new NumberLabel(Sounds.INSTANCE.getFont(0), "", 1.0f);
		game.engine().getScene().getTopLayer().add(label);
		// The width before counting is the baseline; after reaching 1000, the label must be more
		// than three times as wide.
		float oneGlyph = label.getWidth();
		label.addValue(1000); // over about one second
		game.step(1);
		assertTrue(label.getCurrent() > 0 && label.getCurrent() < 1000);
		game.step(40);
		assertEquals(1000, label.getCurrent());
		assertEquals(1000, label.getTarget());
		assertTrue(label.getWidth() > 3 * oneGlyph); // "1,000" is laid out from the font's glyphs

		// '-' is not in this font's charset: it gets no glyph, only the spacing
		Resources font = Sounds.INSTANCE.getFont(0);
		assertEquals(font.getGlyph('1').getWidth() + font.getSpacing(), new TextLabel(font, "-1").getWidth(), 0.001f);
	}
}
