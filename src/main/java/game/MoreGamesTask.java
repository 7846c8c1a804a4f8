package game;

final class MoreGamesTask implements Runnable
{
    MoreGamesTask(ShowPanelRunnable runnable)
    {
        task = runnable;
    }
    
    public final void run()
    {
        // back to the main menu
        task.screen.pause();
    }

    private ShowPanelRunnable task;
}
