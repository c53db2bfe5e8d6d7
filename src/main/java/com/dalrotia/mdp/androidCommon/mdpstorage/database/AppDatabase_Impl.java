/*
 * Builds the SQLite open helper behind appDatabase.db through Room's open helper. On a new file it
 * creates entryTable and Room's master table, and on each open it checks that the table on disk
 * matches the expected columns. It then starts the invalidation tracker that tells observers of
 * entryTable about writes. getEntryDao creates one DAO on first use and shares it, and
 * clearAllTables empties the table and compacts the file.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.EntryDao;
import dao.EntryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO stored inside the lock in getEntryDao is seen by threads that read it
   * without taking the lock.
   */
  private volatile EntryDao _entryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the first string passed after the delegate is the identity hash also
    // written into room_master_table below, which Room compares on open to detect a changed
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // key is the primary key, so each key has one row and a second insert of the same key
        // cannot add another; value may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `entryTable` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 keeps the identity hash that later opens read back to tell whether the file was
        // built for this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3c28d1416c01cc37d756ec94236c4c7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs on a destructive migration; once the table is gone, each registered callback hears
        // onDestructiveMigration with the same database.
        db.execSQL("DROP TABLE IF EXISTS `entryTable`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker starts and before the callbacks run, so both work on
        // the database just opened.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected table: key is TEXT, not null and primary key position 1, while value is
        // nullable TEXT outside the key; there are no foreign keys or indices. If the table read
        // from disk differs, for example a value column declared NOT NULL, the open fails with
        // both descriptions in the message.
        final HashMap<String, TableInfo.Column> _columnsEntryTable = new HashMap<String, TableInfo.Column>(2);
        _columnsEntryTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntryTable = new TableInfo("entryTable", _columnsEntryTable, _foreignKeysEntryTable, _indicesEntryTable);
        final TableInfo _existingEntryTable = TableInfo.read(db, "entryTable");
        if (! _infoEntryTable.equals(_existingEntryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "entryTable(app.model.StringHolder).\n"
                  + " Expected:\n" + _infoEntryTable + "\n"
                  + " Found:\n" + _existingEntryTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d3c28d1416c01cc37d756ec94236c4c7", "c9cc44a11118ec13c29a7b972819820f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only entryTable is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entryTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entryTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log into the main file, and
      // VACUUM runs only outside any transaction because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters EntryDao needs, as EntryDao_Impl reports them.
    _typeConvertersMap.put(EntryDao.class, EntryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EntryDao getEntryDao() {
    // Fast path without the lock; the check is repeated inside the lock so two racing first
    // callers share one EntryDao_Impl.
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        if(_entryDao == null) {
          _entryDao = new EntryDao_Impl(this);
        }
        return _entryDao;
      }
    }
  }
}
