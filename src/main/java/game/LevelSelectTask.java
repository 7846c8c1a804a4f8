/*
 * Update-thread task that carries a level selection's parent runnable and its chosen row index.
 */
package game;

final class LevelSelectTask implements Runnable
{
    LevelSelectTask(LevelSelectRunnable parent, int index)
    {
        this.parent = parent;
        this.index = index;
    }
    
    public void run()
    {
    }
    private LevelSelectRunnable parent;
    private final int index;
}
