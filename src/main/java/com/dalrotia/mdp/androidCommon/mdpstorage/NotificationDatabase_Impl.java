/*
 * Room implementation of a database with a single notificationTable, wired to
 * NotificationDao_Impl. createOpenHelper builds the open callback that creates, drops, opens and
 * validates that table, then asks the configured SQLite helper factory for a helper that uses this
 * callback. The invalidation tracker watches only notificationTable, clearAllTables empties it,
 * and getNotificationDao builds one DAO per database object on first use.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.NotificationDao;
import dao.NotificationDao_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * volatile, so the unsynchronized first read in getNotificationDao sees a DAO that another
   * thread fully published inside the synchronized block.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate gets 4, and the helper gets the same hash string that is written into
    // room_master_table below. If the table changes, the CREATE statement, the column map in onValidateSchema and
    // that hash must all change together, or the stored schema disagrees with the expected one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Columns, types and NOT NULL flags here must match the map built in onValidateSchema exactly, because it
        // compares the live table against that map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notificationTable` (`key` TEXT NOT NULL, `dId` TEXT, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `ctaType` TEXT, `ctaAction` TEXT, `mediaAttachmentUrl` TEXT, `cta1Type` TEXT, `cta1Label` TEXT, `cta1Action` TEXT, `cta2Type` TEXT, `cta2Label` TEXT, `cta2Action` TEXT, `isRead` INTEGER NOT NULL, `badge` TEXT, `sound` TEXT, `category` TEXT, `languageCode` TEXT, `notificationIdentifier` TEXT, `bigText` TEXT, `smallIcon` TEXT, `largeIcon` TEXT, `pageTitle` TEXT, `id` INTEGER, `recLoc` TEXT, `carrierCode` TEXT, `flightNo` TEXT, PRIMARY KEY(`key`))");
        // Room's bookkeeping table; the row written next stores the schema hash that
        // RoomOpenHelper checks on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce39f6769cbfa8f604536a4b1137fb02')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used on destructive migration: the table is dropped first, then each registered callback
        // is told through onDestructiveMigration, so every callback runs after the table is
        // already gone.
        db.execSQL("DROP TABLE IF EXISTS `notificationTable`");
        if (NotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NotificationDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // mCallbacks may be null when no callbacks were registered, hence the guard before the
        // loop.
        if (NotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NotificationDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before the tracker is set up and before the callbacks are called, so both see it
        // already set.
        NotificationDatabase_Impl.this.mDatabase = db;
        NotificationDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (NotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NotificationDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 28 matches the 28 columns put below.
        final HashMap<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(28);
        // Column arguments are name, type affinity, NOT NULL, primary-key position, default value
        // and a created-from flag; key is the only column with position 1, so it alone forms the
        // primary key.
        _columnsNotificationTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsNotificationTable.put("dId", new TableInfo.Column("dId", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("ctaType", new TableInfo.Column("ctaType", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("ctaAction", new TableInfo.Column("ctaAction", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("mediaAttachmentUrl", new TableInfo.Column("mediaAttachmentUrl", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta1Type", new TableInfo.Column("cta1Type", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta1Label", new TableInfo.Column("cta1Label", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta1Action", new TableInfo.Column("cta1Action", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta2Type", new TableInfo.Column("cta2Type", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta2Label", new TableInfo.Column("cta2Label", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta2Action", new TableInfo.Column("cta2Action", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("notificationIdentifier", new TableInfo.Column("notificationIdentifier", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("bigText", new TableInfo.Column("bigText", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("smallIcon", new TableInfo.Column("smallIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("largeIcon", new TableInfo.Column("largeIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", false, 0, null, 1));
        // id is INTEGER but nullable and not part of the key, matching its CREATE definition,
        // which has no NOT NULL.
        _columnsNotificationTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsNotificationTable.put("recLoc", new TableInfo.Column("recLoc", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("carrierCode", new TableInfo.Column("carrierCode", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("flightNo", new TableInfo.Column("flightNo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationTable = new TableInfo("notificationTable", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        // Reads the table as it currently exists on disk, for comparison with the expected
        // TableInfo.
        final TableInfo _existingNotificationTable = TableInfo.read(db, "notificationTable");
        // Any difference, such as title lacking NOT NULL in the live table, fails validation, and
        // the message prints both the expected and the found table.
        if (! _infoNotificationTable.equals(_existingNotificationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notificationTable(com.dalrotia.mdp.androidCommon.mdpstorage.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce39f6769cbfa8f604536a4b1137fb02", "e4c56064dff63d85a75f7355ed779016");
    // The helper opens the file named in the configuration; the open callback built above drives
    // creation, migration and validation when it opens.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete SQLite implementation; this class
    // supplies only the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only notificationTable is tracked, and observers of
    // it are invalidated when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notificationTable");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes that NotificationDao_Impl needs, so Room can check they were
    // supplied when the database was built.
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notificationTable`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs even if the delete throws: the transaction ends, a full WAL checkpoint
      // flushes pages, and VACUUM, which SQLite does not allow inside a transaction, runs only
      // when no transaction is open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Double-checked locking: the fast path skips the lock once the DAO is set, and the second
    // check inside synchronized stops two threads from each creating a DAO.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
