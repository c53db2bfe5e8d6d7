/*
 * Implements EntryDao on Room for entryTable. Each write runs in its own transaction that commits
 * only once setTransactionSuccessful is reached, so an insert or delete that throws is rolled back
 * by endTransaction in the finally block. Both inserts share one adapter whose statement uses
 * INSERT OR REPLACE. The delete reuses one shared prepared statement that is acquired, bound and
 * released on each call. The lookup takes a pooled query and releases it together with its cursor.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.StringHolder;

import java.util.Collections;
import java.util.List;

public final class EntryDao_Impl implements EntryDao {
  private final RoomDatabase __db;

  /**
   * Binds first to the key column (position 1) and second to the value column (position 2); a null
   * field is stored as SQL NULL.
   */
  private final EntityInsertionAdapter<StringHolder> __insertionAdapterOfStringHolder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public EntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStringHolder = new EntityInsertionAdapter<StringHolder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `entryTable` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringHolder value) {
        // Parameter positions start at 1 and follow the column order in createQuery.
        if (value.getFirst() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFirst());
        }
        if (value.getSecond() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSecond());
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM entryTable WHERE `key` = ?";
      }
    };
  }

  @Override
  public long insert(final StringHolder entry) {
    // Fails fast when called inside a suspending Room transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row, which is also the case when it replaced an
      // existing row with the same key.
      long _result = __insertionAdapterOfStringHolder.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<StringHolder> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries go in one transaction, so a failure part-way through leaves none of them
      // written; the ids come back in list order.
      long[] _result = __insertionAdapterOfStringHolder.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released in finally, so the next
    // call can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public StringHolder getByKey(final String key) {
    // The 1 is the number of bind arguments in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM entryTable WHERE `key` = ?", 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks the column, rather than reading a wrong index.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final StringHolder _result;
      // Only the first matching row is read; when no row matches, null is returned.
      if (_cursor.moveToFirst()) {
        _result = new StringHolder();
        _result.setFirst(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
        _result.setSecond(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on every path, including when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column is read and written as a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
