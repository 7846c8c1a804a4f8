/*
 * Single-row store for the coin record. open creates the helper and a writable database, and every
 * other method needs this first. saveCoins inserts a row when queryCoins finds none and otherwise
 * overwrites; close shuts the helper.
 */
package wallet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class CoinDatabase {
	private SQLiteDatabase	db		= null;
	private final Context	context;
	private CoinDbHelper	helper;

	public CoinDatabase(final Context c) {
		context = c;
	}

	public final CoinDatabase open() {
		helper = new CoinDbHelper(context);
		db = helper.getWritableDatabase();
		return this;
	}

	public final void saveCoins(final int coins, final int flags, final int valid) {
		final Cursor c = queryCoins();
		if (c == null) {
			final ContentValues values = new ContentValues();
			values.put(CoinDbHelper.COLUMN_COIN, coins);
			values.put(CoinDbHelper.COLUMN_FLAG, flags);
			values.put(CoinDbHelper.COLUMN_VALID, valid);
			db.insert(CoinDbHelper.TABLE_COINS, null, values);
		} else {
			// The cursor was only needed to test for an existing row, so it is closed before
			// writing.
			c.close();
			final ContentValues values = new ContentValues();
			values.put(CoinDbHelper.COLUMN_COIN, coins);
			values.put(CoinDbHelper.COLUMN_FLAG, flags);
			values.put(CoinDbHelper.COLUMN_VALID, valid);
			// A null where clause updates every row, and rows are inserted only while the table is
			// empty.
			db.update(CoinDbHelper.TABLE_COINS, values, null, null);
		}
	}

	public final void close() {
		helper.close();
	}

	/**
	 * Returns a cursor moved to the first row, or null when the table is empty; the caller closes
	 * a non-null cursor.
	 */
	public final Cursor queryCoins() {
		Cursor result = db.query(true, CoinDbHelper.TABLE_COINS, new String[] { CoinDbHelper.COLUMN_ID,
																CoinDbHelper.COLUMN_COIN,
																CoinDbHelper.COLUMN_FLAG,
																CoinDbHelper.COLUMN_VALID, }, null, null, null, null,
																null, null);
		if ((result != null) && (result.getCount() > 0)) {
			result.moveToFirst();
		} else {
			if (result != null) {
				result.close();
			}
			result = null;
		}
		return (result);
	}
}
