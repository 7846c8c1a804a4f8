/*
 * Owns the SoundPool that SoundChannel plays through. The pool is created for up to 10
 * simultaneous streams on the music stream type.
 */
package sound;

import android.media.AudioManager;
import android.media.SoundPool;

import audio.ResourceHolder;

public final class SoundPoolHolder extends ResourceHolder
{
    public SoundPoolHolder()
    {
        this(10);
    }

    private SoundPoolHolder(int pMaxStream)
    {
        mSoundPool = new SoundPool(pMaxStream, AudioManager.STREAM_MUSIC, 0);
    }

    final SoundPool getSoundPool()
    {
        return mSoundPool;
    }

    @Override
    public final void release()
    {
        // The base holder's resources are released first, then the pool itself.
        super.release();
        
        mSoundPool.release();
    }
    
    private final SoundPool mSoundPool;
}
