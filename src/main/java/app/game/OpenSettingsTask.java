/*
 * Resets the help menu's page and then shows it; openHelp queues this task on the game thread.
 */
package app.game;

final class OpenSettingsTask implements Runnable {
    
    private LevelScreen level;
    
	OpenSettingsTask(final LevelScreen level) {
		this.level = level;
	}
	
    @Override
    public final void run() {
    	level.helpMenu.resetPage();
        level.helpMenu.show();
    }
}
