package app.game;

final class SelectLevelTask implements Runnable {
    
    private LevelScreen level;
    private final int bombType;
    
	SelectLevelTask(final LevelScreen level, final int bombType) {
		this.level = level;
		this.bombType = bombType;
	}
	
    @Override
    public final void run() {
    	// The page follows the bomb type given to showBombHelp.
    	level.helpMenu.setPage(bombType);
        level.helpMenu.show();
    }
}
