/*
 * Reloads the suggestion cards on the main menu and level map scenes. It then refreshes the level
 * listing and the level screen's suggestion dialog from AppListCache.instance.
 */
package app.game;

import app.update.AppListCache;
import game.GameScreen;

final class ResetTask implements Runnable {
    
    private Task task;
    
	ResetTask(final Task task) {
		this.task = task;
	}
	
    @Override
    public final void run() {
    	MainMenuScene.instance.getSuggestionCard().loadSuggestions();
    	LevelMapScene.instance.getSuggestionCard().loadSuggestions();
    	
    	GameScreen.instance.showLevels(AppListCache.instance);
    	
    	LevelScreen.current.selectNearestItem(AppListCache.instance);
    }
}
