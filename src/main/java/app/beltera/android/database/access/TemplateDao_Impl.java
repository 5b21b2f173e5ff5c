/*
 * Reads and writes rows of the templates table as Template objects, and pairs dirty templates with
 * their calendar rows. The constructor builds an insert adapter, an update adapter and four
 * reusable statements, all tied to the one RoomDatabase held in __db. Each write runs inside a
 * transaction on that database, and each query opens a cursor that is closed in a finally block.
 * Every public method wraps its work in a child of the current Sentry span when one exists.
 * selectByDirtyIgnoreDeleted first reads the templates, then calls fetchBaseCalendars to fill a
 * key map of calendars, and then joins that map back row by row.
 */
package app.beltera.android.database.access;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.beltera.android.database.joins.TemplateAndCalendar;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.Template;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Holds no per-call state. Every field is final and set once in the constructor, and each method
 * acquires and releases its own cursor, query object or statement before it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
  // The database that every adapter, shared statement and query in this class runs against. It
  // also supplies the transactions and the coroutine-transaction check that each method uses.
  private final RoomDatabase __db;

  // Writes a whole Template with INSERT OR ABORT. A constraint conflict therefore throws out of
  // insert before setTransactionSuccessful, and the enclosing transaction is rolled back.
  private final EntityInsertionAdapter<Template> __insertionAdapterOfTemplate;

  // Rewrites every column of the row whose id equals Template.id. Both update overloads share it,
  // so one adapter covers single and batch updates.
  private final EntityDeletionOrUpdateAdapter<Template> __updateAdapterOfTemplate;

  // Reusable statement that sets dirty = 1 on each template whose last_edit_date is strictly
  // greater than the bound value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate;

  // Reusable statement that soft-deletes all templates of one calendar. It sets deleted and dirty
  // to 1 and stamps last_edit_date, and it never removes rows.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteByCalendarIdf;

  // Reusable statement that gives a calendar id to every template whose calendar_idf is still
  // NULL. It also marks those rows dirty.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCalendarIdfInitial;

  // Reusable statement that empties the templates table completely, deleted rows and dirty rows
  // included.
  private final SharedSQLiteStatement __preparedStmtOfNuke;

  // Builds all adapters and statements against the given database. Each one uses __db for
  // compiling and transactions, so the instance is usable only while that database is open.
  public TemplateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter binds the 20 Template fields in the exact order of the column list in
    // createQuery. Adding or reordering a column requires changing both places together.
    this.__insertionAdapterOfTemplate = new EntityInsertionAdapter<Template>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. A new Template left with id 0 is therefore
        // inserted without an explicit id, and the value returned by insert reports the id the row
        // actually got.
        return "INSERT OR ABORT INTO `templates` (`id`,`from`,`to`,`to_next_day`,`break`,`color`,`symbol`,`title`,`notice`,`hash`,`sorting`,`inserted_date`,`time_entry_type`,`last_edit_date`,`deleted`,`hour_rate`,`tz`,`dirty`,`calendar_idf`,`time_entry_sorting`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Template entity) {
        // Positions 1 to 20 follow the column list one for one, so id is 1 and time_entry_sorting
        // is 20.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.from);
        statement.bindLong(3, entity.to);
        statement.bindLong(4, entity.toNextDay);
        statement.bindLong(5, entity.breakDuration);
        statement.bindLong(6, entity.color);
        // Nullable text fields are bound as SQL NULL rather than as the string "null". Reading
        // them back through the isNull checks in the select methods restores null.
        if (entity.symbol == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.symbol);
        }
        if (entity.title == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.title);
        }
        if (entity.notice == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.notice);
        }
        if (entity.hash == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.hash);
        }
        statement.bindLong(11, entity.sorting);
        statement.bindLong(12, entity.insertedDate);
        statement.bindLong(13, entity.timeEntryType);
        statement.bindLong(14, entity.lastEditDate);
        statement.bindLong(15, entity.deleted);
        // hourRate is a boxed Double. A null value is stored as NULL, so it is not confused with a
        // rate of 0.0.
        if (entity.hourRate == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.hourRate);
        }
        if (entity.tz == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.tz);
        }
        statement.bindLong(18, entity.dirty);
        // calendarIdf may be null. Such rows are the ones updateCalendarIdfInitial later fills in,
        // because its WHERE clause matches calendar_idf IS NULL.
        if (entity.calendarIdf == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.calendarIdf);
        }
        statement.bindLong(20, entity.timeEntrySorting);
      }
    };
    // The update adapter binds the same 20 columns as the insert adapter, plus one extra position
    // for the WHERE clause.
    this.__updateAdapterOfTemplate = new EntityDeletionOrUpdateAdapter<Template>(__db) {
      @Override
      protected String createQuery() {
        // The row is found by id, and id is also written back with the same value. A Template
        // whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `templates` SET `id` = ?,`from` = ?,`to` = ?,`to_next_day` = ?,`break` = ?,`color` = ?,`symbol` = ?,`title` = ?,`notice` = ?,`hash` = ?,`sorting` = ?,`inserted_date` = ?,`time_entry_type` = ?,`last_edit_date` = ?,`deleted` = ?,`hour_rate` = ?,`tz` = ?,`dirty` = ?,`calendar_idf` = ?,`time_entry_sorting` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Template entity) {
        // Positions 1 to 20 set the new column values. Their order must match the SET list above,
        // just as in the insert adapter.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.from);
        statement.bindLong(3, entity.to);
        statement.bindLong(4, entity.toNextDay);
        statement.bindLong(5, entity.breakDuration);
        statement.bindLong(6, entity.color);
        if (entity.symbol == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.symbol);
        }
        if (entity.title == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.title);
        }
        if (entity.notice == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.notice);
        }
        if (entity.hash == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.hash);
        }
        statement.bindLong(11, entity.sorting);
        statement.bindLong(12, entity.insertedDate);
        statement.bindLong(13, entity.timeEntryType);
        statement.bindLong(14, entity.lastEditDate);
        statement.bindLong(15, entity.deleted);
        if (entity.hourRate == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.hourRate);
        }
        if (entity.tz == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.tz);
        }
        statement.bindLong(18, entity.dirty);
        if (entity.calendarIdf == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.calendarIdf);
        }
        statement.bindLong(20, entity.timeEntrySorting);
        // Position 21 feeds WHERE `id` = ?. It reuses entity.id, so the row to change is always
        // the one the object came from.
        statement.bindLong(21, entity.id);
      }
    };
    // Marks rows dirty by edit time. Example: with last_edit_date values 100, 200 and 300 and a
    // bound value of 200, only the row with 300 is flagged.
    this.__preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE templates SET dirty = 1 WHERE last_edit_date > ?";
        return _query;
      }
    };
    // Soft-delete statement, kept compiled between calls and bound afresh each time.
    this.__preparedStmtOfUpdateDeleteByCalendarIdf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // lastEditDate fills the first placeholder and the calendar id fills the second. The
        // calling method binds them in that order even though its parameters come the other way
        // round.
        final String _query = "UPDATE templates SET deleted = 1, last_edit_date = ?, dirty = 1 WHERE `calendar_idf` = ?";
        return _query;
      }
    };
    // Initial calendar assignment, also kept compiled between calls.
    this.__preparedStmtOfUpdateCalendarIdfInitial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with no calendar are touched. Running it a second time with another id changes
        // nothing, because the first run has already filled calendar_idf.
        final String _query = "UPDATE templates SET calendar_idf = ?, last_edit_date = ?, dirty = 1 WHERE calendar_idf IS NULL";
        return _query;
      }
    };
    // Unfiltered delete used by nuke. It leaves no soft-delete marker behind.
    this.__preparedStmtOfNuke = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM templates";
        return _query;
      }
    };
  }

  // Inserts one template in its own transaction and returns the new row id that insertAndReturnId
  // reports.
  @Override
  public long insert(final Template template) {
    // Sentry.getSpan() is null when no transaction is being traced. The child span, and every
    // later use of it, is then skipped.
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // Fails at once if the calling thread is inside a coroutine-based Room transaction. Blocking
    // calls like this one must not be mixed with such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a constraint failure this throws. Control then jumps to the finally block with the
      // transaction unmarked, so it rolls back and the span keeps no OK status.
      final long _result = __insertionAdapterOfTemplate.insertAndReturnId(template);
      __db.setTransactionSuccessful();
      if (_dbSpan != null) {
        _dbSpan.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      // Ending the transaction commits only if setTransactionSuccessful ran. The span is finished
      // either way, so an error still closes it.
      __db.endTransaction();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
    }
  }

  // Updates a single template inside its own transaction. The changed-row count from handle is not
  // passed back to the caller.
  @Override
  public void update(final Template template) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this template and runs the UPDATE once. If no row has that id, zero rows
      // change and no exception is thrown.
      __updateAdapterOfTemplate.handle(template);
      __db.setTransactionSuccessful();
      if (_dbSpan != null) {
        _dbSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
    }
  }

  // Updates a list of templates in one transaction, so either every update is committed or none
  // is.
  @Override
  public void update(final List<Template> templates) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element. An exception part way through rolls back
      // the updates made before it, because the transaction is never marked successful.
      __updateAdapterOfTemplate.handleMultiple(templates);
      __db.setTransactionSuccessful();
      if (_dbSpan != null) {
        _dbSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
    }
  }

  // Flags all templates edited after the given time as dirty, in a transaction around a single
  // UPDATE.
  @Override
  public void updateMarkAsDirtyByHigherLastEditDate(final long lastEditDate) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. Every acquire must be paired with the
    // release in the outer finally, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastEditDate);
    // Two nested try blocks separate concerns: the inner one ends the transaction and span, and
    // the outer one always gives the statement back.
    try {
      __db.beginTransaction();
      try {
        // The changed-row count is discarded. A lastEditDate later than every row simply changes
        // nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_dbSpan != null) {
          _dbSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_dbSpan != null) {
          _dbSpan.finish();
        }
      }
    } finally {
      // Release comes last, after the transaction has ended, so the statement is not handed to
      // another caller while it is still in use here.
      __preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate.release(_stmt);
    }
  }

  // Soft-deletes every template of one calendar and stamps them with the given edit time. The rows
  // stay in the table with deleted = 1.
  @Override
  public void updateDeleteByCalendarIdf(final long calendarIdf, final long lastEditDate) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteByCalendarIdf.acquire();
    int _argIndex = 1;
    // Placeholder 1 in the SQL is last_edit_date, so lastEditDate is bound first and calendarIdf
    // second. Swapping these two would stamp the calendar id as the edit time.
    _stmt.bindLong(_argIndex, lastEditDate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, calendarIdf);
    try {
      __db.beginTransaction();
      try {
        // Rows of other calendars, and rows with a NULL calendar_idf, are left untouched, because
        // NULL never equals the bound id.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_dbSpan != null) {
          _dbSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_dbSpan != null) {
          _dbSpan.finish();
        }
      }
    } finally {
      __preparedStmtOfUpdateDeleteByCalendarIdf.release(_stmt);
    }
  }

  // Assigns one calendar id to all templates that have none, and marks them dirty with the given
  // edit time.
  @Override
  public void updateCalendarIdfInitial(final long calendarIdf, final long lastEditDate) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCalendarIdfInitial.acquire();
    int _argIndex = 1;
    // Here the SQL order matches the parameter order: calendarIdf fills placeholder 1 and
    // lastEditDate fills placeholder 2.
    _stmt.bindLong(_argIndex, calendarIdf);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastEditDate);
    try {
      __db.beginTransaction();
      try {
        // Affects zero rows once every template already has a calendar, so repeated calls are
        // harmless.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_dbSpan != null) {
          _dbSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_dbSpan != null) {
          _dbSpan.finish();
        }
      }
    } finally {
      __preparedStmtOfUpdateCalendarIdfInitial.release(_stmt);
    }
  }

  // Deletes every row of templates inside a transaction, with no filter and no soft-delete step.
  @Override
  public void nuke() {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    __db.assertNotSuspendingTransaction();
    // The delete statement takes no arguments, so nothing is bound between acquire and execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNuke.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_dbSpan != null) {
          _dbSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_dbSpan != null) {
          _dbSpan.finish();
        }
      }
    } finally {
      __preparedStmtOfNuke.release(_stmt);
    }
  }

  // Returns every template with dirty = 1, each paired with its calendar row when one exists. It
  // makes two passes over one cursor, with a calendar lookup in between.
  @Override
  public List<TemplateAndCalendar> selectByDirtyIgnoreDeleted() {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // The query filters only on dirty. Soft-deleted rows that are dirty are returned too, along
    // with their deleted flag.
    final String _sql = "SELECT * FROM templates WHERE `templates`.`dirty` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The third argument set to true lets the query helper hand back a cursor that may be copied.
    // This cursor is then walked twice.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Column indexes are looked up by name once and reused for every row. A missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfTimeEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_type");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfTimeEntrySorting = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_sorting");
      // Keys are calendar ids and values start as null placeholders. fetchBaseCalendars replaces
      // each placeholder with a loaded BaseCalendar.
      final androidx.collection.LongSparseArray<BaseCalendar> _collectionCalendars = new androidx.collection.LongSparseArray<BaseCalendar>();
      // First pass: collects the distinct calendar ids. Templates that share a calendar add one
      // key, so each calendar is queried once.
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        // Templates without a calendar add no key, which also keeps NULL out of the IN list that
        // fetchBaseCalendars builds.
        if (_tmpKey != null) {
          _collectionCalendars.put(_tmpKey, null);
        }
      }
      // Rewinds to before the first row, so the second moveToNext loop starts again at row one.
      _cursor.moveToPosition(-1);
      // Must run between the two passes. After it returns, each found calendar id maps to a
      // BaseCalendar, and ids with no calendar row still map to null.
      fetchBaseCalendars(_collectionCalendars);
      // The list is sized to the row count, because each row yields exactly one
      // TemplateAndCalendar.
      final List<TemplateAndCalendar> _result = new ArrayList<TemplateAndCalendar>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemplateAndCalendar _item;
        final Template _tmpTemplate;
        // A Template is built unless every column of the row is NULL. In that case template stays
        // null, while the calendar lookup below still runs.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfToNextDay) && _cursor.isNull(_cursorIndexOfBreakDuration) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfNotice) && _cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfSorting) && _cursor.isNull(_cursorIndexOfInsertedDate) && _cursor.isNull(_cursorIndexOfTimeEntryType) && _cursor.isNull(_cursorIndexOfLastEditDate) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfHourRate) && _cursor.isNull(_cursorIndexOfTz) && _cursor.isNull(_cursorIndexOfDirty) && _cursor.isNull(_cursorIndexOfCalendarIdf) && _cursor.isNull(_cursorIndexOfTimeEntrySorting))) {
          _tmpTemplate = new Template();
          _tmpTemplate.id = _cursor.getLong(_cursorIndexOfId);
          _tmpTemplate.from = _cursor.getLong(_cursorIndexOfFrom);
          _tmpTemplate.to = _cursor.getLong(_cursorIndexOfTo);
          // Integer-typed fields are read with getInt and long-typed ones with getLong, matching
          // how the adapters bound them.
          _tmpTemplate.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
          _tmpTemplate.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
          _tmpTemplate.color = _cursor.getInt(_cursorIndexOfColor);
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpTemplate.symbol = null;
          } else {
            _tmpTemplate.symbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTemplate.title = null;
          } else {
            _tmpTemplate.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpTemplate.notice = null;
          } else {
            _tmpTemplate.notice = _cursor.getString(_cursorIndexOfNotice);
          }
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpTemplate.hash = null;
          } else {
            _tmpTemplate.hash = _cursor.getString(_cursorIndexOfHash);
          }
          _tmpTemplate.sorting = _cursor.getInt(_cursorIndexOfSorting);
          _tmpTemplate.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
          _tmpTemplate.timeEntryType = _cursor.getInt(_cursorIndexOfTimeEntryType);
          _tmpTemplate.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
          _tmpTemplate.deleted = _cursor.getInt(_cursorIndexOfDeleted);
          if (_cursor.isNull(_cursorIndexOfHourRate)) {
            _tmpTemplate.hourRate = null;
          } else {
            _tmpTemplate.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
          }
          if (_cursor.isNull(_cursorIndexOfTz)) {
            _tmpTemplate.tz = null;
          } else {
            _tmpTemplate.tz = _cursor.getString(_cursorIndexOfTz);
          }
          _tmpTemplate.dirty = _cursor.getInt(_cursorIndexOfDirty);
          // calendarIdf keeps its NULL as null, just as the key collection in the first pass
          // skipped it.
          if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
            _tmpTemplate.calendarIdf = null;
          } else {
            _tmpTemplate.calendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
          }
          _tmpTemplate.timeEntrySorting = _cursor.getInt(_cursorIndexOfTimeEntrySorting);
        } else {
          _tmpTemplate = null;
        }
        final BaseCalendar _tmpCalendarsitemBaseCalendar;
        final Long _tmpKey_1;
        // The calendar key is read from the cursor again rather than from the Template, so it
        // works even when the Template was left null.
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        if (_tmpKey_1 != null) {
          // A calendar id that matched no calendar row returns the null placeholder. The pair then
          // carries a template with no calendar.
          _tmpCalendarsitemBaseCalendar = _collectionCalendars.get(_tmpKey_1);
        } else {
          _tmpCalendarsitemBaseCalendar = null;
        }
        // One TemplateAndCalendar is made per cursor row, in cursor order. Either of its fields
        // may be null.
        _item = new TemplateAndCalendar();
        _item.template = _tmpTemplate;
        _item.calendar = _tmpCalendarsitemBaseCalendar;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup order: close the cursor, finish the span, then release the query object back to
      // the pool. The query must not be used after release.
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Looks up a template by hash. It returns the first matching row or null, and does not filter on
  // deleted.
  @Override
  public Template selectByHashIgnoreDeleted(final String hash) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // The WHERE clause matches on hash alone. If several rows share a hash, the row returned is
    // whichever the database yields first.
    final String _sql = "SELECT * FROM templates WHERE `hash` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null hash is bound as NULL. Since hash = NULL is never true in SQL, a null argument always
    // yields a null result.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    // No relation is loaded here, so the cursor is read in a single pass and the false argument
    // asks for no copy.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfTimeEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_type");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfTimeEntrySorting = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_sorting");
      final Template _result;
      // Only the first row is read. An empty result leaves _result null instead of throwing.
      if (_cursor.moveToFirst()) {
        _result = new Template();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.from = _cursor.getLong(_cursorIndexOfFrom);
        _result.to = _cursor.getLong(_cursorIndexOfTo);
        _result.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _result.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _result.symbol = null;
        } else {
          _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _result.notice = null;
        } else {
          _result.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _result.timeEntryType = _cursor.getInt(_cursorIndexOfTimeEntryType);
        _result.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHourRate)) {
          _result.hourRate = null;
        } else {
          _result.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _result.tz = null;
        } else {
          _result.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _result.dirty = _cursor.getInt(_cursorIndexOfDirty);
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _result.calendarIdf = null;
        } else {
          _result.calendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _result.timeEntrySorting = _cursor.getInt(_cursorIndexOfTimeEntrySorting);
      } else {
        // Callers must handle null, both for a missing hash and for a null argument.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns all templates not soft-deleted, across every calendar, in no defined order.
  @Override
  public List<Template> selectAll() {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // deleted = 0 excludes soft-deleted rows. Rows without a calendar are included.
    final String _sql = "SELECT * FROM templates WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfTimeEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_type");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfTimeEntrySorting = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_sorting");
      // Each row maps to one new Template. An empty table gives an empty list, never null.
      final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Template _item;
        _item = new Template();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _item.notice = null;
        } else {
          _item.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.timeEntryType = _cursor.getInt(_cursorIndexOfTimeEntryType);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHourRate)) {
          _item.hourRate = null;
        } else {
          _item.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _item.tz = null;
        } else {
          _item.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _item.dirty = _cursor.getInt(_cursorIndexOfDirty);
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _item.calendarIdf = null;
        } else {
          _item.calendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _item.timeEntrySorting = _cursor.getInt(_cursorIndexOfTimeEntrySorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Like selectAll(), but limited to one calendar; the parameter is the calendar id compared with
  // calendar_idf.
  @Override
  public List<Template> selectAll(final long baseCalenderId) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // Templates with a NULL calendar_idf never match, because the comparison with a bound id is
    // not true for NULL.
    final String _sql = "SELECT * FROM templates WHERE deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the calendar id. There is nothing else to bind.
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfTimeEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_type");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfTimeEntrySorting = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_sorting");
      final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Template _item;
        _item = new Template();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _item.notice = null;
        } else {
          _item.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.timeEntryType = _cursor.getInt(_cursorIndexOfTimeEntryType);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHourRate)) {
          _item.hourRate = null;
        } else {
          _item.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _item.tz = null;
        } else {
          _item.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _item.dirty = _cursor.getInt(_cursorIndexOfDirty);
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _item.calendarIdf = null;
        } else {
          _item.calendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _item.timeEntrySorting = _cursor.getInt(_cursorIndexOfTimeEntrySorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Same filter as selectAll(long), with results ascending by sorting.
  @Override
  public List<Template> selectAllOrderBySorting(final long baseCalenderId) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // ORDER BY sorting is the only ordering. Rows with equal sorting values come back in an order
    // SQL leaves undefined.
    final String _sql = "SELECT * FROM templates WHERE deleted = 0 AND calendar_idf = ? ORDER BY sorting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfTimeEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_type");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfTimeEntrySorting = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_sorting");
      // Rows are appended in cursor order, so the list keeps the ascending sorting order from the
      // SQL.
      final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Template _item;
        _item = new Template();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _item.notice = null;
        } else {
          _item.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.timeEntryType = _cursor.getInt(_cursorIndexOfTimeEntryType);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHourRate)) {
          _item.hourRate = null;
        } else {
          _item.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _item.tz = null;
        } else {
          _item.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _item.dirty = _cursor.getInt(_cursorIndexOfDirty);
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _item.calendarIdf = null;
        } else {
          _item.calendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _item.timeEntrySorting = _cursor.getInt(_cursorIndexOfTimeEntrySorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Fetches one live template by id within one calendar. It returns null when the id is missing,
  // soft-deleted or belongs to another calendar.
  @Override
  public Template selectById(final long baseCalenderId, final long id) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // LIMIT 1 caps the result at a single row, and moveToFirst below reads it.
    final String _sql = "SELECT * FROM templates WHERE `id` = ? AND deleted = 0 AND calendar_idf = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // id fills placeholder 1 and baseCalenderId fills placeholder 2, matching the SQL even though
    // the parameter list names the calendar first.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfTimeEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_type");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfTimeEntrySorting = CursorUtil.getColumnIndexOrThrow(_cursor, "time_entry_sorting");
      final Template _result;
      // Zero rows, for example a soft-deleted id, leave _result as null.
      if (_cursor.moveToFirst()) {
        _result = new Template();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.from = _cursor.getLong(_cursorIndexOfFrom);
        _result.to = _cursor.getLong(_cursorIndexOfTo);
        _result.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _result.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _result.symbol = null;
        } else {
          _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _result.notice = null;
        } else {
          _result.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _result.timeEntryType = _cursor.getInt(_cursorIndexOfTimeEntryType);
        _result.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHourRate)) {
          _result.hourRate = null;
        } else {
          _result.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _result.tz = null;
        } else {
          _result.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _result.dirty = _cursor.getInt(_cursorIndexOfDirty);
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _result.calendarIdf = null;
        } else {
          _result.calendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _result.timeEntrySorting = _cursor.getInt(_cursorIndexOfTimeEntrySorting);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Counts templates not soft-deleted, across all calendars.
  @Override
  public int countAll() {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    final String _sql = "SELECT COUNT(*) FROM templates WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row. The else branch returning 0 is a fallback that only runs
      // when no row comes back.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The count is read by position 0, because the result has a single unnamed column.
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Counts live templates whose calendar has owner = 1. It joins templates to calendars on
  // calendar_idf.
  @Override
  public int countAllOwn() {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    // The inner join drops templates whose calendar_idf is NULL or matches no calendar row. Such
    // templates are never counted, even if not deleted.
    final String _sql = "SELECT COUNT(*) FROM templates as te, calendars as ca WHERE te.deleted = 0 AND te.calendar_idf = ca.id AND ca.owner = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Counts live templates with one exact color value. The count comes back as a long.
  @Override
  public long countByColor(final int color) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    final String _sql = "SELECT COUNT(*) FROM templates WHERE `color` = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int color is widened to long for binding. Negative color values keep their sign and
    // compare equal to what insert stored.
    _statement.bindLong(_argIndex, color);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        // Read with getLong to match the long return type. A missing row falls back to 0 below.
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
      _statement.release();
    }
  }

  // Clears the dirty flag on every template whose hash appears in the list, with one UPDATE in one
  // transaction.
  @Override
  public void updateMarkAsNotDirtyByHashes(final List<String> hashes) {
    final ISpan _span = Sentry.getSpan();
    final ISpan _dbSpan = _span != null ? _span.startChild("db.sql.room",
        "app.beltera.android.database.access.TemplateDao") : null;
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call, because the number of placeholders depends on the list size. It
    // therefore cannot use a reusable statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE templates SET dirty = 0 WHERE hash IN (");
    // A null list still gets one placeholder, which is bound as NULL below. hash IN (NULL) matches
    // no row, so a null list changes nothing.
    final int _inputSize = hashes == null ? 1 : hashes.size();
    // Example: three hashes produce IN (?,?,?), bound as positions 1, 2 and 3 by the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database for this call only.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (hashes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Positions follow list order starting at 1. A null element is bound as NULL and matches
      // nothing, while duplicates simply match the same rows again.
      for (String _item : hashes) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The transaction begins only after all values are bound, so a binding error never opens one.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_dbSpan != null) {
        _dbSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_dbSpan != null) {
        _dbSpan.finish();
      }
    }
  }

  // Reports that this DAO needs no type converters. The list is empty because every column maps to
  // a primitive, a String or a boxed number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Replaces each null placeholder in _map with the calendar row whose id equals that key. Keys
  // with no calendar row keep their null, and the map is changed in place.
  private void fetchBaseCalendars(
      final LongSparseArray<BaseCalendar> _map) {
    // An empty map would produce IN (), so the method returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks
    if (_map.size() > 999) {
      // Each chunk re-enters this method with at most 999 keys and takes the direct path below.
      // The helper copies the filled chunks back into _map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fetchBaseCalendars(map);
        return Unit.INSTANCE;
      });
      // The chunked path has already filled _map, so the direct query must not run again.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly, so their positions are fixed. The hard-coded indexes 0 to
    // 13 below rely on this exact order.
    _stringBuilder.append("SELECT `id`,`title`,`notice`,`deleted`,`hash`,`sorting`,`owner`,`access`,`business`,`inserted_date`,`last_edit_date`,`dirty`,`color`,`symbol` FROM `calendars` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound value per key, with no other parameters. For example, 3 keys give 3 placeholders
    // and 3 bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order. The SQL IN test does not depend on that order,
    // because rows are matched back by id.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no id column, rows cannot be matched to keys, so every placeholder stays
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions match the SELECT list above. Changing that list without changing these indexes
      // would read the wrong columns.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfNotice = 2;
      final int _cursorIndexOfDeleted = 3;
      final int _cursorIndexOfHash = 4;
      final int _cursorIndexOfSorting = 5;
      final int _cursorIndexOfOwner = 6;
      final int _cursorIndexOfAccess = 7;
      final int _cursorIndexOfBusiness = 8;
      final int _cursorIndexOfInsertedDate = 9;
      final int _cursorIndexOfLastEditDate = 10;
      final int _cursorIndexOfDirty = 11;
      final int _cursorIndexOfColor = 12;
      final int _cursorIndexOfSymbol = 13;
      // Each returned calendar is paired with its key by id rather than by row order.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Guards against any row whose id is not a requested key. Only requested ids ever get a
        // value.
        if (_map.containsKey(_tmpKey)) {
          final BaseCalendar _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpNotice;
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpNotice = null;
          } else {
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
          }
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          final String _tmpHash;
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpHash = null;
          } else {
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
          }
          final int _tmpSorting;
          _tmpSorting = _cursor.getInt(_cursorIndexOfSorting);
          final int _tmpOwner;
          _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
          final int _tmpAccess;
          _tmpAccess = _cursor.getInt(_cursorIndexOfAccess);
          final int _tmpBusiness;
          _tmpBusiness = _cursor.getInt(_cursorIndexOfBusiness);
          final long _tmpInsertedDate;
          _tmpInsertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
          final long _tmpLastEditDate;
          _tmpLastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
          final int _tmpDirty;
          _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          // Fields are copied from the temporary values into a new BaseCalendar, one object per
          // calendar row.
          _item_1 = new BaseCalendar();
          _item_1.id = _tmpId;
          _item_1.title = _tmpTitle;
          _item_1.notice = _tmpNotice;
          _item_1.deleted = _tmpDeleted;
          _item_1.hash = _tmpHash;
          _item_1.sorting = _tmpSorting;
          _item_1.owner = _tmpOwner;
          _item_1.access = _tmpAccess;
          _item_1.business = _tmpBusiness;
          _item_1.insertedDate = _tmpInsertedDate;
          _item_1.lastEditDate = _tmpLastEditDate;
          _item_1.dirty = _tmpDirty;
          _item_1.color = _tmpColor;
          _item_1.symbol = _tmpSymbol;
          // Overwrites the null placeholder for this id. A duplicate id in the result would
          // replace the earlier object with the later one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Only the cursor is closed here. The query object is not released in this method.
      _cursor.close();
    }
  }
}
