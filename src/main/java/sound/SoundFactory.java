package sound;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import audio.PlayableSound;
import audio.ResourceHolder;

/**
 * Makes sound entries from asset files: effects go into a SoundPoolHolder's pool, music gets a
 * MediaPlayer. Each entry is added to its holder.
 */
public final class SoundFactory
{
    private SoundFactory()
    {
    }

    /**
     * Loads an effect, e.g. "sounds/fire.ogg", into the holder's SoundPool.
     */
    public static PlayableSound createSound(SoundPoolHolder holder, Context context, String asset)
            throws IOException
    {
        // openFd works only on uncompressed assets. The descriptor stays open until the pool has
        // read it.
        AssetFileDescriptor fd = context.getAssets().openFd(asset);
        int soundId;
        try
        {
            // SoundPool.load returns at once, so the sound may still be decoding when its id comes
            // back.
            soundId = holder.getSoundPool().load(fd, 1);
        }
        finally
        {
            // Closed in finally, so the descriptor is freed even when load throws.
            fd.close();
        }
        SoundChannel sound = new SoundChannel(holder, soundId);
        holder.add(sound);
        return sound;
    }

    /**
     * Prepares a MediaPlayer on an asset file, e.g. "music/level_bg.ogg".
     */
    public static PlayableSound createMusic(ResourceHolder holder, Context context, String asset,
            boolean loop) throws IOException
    {
        // Created before the try, so any failure below can release it; the caught exceptions are
        // rethrown unchanged.
        MediaPlayer player = new MediaPlayer();
        try
        {
            AssetFileDescriptor fd = context.getAssets().openFd(asset);
            try
            {
                // Offset and length are needed because the asset sits inside the package file, not
                // at the start of the descriptor.
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            finally
            {
                fd.close();
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(loop);
            // prepare is synchronous: it returns only once the track can start.
            player.prepare();
        }
        catch (IOException e)
        {
            player.release();
            throw e;
        }
        catch (RuntimeException e)
        {
            player.release();
            throw e;
        }
        // The holder only ever gets prepared players; a failed load adds nothing to it.
        MusicChannel music = new MusicChannel(holder, player);
        holder.add(music);
        return music;
    }
}
