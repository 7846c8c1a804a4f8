package app.game;

final class SelectLevelTask implements Runnable {
    
    private LevelScreen level;
    private final int levelNumber;
    
	SelectLevelTask(final LevelScreen level, final int levelNumber) {
		this.level = level;
		this.levelNumber = levelNumber;
	}
	
    @Override
    public final void run() {
    	// The page follows the level number given to selectLevel.
    	level.settingsMenu.setPage(levelNumber);
        level.settingsMenu.show();
    }
}
