/*
 * Implements HolidayDao on a Room database for the holidays table. Inserts and single deletes go
 * through entity adapters that the constructor builds once. The two bulk deletes reuse shared
 * compiled statements, which each call acquires and then releases. Reads map cursor rows to
 * Holiday objects. Each public method opens a child tracing span when Sentry reports an active
 * span, and finishes it in a finally block so failed calls still close it; only writes mark it OK,
 * and only on success. Every call blocks and first checks that no suspending Room transaction is
 * open.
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

import app.beltera.android.database.model.Holiday;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidayDao_Impl implements HolidayDao {
  private final RoomDatabase db;

  // Built once and reused by insert; bind must fill the five placeholders in the same order as the
  // column list of its INSERT.
  private final EntityInsertionAdapter<Holiday> holidayInsertionAdapter;

  // Used only for deletion here, and it matches rows on id alone.
  private final EntityDeletionOrUpdateAdapter<Holiday> holidayDeletionAdapter;

  // Compiled once and handed out by acquire; each caller must release it afterwards so the next
  // call can reuse it.
  private final SharedSQLiteStatement nukeOnlyGeneratedStatement;

  private final SharedSQLiteStatement nukeStatement;

  public HolidayDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.holidayInsertionAdapter = new EntityInsertionAdapter<Holiday>(db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a Holiday with id 0 gets a key chosen by the
        // database instead of 0. OR ABORT makes a constraint conflict throw and undo this
        // statement.
        return "INSERT OR ABORT INTO `holidays` (`id`,`short_name`,`name`,`date`,`is_custom`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Holiday entity) {
        statement.bindLong(1, entity.id);
        // Nullable text fields never pass null to bindString; a missing value is bound as SQL NULL
        // instead.
        if (entity.shortName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.shortName);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        if (entity.date == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.date);
        }
        // Booleans are stored as 1 or 0; the reads below turn any nonzero value back into true.
        final int _tmp = entity.isCustom ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.holidayDeletionAdapter = new EntityDeletionOrUpdateAdapter<Holiday>(db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed Holiday do not affect which row
        // is removed; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `holidays` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Holiday entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.nukeOnlyGeneratedStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Rows stored with isCustom true (bound as 1) survive; every row with is_custom 0 is
        // removed.
        final String _query = "DELETE FROM holidays WHERE is_custom = 0";
        return _query;
      }
    };
    this.nukeStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holidays";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Holiday holiday) {
    final ISpan _parentSpan = Sentry.getSpan();
    // The child span exists only when Sentry has an active span; otherwise tracing is skipped and
    // every later span call is guarded by the null check.
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.HolidayDao") : null;
    db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is never reached, so endTransaction
    // rolls the insert back and the span finishes without an OK status.
    db.beginTransaction();
    try {
      // Returns the row id of the new row; for an input id of 0 this is the key the database
      // picked.
      final long _result = holidayInsertionAdapter.insertAndReturnId(holiday);
      db.setTransactionSuccessful();
      if (_ddTraceSpan != null) {
        _ddTraceSpan.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      db.endTransaction();
      if (_ddTraceSpan != null) {
        _ddTraceSpan.finish();
      }
    }
  }

  @Override
  public void delete(final Holiday holiday) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.HolidayDao") : null;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The row count from handle is discarded, so callers cannot tell whether any row matched.
      holidayDeletionAdapter.handle(holiday);
      db.setTransactionSuccessful();
      if (_ddTraceSpan != null) {
        _ddTraceSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      db.endTransaction();
      if (_ddTraceSpan != null) {
        _ddTraceSpan.finish();
      }
    }
  }

  @Override
  public void nukeOnlyGenerated() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.HolidayDao") : null;
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = nukeOnlyGeneratedStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        if (_ddTraceSpan != null) {
          _ddTraceSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        db.endTransaction();
        if (_ddTraceSpan != null) {
          _ddTraceSpan.finish();
        }
      }
    } finally {
      nukeOnlyGeneratedStatement.release(_stmt);
    }
  }

  @Override
  public void nuke() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.HolidayDao") : null;
    db.assertNotSuspendingTransaction();
    // Same steps as nukeOnlyGenerated, but the statement has no WHERE clause, so custom holidays
    // are deleted too.
    final SupportSQLiteStatement _stmt = nukeStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        if (_ddTraceSpan != null) {
          _ddTraceSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        db.endTransaction();
        if (_ddTraceSpan != null) {
          _ddTraceSpan.finish();
        }
      }
    } finally {
      nukeStatement.release(_stmt);
    }
  }

  @Override
  public List<Holiday> selectAll() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.HolidayDao") : null;
    // date is sorted as stored text, so the order follows the characters of the string; rows with
    // a NULL date sort first in ascending order.
    final String _sql = "SELECT * FROM holidays ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and the lookup throws if the result
      // lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Holiday _item;
        _item = new Holiday();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _item.shortName = null;
        } else {
          _item.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _item.isCustom = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path: it closes the cursor, finishes the span without setting a status, then
      // releases the pooled query object.
      _cursor.close();
      if (_ddTraceSpan != null) {
        _ddTraceSpan.finish();
      }
      _statement.release();
    }
  }

  @Override
  public Holiday selectByDate(final String date) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.HolidayDao") : null;
    final String _sql = "SELECT * FROM holidays WHERE `date` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null date binds NULL, and `date` = NULL is never true in SQL, so a null argument always
    // yields null.
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final Holiday _result;
      // LIMIT 1 has no ORDER BY, so when several rows share the date the query does not fix which
      // one comes back; no matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new Holiday();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _result.shortName = null;
        } else {
          _result.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _result.isCustom = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_ddTraceSpan != null) {
        _ddTraceSpan.finish();
      }
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, since every Holiday field is read and bound as a plain long,
    // int or string.
    return Collections.emptyList();
  }
}
