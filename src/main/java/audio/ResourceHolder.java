package audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Base audio manager: holds the sound or music entries it made.
 */
public class ResourceHolder
{
    public ResourceHolder()
    {
    }

    /**
     * Registers an entry so pause, resume and releaseAll reach it.
     */
    public final synchronized void add(PlayableSound sound)
    {
        // Adding an entry twice keeps one copy, so pause and resume reach it once.
        if (!entries.contains(sound))
        {
            entries.add(sound);
        }
    }

    /**
     * The volume every entry is scaled by; it stays at full volume.
     */
    public final float getMasterVolume()
    {
        // Constant, so scaling by it leaves every volume unchanged.
        return 1;
    }

    /**
     * Pauses the entries that are playing; resume restarts just those.
     */
    public final synchronized void pause()
    {
        for (int i = 0; i < entries.size(); ++i)
        {
            entries.get(i).pause();
        }
    }

    public final synchronized void resume()
    {
        for (int i = 0; i < entries.size(); ++i)
        {
            entries.get(i).resume();
        }
    }

    /**
     * Releases and forgets every entry, then the holder itself.
     */
    public final void releaseAll()
    {
        List<PlayableSound> copy;
        synchronized (this)
        {
            // Copied and cleared under the lock, then released outside it, so the loop never sees
            // the list change.
            copy = new ArrayList<PlayableSound>(entries);
            entries.clear();
        }
        for (int i = 0; i < copy.size(); ++i)
        {
            copy.get(i).release();
        }
        // The holder's own release runs last, after every entry is released.
        release();
    }

    /**
     * Subclasses free their native player here and call super.
     */
    public void release()
    {
    }

    private final List<PlayableSound> entries = new ArrayList<PlayableSound>();
}
