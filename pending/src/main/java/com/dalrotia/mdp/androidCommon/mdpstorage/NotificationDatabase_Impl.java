package com.dalrotia.mdp.androidCommon.mdpstorage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.NotificationDao;
import dao.NotificationDao_Impl;

import p1.g_2;

/**
 * Room database for the single notificationTable. It builds the open helper, tracks changes to
 * that one table and hands out one shared NotificationDao.
 */
public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * volatile so that a DAO published inside the synchronized block is seen fully built by threads
   * that read it without taking the lock.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper h(DatabaseConfiguration configuration) {
    // The Delegate gets 4, and the helper gets the same hash string that is written into
    // room_master_table below. If the table changes, the CREATE statement, the column map in g and
    // that hash must all change together, or the stored schema disagrees with the expected one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void a(SupportSQLiteDatabase db) {
        // Columns, types and NOT NULL flags here must match the map built in g exactly, because g
        // compares the live table against that map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notificationTable` (`key` TEXT NOT NULL, `dId` TEXT, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `ctaType` TEXT, `ctaAction` TEXT, `mediaAttachmentUrl` TEXT, `cta1Type` TEXT, `cta1Label` TEXT, `cta1Action` TEXT, `cta2Type` TEXT, `cta2Label` TEXT, `cta2Action` TEXT, `isRead` INTEGER NOT NULL, `badge` TEXT, `sound` TEXT, `category` TEXT, `languageCode` TEXT, `notificationIdentifier` TEXT, `bigText` TEXT, `smallIcon` TEXT, `largeIcon` TEXT, `pageTitle` TEXT, `id` INTEGER, `recLoc` TEXT, `carrierCode` TEXT, `flightNo` TEXT, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row with id 42, so creating the
        // tables again overwrites the hash rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce39f6769cbfa8f604536a4b1137fb02')");
      }

      @Override
      public void b(SupportSQLiteDatabase db) {
        // Only notificationTable is dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `notificationTable`");
        if (NotificationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            NotificationDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase db) {
        if (NotificationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            NotificationDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase db) {
        // The database is stored before v runs and before the h entries are called, so both see it
        // already set.
        NotificationDatabase_Impl.this.a = db;
        NotificationDatabase_Impl.this.v(db);
        if (NotificationDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.h.size(); _i < _size; _i++) {
            NotificationDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void f(SupportSQLiteDatabase db) {
        p1.c_2.a(db);
      }

      @Override
      public void e(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase db) {
        // The initial capacity of 28 equals the number of columns in the CREATE statement.
        final HashMap<String, g_2.a_2> _columnsNotificationTable = new HashMap<String, g_2.a_2>(28);
        // Only key has a non-zero fourth argument, mirroring PRIMARY KEY(`key`). The third
        // argument is true exactly for the NOT NULL columns: key, title, body, timeStamp and
        // isRead.
        _columnsNotificationTable.put("key", new g_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsNotificationTable.put("dId", new g_2.a_2("dId", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("body", new g_2.a_2("body", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("timeStamp", new g_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("ctaType", new g_2.a_2("ctaType", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("ctaAction", new g_2.a_2("ctaAction", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("mediaAttachmentUrl", new g_2.a_2("mediaAttachmentUrl", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta1Type", new g_2.a_2("cta1Type", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta1Label", new g_2.a_2("cta1Label", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta1Action", new g_2.a_2("cta1Action", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta2Type", new g_2.a_2("cta2Type", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta2Label", new g_2.a_2("cta2Label", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("cta2Action", new g_2.a_2("cta2Action", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("isRead", new g_2.a_2("isRead", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("badge", new g_2.a_2("badge", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("sound", new g_2.a_2("sound", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("category", new g_2.a_2("category", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("languageCode", new g_2.a_2("languageCode", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("notificationIdentifier", new g_2.a_2("notificationIdentifier", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("bigText", new g_2.a_2("bigText", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("smallIcon", new g_2.a_2("smallIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("largeIcon", new g_2.a_2("largeIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("pageTitle", new g_2.a_2("pageTitle", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("id", new g_2.a_2("id", "INTEGER", false, 0, null, 1));
        _columnsNotificationTable.put("recLoc", new g_2.a_2("recLoc", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("carrierCode", new g_2.a_2("carrierCode", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("flightNo", new g_2.a_2("flightNo", "TEXT", false, 0, null, 1));
        // The table declares no foreign keys or indices, so both sets stay empty. Adding either to
        // the CREATE statement requires adding it here too.
        final HashSet<g_2.b_2> _foreignKeysNotificationTable = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesNotificationTable = new HashSet<g_2.d_2>(0);
        final g_2 _infoNotificationTable = new g_2("notificationTable", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final g_2 _existingNotificationTable = g_2.a(db, "notificationTable");
        // Any difference from the expected layout fails validation. The message lists both the
        // expected and the found layout for diagnosis.
        if (! _infoNotificationTable.equals(_existingNotificationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notificationTable(com.dalrotia.mdp.androidCommon.mdpstorage.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce39f6769cbfa8f604536a4b1137fb02", "e4c56064dff63d85a75f7355ed779016");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.b)
        .name(configuration.c)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    // There are no shadow tables or views, so only notificationTable is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notificationTable");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends o1.a_2>> o() {
    // No auto-migration specs are registered, and j returns an empty list to match.
    final HashSet<Class<? extends o1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends o1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<o1.b_2> j(
      Map<Class<? extends o1.a_2>, o1.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Double-checked locking. The unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building a NotificationDao_Impl.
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
