package screens;

import com.valberia.icebreaker.GameApp;

import market.MarketLauncher;
import wallet.Wallet;

/**
 * Only acts while vibration is off: turns it on, grants 50 coins, updates the title and opens the
 * store page.
 */
final class RateAppTask implements Runnable
{
	private MainMenuScreen screen;

	RateAppTask(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		if(!screen.vibrationToggle.isOn())
		{
			/* set state */
			screen.vibrationToggle.setFrame(1);
			screen.vibrationToggle.refresh();

			/* get app settings */
			Wallet wallet = GameApp.instance.getWallet();

			/* reward coins */
			wallet.addCoins(50);
			wallet.enableVibration();

			/* title */
			screen.title.setAlignment(0);
			screen.title.setValue(wallet.getCoins());

			/* open url */
			MarketLauncher.open("market://details?id=com.example.icebreaker");
		}
	}
}
