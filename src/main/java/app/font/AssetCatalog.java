package app.font;

import android.content.Context;
import android.util.SparseArray;

import app.region.TiledRegion;
import app.texture.TextureLibrary;
import app.texture.TiledTexture;
import audio.PlayableSound;
import sound.SoundFactory;
import util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Music, sound effects and bitmap fonts, each looked up by id. Subclasses name the files in the
 * register hooks; load turns them into players and fonts. Sound effects and music each have an
 * on/off switch: while a switch is off, playing that kind does nothing and switching it off stops
 * what is playing.
 */
public abstract class AssetCatalog {

	/** Asset folder of the sound effects. */
	private static final String SOUND_PATH = "sounds/";

	/** Asset folder of the music tracks. */
	private static final String MUSIC_PATH = "music/";

	/**
	 * Filled by the register hooks and emptied by release, so each load registers afresh.
	 */
	private final List<Entry> musicFiles = new ArrayList<Entry>();
	private final List<Entry> soundFiles = new ArrayList<Entry>();
	private final List<FontDefinition> fontDefinitions = new ArrayList<FontDefinition>();

	/**
	 * Keyed by id; a later entry with the same id replaces the earlier player.
	 */
	private final SparseArray<PlayableSound> music = new SparseArray<PlayableSound>();
	private final SparseArray<PlayableSound> sounds = new SparseArray<PlayableSound>();
	private final SparseArray<Resources> fonts = new SparseArray<Resources>();

	/** Music ids asked to play and not stopped since, restarted when music is switched back on. */
	private final List<Integer> wantedMusic = new ArrayList<Integer>();

	/**
	 * Volatile because the getters read them without taking the lock.
	 */
	private volatile boolean soundOn = true;
	private volatile boolean musicOn = true;

	protected AssetCatalog() {
	}

	protected abstract void registerMusic();

	protected abstract void registerSounds();

	protected abstract void registerFonts();

	protected final void addMusic(int id, String file, boolean loop) {
		musicFiles.add(new Entry(id, file, loop));
	}

	protected final void addSound(int id, String file) {
		soundFiles.add(new Entry(id, file, false));
	}

	protected final void addFont(FontDefinition definition) {
		fontDefinitions.add(definition);
	}

	// ////////////////////////////////////////// Loading

	/**
	 * Loads sounds into the engine's sound manager, music into its music manager and builds the
	 * fonts. The texture library must be loaded first, as the fonts use its tiled regions. A file
	 * that fails to load is logged and left out; playing its id then does nothing. A second load
	 * releases what the first one made.
	 */
	public final synchronized void load(engine.Engine engine, Context context) {
		// Must run before the hooks: it clears the file lists they fill, so a second load does not
		// double them.
		release();
		registerMusic();
		registerSounds();
		registerFonts();

		for (int i = 0; i < musicFiles.size(); ++i) {
			Entry entry = musicFiles.get(i);
			try {
				// A failed id stays out of this map, so play falls through to the sound effects
				// for it.
				music.put(entry.id, SoundFactory.createMusic(engine.getMusicManager(), context, MUSIC_PATH + entry.file, entry.loop));
			} catch (Exception ex) {
				Log.error("Cannot load music " + entry.file, ex);
			}
		}
		for (int i = 0; i < soundFiles.size(); ++i) {
			Entry entry = soundFiles.get(i);
			try {
				sounds.put(entry.id, SoundFactory.createSound(engine.getSoundManager(), context, SOUND_PATH + entry.file));
			} catch (Exception ex) {
				Log.error("Cannot load sound " + entry.file, ex);
			}
		}
		loadFonts();
	}

	/**
	 * Builds each font from its tiled region. Spacing and glyph padding are fractions of the cell
	 * width, so they are scaled by it here.
	 */
	private void loadFonts() {
		// The library must already be loaded, as every font region comes from it.
		TextureLibrary library = TextureLibrary.instance;
		for (int i = 0; i < fontDefinitions.size(); ++i) {
			FontDefinition def = fontDefinitions.get(i);
			TiledRegion region = library.getTiled(def.regionId);
			// A plain tiled region is wrapped so its tiles can be read.
			TiledTexture tiles = region instanceof TiledTexture ? (TiledTexture) region : new TiledTexture(region);
			// Tile 0's width stands for every cell. Example: spacing -0.1 with 20-pixel cells puts
			// -2 pixels between glyphs.
			float cell = tiles.getTile(0).getWidth();
			Resources font = new Resources(tiles, def.charset, def.spacing * cell);
			for (int g = 0; g < def.glyphs.size(); ++g) {
				FontGlyph glyph = def.glyphs.get(g);
				font.padGlyph(glyph.ch, glyph.left * cell, glyph.right * cell);
			}
			fonts.put(def.fontId, font);
		}
	}

