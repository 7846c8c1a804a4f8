package screens;

import com.valberia.icebreaker.GameApp;

import market.MarketLauncher;
import wallet.Wallet;

/**
 * Only acts while vibration is off: turns it on, grants 50 coins, updates the coin label and opens the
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
		if(!screen.rateToggle.isOn())
		{
			/* set state */
			screen.rateToggle.setFrame(1);
			screen.rateToggle.refresh();

			/* get app settings */
			Wallet wallet = GameApp.instance.getWallet();

			/* reward coins */
			wallet.addCoins(50);
			wallet.enableVibration();

			/* coin label */
			screen.coinLabel.setAlignment(0);
			screen.coinLabel.setValue(wallet.getCoins());

			/* open url */
			MarketLauncher.open("market://details?id=com.example.icebreaker");
		}
	}
}
