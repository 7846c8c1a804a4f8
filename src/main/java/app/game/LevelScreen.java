/*
 * Runs one level of play. onCreateScene builds the board, HUD, transition panel and four overlay
 * menus. loadLevel and retryLevel pass LevelLoadTask or RetryTask to the transition, and the
 * board's success and failure callbacks are LevelPassTask and LevelFailTask. These task classes
 * read and write this screen's package-private fields directly.
 */
package app.game;

import android.content.Context;
import android.view.KeyEvent;

import com.valberia.icebreaker.GameApp;

import scene.Scene;
import scene.TouchListener;
import sprite.Sprite;
import app.effect.ResultPanel;
import scene.LevelButton;
import app.board.GameBoard;
import app.update.AppItem;
import app.update.AppListCache;
import engine.Engine;
import input.TouchEvent;
import preload.Preloader;
import app.assets.Sounds;
import timing.GameTimer;
import level.LevelList;
import map.TileMap;
import screens.GameplayScreen;
import screens.LevelSelectScreen;
import screens.MenuScreen;
import screens.OptionsScreen;
import scene2.BaseScreen;
import scene2.Screen;

import java.util.List;

public final class LevelScreen extends BaseScreen implements TouchListener {
	
	/**
	 * Assigned in each constructor call, so it points at the latest instance; it is null until one
	 * is built.
	 */
	public static LevelScreen current = null;
	
	private Scene scene;
	
	/**
	 * 1-based level number, so list entries are read at levelIndex - 1.
	 */
	int levelIndex;
	LevelList levelList;
	TileMap levelData = null;
	
	GameBoard board;
	private Sprite hud;
	ResultPanel transition;
	
	MenuScreen pauseMenu;
	GameplayScreen resultMenu;
	OptionsScreen failedMenu;
	LevelSelectScreen helpMenu;
	
	public LevelScreen(final Screen parent, final Context context, final Engine engine) {
		super(parent, context, engine);
		current = this;
	}
	
    private GameTimer scoreTimer = new ScoreTimer(this, 3);

	/**
	 * True when the current level's entry costs more than zero coins; the load and retry tasks
	 * then hide the restart and retry buttons.
	 */
	final boolean hasCoinCost() {
    	return (levelList.getLevel(levelIndex - 1).getCoinCost() > 0);
    }
	
	public final void showBombHelp(final int bombType) {
        // Acts only while the flag is set, and clears it first, so repeated calls for the same
        // bomb type queue the task once.
        if (GameApp.instance.isHelpBombEnabled(bombType)) {
        	GameApp.instance.disableHelpBomb(bombType);
        	GameApp.instance.runOnGameThread(new SelectLevelTask(this, bombType));
        }
    }
	
	public final void setLevelList(final LevelList list) {
    	levelList = list;
    }
	
