package game;

/**
 * Back button of the more-games screen: returns to the main menu.
 */
final class MoreGamesTask implements Runnable
{
    /**
     * Only the runnable is kept; run reaches its screen through it each time.
     */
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
