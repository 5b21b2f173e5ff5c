/*
 * Implements CorrectOvertimeDao on top of a RoomDatabase, wrapping every call in a Sentry child
 * span when a span is active on the current scope. Insert and delete run through entity adapters
 * inside a transaction. nuke reuses one shared compiled statement, acquired before the transaction
 * and released after it. The two reads take a pooled RoomSQLiteQuery, resolve the column indexes
 * by name once, and copy each cursor row field by field into a new CorrectOvertime. Write methods
 * mark the span OK only after the transaction is set successful; reads just finish it.
 */
package app.beltera.android.database.access;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.beltera.android.database.model.CorrectOvertime;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CorrectOvertimeDao_Impl implements CorrectOvertimeDao {
  private final RoomDatabase __db;
  // Binds a CorrectOvertime into the INSERT below for insert(); the insert aborts on conflict.
  private final EntityInsertionAdapter<CorrectOvertime> __insertionAdapterOfCorrectOvertime;
  private final EntityDeletionOrUpdateAdapter<CorrectOvertime> __deletionAdapterOfCorrectOvertime;
  private final SharedSQLiteStatement __preparedStmtOfNuke;

  public CorrectOvertimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCorrectOvertime = new EntityInsertionAdapter<CorrectOvertime>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid. For example, id
        // 0 gives an auto id, while id 5 inserts as 5 and aborts if 5 already exists.
        return "INSERT OR ABORT INTO `correct_overtime` (`id`,`minutes`,`date`,`title`,`hour_rate`,`inserted_date`,`hash`,`last_edit_date`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CorrectOvertime value) {
        // Bind indexes 1 to 9 must follow the column list order in createQuery exactly; reordering
        // either side silently stores values in the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.minutes);
        if (value.date == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.date);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        // hourRate is a boxed Double, so null is written as SQL NULL instead of being unboxed.
        if (value.hourRate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.hourRate);
        }
        stmt.bindLong(6, value.insertedDate);
        if (value.hash == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.hash);
        }
        stmt.bindLong(8, value.lastEditDate);
        stmt.bindLong(9, value.deleted);
      }
    };
    // Deletes match on id alone; every other field of the passed entity is ignored.
    this.__deletionAdapterOfCorrectOvertime = new EntityDeletionOrUpdateAdapter<CorrectOvertime>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `correct_overtime` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CorrectOvertime value) {
        stmt.bindLong(1, value.id);
      }
    };
    // A single compiled DELETE statement reused across nuke calls through acquire and release.
    this.__preparedStmtOfNuke = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM correct_overtime";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CorrectOvertime correctOvertime) {
    // Sentry.getSpan returns null when no transaction is being traced, and then every span step
    // below is skipped.
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CorrectOvertimeDao");
    }

    // Room's guard that throws if this blocking call runs while a suspending transaction is in
    // progress.
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict throws here, so setTransactionSuccessful is skipped, endTransaction
      // rolls back, and the span finishes without an OK status.
      long _result = __insertionAdapterOfCorrectOvertime.insertAndReturnId(correctOvertime);
      __db.setTransactionSuccessful();
      if (_iSpan_room != null) {
        _iSpan_room.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; otherwise the
      // insert is rolled back.
      __db.endTransaction();
      if (_iSpan_room != null) {
        _iSpan_room.finish();
      }
    }
  }

  @Override
  public void delete(final CorrectOvertime correctOvertime) {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CorrectOvertimeDao");
    }

    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting an entity whose id is not stored is a
      // silent no-op.
      __deletionAdapterOfCorrectOvertime.handle(correctOvertime);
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
  }

  @Override
  public void nuke() {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CorrectOvertimeDao");
    }

    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction, and the outer finally returns it even if
    // the delete throws.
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
  public List<CorrectOvertime> selectAll() {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CorrectOvertimeDao");
    }

    final String _sql = "SELECT * FROM correct_overtime ORDER BY date ASC";
    // Takes a pooled query object sized for zero bind arguments; it must be released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws at
      // this point rather than per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Presizes the list to the cursor's row count, so an empty table yields an empty list, never
      // null.
      final List<CorrectOvertime> _result = new ArrayList<CorrectOvertime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CorrectOvertime _item;
        _item = new CorrectOvertime();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        // The isNull check keeps a stored NULL rate as null instead of reading it as 0.0.
        if (_cursor.isNull(_cursorIndexOfHourRate)) {
          _item.hourRate = null;
        } else {
          _item.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
        }
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
      // Cleanup order is cursor, then span, then the pooled statement, and it runs whether mapping
      // succeeds or throws.
      _cursor.close();
      if (_iSpan_room != null) {
        _iSpan_room.finish();
      }
      _statement.release();
    }
  }

  @Override
  public List<CorrectOvertime> selectByDate(final String date) {
    ISpan iSpan = Sentry.getSpan();
    ISpan _iSpan_room = null;
    if (iSpan != null) {
      _iSpan_room = iSpan.startChild("db.sql.room", "app.beltera.android.database.access" + ".CorrectOvertimeDao");
    }

    final String _sql = "SELECT * FROM correct_overtime WHERE `date` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date is bound as NULL, and `date` = NULL is never true in SQL, so a null argument
    // always returns an empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<CorrectOvertime> _result = new ArrayList<CorrectOvertime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CorrectOvertime _item;
        _item = new CorrectOvertime();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfHourRate)) {
          _item.hourRate = null;
        } else {
          _item.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
        }
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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

  // Returns an empty list because every field maps to a SQLite type directly, without type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
