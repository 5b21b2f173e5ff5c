/*
 * Implements CustomColorDao over a RoomDatabase, tracing every call as a Sentry child span when a
 * span is active. insert goes through an entity adapter, and the soft delete and nuke reuse shared
 * compiled statements, all inside a transaction that is marked successful before the span gets an
 * OK status. The two reads take a pooled RoomSQLiteQuery and release it with the cursor in a
 * finally block.
 */
package app.beltera.android.database.access;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.beltera.android.database.model.CustomColor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomColorDao_Impl implements CustomColorDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<CustomColor> __insertionAdapterOfCustomColor;
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfNuke;

  public CustomColorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomColor = new EntityInsertionAdapter<CustomColor>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 insert as NULL, so SQLite picks the new rowid; any other
        // id is stored as given and aborts on a duplicate.
        return "INSERT OR ABORT INTO `custom_colors` (`id`,`color`,`hash`,`last_edit_date`,`deleted`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomColor value) {
        // Bind positions 1 to 5 follow the id, color, hash, last_edit_date, deleted column order
        // of the INSERT above.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.color);
        if (value.hash == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hash);
        }
        stmt.bindLong(4, value.lastEditDate);
        stmt.bindLong(5, value.deleted);
      }
    };
    // The placeholders run last_edit_date first and id second, the reverse of the method's
    // parameter order, so the binds in updateDeleteById follow the SQL order.
    this.__preparedStmtOfUpdateDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE custom_colors SET deleted = 1,last_edit_date = ? WHERE `id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNuke = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM custom_colors";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CustomColor customColor) {
    // Without an active Sentry span no child is created, and the null checks below skip all
    // tracing.
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CustomColorDao");
    }

    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict throws before setTransactionSuccessful, so the finally block rolls back and
      // finishes the span without an OK status.
      long _result = __insertionAdapterOfCustomColor.insertAndReturnId(customColor);
      __db.setTransactionSuccessful();
      if (_iSpan_room != null) {
        _iSpan_room.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      __db.endTransaction();
      if (_iSpan_room != null) {
        _iSpan_room.finish();
      }
    }
  }

  @Override
  public void updateDeleteById(final long id, final long lastEditDate) {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CustomColorDao");
    }

    this.__db.assertNotSuspendingTransaction();
    // The shared statement is taken from the pool and must be released in the outer finally so it
    // can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastEditDate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored, so an id that does not exist is a silent no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_iSpan_room != null) {
          _iSpan_room.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_iSpan_room != null) {
          _iSpan_room.finish();
        }
      }
    } finally {
      __preparedStmtOfUpdateDeleteById.release(_stmt);
    }
  }

  @Override
  public void nuke() {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CustomColorDao");
    }

    this.__db.assertNotSuspendingTransaction();
    // The same acquire, transaction and release pattern as the soft delete, but this statement
    // deletes every row, including flagged ones.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNuke.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_iSpan_room != null) {
          _iSpan_room.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_iSpan_room != null) {
          _iSpan_room.finish();
        }
      }
    } finally {
      __preparedStmtOfNuke.release(_stmt);
    }
  }

  @Override
  public List<CustomColor> selectAll() {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CustomColorDao");
    }

    final String _sql = "SELECT * FROM custom_colors WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Only rows with deleted = 0 reach the cursor, and the list is presized to their count.
      final List<CustomColor> _result = new ArrayList<CustomColor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomColor _item;
        _item = new CustomColor();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        // A NULL hash stays null instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_iSpan_room != null) {
        _iSpan_room.finish();
      }
      _statement.release();
    }
  }

  @Override
  public long selectCountByColor(final int color) {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CustomColorDao");
    }

    final String _sql = "SELECT COUNT(*) FROM custom_colors WHERE `color` = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, color);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the fallback to 0 covers only a cursor with no rows at
      // all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_iSpan_room != null) {
        _iSpan_room.finish();
      }
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly without type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
