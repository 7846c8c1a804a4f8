package screens;

import com.valberia.icebreaker.GameApp;

import market.MarketLauncher;
import wallet.Wallet;

/**
 * Only acts while sound is off: turns it on, grants 50 coins, updates the coin label and opens the
 * store page.
 */
final class RateAppWithTitleTask implements Runnable
{
	private MainMenuScreen screen;

	RateAppWithTitleTask(MainMenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		if(!screen.shareToggle.isOn())
		{
			/* set state */
			screen.shareToggle.setFrame(1);
			screen.shareToggle.refresh();

			/* get app settings */
			Wallet wallet = GameApp.instance.getWallet();

			/* reward coins */
			wallet.addCoins(50);
			wallet.enableSound();

			/* coin label */
			screen.coinLabel.setAlignment(0);
			// Shows the new coin total right after the 50-coin reward.
			screen.coinLabel.setValue(wallet.getCoins());

			/* open url */
			MarketLauncher.open("Ice Breaker!", "market://details?id=com.example.icebreaker");
		}
	}
}
