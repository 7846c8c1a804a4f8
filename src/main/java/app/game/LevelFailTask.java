package app.game;

import com.valberia.icebreaker.GameApp;

import wallet.Wallet;

final class LevelFailTask implements Runnable {
    
    private LevelScreen level;
    
	LevelFailTask(final LevelScreen level) {
		this.level = level;
	}
	
    @Override
    public final void run() {
    	level.failedMenu.show();
    	// difference is combo minus current coins and may be negative when coins exceed the combo.
    	int difference = level.board.getCoins();
    	Wallet wallet = GameApp.instance.getWallet();
    	difference -= wallet.getCoins();
    	// The wallet and difference are passed on to the UI thread.
    	GameApp.instance.runOnUiThread(new DelayedCall(level, wallet, difference));
    	com.mobclick.android.MobclickAgent.onEvent(GameApp.instance, "level_fail", "level-" + level.levelIndex);
    }
}
