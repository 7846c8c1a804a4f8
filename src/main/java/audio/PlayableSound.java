package audio;

/**
 * One sound effect or music track owned by a ResourceHolder. Left and right volumes are scaled
 * by the holder's master volume when played.
 */
public abstract class PlayableSound
{
    protected PlayableSound(ResourceHolder holder)
    {
        // The holder is fixed for life; master volume is always read through it.
        this.holder = holder;
    }

    public final ResourceHolder getHolder()
    {
        return holder;
    }

    public final float getMasterVolume()
    {
        return holder.getMasterVolume();
    }

    /**
     * Stores the volumes; subclasses also hand them to their player.
     */
    public void setVolume(float left, float right)
    {
        // Stored only here; subclasses must override to pass them to a player.
        leftVolume = left;
        rightVolume = right;
    }

    /**
     * Hook for a change of the master volume.
     */
    public void applyVolume(float masterVolume)
    {
    }

    public void reset()
    {
    }

    public abstract void play();

    public abstract void stop();

    /**
     * Pauses a playing entry until resume; entries that cannot pause (short effects) do nothing.
     */
    public void pause()
    {
    }

    public void resume()
    {
    }

    /**
     * Stops the entry for good; the holder forgets it in releaseAll.
     */
    public void release()
    {
        // Release means stop here, so overrides should stop too or call super.
        stop();
    }

    /**
     * Both sides start at full volume.
     */
    protected float leftVolume = 1;
    protected float rightVolume = 1;

    private final ResourceHolder holder;
}
