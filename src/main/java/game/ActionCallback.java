/*
 * Completion listener for a level item's launch sequence. When the sequence ends, it runs the
 * caller's callback, stops the item's highlight effect, and then posts a ClickRunnable to the UI
 * thread.
 */
package game;

import com.valberia.icebreaker.GameApp;

import event.Event;
import app.action.ActionListener;

final class ActionCallback implements ActionListener
{
    final LevelItem owner;
    ActionCallback(LevelItem levelItem, Runnable pCallback)
    {
        this.owner = levelItem;
        callback = pCallback;
    }
    
    public final void onComplete(Event pEvent, Object pParam)
    {
        callback.run();

        owner.highlight.stop();
        
        GameApp.instance.runOnUiThread(new ClickRunnable(this));
    }
    private final Runnable callback;
}
