/*
 * Wraps one MediaPlayer as a PlayableSound, keeping paused and released flags under the object
 * lock.
 */
package sound;

import android.media.MediaPlayer;

import audio.PlayableSound;
import audio.ResourceHolder;

/**
 * A music track played by its own MediaPlayer. stop rewinds instead of stopping the player, so
 * the track can be played again without preparing it anew.
 */
public final class MusicChannel extends PlayableSound
{
    MusicChannel(ResourceHolder holder, MediaPlayer player)
    {
        super(holder);
        this.player = player;
        setVolume(leftVolume, rightVolume);
    }

    @Override
    public final void setVolume(float left, float right)
    {
        super.setVolume(left, right);
        // Player volume is the channel volume times the master volume: 0.5 with master 0.8 gives
        // 0.4; the constructor calls this so playback starts at that level.
        float vol = getMasterVolume();
        player.setVolume(leftVolume * vol, rightVolume * vol);
    }

    @Override
    public final synchronized void play()
    {
        if (released)
        {
            return;
        }
        paused = false;
        if (!player.isPlaying())
        {
            player.start();
        }
    }

    @Override
    public final synchronized void stop()
    {
        // Cleared before the released check so a later resume cannot restart a stopped track.
        paused = false;
        if (released)
        {
            return;
        }
        if (player.isPlaying())
        {
            player.pause();
        }
        player.seekTo(0);
    }

    @Override
    public final synchronized void pause()
    {
        if (!released && player.isPlaying())
        {
            player.pause();
            // Set only when the player was actually playing, so resume restarts only a track that
            // pause stopped.
            paused = true;
        }
    }

    @Override
    public final synchronized void resume()
    {
        if (!released && paused)
        {
            paused = false;
            player.start();
        }
    }

    @Override
    public final synchronized void release()
    {
        if (!released)
        {
            // Set before releasing the player; play, stop, pause and resume check it first, as a
            // released MediaPlayer may not be used.
            released = true;
            paused = false;
            player.release();
        }
    }

    private final MediaPlayer player;

    private boolean paused = false;
    private boolean released = false;
}
