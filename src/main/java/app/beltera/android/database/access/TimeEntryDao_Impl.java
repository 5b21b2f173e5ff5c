/*
 * Reads and writes rows of the time_entries table through a Room database, mapping each row to and
 * from a TimeEntry with twenty-two columns. Single-entity writes go through an insertion adapter
 * and an update adapter that match rows by id. Bulk changes to the dirty, deleted, template_idf
 * and calendar_idf flags go through seven reusable prepared statements and one statement built per
 * call, and every write method opens its own transaction. Reads bind a query, walk a cursor and
 * copy the columns into new objects; one read also loads the linked templates and calendars rows
 * by key in a second step. Each query and update method opens a child span under any active Sentry
 * span and finishes it before returning.
 */
package app.beltera.android.database.access;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import app.beltera.android.database.joins.TimeEntryAndTemplateAndCalendar;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * All fields are final and set once in the constructor; per-call state lives only in local
 * cursors, pooled queries and bound statements, and each method closes or releases these before
 * returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeEntryDao_Impl implements TimeEntryDao {
  // The Room database all work runs against: every method asserts on it, write methods open and
  // end transactions on it, and the adapters and shared statements below are built from it.
  private final RoomDatabase __db;

  // Writes one TimeEntry as a new row; its bind step copies the entity's fields into the
  // twenty-two placeholders of the INSERT. Only insert uses it.
  private final EntityInsertionAdapter<TimeEntry> __insertionAdapterOfTimeEntry;

  // Overwrites an existing row with every field of a TimeEntry, finding the row by the entity's
  // id. Both update overloads use it.
  private final EntityDeletionOrUpdateAdapter<TimeEntry> __updateAdapterOfTimeEntry;

  // Reusable statement that flags rows as dirty when their last_edit_date is later than a bound
  // time. Like the other shared statements, each use takes it with acquire and gives it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate;

  // Assigns a calendar to every row that has none yet, stamping the edit time and marking those
  // rows dirty.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCalendarIdfInitial;

  // Detaches rows from one template by replacing its id with -1, stamping the edit time and
  // marking them dirty, without deleting them.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoveTemplateIdfByTemplateIdf;

  // Flags the rows of one template as deleted, also replacing their template id with -1, stamping
  // the edit time and marking them dirty; the rows stay in the table.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteByTemplateIdf;

  // Same soft delete as the template variant, but picks the rows by calendar_idf; it also sets
  // template_idf to -1 on every matched row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteByCalendarIdf;

  // Clears the dirty flag on rows with a given hash, but only on those not edited after a given
  // time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkAsNotDirtyByHashAndRequestTime;

  // Removes every row of time_entries outright, unlike the soft deletes above, which only set
  // deleted = 1.
  private final SharedSQLiteStatement __preparedStmtOfNuke;

  // Builds the two entity adapters and seven shared statements, each tied to the same database;
  // the SQL text is supplied through each createQuery when the statement is compiled, not while
  // this constructor runs.
  public TimeEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeEntry = new EntityInsertionAdapter<TimeEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indices used below: id is 1 and sorting is 22.
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, while any other
        // id is written as given. OR ABORT makes a constraint violation stop the statement and
        // surface as an exception.
        return "INSERT OR ABORT INTO `time_entries` (`id`,`from`,`to`,`to_next_day`,`minutes`,`break`,`inserted_date`,`color`,`symbol`,`title`,`notice`,`hash`,`type`,`google_id`,`template_idf`,`last_edit_date`,`deleted`,`hour_rate`,`tz`,`dirty`,`calendar_idf`,`sorting`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, TimeEntry entity) {
        // Bound as a plain long; together with nullif above, an entity left with id 0 is stored
        // with a NULL id rather than a literal 0.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.from);
        statement.bindLong(3, entity.to);
        // Primitive fields are bound directly with bindLong, including the int ones, which widen
        // to long without change.
        statement.bindLong(4, entity.toNextDay);
        statement.bindLong(5, entity.minutes);
        statement.bindLong(6, entity.breakDuration);
        statement.bindLong(7, entity.insertedDate);
        statement.bindLong(8, entity.color);
        // Nullable text columns take an explicit bindNull; symbol, title, notice, hash and tz all
        // follow this pattern.
        if (entity.symbol == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.symbol);
        }
        if (entity.title == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.title);
        }
        if (entity.notice == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.notice);
        }
        if (entity.hash == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.hash);
        }
        statement.bindLong(13, entity.type);
        statement.bindLong(14, entity.googleID);
        statement.bindLong(15, entity.templateIdf);
        statement.bindLong(16, entity.lastEditDate);
        statement.bindLong(17, entity.deleted);
        // hourRate is a boxed Double, so the null check must come first: passing a null Double to
        // bindDouble would unbox it and throw a NullPointerException.
        if (entity.hourRate == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.hourRate);
        }
        if (entity.tz == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.tz);
        }
        statement.bindLong(20, entity.dirty);
        // calendarIdf is a boxed Long for the same reason; a null here stores NULL, which
        // updateCalendarIdfInitial later looks for with IS NULL.
        if (entity.calendarIdf == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.calendarIdf);
        }
        // Last of the 22 placeholders; adding a column means extending the SQL, this bind list,
        // the update bind list and every reader below in the same order.
        statement.bindLong(22, entity.sorting);
      }
    };
    // Update adapter; its bind mirrors the insert one for parameters 1 to 22 and adds a 23rd for
    // the WHERE clause.
    this.__updateAdapterOfTimeEntry = new EntityDeletionOrUpdateAdapter<TimeEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET writes all columns, id included, and WHERE id = ? picks the row. When no row has
        // that id, nothing changes and no error is raised. OR ABORT stops the statement on a
        // constraint violation.
        return "UPDATE OR ABORT `time_entries` SET `id` = ?,`from` = ?,`to` = ?,`to_next_day` = ?,`minutes` = ?,`break` = ?,`inserted_date` = ?,`color` = ?,`symbol` = ?,`title` = ?,`notice` = ?,`hash` = ?,`type` = ?,`google_id` = ?,`template_idf` = ?,`last_edit_date` = ?,`deleted` = ?,`hour_rate` = ?,`tz` = ?,`dirty` = ?,`calendar_idf` = ?,`sorting` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, TimeEntry entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.from);
        statement.bindLong(3, entity.to);
        statement.bindLong(4, entity.toNextDay);
        statement.bindLong(5, entity.minutes);
        statement.bindLong(6, entity.breakDuration);
        statement.bindLong(7, entity.insertedDate);
        statement.bindLong(8, entity.color);
        if (entity.symbol == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.symbol);
        }
        if (entity.title == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.title);
        }
        if (entity.notice == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.notice);
        }
        if (entity.hash == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.hash);
        }
        statement.bindLong(13, entity.type);
        statement.bindLong(14, entity.googleID);
        statement.bindLong(15, entity.templateIdf);
        statement.bindLong(16, entity.lastEditDate);
        statement.bindLong(17, entity.deleted);
        if (entity.hourRate == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.hourRate);
        }
        if (entity.tz == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.tz);
        }
        statement.bindLong(20, entity.dirty);
        if (entity.calendarIdf == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.calendarIdf);
        }
        statement.bindLong(22, entity.sorting);
        // The 23rd parameter is the same entity id as parameter 1, so the row keeps its id; an
        // entity whose id was changed in memory would be looked up by the new id and not find its
        // old row.
        statement.bindLong(23, entity.id);
      }
    };
    this.__preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Strictly greater: with lastEditDate 1000, a row edited at 1001 becomes dirty and a row
        // edited at exactly 1000 does not.
        final String _query = "UPDATE time_entries SET dirty = 1 WHERE last_edit_date > ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCalendarIdfInitial = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first placeholder is the calendar id, the second the edit time. Rows that already
        // have a calendar are untouched, so a second call with another calendar id changes only
        // rows still NULL at that moment.
        final String _query = "UPDATE time_entries SET calendar_idf = ?,last_edit_date = ?,dirty = 1 WHERE calendar_idf IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemoveTemplateIdfByTemplateIdf = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first placeholder is the edit time and the second the template id to look for, which
        // is why the method binds lastEditDate before templateidf.
        final String _query = "UPDATE time_entries SET template_idf = -1, last_edit_date = ?, dirty = 1 WHERE `template_idf` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteByTemplateIdf = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Soft delete: rows stay in the table with deleted = 1, so queries filtering on deleted =
        // 0 skip them, while selectAllIgnoreDeleted, selectByHashIgnoreDeleted and
        // selectByDirtyIgnoreDeleted still return them.
        final String _query = "UPDATE time_entries SET template_idf = -1, deleted = 1, last_edit_date = ?, dirty = 1 WHERE `template_idf` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteByCalendarIdf = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on calendar_idf only; rows with a NULL calendar_idf never match, because =
        // compared with NULL is not true in SQL.
        final String _query = "UPDATE time_entries SET template_idf = -1, deleted = 1, last_edit_date = ?, dirty = 1 WHERE `calendar_idf` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMarkAsNotDirtyByHashAndRequestTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold: with a request time of 1000, a row with this hash edited at
        // 1000 is cleared, while one edited at 1001 stays dirty so its later change still counts
        // as pending.
        final String _query = "UPDATE time_entries SET dirty = 0 WHERE hash = ? AND last_edit_date <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfNuke = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause and no flag: the rows are gone, and nothing can read them back
        // afterwards.
        final String _query = "DELETE FROM time_entries";
        return _query;
      }
    };
  }

  // Inserts one entry and returns the row id SQLite reports for it. On any failure the transaction
  // rolls back and the exception reaches the caller.
  @Override
  public long insert(final TimeEntry timeEntry) {
    // Sentry.getSpan returns the currently active span, or null when there is none; without one no
    // child span is created and every span step below is skipped.
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      // Child span for this database call, with operation db.sql.room and the DAO interface name
      // as its description; every query and update method here uses the same pair.
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // Room's guard against calling this blocking method from inside a suspending transaction; in
    // that case it throws instead of running the statement.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction of its own; when the caller already holds one, this one
    // nests inside it and the outcome is decided by the outer transaction.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the entity into the adapter's statement and executes it; an OR
      // ABORT conflict throws here, skipping setTransactionSuccessful so the transaction rolls
      // back.
      final long _result = __insertionAdapterOfTimeEntry.insertAndReturnId(timeEntry);
      // Must come before endTransaction in the finally block; without it endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
      // The OK status is set only on this success path; a thrown exception leaves the span without
      // a status, though it is still finished below.
      if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      return _result;
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise; runs on both
      // normal return and exception.
      __db.endTransaction();
      // Finishing in finally closes the span even when the insert throws.
      if (_sentryDbSpan != null) _sentryDbSpan.finish();
    }
  }

  // Writes every column of one entry onto the row with the same id; when no row matches, the call
  // does nothing and reports nothing.
  @Override
  public void update(final TimeEntry timeEntry) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so callers cannot tell a
      // missing row from a successful update.
      __updateAdapterOfTimeEntry.handle(timeEntry);
      __db.setTransactionSuccessful();
      if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentryDbSpan != null) _sentryDbSpan.finish();
    }
  }

  // Updates many entries in one transaction: the first failing row throws and rolls back the rows
  // already written in this call. An empty list commits an empty transaction.
  @Override
  public void update(final List<TimeEntry> timeEntries) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the adapter's statement once per entity, in list order.
      __updateAdapterOfTimeEntry.handleMultiple(timeEntries);
      __db.setTransactionSuccessful();
      if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentryDbSpan != null) _sentryDbSpan.finish();
    }
  }

  // Marks dirty every row whose last_edit_date is after the given time, leaving all other columns
  // alone.
  @Override
  public void updateMarkAsDirtyByHigherLastEditDate(final long lastEditDate) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    // acquire returns a compiled statement that must be handed back with release; the outer
    // finally below does this whether or not execution succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate.acquire();
    int _argIndex = 1;
    // The single placeholder takes the cutoff time.
    _stmt.bindLong(_argIndex, lastEditDate);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, ignored here; matching no row is
        // not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // Reached only when the UPDATE did not throw; failures leave the span without a status.
        if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentryDbSpan != null) _sentryDbSpan.finish();
      }
    } finally {
      // Runs after endTransaction and on every path, so the shared instance can be handed out
      // again by the next acquire.
      __preparedStmtOfUpdateMarkAsDirtyByHigherLastEditDate.release(_stmt);
    }
  }

  // Assigns calendarIdf to every entry that still has none, giving those rows lastEditDate and
  // dirty = 1; entries already in a calendar are not touched.
  @Override
  public void updateCalendarIdfInitial(final long calendarIdf, final long lastEditDate) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCalendarIdfInitial.acquire();
    int _argIndex = 1;
    // Bound to the SET calendar_idf placeholder, the first in the SQL.
    _stmt.bindLong(_argIndex, calendarIdf);
    _argIndex = 2;
    // Second placeholder: the last_edit_date value written to each affected row.
    _stmt.bindLong(_argIndex, lastEditDate);
    try {
      __db.beginTransaction();
      try {
        // Changes every row still lacking a calendar in one statement; when none is left, zero
        // rows change and the call still succeeds.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentryDbSpan != null) _sentryDbSpan.finish();
      }
    } finally {
      __preparedStmtOfUpdateCalendarIdfInitial.release(_stmt);
    }
  }

  // Unlinks every entry from template templateidf by setting template_idf to -1; the entries stay
  // undeleted and are marked dirty with the given edit time.
  @Override
  public void updateRemoveTemplateIdfByTemplateIdf(final long templateidf,
      final long lastEditDate) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoveTemplateIdfByTemplateIdf.acquire();
    int _argIndex = 1;
    // The SQL order differs from the parameter order: the SET last_edit_date placeholder comes
    // first and the WHERE template_idf placeholder second.
    _stmt.bindLong(_argIndex, lastEditDate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, templateidf);
    try {
      __db.beginTransaction();
      try {
        // Rows of other templates are unchanged; with templateidf -1, the rows already unlinked
        // would be matched and restamped instead.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentryDbSpan != null) _sentryDbSpan.finish();
      }
    } finally {
      __preparedStmtOfUpdateRemoveTemplateIdfByTemplateIdf.release(_stmt);
    }
  }

  // Soft-deletes every entry of template templateIdf: deleted = 1, template_idf = -1, the new edit
  // time and dirty = 1, all in one statement.
  @Override
  public void updateDeleteByTemplateIdf(final long templateIdf, final long lastEditDate) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteByTemplateIdf.acquire();
    int _argIndex = 1;
    // Placeholder 1 is last_edit_date and placeholder 2 the template id in the WHERE; swapping
    // them would look for a template id equal to the edit time.
    _stmt.bindLong(_argIndex, lastEditDate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, templateIdf);
    try {
      __db.beginTransaction();
      try {
        // Rows of that template that were already soft-deleted match again and get the new edit
        // time and dirty flag too.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentryDbSpan != null) _sentryDbSpan.finish();
      }
    } finally {
      __preparedStmtOfUpdateDeleteByTemplateIdf.release(_stmt);
    }
  }

  // Soft-deletes every entry of calendar calendarIdf the same way, also dropping each row's
  // template link.
  @Override
  public void updateDeleteByCalendarIdf(final long calendarIdf, final long lastEditDate) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteByCalendarIdf.acquire();
    int _argIndex = 1;
    // Edit time first, calendar id second, matching the placeholder order of the SQL.
    _stmt.bindLong(_argIndex, lastEditDate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, calendarIdf);
    try {
      __db.beginTransaction();
      try {
        // Affects all rows of that calendar, including ones already soft-deleted, whose edit time
        // is renewed and which become dirty again.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentryDbSpan != null) _sentryDbSpan.finish();
      }
    } finally {
      __preparedStmtOfUpdateDeleteByCalendarIdf.release(_stmt);
    }
  }

  // Clears the dirty flag on rows with this hash that were not edited after requestTimeStamp, so a
  // change made after that time still counts as pending.
  @Override
  public void updateMarkAsNotDirtyByHashAndRequestTime(final String hash,
      final long requestTimeStamp) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkAsNotDirtyByHashAndRequestTime.acquire();
    int _argIndex = 1;
    // A null hash is bound as NULL; hash = NULL is never true in SQL, so such a call changes no
    // row.
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    _argIndex = 2;
    // Inclusive upper bound on last_edit_date for the rows to clear.
    _stmt.bindLong(_argIndex, requestTimeStamp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentryDbSpan != null) _sentryDbSpan.finish();
      }
    } finally {
      __preparedStmtOfUpdateMarkAsNotDirtyByHashAndRequestTime.release(_stmt);
    }
  }

  // Deletes every time entry row with one statement inside a transaction; the dirty and deleted
  // flags play no part.
  @Override
  public void nuke() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNuke.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes all rows; the statement has no parameters, so nothing is bound after acquire.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentryDbSpan != null) _sentryDbSpan.finish();
      }
    } finally {
      __preparedStmtOfNuke.release(_stmt);
    }
  }

  // Returns entries whose title or notice is NULL, soft-deleted ones included; an empty string is
  // a value, not NULL, so a title of '' does not match on that column.
  @Override
  public List<TimeEntry> selectByEmptyTitleOrNotice() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    final String _sql = "SELECT * FROM time_entries WHERE `title` IS NULL OR `notice` IS NULL";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for zero arguments; release in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false: this cursor is read once from front to back, so no in-memory copy of the rows is
    // requested.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      // Presized with the row count; an empty result gives an empty list, never null.
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        // A fresh TimeEntry per row, with each field assigned from its own column.
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        // to_next_day, minutes, break, color, type, google_id, deleted, dirty and sorting are read
        // as ints; id, from, to, inserted_date, template_idf and last_edit_date as longs.
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        // Nullable columns are tested with isNull and left null when empty; title, notice, hash,
        // hour_rate, tz and calendar_idf follow this pattern.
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        // hourRate and calendarIdf are boxed types, so they can hold the null that a NULL column
        // maps to.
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on success and failure alike: close the cursor, finish the span (read methods
      // never set a status), then return the pooled query object.
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns every row in the table, soft-deleted ones included, in no set order.
  @Override
  public List<TimeEntry> selectAllIgnoreDeleted() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // No WHERE clause at all; compare selectAll, which adds deleted = 0.
    final String _sql = "SELECT * FROM time_entries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns up to limit entries with dirty = 1, soft-deleted ones included, each paired with its
  // template and calendar rows where those exist.
  @Override
  public List<TimeEntryAndTemplateAndCalendar> selectByDirtyIgnoreDeleted(final int limit) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // No ORDER BY, so which dirty rows fill the limit is up to SQLite. SQLite treats a negative
    // LIMIT as no limit, and LIMIT 0 returns nothing.
    final String _sql = "SELECT * FROM time_entries WHERE `time_entries`.`dirty` = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is bound as a long into the only placeholder.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // true lets the query helper copy the rows into memory when it sees fit; this cursor is walked
    // twice, with two further queries run between the passes.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      // Maps template id to Template; keys go in with null values and the fetch helper fills them.
      // Duplicate keys collapse: entries with template ids 7, 7 and 9 give the keys 7 and 9, so
      // each template is loaded once.
      final androidx.collection.LongSparseArray<Template> _collectionTemplate = new androidx.collection.LongSparseArray<Template>();
      // Same scheme for calendar ids, filled from the calendars table.
      final androidx.collection.LongSparseArray<BaseCalendar> _collectionCalendar_1 = new androidx.collection.LongSparseArray<BaseCalendar>();
      // First pass only gathers keys; no TimeEntry objects are built yet.
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_cursorIndexOfTemplateIdf)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_cursorIndexOfTemplateIdf);
        }
        // A NULL template_idf adds no key; any number, -1 included, does, and its value simply
        // stays null if no template has that id.
        if (_tmpKey != null) {
          _collectionTemplate.put(_tmpKey, null);
        }
        final Long _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        // Rows without a calendar_idf contribute no calendar key and will get a null calendar.
        if (_tmpKey_1 != null) {
          _collectionCalendar_1.put(_tmpKey_1, null);
        }
      }
      // Rewinds to before the first row so the second loop's moveToNext starts again at row 0;
      // without this the second pass would find no rows left.
      _cursor.moveToPosition(-1);
      // Fills the template map with one IN query, or several above the bind limit; it must run
      // before the second pass, which only reads from the map.
      __fetchRelationshiptemplatesAsappBelteraAndroidDatabaseModelTemplate(_collectionTemplate);
      // Same for calendars; the two lookups touch separate maps, so their order does not matter.
      __fetchRelationshipcalendarsAsappBelteraAndroidDatabaseModelBaseCalendar(_collectionCalendar_1);
      // Sized to the row count, giving one wrapper per dirty row returned.
      final List<TimeEntryAndTemplateAndCalendar> _result = new ArrayList<TimeEntryAndTemplateAndCalendar>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntryAndTemplateAndCalendar _item;
        final TimeEntry _tmpTimeEntry;
        // The TimeEntry is left null only when all 22 columns are NULL; any single non-null column
        // makes a full object be built.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfToNextDay) && _cursor.isNull(_cursorIndexOfMinutes) && _cursor.isNull(_cursorIndexOfBreakDuration) && _cursor.isNull(_cursorIndexOfInsertedDate) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfNotice) && _cursor.isNull(_cursorIndexOfHash) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfGoogleID) && _cursor.isNull(_cursorIndexOfTemplateIdf) && _cursor.isNull(_cursorIndexOfLastEditDate) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfHourRate) && _cursor.isNull(_cursorIndexOfTz) && _cursor.isNull(_cursorIndexOfDirty) && _cursor.isNull(_cursorIndexOfCalendarIdf) && _cursor.isNull(_cursorIndexOfSorting)) {
          _tmpTimeEntry = null;
        } else {
          // Same column-by-column copy as the plain readers above.
          _tmpTimeEntry = new TimeEntry();
          _tmpTimeEntry.id = _cursor.getLong(_cursorIndexOfId);
          _tmpTimeEntry.from = _cursor.getLong(_cursorIndexOfFrom);
          _tmpTimeEntry.to = _cursor.getLong(_cursorIndexOfTo);
          _tmpTimeEntry.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
          _tmpTimeEntry.minutes = _cursor.getInt(_cursorIndexOfMinutes);
          _tmpTimeEntry.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
          _tmpTimeEntry.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
          _tmpTimeEntry.color = _cursor.getInt(_cursorIndexOfColor);
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpTimeEntry.symbol = null;
          } else {
            _tmpTimeEntry.symbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTimeEntry.title = null;
          } else {
            _tmpTimeEntry.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpTimeEntry.notice = null;
          } else {
            _tmpTimeEntry.notice = _cursor.getString(_cursorIndexOfNotice);
          }
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpTimeEntry.hash = null;
          } else {
            _tmpTimeEntry.hash = _cursor.getString(_cursorIndexOfHash);
          }
          _tmpTimeEntry.type = _cursor.getInt(_cursorIndexOfType);
          _tmpTimeEntry.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
          _tmpTimeEntry.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
          _tmpTimeEntry.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
          _tmpTimeEntry.deleted = _cursor.getInt(_cursorIndexOfDeleted);
          if (_cursor.isNull(_cursorIndexOfHourRate)) {
            _tmpTimeEntry.hourRate = null;
          } else {
            _tmpTimeEntry.hourRate = _cursor.getDouble(_cursorIndexOfHourRate);
          }
          if (_cursor.isNull(_cursorIndexOfTz)) {
            _tmpTimeEntry.tz = null;
          } else {
            _tmpTimeEntry.tz = _cursor.getString(_cursorIndexOfTz);
          }
          _tmpTimeEntry.dirty = _cursor.getInt(_cursorIndexOfDirty);
          if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
            _tmpTimeEntry.calendarIdf = null;
          } else {
            _tmpTimeEntry.calendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
          }
          _tmpTimeEntry.sorting = _cursor.getInt(_cursorIndexOfSorting);
        }
        // template_idf is read again here because the first pass kept only the set of keys, not a
        // link from each row to its key.
        final Template _tmpTemplate;
        final Long _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfTemplateIdf)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfTemplateIdf);
        }
        if (_tmpKey_2 != null) {
          // Returns the Template loaded for this key, or null if no templates row had that id.
          // Entries sharing a key receive the same Template object, so changing it through one
          // entry changes it for all of them.
          _tmpTemplate = _collectionTemplate.get(_tmpKey_2);
        } else {
          _tmpTemplate = null;
        }
        final BaseCalendar _tmpCalendar;
        final Long _tmpKey_3;
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        if (_tmpKey_3 != null) {
          // Likewise the calendar: null when calendar_idf is NULL or names no calendars row.
          _tmpCalendar = _collectionCalendar_1.get(_tmpKey_3);
        } else {
          _tmpCalendar = null;
        }
        // Every row produces exactly one wrapper, whose three parts may each be null
        // independently.
        _item = new TimeEntryAndTemplateAndCalendar();
        _item.timeEntry = _tmpTimeEntry;
        _item.template = _tmpTemplate;
        _item.calendar = _tmpCalendar;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the first row with this hash, deleted or not, or null when none matches.
  @Override
  public TimeEntry selectByHashIgnoreDeleted(final String hash) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // LIMIT 1 with no ordering: if several rows share the hash, which one comes back is not
    // defined.
    final String _sql = "SELECT * FROM time_entries WHERE `hash` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null hash is bound as NULL, and `hash` = NULL never holds, so the method then returns
    // null.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final TimeEntry _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        _result = new TimeEntry();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.from = _cursor.getLong(_cursorIndexOfFrom);
        _result.to = _cursor.getLong(_cursorIndexOfTo);
        _result.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _result.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _result.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _result.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _result.sorting = _cursor.getInt(_cursorIndexOfSorting);
      } else {
        // No matching row: the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns all entries not soft-deleted, across every calendar, in no set order.
  @Override
  public List<TimeEntry> selectAll() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // deleted = 0 is the only filter; rows soft-deleted by the template or calendar deletes drop
    // out here.
    final String _sql = "SELECT * FROM time_entries WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the entries of one calendar that are not soft-deleted.
  @Override
  public List<TimeEntry> selectAll(final long baseCalenderId) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // calendar_idf = ? never matches a NULL calendar_idf, so entries not yet given a calendar are
    // left out.
    final String _sql = "SELECT * FROM time_entries WHERE deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // baseCalenderId is the only argument and fills the single placeholder.
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the non-deleted entries of one calendar that start or end inside fromE..toE, sorted by
  // start.
  @Override
  public List<TimeEntry> selectByFromAndToBothRangesOrdered(final long baseCalenderId,
      final long fromE, final long toE) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // A row matches when from or to lies in the inclusive range. For range 100..200: 50..150
    // matches through to, 150..250 through from, but 50..250, which spans the whole range, passes
    // neither test and is not returned.
    final String _sql = "SELECT * FROM time_entries WHERE ((`from` >= ? AND `from` <= ?) OR (`to` >= ? AND `to` <= ?)) AND deleted = 0 AND calendar_idf = ? ORDER BY `from` ASC";
    // Five arguments: the range twice, then the calendar id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // fromE and toE are each bound twice, once for the from test and once for the to test; the
    // calendar id goes last, in placeholder 5.
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 5;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      // Rows arrive sorted by from because of the ORDER BY, and the list keeps that order.
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the non-deleted entries of one calendar that use a given template.
  @Override
  public List<TimeEntry> selectByTemplateIdf(final long baseCalenderId, final long templateIdf) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // After updateRemoveTemplateIdfByTemplateIdf or updateDeleteByTemplateIdf, those rows carry
    // template_idf -1 and no longer match the old id.
    final String _sql = "SELECT * FROM time_entries WHERE `template_idf` = ? AND deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Template id first, calendar id second, as in the SQL; the method's own parameter list has
    // them the other way round.
    _statement.bindLong(_argIndex, templateIdf);
    _argIndex = 2;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Adds up the minutes of the non-deleted entries of one type and calendar whose start falls in
  // fromE..toE.
  @Override
  public long selectMinutesSumByFromAndToAndType(final long baseCalenderId, final long fromE,
      final long toE, final int type) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // Only `from` is range-checked, inclusively; an entry starting at 90 and ending at 150 is not
    // counted for range 100..200, however much of it overlaps.
    final String _sql = "SELECT SUM(minutes) FROM time_entries WHERE `from` >= ? AND `from` <= ? AND `type` = ? AND deleted = 0 AND calendar_idf = ?";
    // Four placeholders: range start, range end, type, calendar.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query returns one row even when nothing matches; SUM then yields NULL, which
      // is read here with getLong without an isNull check.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Fallback used only if the cursor has no row at all.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the non-deleted entries of one type and calendar starting within fromE..toE, in no set
  // order.
  @Override
  public List<TimeEntry> selectByFromAndToAndType(final long baseCalenderId, final long fromE,
      final long toE, final int type) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // Same filter as selectMinutesSumByFromAndToAndType, returning the rows instead of their sum;
    // the two agree only while both SQL texts stay the same.
    final String _sql = "SELECT * FROM time_entries WHERE `from` >= ? AND `from` <= ? AND `type` = ? AND deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Like selectByFromAndToBothRangesOrdered, but also filtered by type and returned unsorted.
  @Override
  public List<TimeEntry> selectByFromAndToAndTypeBothRanges(final long baseCalenderId,
      final long fromE, final long toE, final int type) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // Six placeholders: fromE, toE, fromE, toE, type, calendar id; the from-or-to range test
    // behaves as worked through above.
    final String _sql = "SELECT * FROM time_entries WHERE ((`from` >= ? AND `from` <= ?) OR (`to` >= ? AND `to` <= ?)) AND `type` = ? AND deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 5;
    _statement.bindLong(_argIndex, type);
    _argIndex = 6;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the non-deleted entries of one calendar, type and template whose start lies in
  // fromE..toE.
  @Override
  public List<TimeEntry> selectByFromAndToAndTypeAndTemplate(final long baseCalenderId,
      final long fromE, final long toE, final int type, final long templateIdf) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // The template id comes after type in the SQL, so it is bound in place 4, before the calendar
    // id in place 5.
    final String _sql = "SELECT * FROM time_entries WHERE `from` >= ? AND `from` <= ? AND `type` = ? AND `template_idf` = ? AND deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    _statement.bindLong(_argIndex, templateIdf);
    _argIndex = 5;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Adds the template condition to the both-range search; results are unsorted.
  @Override
  public List<TimeEntry> selectByFromAndToAndTypeAndTemplateBothRanges(final long baseCalenderId,
      final long fromE, final long toE, final int type, final long templateIdf) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // Seven placeholders, in order: fromE, toE, fromE, toE, type, templateIdf, calendar id.
    final String _sql = "SELECT * FROM time_entries WHERE ((`from` >= ? AND `from` <= ?) OR (`to` >= ? AND `to` <= ?)) AND `type` = ? AND `template_idf` = ? AND deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 5;
    _statement.bindLong(_argIndex, type);
    _argIndex = 6;
    _statement.bindLong(_argIndex, templateIdf);
    _argIndex = 7;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns every non-deleted entry of one type in one calendar, with no date limit.
  @Override
  public List<TimeEntry> selectByType(final long baseCalenderId, final int type) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // Type first, calendar second, matching the two bind calls below.
    final String _sql = "SELECT * FROM time_entries WHERE `type` = ? AND deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the non-deleted entries of one type and calendar whose `from` is at or before toE; the
  // `to` column is not consulted.
  @Override
  public List<TimeEntry> selectByToAndType(final long baseCalenderId, final long toE,
      final int type) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // Only an upper bound on `from`: with toE 200, entries starting at 10 or at 200 match, one
    // starting at 201 does not.
    final String _sql = "SELECT * FROM time_entries WHERE `from` <= ? AND `type` = ? AND deleted = 0 AND calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Same filter as selectByFromAndToAndTypeAndTemplateBothRanges, with the results ordered by
  // start time ascending.
  @Override
  public List<TimeEntry> selectByFromAndToAndTypeAndTemplateBothRangesOrdered(
      final long baseCalenderId, final long fromE, final long toE, final int type,
      final long templateIdf) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // ORDER BY `from` ASC leaves the order among rows with equal start times undefined.
    final String _sql = "SELECT * FROM time_entries WHERE ((`from` >= ? AND `from` <= ?) OR (`to` >= ? AND `to` <= ?)) AND `type` = ? AND `template_idf` = ? AND deleted = 0 AND calendar_idf = ? ORDER BY `from` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromE);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toE);
    _argIndex = 5;
    _statement.bindLong(_argIndex, type);
    _argIndex = 6;
    _statement.bindLong(_argIndex, templateIdf);
    _argIndex = 7;
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "to_next_day");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "break");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGoogleID = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHourRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_rate");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimeEntry _item;
        _item = new TimeEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.toNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
        _item.minutes = _cursor.getInt(_cursorIndexOfMinutes);
        _item.breakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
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
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.googleID = _cursor.getInt(_cursorIndexOfGoogleID);
        _item.templateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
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
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Counts the entries not soft-deleted, in every calendar.
  @Override
  public int countAll() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // COUNT(*) always yields one row, so the 0 fallback below covers only an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM time_entries WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Counts the non-deleted entries whose calendar row has owner = 1.
  @Override
  public int countAllOwn() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    // An inner join through te.calendar_idf = ca.id: entries with a NULL calendar_idf, or whose
    // calendar id has no calendars row, are not counted. Only the entry's deleted flag is tested,
    // not the calendar's.
    final String _sql = "SELECT COUNT(*) FROM time_entries as te, calendars as ca WHERE te.deleted = 0 AND te.calendar_idf = ca.id AND ca.owner = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Counts the non-deleted entries with a given color across all calendars; it returns a long,
  // unlike the int counts above.
  @Override
  public long countByColor(final int color) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    final String _sql = "SELECT COUNT(*) FROM time_entries WHERE `color` = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int color widens to long for binding; only an exact match counts.
    _statement.bindLong(_argIndex, color);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDbSpan != null) {
        _sentryDbSpan.finish();
      }
      _statement.release();
    }
  }

  // Clears the dirty flag on every row whose hash is in the list, no matter when the row was last
  // edited.
  @Override
  public void updateMarkAsNotDirtyByHashes(final List<String> hashes) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDbSpan = null;
    if (_sentrySpan != null) {
      _sentryDbSpan = _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.TimeEntryDao");
    }
    __db.assertNotSuspendingTransaction();
    // The IN list length depends on the input, so the SQL is built per call instead of coming from
    // a shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE time_entries SET dirty = 0 WHERE hash IN (");
    // A null list still gets one placeholder, bound to NULL below, which matches no row; an empty
    // list gives IN (), which SQLite accepts and which matches nothing.
    final int _inputSize = hashes == null ? 1 : hashes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call, because the SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (hashes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Placeholders are filled in list order starting at 1; a null element becomes NULL and
      // matches no row, the others match by exact string.
      for (String _item : hashes) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Unlike in the shared-statement writers, compiling and binding happen before the transaction
    // begins; only the execution is wrapped.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the commit; without it endTransaction rolls back and the rows stay dirty.
      __db.setTransactionSuccessful();
      if (_sentryDbSpan != null) _sentryDbSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentryDbSpan != null) _sentryDbSpan.finish();
    }
  }

  // No type converters are needed here: every column maps to a Java primitive, a boxed number or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads the templates rows whose ids are the keys of _map and stores each as that key's value;
  // keys without a row keep null.
  private void __fetchRelationshiptemplatesAsappBelteraAndroidDatabaseModelTemplate(
      @NonNull final LongSparseArray<Template> _map) {
    // No keys means no query at all.
    if (_map.isEmpty()) {
      return;
    }
    // MAX_BIND_PARAMETER_CNT is 999, SQLite's traditional limit on bind parameters. With 1200
    // keys, the helper below splits them into batches of 999 and 201, runs this method on each
    // batch and copies the filled values back into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshiptemplatesAsappBelteraAndroidDatabaseModelTemplate(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is fixed and its order defines the hard-coded indices further down; each key
    // becomes one placeholder in the IN list.
    _stringBuilder.append("SELECT `id`,`from`,`to`,`to_next_day`,`break`,`color`,`symbol`,`title`,`notice`,`hash`,`sorting`,`inserted_date`,`time_entry_type`,`last_edit_date`,`deleted`,`hour_rate`,`tz`,`dirty`,`calendar_idf`,`time_entry_sorting` FROM `templates` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and nothing else.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys in ascending order, so the placeholders are filled from the
    // smallest id up.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // A plain read with no transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name only to confirm the key column exists; a -1 result returns early and
      // leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions copied from the SELECT list above, from id at 0 to time_entry_sorting at
      // 19. Reordering that list without renumbering these would put values into the wrong fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfFrom = 1;
      final int _cursorIndexOfTo = 2;
      final int _cursorIndexOfToNextDay = 3;
      final int _cursorIndexOfBreakDuration = 4;
      final int _cursorIndexOfColor = 5;
      final int _cursorIndexOfSymbol = 6;
      final int _cursorIndexOfTitle = 7;
      final int _cursorIndexOfNotice = 8;
      final int _cursorIndexOfHash = 9;
      final int _cursorIndexOfSorting = 10;
      final int _cursorIndexOfInsertedDate = 11;
      final int _cursorIndexOfTimeEntryType = 12;
      final int _cursorIndexOfLastEditDate = 13;
      final int _cursorIndexOfDeleted = 14;
      final int _cursorIndexOfHourRate = 15;
      final int _cursorIndexOfTz = 16;
      final int _cursorIndexOfDirty = 17;
      final int _cursorIndexOfCalendarIdf = 18;
      final int _cursorIndexOfTimeEntrySorting = 19;
      // Each templates row found becomes one Template; the rows come back in whatever order SQLite
      // chooses.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Stores only ids that were asked for; the IN list already limits the rows to those ids.
        if (_map.containsKey(_tmpKey)) {
          final Template _item_1;
          _item_1 = new Template();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.id = _tmpId;
          final long _tmpFrom;
          _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
          _item_1.from = _tmpFrom;
          final long _tmpTo;
          _tmpTo = _cursor.getLong(_cursorIndexOfTo);
          _item_1.to = _tmpTo;
          final int _tmpToNextDay;
          _tmpToNextDay = _cursor.getInt(_cursorIndexOfToNextDay);
          _item_1.toNextDay = _tmpToNextDay;
          final int _tmpBreakDuration;
          _tmpBreakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
          _item_1.breakDuration = _tmpBreakDuration;
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          _item_1.color = _tmpColor;
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item_1.symbol = _tmpSymbol;
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.title = _tmpTitle;
          final String _tmpNotice;
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpNotice = null;
          } else {
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
          }
          _item_1.notice = _tmpNotice;
          final String _tmpHash;
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpHash = null;
          } else {
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
          }
          _item_1.hash = _tmpHash;
          final int _tmpSorting;
          _tmpSorting = _cursor.getInt(_cursorIndexOfSorting);
          _item_1.sorting = _tmpSorting;
          final long _tmpInsertedDate;
          _tmpInsertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
          _item_1.insertedDate = _tmpInsertedDate;
          final int _tmpTimeEntryType;
          _tmpTimeEntryType = _cursor.getInt(_cursorIndexOfTimeEntryType);
          // The templates table names its type column time_entry_type, unlike the type column of
          // time_entries.
          _item_1.timeEntryType = _tmpTimeEntryType;
          final long _tmpLastEditDate;
          _tmpLastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
          _item_1.lastEditDate = _tmpLastEditDate;
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _item_1.deleted = _tmpDeleted;
          final Double _tmpHourRate;
          if (_cursor.isNull(_cursorIndexOfHourRate)) {
            _tmpHourRate = null;
          } else {
            _tmpHourRate = _cursor.getDouble(_cursorIndexOfHourRate);
          }
          _item_1.hourRate = _tmpHourRate;
          final String _tmpTz;
          if (_cursor.isNull(_cursorIndexOfTz)) {
            _tmpTz = null;
          } else {
            _tmpTz = _cursor.getString(_cursorIndexOfTz);
          }
          _item_1.tz = _tmpTz;
          final int _tmpDirty;
          _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
          _item_1.dirty = _tmpDirty;
          final Long _tmpCalendarIdf;
          if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
            _tmpCalendarIdf = null;
          } else {
            _tmpCalendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
          }
          _item_1.calendarIdf = _tmpCalendarIdf;
          final int _tmpTimeEntrySorting;
          _tmpTimeEntrySorting = _cursor.getInt(_cursorIndexOfTimeEntrySorting);
          _item_1.timeEntrySorting = _tmpTimeEntrySorting;
          // Replaces this key's null value; should an id come back twice, the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closed on every path, including the early return when the id column is missing.
      _cursor.close();
    }
  }

  // Loads the calendars rows for the keys of _map in the same way as the template helper, filling
  // each key's value with a BaseCalendar.
  private void __fetchRelationshipcalendarsAsappBelteraAndroidDatabaseModelBaseCalendar(
      @NonNull final LongSparseArray<BaseCalendar> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Above 999 keys the work is split into batches, each handled by a recursive call to this
    // method.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipcalendarsAsappBelteraAndroidDatabaseModelBaseCalendar(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fourteen columns, in the order the fixed indices below assume; owner is the column that
    // countAllOwn compares with 1.
    _stringBuilder.append("SELECT `id`,`title`,`notice`,`deleted`,`hash`,`sorting`,`owner`,`access`,`business`,`inserted_date`,`last_edit_date`,`dirty`,`color`,`symbol` FROM `calendars` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // As in the template helper, a missing id column returns early and every calendar stays
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 13 match the SELECT list; keep the two in step.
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
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Skips any row whose id was not asked for, then builds a full BaseCalendar from its
        // columns.
        if (_map.containsKey(_tmpKey)) {
          final BaseCalendar _item_1;
          _item_1 = new BaseCalendar();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.id = _tmpId;
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.title = _tmpTitle;
          final String _tmpNotice;
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpNotice = null;
          } else {
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
          }
          _item_1.notice = _tmpNotice;
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _item_1.deleted = _tmpDeleted;
          final String _tmpHash;
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpHash = null;
          } else {
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
          }
          _item_1.hash = _tmpHash;
          final int _tmpSorting;
          _tmpSorting = _cursor.getInt(_cursorIndexOfSorting);
          _item_1.sorting = _tmpSorting;
          final int _tmpOwner;
          _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
          _item_1.owner = _tmpOwner;
          final int _tmpAccess;
          _tmpAccess = _cursor.getInt(_cursorIndexOfAccess);
          _item_1.access = _tmpAccess;
          final int _tmpBusiness;
          _tmpBusiness = _cursor.getInt(_cursorIndexOfBusiness);
          _item_1.business = _tmpBusiness;
          final long _tmpInsertedDate;
          _tmpInsertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
          _item_1.insertedDate = _tmpInsertedDate;
          final long _tmpLastEditDate;
          _tmpLastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
          _item_1.lastEditDate = _tmpLastEditDate;
          final int _tmpDirty;
          _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
          _item_1.dirty = _tmpDirty;
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          _item_1.color = _tmpColor;
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item_1.symbol = _tmpSymbol;
          // Fills the slot that the first pass of selectByDirtyIgnoreDeleted left null; the
          // entries sharing this id will all get this one object.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