	/**
	 * Stops everything and forgets the players and fonts. The players themselves are freed by
	 * their managers' releaseAll.
	 */
	private void release() {
		for (int i = 0; i < music.size(); ++i) {
			// Stopped before the maps are cleared, since nothing here refers to them afterwards.
			music.valueAt(i).stop();
		}
		for (int i = 0; i < sounds.size(); ++i) {
			sounds.valueAt(i).stop();
		}
		music.clear();
		sounds.clear();
		fonts.clear();
		// Nothing is wanted after a reload, so switching music on then restarts nothing.
		wantedMusic.clear();
		musicFiles.clear();
		soundFiles.clear();
		fontDefinitions.clear();
	}

	// ////////////////////////////////////////// Playing

	/**
	 * Plays the music or sound effect with this id, if its switch is on.
	 */
	public final synchronized void play(int id) {
		// Music is checked first; an id used for both kinds plays only the track.
		PlayableSound track = music.get(id);
		if (track != null) {
			Integer key = Integer.valueOf(id);
			if (!wantedMusic.contains(key)) {
				wantedMusic.add(key);
			}
			// Recorded even while music is off, so switching it on starts this track.
			if (musicOn) {
				track.play();
			}
			return;
		}
		playSound(id);
	}

	/**
	 * Plays a sound effect; music ids are ignored.
	 */
	public final synchronized void playSound(int id) {
		PlayableSound sound = sounds.get(id);
		if (sound != null && soundOn) {
			sound.play();
		}
	}

	public final synchronized void stop(int id) {
		PlayableSound track = music.get(id);
		if (track != null) {
			// The boxed value makes this remove(Object); remove(int) would remove by index
			// instead.
			wantedMusic.remove(Integer.valueOf(id));
			track.stop();
			return;
		}
		PlayableSound sound = sounds.get(id);
		if (sound != null) {
			sound.stop();
		}
	}

	// ////////////////////////////////////////// Switches

	public final boolean isSoundOn() {
		return soundOn;
	}

	public final boolean isMusicOn() {
		return musicOn;
	}

	/** True while the music is switched off. */
	public final boolean isMuted() {
		// Reflects the music switch only, not the sound effects.
		return !musicOn;
	}

	public final void muteSound() {
		setSoundOn(false);
	}

	public final void muteMusic() {
		setMusicOn(false);
	}

	/** Switches sound effects on or off. */
	public final void toggle() {
		// Sound effects only; music has toggleMusic.
		setSoundOn(!soundOn);
	}

	public final void toggleMusic() {
		setMusicOn(!musicOn);
	}

	/**
	 * Switching off stops every effect still playing.
	 */
	public final synchronized void setSoundOn(boolean on) {
		// No early return, so switching off again stops the effects again.
		soundOn = on;
		if (!on) {
			for (int i = 0; i < sounds.size(); ++i) {
				sounds.valueAt(i).stop();
			}
		}
	}

	/**
	 * Switching off stops the music; switching on again restarts the tracks that were playing.
	 */
	public final synchronized void setMusicOn(boolean on) {
		// An unchanged state returns here, so tracks already playing are not restarted.
		if (musicOn == on) {
			return;
		}
		musicOn = on;
		for (int i = 0; i < wantedMusic.size(); ++i) {
			PlayableSound track = music.get(wantedMusic.get(i).intValue());
			if (track == null) {
				continue;
			}
			if (on) {
				track.play();
			} else {
				track.stop();
			}
		}
	}

	// ////////////////////////////////////////// Fonts

	/**
	 * Returns the font with this id, or null before load.
	 */
	public final Resources getFont(int id) {
		// Also null for an id with no definition; this read does not take the lock.
		return fonts.get(id);
	}

	private static final class Entry {
		final int id;
		final String file;
		final boolean loop;

		Entry(int id, String file, boolean loop) {
			this.id = id;
			this.file = file;
			this.loop = loop;
		}
	}
}
