/*
 * Action button callback that schedules a MoreGamesTask on the update thread. It passes itself so
 * the task can reach the screen.
 */
package game;

import com.valberia.icebreaker.GameApp;

final class ShowPanelRunnable implements Runnable
{
    final GameScreen screen;
    ShowPanelRunnable(GameScreen gameScreen)
    {
        screen = gameScreen;
    }
    public final void run()
    {
        GameApp.instance.runOnUpdateThread(new MoreGamesTask(this));
    }
}
