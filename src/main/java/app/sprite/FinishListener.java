package app.sprite;

import app.action.ActionListener;
import event.Event;

/**
 * Fires a second after the countdown ends: releases the sprite, which posts its finish task,
 * drops its links and plays the explosion.
 */
final class FinishListener implements ActionListener
{
    private Sprite sprite;

    FinishListener(Sprite sprite)
    {
        this.sprite = sprite;
    }

    @Override
    public final void onCallback(Event event, Object item)
    {
        // All finishing work is in release; this only triggers it.
        sprite.release();
    }
}
