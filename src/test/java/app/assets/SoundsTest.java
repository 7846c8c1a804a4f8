/*
 * Runs the game to the main menu, then checks the sound and music switches. A switched-off effect
 * does not play, the switches are written to shared preferences when the game finishes and read
 * back by loadPreferences, and music track 0 loops, stops when muted, plays again when switched
 * back on, and stops on request. The Sounds singleton outlives each harness, so the after-step
 * turns both switches back on.
 */
package app.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.SparseArray;

import app.font.AssetCatalog;

import audio.PlayableSound;

import com.valberia.icebreaker.GameApp;
import com.valberia.icebreaker.GameHarness;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import sound.MusicChannel;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
	private GameHarness game;
	private int plays;

	@After
	public void finish() {
		// game is set to null once a test has finished it itself, so it is not finished twice.
		if (game != null) {
			game.finish();
		}
		Sounds.INSTANCE.setSoundOn(true);
		Sounds.INSTANCE.setMusicOn(true);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Class<?> owner, Object of, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(of);
	}

	@Test
	public void aSwitchedOffSoundDoesNotPlayAndTheSwitchIsSavedAndReadBack() throws Exception {
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 20));
		SparseArray<PlayableSound> sounds = field(AssetCatalog.class, Sounds.INSTANCE, "sounds");
		assertEquals(14, sounds.size()); // every effect of Sounds.registerSounds loaded
		// Effect 2 is replaced with a stub that counts plays, so the test sees whether Sounds
		// forwards play calls without any real audio.
		sounds.put(2, new PlayableSound(null) {
			public void play() {
				plays++;
			}

			public void stop() {
			}
		});
		Sounds.INSTANCE.play(2);
		// toggle turns the effect switch off here, so only the first of the two plays is counted.
		Sounds.INSTANCE.toggle();
		Sounds.INSTANCE.play(2);
		assertEquals(1, plays);

		game.finish(); // GameApp.onUnloadResources() saves the switches
		game = null;
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Ezjoy.Game", 0);
		assertFalse(prefs.getBoolean("SoundSwitch", true));
		assertTrue(prefs.getBoolean("MusicSwitch", false));

		// The switch is turned on by hand first, so reading false back can only come from the
		// stored preference.
		Sounds.INSTANCE.setSoundOn(true);
		GameApp.instance.loadPreferences(); // as the next start's LogoFinishTask does
		assertFalse(Sounds.INSTANCE.isSoundOn());
		assertTrue(Sounds.INSTANCE.isMusicOn());
	}

	@Test
	public void musicZeroLoopsAndStops() throws Exception {
		// Robolectric's MediaPlayer plays only media it is told about.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		game = new GameHarness();
		assertTrue(game.stepUntil("MainMenuScene", 20));
		SparseArray<PlayableSound> music = field(AssetCatalog.class, Sounds.INSTANCE, "music");
		// Reflection reaches the MediaPlayer inside the channel, so its playing and looping state
		// can be read directly.
		MusicChannel track = (MusicChannel) music.get(0);
		MediaPlayer player = field(MusicChannel.class, track, "player");
		Sounds.INSTANCE.play(0);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		Sounds.INSTANCE.muteMusic();
		assertFalse(player.isPlaying());
		Sounds.INSTANCE.setMusicOn(true); // switched back on, the wanted track plays again
		assertTrue(player.isPlaying());
		Sounds.INSTANCE.stop(0);
		assertFalse(player.isPlaying());
	}
}
