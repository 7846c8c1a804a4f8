/*
 * A runnable that adds a fixed number of coins to a wallet when run, so the credit can be queued
 * and applied later.
 */
package app.game;

import wallet.Wallet;

final class DelayedCall implements Runnable {
	private final Wallet wallet;
	private final int amount;
	private LevelScreen levelscreen;

	@Override
	public final void run() {
		wallet.addCoins(amount);
	}

	DelayedCall(LevelScreen levelscreen, Wallet wallet, int amount) {
		this.levelscreen = levelscreen;
		this.wallet = wallet;
		this.amount = amount;
	}
}
