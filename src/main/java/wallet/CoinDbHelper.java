/*
 * SQLiteOpenHelper for the coin database, defining the single coins table and its columns, which
 * CoinDatabase uses for all reads and writes.
 */
package wallet;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

final class CoinDbHelper extends SQLiteOpenHelper {
	static final String TABLE_COINS = "coins";
	static final String COLUMN_ID = BaseColumns._ID;
	static final String COLUMN_COIN = "coins";
	static final String COLUMN_FLAG = "flags";
	static final String COLUMN_VALID = "valid";

	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "Ezjoy-JewelsLink-Coin";

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table " + TABLE_COINS + " ("
													+ COLUMN_ID + " integer primary key autoincrement, "
													+ COLUMN_COIN + " integer not null, " + COLUMN_FLAG
													+ " integer not null, " + COLUMN_VALID
													+ " integer not null);";

	CoinDbHelper(final Context context) {
		// SQLiteOpenHelper runs onCreate when the database file is first made and onUpgrade when
		// the stored version is below DATABASE_VERSION.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(final SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// An upgrade drops the table and recreates it empty, so the saved coin record is lost and
		// Wallet.load falls back to defaults.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COINS);
		onCreate(db);
	}
}
