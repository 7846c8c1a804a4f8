/*
 * Keeps the coin balance and three on/off settings in memory and persists them through
 * CoinDatabase after each change. save packs the settings into bits 19, 23 and 9 of an otherwise
 * random flags word, then stores an MD5-derived checksum of the coins and flags. load accepts the
 * row only when that checksum matches and resets to defaults otherwise. The constructor opens the
 * database, so load and the setters can run at once.
 */
package wallet;

import android.content.Context;
import android.database.Cursor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class Wallet {
	private int				coins			= 0;
	private boolean			soundOn			= true;
	private boolean			vibrationOn		= false;
	private boolean			hintsEnabled	= false;
	private CoinDatabase	database		= null;
	private Random			random			= new Random();

	public Wallet(final Context context) {
		database = new CoinDatabase(context);
		database.open();
	}

	/**
	 * Folds the 16-byte MD5 digest into an int: each signed byte is shifted by 0, 8, 16 or 24 bits
	 * in turn and summed, with overflow wrapping.
	 */
	private static int hashChecksum(final String text) {
		int result = 0;
		try {
			final MessageDigest algorithm = MessageDigest.getInstance("MD5");
			final byte digest[] = algorithm.digest(text.getBytes());
			for (int i = 0; i < digest.length; ++i) {
				final byte b = digest[i];
				final int shift = (i % 4) * 8;
				result = (b << shift) + result;
			}

		} catch (final NoSuchAlgorithmException ex) {
			// checksum stays 0
		}
		return result;
	}

	private static boolean isFlagSet(final int flags, final int key) {
		// For key 19 this masks 1 << 19 (0x00080000); shifting the masked bit down gives 1 when it
		// is set and 0 otherwise.
		return ((((1 << key) & flags) >> key) == 1);
	}

	private static String buildSaveKey(final int coins, final int flags) {
		return String.format("examplesoft-%d-%d_games", coins, flags);
	}

	private void save() {
		int flags = 0;
		final int masks = 524288 | 8388608; // 1 << 19 | 1 << 23
		// Random bits fill the rest of the word, so the stored flags and checksum change on every
		// save even when the values stay the same.
		flags = ((soundOn ? 0x00080000 : 0) | (vibrationOn ? 0x00800000 : 0)) | (random.nextInt() & ~masks);
		flags &= ~(1 << 9);
		if (hintsEnabled) {
			flags |= 1 << 9;
		}
		final String key = buildSaveKey(coins, flags);
		final int valid = hashChecksum(key);
		database.saveCoins(coins, flags, valid);
	}

	private void reset() {
		coins = 0;
		soundOn = true;
		vibrationOn = false;
		hintsEnabled = false;
	}

	final public int getCoins() {
		return coins;
	}

	final public void addCoins(final int amount) {
		coins += amount;
		save();
	}

	final public void enableSound() {
		vibrationOn = true;
		save();
	}

	final public boolean spendCoins(final int amount) {
		// A request above the balance changes nothing and returns false; spending exactly the
		// balance brings coins to 0.
		if (amount > coins) {
			return false;
		}
		coins -= amount;
		save();
		return true;
	}

	final public boolean isSoundOn() {
		return vibrationOn;
	}

	final public void enableVibration() {
		hintsEnabled = true;
		save();
	}

	final public boolean isVibrationOn() {
		return hintsEnabled;
	}

	final public void closeDatabase() {
		database.close();
	}

	final public void load() {
		final Cursor csr = database.queryCoins();
		if (csr != null) {
			final int _coins = csr.getInt(csr.getColumnIndex("coins"));
			final int flags = csr.getInt(csr.getColumnIndex("flags"));
			final int valid = csr.getInt(csr.getColumnIndex("valid"));
			csr.close();
			final String key = buildSaveKey(_coins, flags);
			if (valid == hashChecksum(key)) {
				coins = _coins;
				soundOn = isFlagSet(flags, 0x13);
				vibrationOn = isFlagSet(flags, 0x17);
				hintsEnabled = isFlagSet(flags, 0x9);
			} else {
				reset();
			}
		} else {
			reset();
		}
	}
}
