/*
 * Plays one SoundPool sample addressed by its sound id. play starts a stream and keeps its stream
 * id, so that later volume changes and stop can reach that stream. Left and right volumes are
 * multiplied by the master volume before they go to the pool.
 */
package sound;

import audio.PlayableSound;

public final class SoundChannel extends PlayableSound
{
    SoundChannel(SoundPoolHolder holder, int soundId)
    {
        super(holder);
        this.soundId = soundId;
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final void applyVolume(float pVolume)
    {
        setVolume(leftVolume, rightVolume);
    }

    @Override
    public final void setVolume(float left, float right)
    {
        super.setVolume(left, right);
        // A stream id of 0 means no stream has started, and SoundPool.play also returns 0 when it
        // fails. In that case only the stored volumes change.
        if (streamId != 0)
        {
            float vol = getMasterVolume();
            float scaledLeft = leftVolume * vol;
            float scaledRight = rightVolume * vol;
            ((SoundPoolHolder) super.getHolder()).getSoundPool().setVolume(streamId, scaledLeft, scaledRight);
        }
    }

    public final void play()
    {
        float vol = getMasterVolume();
        float left = leftVolume * vol;
        float right = rightVolume * vol;
        // Plays at priority 1 with the channel's loop count and rate. The returned id replaces any
        // earlier stream id.
        streamId = ((SoundPoolHolder) super.getHolder()).getSoundPool().play(
                soundId, left, right, 1, loop, rate);
    }

    @Override
    public final void stop()
    {
        if (streamId != 0)
        {
            ((SoundPoolHolder) super.getHolder()).getSoundPool().stop(streamId);
        }
    }
    
    private final int soundId;
    
    private int streamId = 0;
    
    private int loop = 0;
    private float rate = 1;
}
