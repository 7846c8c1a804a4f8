package ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-level store of the best results (three slots, see LevelRecord), kept in a SQLite database
 * so it lasts across runs. One row per level.
 */
public final class LevelRecords {

	/**
	 * Column order matters: get and getLevelRecords read indexes 0 to 3 as level, percent, score
	 * and stars.
	 */
	private static final String DATABASE_NAME = "level_records";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "levels";
	private static final String COLUMN_ID = "_id";
	private static final String COLUMN_LEVEL = "level";
	private static final String COLUMN_A = "a";
	private static final String COLUMN_B = "b";
	private static final String COLUMN_C = "c";
	private static final String[] COLUMNS = { COLUMN_LEVEL, COLUMN_A, COLUMN_B, COLUMN_C };

	/**
	 * Creates the one table.
	 */
	private static final class Helper extends SQLiteOpenHelper {

		Helper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public final void onCreate(final SQLiteDatabase db) {
			// The unique level column is what lets add replace a level's row instead of adding a
			// second one.
			db.execSQL("create table " + TABLE + " (" + COLUMN_ID + " integer primary key autoincrement, "
					+ COLUMN_LEVEL + " integer not null unique, " + COLUMN_A + " integer not null, "
					+ COLUMN_B + " integer not null, " + COLUMN_C + " integer not null);");
		}

		@Override
		public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		}
	}

	private final Helper helper;
	private SQLiteDatabase database = null;

	public LevelRecords(final Context context) {
		helper = new Helper(context);
	}

	/**
	 * Reopens after release, so callers never reopen by hand; only synchronized methods call it.
	 */
	private SQLiteDatabase open() {
		if (database == null || !database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		return database;
	}

	private static ContentValues values(final int percent, final int score, final int stars) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_A, percent);
		values.put(COLUMN_B, score);
		values.put(COLUMN_C, stars);
		return values;
	}

	/**
	 * The record of a 1-based level, or null when none is stored.
	 */
	public final synchronized LevelRecord get(final int levelIndex) {
		Cursor cursor = open().query(TABLE, COLUMNS, COLUMN_LEVEL + " = ?",
				new String[] { String.valueOf(levelIndex) }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				return new LevelRecord(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Stores a new record; an existing record of the level is replaced.
	 */
	public final synchronized void add(final int levelIndex, final int percent, final int score, final int stars) {
		ContentValues values = values(percent, score, stars);
		values.put(COLUMN_LEVEL, levelIndex);
		// A replace deletes the old row and inserts a new one, so the level's _id changes each
		// time.
		open().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Overwrites the stored record of the level.
	 */
	public final synchronized void update(final int levelIndex, final int percent, final int score, final int stars) {
		// Changes nothing when the level has no row yet; add is what inserts one.
		open().update(TABLE, values(percent, score, stars), COLUMN_LEVEL + " = ?", new String[] { String.valueOf(levelIndex) });
	}

	/**
	 * Every stored record, by level number.
	 */
	public final synchronized List getLevelRecords() {
		// Empty when nothing is stored; records come in ascending level order.
		List list = new ArrayList();
		Cursor cursor = open().query(TABLE, COLUMNS, null, null, null, null, COLUMN_LEVEL);
		try {
			while (cursor.moveToNext()) {
				list.add(new LevelRecord(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Closes the database; a later call reopens it.
	 */
	public final synchronized void release() {
		if (database != null) {
			database.close();
			database = null;
		}
		// The helper is closed too; the next open asks it for a new database.
		helper.close();
	}
}
