/*
 * Implements NotificationDao on Room by copying each ScreenContent field to and from a fixed
 * column of notificationTable. Inserts go through one adapter whose statement uses INSERT OR
 * REPLACE. The status update and both deletes share one private execute helper: it binds numeric
 * arguments in order, runs the statement in its own transaction, and hands the shared statement
 * back. getAll reads every row into a new ScreenContent using the reverse of the insert mapping,
 * so a field stored under one column comes back from that same column. Any change to a column name
 * or position has to be made in createQuery, bind and getAll together.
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

import app.model.ScreenContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps notificationTable to ScreenContent: key is the locale field (the UUID NotificationStore
 * assigns), id the count, isRead the visible flag.
 */
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  /**
   * One adapter serves every insert; its statement text comes from createQuery and its values come
   * from bind.
   */
  private final EntityInsertionAdapter<ScreenContent> __insertionAdapterOfScreenContent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreenContent = new EntityInsertionAdapter<ScreenContent>(__db) {
      @Override
      public String createQuery() {
        // Lists 28 columns with 28 placeholders; placeholder n takes the value bound at position n
        // in bind below.
        return "INSERT OR REPLACE INTO `notificationTable` (`key`,`dId`,`title`,`body`,`timeStamp`,`ctaType`,`ctaAction`,`mediaAttachmentUrl`,`cta1Type`,`cta1Label`,`cta1Action`,`cta2Type`,`cta2Label`,`cta2Action`,`isRead`,`badge`,`sound`,`category`,`languageCode`,`notificationIdentifier`,`bigText`,`smallIcon`,`largeIcon`,`pageTitle`,`id`,`recLoc`,`carrierCode`,`flightNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable string is bound as SQL NULL when absent. Positions 1 to 4 take locale,
      // reference, title and body.
      @Override
      public void bind(SupportSQLiteStatement stmt, ScreenContent value) {
        if (value.getLocale() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocale());
        }
        if (value.getReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReference());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody());
        }
        // The timestamp is a primitive long, so it is always bound as a value and never as NULL.
        stmt.bindLong(5, value.getTimestamp());
        // The first CTA group of columns is filled from secondaryText (ctaType), linkUrl
        // (ctaAction) and imageUrl (mediaAttachmentUrl).
        if (value.getSecondaryText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecondaryText());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        // The cta1 columns take hint, linkText and subtitle, in that order.
        if (value.getHint() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHint());
        }
        if (value.getLinkText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLinkText());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubtitle());
        }
        // The cta2 columns take tagline, note and header, in that order.
        if (value.getTagline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTagline());
        }
        if (value.getNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNote());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeader());
        }
        // The visible flag is stored as an integer, 1 for true and 0 for false, and getAll reads
        // it back the same way.
        stmt.bindLong(15, value.isVisible() ? 1 : 0);
        if (value.getBadge() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBadge());
        }
        // The sound column is filled from the extra field.
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategory());
        }
        // languageCode, notificationIdentifier and bigText are filled from summary, heading and
        // caption.
        if (value.getSummary() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSummary());
        }
        if (value.getHeading() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHeading());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCaption());
        }
        // smallIcon, largeIcon and pageTitle are filled from icon, iconUrl and buttonLabel.
        if (value.getIcon() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIcon());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getIconUrl());
        }
        if (value.getButtonLabel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getButtonLabel());
        }
        // The count becomes the id column; its Integer value is widened to a long when bound, and
        // a null count is stored as NULL.
        if (value.getCount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getCount());
        }
        // recLoc, carrierCode and flightNo are filled from description, legalText and footer.
        if (value.getDescription() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescription());
        }
        if (value.getLegalText() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLegalText());
        }
        if (value.getFooter() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFooter());
        }
      }
    };
    // The parameters are isRead first and id second, which is the order updateStatus passes them
    // to execute.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notificationTable SET isRead = ? WHERE id = ?";
      }
    };
    // Removes every row whose id matches; id is not the conflict key, so this can remove several
    // rows or none.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notificationTable WHERE id = ?";
      }
    };
    // Takes no parameters and empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notificationTable";
      }
    };
  }

  /**
   * A row whose key matches an existing one replaces that row instead of adding a second.
   */
  @Override
  public long insert(final ScreenContent notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfScreenContent.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(final Integer id, final boolean isRead) {
    // The boolean is turned into 1L or 0L here, because execute binds Numbers only. For example,
    // updateStatus(7, true) binds 1 at position 1 and 7 at position 2, which gives SET isRead = 1
    // WHERE id = 7. A null id binds NULL, and in SQL id = NULL matches no row.
    execute(__preparedStmtOfUpdateStatus, isRead ? 1L : 0L, id);
  }

  @Override
  public void deleteById(final Integer id) {
    // With a null id the WHERE clause compares to NULL, so no row is deleted.
    execute(__preparedStmtOfDeleteById, id);
  }

  @Override
  public void deleteAll() {
    // There are no arguments, so execute skips its binding loop and runs the statement as it is.
    execute(__preparedStmtOfDeleteAll);
  }

  /**
   * Binds args[i] at position i + 1, in the order given. Every non-null argument must be a Number,
   * because anything else fails the cast. Binding happens before the transaction begins, and the
   * statement is released in finally so the shared instance can be reused even after a failure.
   */
  private void execute(final SharedSQLiteStatement statement, final Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int _i = 0; _i < args.length; _i++) {
      if (args[_i] == null) {
        _stmt.bindNull(_i + 1);
      } else {
        // Every value is bound as a long, so an Integer id and the 1L or 0L flag both reach SQLite
        // as integers.
        _stmt.bindLong(_i + 1, ((Number) args[_i]).longValue());
      }
    }
    // The update commits only if executeUpdateDelete returns normally; if it throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public List<ScreenContent> getAll() {
    // Takes no bind arguments; the ORDER BY timeStamp DESC puts the newest notifications first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationTable ORDER BY timeStamp DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query and throw if a column is missing, so a schema
      // mismatch fails before any row is read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDId = CursorUtil.getColumnIndexOrThrow(_cursor, "dId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaType");
      final int _cursorIndexOfCtaAction = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaAction");
      final int _cursorIndexOfMediaAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaAttachmentUrl");
      final int _cursorIndexOfCta1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "cta1Type");
      final int _cursorIndexOfCta1Label = CursorUtil.getColumnIndexOrThrow(_cursor, "cta1Label");
      final int _cursorIndexOfCta1Action = CursorUtil.getColumnIndexOrThrow(_cursor, "cta1Action");
      final int _cursorIndexOfCta2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "cta2Type");
      final int _cursorIndexOfCta2Label = CursorUtil.getColumnIndexOrThrow(_cursor, "cta2Label");
      final int _cursorIndexOfCta2Action = CursorUtil.getColumnIndexOrThrow(_cursor, "cta2Action");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfNotificationIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationIdentifier");
      final int _cursorIndexOfBigText = CursorUtil.getColumnIndexOrThrow(_cursor, "bigText");
      final int _cursorIndexOfSmallIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIcon");
      final int _cursorIndexOfLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIcon");
      final int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTitle");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "recLoc");
      final int _cursorIndexOfCarrierCode = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierCode");
      final int _cursorIndexOfFlightNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNo");
      // The list is sized to the row count up front, and an empty table gives an empty list rather
      // than null.
      final List<ScreenContent> _result = new ArrayList<ScreenContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScreenContent _item = new ScreenContent();
        // Each setter reads back from the same column its getter was bound to in bind; keep the
        // two in step.
        _item.setLocale(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
        _item.setReference(_cursor.isNull(_cursorIndexOfDId) ? null : _cursor.getString(_cursorIndexOfDId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setBody(_cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody));
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setSecondaryText(_cursor.isNull(_cursorIndexOfCtaType) ? null : _cursor.getString(_cursorIndexOfCtaType));
        _item.setLinkUrl(_cursor.isNull(_cursorIndexOfCtaAction) ? null : _cursor.getString(_cursorIndexOfCtaAction));
        _item.setImageUrl(_cursor.isNull(_cursorIndexOfMediaAttachmentUrl) ? null : _cursor.getString(_cursorIndexOfMediaAttachmentUrl));
        _item.setHint(_cursor.isNull(_cursorIndexOfCta1Type) ? null : _cursor.getString(_cursorIndexOfCta1Type));
        _item.setLinkText(_cursor.isNull(_cursorIndexOfCta1Label) ? null : _cursor.getString(_cursorIndexOfCta1Label));
        _item.setSubtitle(_cursor.isNull(_cursorIndexOfCta1Action) ? null : _cursor.getString(_cursorIndexOfCta1Action));
        _item.setTagline(_cursor.isNull(_cursorIndexOfCta2Type) ? null : _cursor.getString(_cursorIndexOfCta2Type));
        _item.setNote(_cursor.isNull(_cursorIndexOfCta2Label) ? null : _cursor.getString(_cursorIndexOfCta2Label));
        _item.setHeader(_cursor.isNull(_cursorIndexOfCta2Action) ? null : _cursor.getString(_cursorIndexOfCta2Action));
        // Any nonzero value counts as true. This mirrors the 1 or 0 written at insert time.
        _item.setVisible(_cursor.getInt(_cursorIndexOfIsRead) != 0);
        _item.setBadge(_cursor.isNull(_cursorIndexOfBadge) ? null : _cursor.getString(_cursorIndexOfBadge));
        _item.setExtra(_cursor.isNull(_cursorIndexOfSound) ? null : _cursor.getString(_cursorIndexOfSound));
        _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
        _item.setSummary(_cursor.isNull(_cursorIndexOfLanguageCode) ? null : _cursor.getString(_cursorIndexOfLanguageCode));
        _item.setHeading(_cursor.isNull(_cursorIndexOfNotificationIdentifier) ? null : _cursor.getString(_cursorIndexOfNotificationIdentifier));
        _item.setCaption(_cursor.isNull(_cursorIndexOfBigText) ? null : _cursor.getString(_cursorIndexOfBigText));
        _item.setIcon(_cursor.isNull(_cursorIndexOfSmallIcon) ? null : _cursor.getString(_cursorIndexOfSmallIcon));
        _item.setIconUrl(_cursor.isNull(_cursorIndexOfLargeIcon) ? null : _cursor.getString(_cursorIndexOfLargeIcon));
        _item.setButtonLabel(_cursor.isNull(_cursorIndexOfPageTitle) ? null : _cursor.getString(_cursorIndexOfPageTitle));
        // A NULL id becomes a null count; any other value is read as an int.
        _item.setCount(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setDescription(_cursor.isNull(_cursorIndexOfRecLoc) ? null : _cursor.getString(_cursorIndexOfRecLoc));
        _item.setLegalText(_cursor.isNull(_cursorIndexOfCarrierCode) ? null : _cursor.getString(_cursorIndexOfCarrierCode));
        _item.setFooter(_cursor.isNull(_cursorIndexOfFlightNo) ? null : _cursor.getString(_cursorIndexOfFlightNo));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because each column maps to a string, a long, an int or a
   * boolean stored as an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
