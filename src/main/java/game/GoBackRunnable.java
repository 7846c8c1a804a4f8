/*
 * Runs on the update thread after a back press and pauses the game screen that scheduled it.
 */
package game;

final class GoBackRunnable implements Runnable
{
    GoBackRunnable(GameScreen screen)
    {
        owner = screen;
    }
    
    public final void run()
    {
        owner.pause();
    }

    private GameScreen owner;
}
