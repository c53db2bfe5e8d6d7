/*
 * SQLite open helper for a named, versioned database. Its create and upgrade hooks only null-check
 * their argument, so opening it creates or changes no tables.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KeyValueDbHelper extends SQLiteOpenHelper {

	public static final Companion companion = new Companion(null);

	public KeyValueDbHelper(Context context, String dbName, int dbVersion) {
		super(context, dbName, null, dbVersion);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(dbName, "dbName");
	}

	/**
	 * Nothing is created here, so a new database file has no tables, and queries on a table that
	 * no other code has made fail with an SQLite error.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		Intrinsics.checkNotNullParameter(database, "database");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Intrinsics.checkNotNullParameter(db, "db");
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
