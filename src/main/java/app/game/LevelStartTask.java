/*
 * Resets the board; the load and retry tasks set it as the transition's done callback while the
 * transition is active.
 */
package app.game;

final class LevelStartTask implements Runnable {
    
    private LevelScreen level;
    
	LevelStartTask(final LevelScreen level) {
		this.level = level;
	}
	
    @Override
    public final void run() {
        level.board.resetBoard();
    }
}
