/*
 * Gives the engine access to a renderer and an audio player, plus a release method.
 */
package app.engine;

import app.audio.AudioPlayer;

import app.render.Renderer;

public interface GameHost {
	Renderer getRenderer();

	void release();

	AudioPlayer getAudioPlayer();
}