	/**
	 * Picks the item with the highest positive gameSuggestion, skipping appId 12 and any item
	 * whose updateState is not 0. Ties keep the earlier item, because only a strictly greater
	 * value replaces the target. Nothing is shown when no item qualifies.
	 */
	public final void selectNearestItem(final AppListCache cache) {
        AppItem item, target = null;
		List<AppItem> list = AppListCache.instance.getItems();
		for (int i = 0; i < list.size(); i++) {
			item = list.get(i);
			if (item.info.gameSuggestion > 0 && item.info.appId != 12 && item.updateState == 0) {
				if (target == null || item.info.gameSuggestion > target.info.gameSuggestion) target = item;
			}
		}
		if (target != null) resultMenu.showDialog(target);
	}
	
	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent e) {
		// Menus are tried in the order pause, result, failed, help, and the first active one that
		// handles the key consumes it. Only when none does and this screen is active does Back
		// open the pause menu.
		if (pauseMenu != null && pauseMenu.isActive() && pauseMenu.handleKeyEvent(keyCode, e)) return true;
		if (resultMenu != null && resultMenu.isActive() && resultMenu.handleKeyEvent(keyCode, e)) return true;
		if (failedMenu != null && failedMenu.isActive() && failedMenu.handleKeyEvent(keyCode, e)) return true;
		if (helpMenu != null && helpMenu.isActive() && helpMenu.handleKeyEvent(keyCode, e)) return true;
		if (isActive() && keyCode == KeyEvent.KEYCODE_BACK) {
			openPauseMenu();
			return true;
		}
		return super.onKeyDown(keyCode, e);
	}
	
	@Override
	public final boolean onTouchEvent(final Scene scene, final TouchEvent e) {
		// Touches are ignored until onCreateScene has built the board.
		return board != null ? board.onTouchEvent(scene, e) : false;
	}
	
	public final void loadLevel(final int levelNumber) {
		transition.show(levelNumber, false, new LevelLoadTask(this, levelNumber));
	}
	
	@Override
	public final Scene getScene() {
		return scene;
	}
	
	@Override
	public final void onResume() {
		Sounds.instance.play(0);
	}
	
	@Override
	public final void onPause() {
		Sounds.instance.stop(0);
	}
	
    public final int getLevelIndex() {
    	return levelIndex;
    }
    
	@Override
	protected final void onEnterScene() {
		engine.setScene(scene);
		// The score timer is registered here and unregistered in onPauseScene, so it is registered
		// only while this scene is entered.
		engine.registerTimer(scoreTimer);
	}
	
	@Override
	protected final void onReleaseScene() {
		scene = null;
	}
	
	@Override
	protected final void onPauseScene() {
		engine.unregisterTimer(scoreTimer);
		Sounds.instance.stop(0);
	}
	
	@Override
	protected final void onLoadContent() {
		
	}
	
	@Override
	protected final void onCreateScene() {
        scene = new Scene(1);
        
        hud = new LevelButton(this);
        hud.setPosition(0, 0);
        
        // setup game board for in-game
        board = new GameBoard(0, hud.getHeight(), camera.getWidth(), camera.getHeight() - hud.getHeight(), camera);
        board.setOnFailure(new LevelFailTask(this));
        board.setOnSuccess(new LevelPassTask(this));
        
        // add child to layer
        scene.getLayer().addDrawable(board);
        
        // transition
        transition = new ResultPanel(board.getX(), board.getY(), board.getWidth(), board.getHeight());
        scene.getLayer().addDrawable(transition);
        
		scene.getLayer().addDrawable(hud);
        scene.getLayer().addTouchable(hud);
        
        scene.setTouchListener(this);
        
        // optional screen
        pauseMenu = new MenuScreen(this, camera);
        pauseMenu.reload();

        resultMenu = new GameplayScreen(this, camera);
        resultMenu.reload();

        failedMenu = new OptionsScreen(this, camera);
        failedMenu.reload();
        
        helpMenu = new LevelSelectScreen(this, camera);
        helpMenu.reload();
        
        Preloader preloadTask = new Preloader();
        preloadTask.start();
	}
	
	@Override
	protected final void onDispose() {
	}
	
	public final void openPauseMenu() {
    	GameApp.instance.runOnGameThread(new OpenMenuTask(this));
	}
    
    public final void openHelp() {
    	GameApp.instance.runOnGameThread(new OpenSettingsTask(this));
    }
    
    public final void retryLevel() {
    	// Retry reuses the already loaded levelData through RetryTask instead of reading the level
    	// file again.
    	transition.show(levelIndex, true, new RetryTask(this));
    }
    
    /**
     * Runs on the UI thread after a passed level's records are written: keeps the coins collected
     * in the level, as LevelFailTask does for a failed one.
     */
    static void refreshStatus(final LevelScreen screen) {
    	final int coins = GameApp.instance.getWallet().getCoins();
    	// The amount added is the board's coins minus the wallet's: a wallet of 40 and a board of
    	// 55 add 15, and a board below the wallet gives a negative amount.
    	GameApp.instance.getWallet().addCoins(screen.board.getCoins() - coins);
    }
    
    public final void nextLevel() {
    	// Since levelIndex is 1-based, this asks for the list entry that follows the current
    	// level.
    	loadLevel(levelIndex + 1);
    }
}
