/*
 * Checks the wallet's balance rules and storage. A new wallet holds 0 coins, a spend above the
 * balance fails and one within it succeeds. Both the 50 - 20 = 30 balance and the vibration flag
 * survive closeDatabase and a new Wallet on the same context.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	@Test
	public void coinsAreSpentOnlyWhenHeldAndLastAcrossReopening() {
		Context context = RuntimeEnvironment.getApplication();
		Wallet wallet = new Wallet(context);
		wallet.load();
		assertEquals(0, wallet.getCoins());
		wallet.addCoins(50);
		// 51 is one more than the 50 held, so the spend is refused and nothing is taken.
		assertFalse(wallet.spendCoins(51));
		assertTrue(wallet.spendCoins(20));
		wallet.enableVibration();
		wallet.closeDatabase();

		Wallet reopened = new Wallet(context);
		reopened.load();
		assertEquals(30, reopened.getCoins());
		assertTrue(reopened.isVibrationOn());
		reopened.closeDatabase();
	}
}
