/*
 * Registers the game's background music, its sound effects by integer id, and three digit fonts
 * whose glyph cells come from texture regions 102 to 104 in Assets. Each font is built from a
 * character string matching its region's cells, given the same extra entry for ',', then added. A
 * single instance is shared under three names.
 */
package app.assets;

import app.font.AssetCatalog;
import app.font.FontDefinition;
import app.font.FontGlyph;

public final class Sounds extends AssetCatalog {
	/**
	 * Aliases of this one object, whose constructor is private.
	 */
	public static final Sounds INSTANCE = new Sounds();
	/** The same catalog under the names most callers use. */
	public static final Sounds instance = INSTANCE;
	public static final Sounds player = INSTANCE;

	@Override
	protected final void registerMusic() {
		// Music uses id 0, and the sound ids start at 1.
		addMusic(0, "level_bg.ogg", true);
	}

	@Override
	protected final void registerSounds() {
		// Sound ids are not contiguous: 6 and 9 are skipped.
		addSound(1, "pay_coin.ogg");
		addSound(2, "bn_pressed.ogg");
		addSound(3, "star_award.ogg");
		addSound(4, "bomb_explode.ogg");
		addSound(5, "coin_added.ogg");
		addSound(7, "fire.ogg");
		addSound(8, "collision.ogg");
		addSound(10, "item_get.ogg");
		addSound(11, "bounce.ogg");
		addSound(12, "bomb_mini_plant.ogg");
		addSound(13, "bomb_split.ogg");
		addSound(14, "ice1.ogg");
		addSound(15, "ice2.ogg");
		addSound(16, "bomb_item.ogg");
	}

	@Override
	protected final void registerFonts() {
		// 102 is the font_gold_score region in Assets, whose 16 cells match these 16 characters.
		// loadingFont differs only in having '-' where the others have '*'.
		FontDefinition goldFont = new FontDefinition(0, 102, "0123456789.,x+*%",
				-0.075f);
		// Each of the three fonts adds this same ',' entry with the same two numbers.
		goldFont.glyphs.add(new FontGlyph(',', 0.3f, 0.131f));
		addFont(goldFont);
		FontDefinition loadingFont = new FontDefinition(1, 103, "0123456789.,x+-%",
				-0.075f);
		loadingFont.glyphs.add(new FontGlyph(',', 0.3f, 0.131f));
		addFont(loadingFont);
		FontDefinition greenFont = new FontDefinition(2, 104, "0123456789.,x+*%",
				-0.075f);
		greenFont.glyphs.add(new FontGlyph(',', 0.3f, 0.131f));
		addFont(greenFont);
	}

	private Sounds() {
	}
}
