/*
 * Implements VariableBreakDao on Room for the variable_breaks table. Inserts and deletes go
 * through entity adapters that the constructor builds once. The table-wide delete reuses one
 * shared compiled statement. The two reads map cursor rows to VariableBreak objects. Each write
 * runs between beginTransaction and endTransaction and is committed only if
 * setTransactionSuccessful is reached. Every public method opens a child tracing span when Sentry
 * has an active span, marks it OK only after a successful write, and finishes it in a finally
 * block. All calls block, and each first checks that no suspending Room transaction is open.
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

import app.beltera.android.database.model.VariableBreak;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VariableBreakDao_Impl implements VariableBreakDao {
  private final RoomDatabase db;

  // Reused by every insert; its bind fills the seven placeholders in the order of the INSERT
  // column list.
  private final EntityInsertionAdapter<VariableBreak> variableBreakInsertionAdapter;

  private final EntityDeletionOrUpdateAdapter<VariableBreak> variableBreakDeletionAdapter;

  // Shared compiled DELETE; nuke must release it after each acquire so later calls can reuse it.
  private final SharedSQLiteStatement nukeStatement;

  public VariableBreakDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.variableBreakInsertionAdapter = new EntityInsertionAdapter<VariableBreak>(db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database chooses the key for a new
        // break. OR ABORT makes a constraint conflict throw instead of replacing or skipping the
        // row.
        return "INSERT OR ABORT INTO `variable_breaks` (`id`,`minutes`,`break_duration`,`inserted_date`,`hash`,`last_edit_date`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final VariableBreak entity) {
        // Numeric fields go straight to bindLong; only hash can be bound as NULL.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.minutes);
        statement.bindLong(3, entity.breakDuration);
        statement.bindLong(4, entity.insertedDate);
        if (entity.hash == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.hash);
        }
        statement.bindLong(6, entity.lastEditDate);
        // deleted is bound as a plain number with no boolean conversion, and the reads return the
        // same int.
        statement.bindLong(7, entity.deleted);
      }
    };
    this.variableBreakDeletionAdapter = new EntityDeletionOrUpdateAdapter<VariableBreak>(db) {
      @Override
      protected String createQuery() {
        // Matches on id only; a break whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `variable_breaks` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final VariableBreak entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.nukeStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row goes, whatever its deleted value.
        final String _query = "DELETE FROM variable_breaks";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VariableBreak variableBreak) {
    final ISpan _parentSpan = Sentry.getSpan();
    // Tracing is skipped entirely when Sentry has no active span; each later span call checks for
    // null.
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.VariableBreakDao") : null;
    db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls it back
    // and the span finishes without an OK status.
    db.beginTransaction();
    try {
      // Returns the row id of the inserted row; for an input id of 0 this is the database-chosen
      // key.
      final long _result = variableBreakInsertionAdapter.insertAndReturnId(variableBreak);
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
  public void delete(final VariableBreak variableBreak) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.VariableBreakDao") : null;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The affected row count is dropped, so a delete that matched nothing looks the same as one
      // that succeeded.
      variableBreakDeletionAdapter.handle(variableBreak);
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
  public void nuke() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.VariableBreakDao") : null;
    db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete fails.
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
  public List<VariableBreak> selectAll() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.VariableBreakDao") : null;
    // Nothing filters on deleted, so rows with a nonzero deleted value are returned too; rows with
    // equal minutes have no defined order among themselves.
    final String _sql = "SELECT * FROM variable_breaks ORDER BY minutes ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws here, before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break_duration");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<VariableBreak> _result = new ArrayList<VariableBreak>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VariableBreak _item;
        _item = new VariableBreak();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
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
      // Runs on every path: it closes the cursor, finishes the span without a status, then
      // releases the pooled query object.
      _cursor.close();
      if (_ddTraceSpan != null) {
        _ddTraceSpan.finish();
      }
      _statement.release();
    }
  }

  @Override
  public VariableBreak selectByMinutes(final int minutes) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _ddTraceSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.beltera.android.database.access.VariableBreakDao") : null;
    // Every matched row has the same minutes, so the ORDER BY does not choose among duplicates;
    // LIMIT 1 returns one of them. Rows with a nonzero deleted value are not excluded.
    final String _sql = "SELECT * FROM variable_breaks WHERE minutes = ? ORDER BY minutes ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // minutes is a primitive int, so there is no NULL case to bind.
    _statement.bindLong(1, minutes);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break_duration");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final VariableBreak _result;
      // An empty result leaves _result null, so callers get null for a minutes value with no
      // break.
      if(_cursor.moveToFirst()) {
        _result = new VariableBreak();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _result.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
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
    // No type converters are listed, since every VariableBreak field is read and bound as a plain
    // long, int or string.
    return Collections.emptyList();
  }
}
