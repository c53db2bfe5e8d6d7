/*
 * Reads single string values by key, through a KeyValueDbHelper, from tables that have key and
 * value columns. open() must run first: until it sets database, dropTable does nothing and
 * getValue returns the empty string.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class KeyValueStore {
	private final KeyValueDbHelper helper;
	private SQLiteDatabase database;
	private final String[] columns;

	public KeyValueStore(Context context, String dbName, int dbVersion) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(dbName, "dbName");
		this.helper = new KeyValueDbHelper(context, dbName, dbVersion);
		this.columns = new String[]{"key", "value"};
	}

	public final void open() {
		this.database = this.helper.getWritableDatabase();
	}

	public final void close() {
		this.helper.close();
	}

	public final void dropTable(String tableName) {
		Intrinsics.checkNotNullParameter(tableName, "tableName");
		SQLiteDatabase db = this.database;
		if (db != null) {
			// Single quotes in the name are doubled so the name stays one quoted identifier, and
			// IF EXISTS makes an absent table a no-op.
			db.execSQL("DROP TABLE IF EXISTS '" + tableName.replace("'", "''") + "'");
		}

	}

	public final String getValue(String key, String tableName) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(tableName, "tableName");
		Locale locale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
		// The lookup uses the key uppercased in the default locale, so "flightData" matches only a
		// stored "FLIGHTDATA".
		String uppercaseKey = key.toUpperCase(locale);
		Intrinsics.checkNotNullExpressionValue(uppercaseKey, "toUpperCase(...)");

		String result = "";
		try {
			SQLiteDatabase db = this.database;
			if (db != null) {
				String selection = "key = ?";
				Cursor cursor = db.query(tableName, this.columns, selection, new String[]{uppercaseKey}, null, null, null);
				Intrinsics.checkNotNullExpressionValue(cursor, "it.query(\n              …   null\n                )");
				try {

				// The result of moveToFirst isn't checked; the count check guards the read. Index
				// 1 is the value column because columns is {key, value}. With duplicate keys, the
				// first row returned wins.
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					result = cursor.getString(1);
					Intrinsics.checkNotNullExpressionValue(result, "{\n                    cu…ring(1)\n                }");
				}
				} finally {
					cursor.close();
				}
			}
		} catch (IllegalStateException exception) {
			// Errors are logged and swallowed with result still empty, so callers can't tell a
			// failure from a missing key.
			Logger2.logException(exception);
		} catch (SQLiteDiskIOException exception) {
			Logger2.logException(exception);
		} catch (SQLException exception) {
			Logger2.logException(exception);
		}
		return result;
	}
}
