/*
 * Callback run when a tapped level item's launch sequence ends. It forwards the selected row index
 * to the update thread as a LevelSelectTask.
 */
package game;

import com.valberia.icebreaker.GameApp;

final class LevelSelectRunnable implements Runnable
{
    LevelSelectRunnable(GameScreen screen, int pIndex)
    {
        owner = screen;
        index = pIndex;
    }
    
    public final void run()
    {
        GameApp.instance.runOnUpdateThread(new LevelSelectTask(this, index));
    }

    private GameScreen owner;
    private final int index;
}
