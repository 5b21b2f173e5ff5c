/*
 * Stores and reads BaseCalendar rows in the `calendars` table of a RoomDatabase. Writes go through
 * adapters or shared statements built once in the constructor and run inside a transaction. Reads
 * bind their arguments to a pooled query and copy each cursor row, field by field, into a new
 * BaseCalendar. Seven of the nine reads skip rows whose `deleted` column is not 0; the dirty and
 * hash lookups do not filter on it, and `dirty` is cleared in bulk by hash. Each query and write
 * method opens a child of the current Sentry span if one exists, finishes it in a finally block,
 * and first asserts it is not inside a suspending transaction.
 */
package app.beltera.android.database.access;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.beltera.android.database.model.BaseCalendar;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BaseCalendarDao over one RoomDatabase. The adapters and shared statements are created
 * once per instance and reused by every call, so an instance is meant to live as long as the
 * database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseCalendarDao_Impl implements BaseCalendarDao {
  // Every statement, query and transaction in this class runs against this database, so all
  // methods share its transaction state on the calling thread.
  private final RoomDatabase __db;

  // Used only by insert; it holds the INSERT text and the code that binds one entity's fields to
  // it.
  private final EntityInsertionAdapter<BaseCalendar> __insertionAdapterOfBaseCalendar;

  // Used by both delete overloads; it matches rows by `id` alone.
  private final EntityDeletionOrUpdateAdapter<BaseCalendar> __deletionAdapterOfBaseCalendar;

  // Used by both update overloads; it rewrites every column of the row whose `id` equals the
  // entity's id.
  private final EntityDeletionOrUpdateAdapter<BaseCalendar> __updateAdapterOfBaseCalendar;

  // Reusable compiled form of the delete-by-owner statement. It is taken with acquire and must be
  // given back with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNotOwner;

  // Reusable compiled form of the delete-everything statement, handled with the same acquire and
  // release pairing as the field above.
  private final SharedSQLiteStatement __preparedStmtOfNuke;

  // Only builds the adapters and statements. Each one supplies its SQL text and, for the entity
  // adapters, how fields map to placeholders; none of them runs anything against the database
  // here.
  public BaseCalendarDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseCalendar = new EntityInsertionAdapter<BaseCalendar>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the fourteen placeholders are matched by position, and bind below
        // must use the same 1-to-14 order. With nullif(?, 0), an id of 0 is sent as NULL so the
        // database picks the key, while any other id is inserted as given. Under OR ABORT, an id
        // that is already taken fails with a constraint error instead of replacing the row.
        return "INSERT OR ABORT INTO `calendars` (`id`,`title`,`notice`,`deleted`,`hash`,`sorting`,`owner`,`access`,`business`,`inserted_date`,`last_edit_date`,`dirty`,`color`,`symbol`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseCalendar entity) {
        // Numeric fields are bound with bindLong and are never NULL. Index 1 is `id`, so an entity
        // whose id is still 0 becomes NULL through the nullif in the SQL.
        statement.bindLong(1, entity.id);
        // The String fields (title, notice, hash, symbol) may be null and are stored as SQL NULL.
        // Reads give them back as null through the matching isNull checks.
        if (entity.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.title);
        }
        if (entity.notice == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.notice);
        }
        // Integer fields such as `deleted` and `dirty` are stored as plain integers. The reads
        // below filter on the literal values 0 and 1.
        statement.bindLong(4, entity.deleted);
        if (entity.hash == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.hash);
        }
        statement.bindLong(6, entity.sorting);
        statement.bindLong(7, entity.owner);
        statement.bindLong(8, entity.access);
        statement.bindLong(9, entity.business);
        statement.bindLong(10, entity.insertedDate);
        statement.bindLong(11, entity.lastEditDate);
        statement.bindLong(12, entity.dirty);
        statement.bindLong(13, entity.color);
        // Placeholder 14 is the last column; any column added to the INSERT must also be bound
        // here at the matching index.
        if (entity.symbol == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.symbol);
        }
      }
    };
    this.__deletionAdapterOfBaseCalendar = new EntityDeletionOrUpdateAdapter<BaseCalendar>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key matters for deletion. A BaseCalendar whose id matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `calendars` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseCalendar entity) {
        // Only the id is read from the entity; all its other fields are ignored by this adapter.
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfBaseCalendar = new EntityDeletionOrUpdateAdapter<BaseCalendar>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is overwritten, `id` included, and the row is chosen by the trailing WHERE
        // placeholder. Placeholders 1 to 14 follow the same column order as the INSERT, and number
        // 15 is the key.
        return "UPDATE OR ABORT `calendars` SET `id` = ?,`title` = ?,`notice` = ?,`deleted` = ?,`hash` = ?,`sorting` = ?,`owner` = ?,`access` = ?,`business` = ?,`inserted_date` = ?,`last_edit_date` = ?,`dirty` = ?,`color` = ?,`symbol` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaseCalendar entity) {
        // The SET part binds exactly like the insert adapter, except that id is bound as given
        // with no nullif. An entity with id 0 therefore targets a row with id 0.
        statement.bindLong(1, entity.id);
        if (entity.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.title);
        }
        if (entity.notice == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.notice);
        }
        statement.bindLong(4, entity.deleted);
        if (entity.hash == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.hash);
        }
        statement.bindLong(6, entity.sorting);
        statement.bindLong(7, entity.owner);
        statement.bindLong(8, entity.access);
        statement.bindLong(9, entity.business);
        statement.bindLong(10, entity.insertedDate);
        statement.bindLong(11, entity.lastEditDate);
        statement.bindLong(12, entity.dirty);
        statement.bindLong(13, entity.color);
        if (entity.symbol == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.symbol);
        }
        // The same id is bound to both the SET and the WHERE, so the key never changes. For an
        // entity with id 5 the statement becomes SET `id` = 5, … WHERE `id` = 5, and if no row has
        // id 5 nothing is written and no error is raised.
        statement.bindLong(15, entity.id);
      }
    };
    this.__preparedStmtOfDeleteByNotOwner = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose owner is anything other than 1; for example, owners 0 and 2 are
        // deleted and owner 1 is kept. A NULL owner makes the comparison NULL rather than true, so
        // such a row would be kept. The shown inserts always bind owner as a number.
        final String _query = "DELETE FROM calendars WHERE owner != 1";
        return _query;
      }
    };
    this.__preparedStmtOfNuke = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the table, including rows already flagged as deleted, because there is no WHERE
        // clause.
        final String _query = "DELETE FROM calendars";
        return _query;
      }
    };
  }

  // Returns the row id from insertAndReturnId. For an entity passed in with id 0, this is the key
  // the database assigned, which the caller must take from the return value. A constraint failure
  // propagates as an exception, and the transaction is rolled back because
  // setTransactionSuccessful is never reached.
  @Override
  public long insert(@NonNull final BaseCalendar baseCalendar) {
    // Sentry.getSpan gives the active span or null. When it is null no child is created, and every
    // later span call is skipped by its null check.
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    // Throws when this blocking call is made from a thread inside a suspending Room transaction.
    // It runs before beginTransaction, so nothing has been opened when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();

    try {
      // The insert runs inside an explicit transaction, so a failure partway leaves the table
      // unchanged.
      final long _result = __insertionAdapterOfBaseCalendar.insertAndReturnId(baseCalendar);
      // Marking success must come after the insert and before endTransaction. Without it,
      // endTransaction in the finally would roll the insert back even though the call returned
      // normally.
      __db.setTransactionSuccessful();
      // The OK status is set only on the success path; on an exception the span is still finished,
      // but without a status.
      if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
      return _result;
    } finally {
      // endTransaction runs in every case and either commits or rolls back. The span is finished
      // only after it, so the span covers the commit too.
      __db.endTransaction();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
    }
  }

  // Deletes the single row whose id equals the entity's id. handle returns an affected-row count,
  // which is dropped here, so a missing row looks the same to the caller as a deleted one.
  @Override
  public void delete(@NonNull final BaseCalendar baseCalendar) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseCalendar.handle(baseCalendar);
      __db.setTransactionSuccessful();
      if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
    }
  }

  // All deletions share one transaction. If any of them throws, every earlier one in the list is
  // rolled back. An empty list runs no statements and still commits an empty transaction, and a
  // repeated id simply matches nothing the second time.
  @Override
  public void delete(@NonNull final List<BaseCalendar> baseCalendar) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseCalendar.handleMultiple(baseCalendar);
      __db.setTransactionSuccessful();
      if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
    }
  }

  // Rewrites the stored row that has the entity's id with all of the entity's current field
  // values. A stale entity therefore overwrites newer values, for example a dirty flag cleared in
  // the meantime.
  @Override
  public void update(@NonNull final BaseCalendar baseCalendar) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseCalendar.handle(baseCalendar);
      __db.setTransactionSuccessful();
      if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
    }
  }

  // Each entity is updated in turn inside one shared transaction. The batch is all-or-nothing: an
  // exception on the third entity also undoes the first two.
  @Override
  public void update(@NonNull final List<BaseCalendar> baseCalendars) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseCalendar.handleMultiple(baseCalendars);
      __db.setTransactionSuccessful();
      if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
    }
  }

  // Runs the shared owner != 1 delete in its own transaction. The affected-row count from
  // executeUpdateDelete is not returned.
  @Override
  public void deleteByNotOwner() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back to the shared pool even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNotOwner.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        // The span is finished in the inner finally, before the statement is released. The release
        // step is therefore not part of the measured time.
        if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      }
    } finally {
      __preparedStmtOfDeleteByNotOwner.release(_stmt);
    }
  }

  // Wipes all calendar rows in one transaction, using the same acquire, transaction and release
  // nesting as deleteByNotOwner.
  @Override
  public void nuke() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNuke.acquire();
    try {
      __db.beginTransaction();
      try {
        // Any row count is discarded, so an already empty table and a full one give the same
        // result to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      }
    } finally {
      __preparedStmtOfNuke.release(_stmt);
    }
  }

  // Returns rows whose dirty flag is exactly 1, whatever their deleted value, so rows flagged as
  // deleted but still dirty are included. A dirty value such as 2 would not match.
  @Override
  @NonNull
  public List<BaseCalendar> selectByDirtyIgnoreDeleted() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT * FROM calendars WHERE `calendars`.`dirty` = 1";
    // A pooled query object is borrowed with zero arguments. It must be released in the finally
    // below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The null argument means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than per row. Each
      // lookup throws if the result lacks that column, so a renamed column fails here instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      // getCount is used only to size the list. With no matching rows the loop never runs and an
      // empty list is returned, never null.
      final List<BaseCalendar> _result = new ArrayList<BaseCalendar>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseCalendar _item;
        // Each row gets a fresh BaseCalendar, so the returned objects are independent of the
        // cursor, which is closed before the caller sees them.
        _item = new BaseCalendar();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Only the String columns get an isNull check; numeric columns are read directly with
        // getInt or getLong.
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
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _item.owner = _cursor.getInt(_cursorIndexOfOwner);
        _item.access = _cursor.getInt(_cursorIndexOfAccess);
        _item.business = _cursor.getInt(_cursorIndexOfBusiness);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the span finished, then the pooled query released; this
      // happens on both the normal and the exception path. These read methods never set a span
      // status.
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Finds a row by hash without filtering on `deleted`, so a row flagged as deleted is still
  // returned. There is no ORDER BY or LIMIT, so when several rows share a hash, only the first row
  // the database yields is mapped and which one that is is not fixed.
  @Override
  @Nullable
  public BaseCalendar selectByHashIgnoreDeleted(@NonNull final String hash) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT * FROM calendars WHERE `hash` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null hash is bound as SQL NULL. Because `hash` = NULL is never true in SQL, that case
    // always ends in the null result below.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final BaseCalendar _result;
      // moveToFirst is false when nothing matched, and the method then returns null instead of an
      // empty object.
      if (_cursor.moveToFirst()) {
        _result = new BaseCalendar();
        _result.id = _cursor.getLong(_cursorIndexOfId);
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
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.owner = _cursor.getInt(_cursorIndexOfOwner);
        _result.access = _cursor.getInt(_cursorIndexOfAccess);
        _result.business = _cursor.getInt(_cursorIndexOfBusiness);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _result.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _result.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _result.symbol = null;
        } else {
          _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Lists every row whose deleted flag is 0. With no ORDER BY, the order of the list is whatever
  // the database yields and should not be relied on.
  @Override
  @NonNull
  public List<BaseCalendar> selectAll() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    // Only deleted = 0 counts as present. A row with deleted set to any other value, not just 1,
    // is left out.
    final String _sql = "SELECT * FROM calendars WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final List<BaseCalendar> _result = new ArrayList<BaseCalendar>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseCalendar _item;
        _item = new BaseCalendar();
        _item.id = _cursor.getLong(_cursorIndexOfId);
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
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _item.owner = _cursor.getInt(_cursorIndexOfOwner);
        _item.access = _cursor.getInt(_cursorIndexOfAccess);
        _item.business = _cursor.getInt(_cursorIndexOfBusiness);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Same filter as selectAll, sorted by `sorting` ascending. Rows with equal sorting values come
  // back in no fixed order relative to each other.
  @Override
  @NonNull
  public List<BaseCalendar> selectAllOrderBySorting() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT * FROM calendars WHERE deleted = 0 ORDER BY sorting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final List<BaseCalendar> _result = new ArrayList<BaseCalendar>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseCalendar _item;
        _item = new BaseCalendar();
        _item.id = _cursor.getLong(_cursorIndexOfId);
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
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _item.owner = _cursor.getInt(_cursorIndexOfOwner);
        _item.access = _cursor.getInt(_cursorIndexOfAccess);
        _item.business = _cursor.getInt(_cursorIndexOfBusiness);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Keeps only rows whose access is exactly 1 and whose deleted flag is 0, ordered by `sorting`.
  // Any other access value excludes the row.
  @Override
  @NonNull
  public List<BaseCalendar> selectAllAccessableOrderBySorting() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT * FROM calendars WHERE access = 1 AND deleted = 0 ORDER BY sorting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final List<BaseCalendar> _result = new ArrayList<BaseCalendar>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseCalendar _item;
        _item = new BaseCalendar();
        _item.id = _cursor.getLong(_cursorIndexOfId);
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
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _item.owner = _cursor.getInt(_cursorIndexOfOwner);
        _item.access = _cursor.getInt(_cursorIndexOfAccess);
        _item.business = _cursor.getInt(_cursorIndexOfBusiness);
        _item.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _item.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _item.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Returns null both when no row has this id and when the row exists but its deleted flag is not
  // 0. A caller cannot tell these two cases apart from the result.
  @Override
  @Nullable
  public BaseCalendar selectById(final long id) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT * FROM calendars WHERE `id` = ? AND deleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a number to the single placeholder; the pooled query was acquired with
    // room for exactly one argument.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final BaseCalendar _result;
      if (_cursor.moveToFirst()) {
        _result = new BaseCalendar();
        _result.id = _cursor.getLong(_cursorIndexOfId);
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
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.owner = _cursor.getInt(_cursorIndexOfOwner);
        _result.access = _cursor.getInt(_cursorIndexOfAccess);
        _result.business = _cursor.getInt(_cursorIndexOfBusiness);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _result.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _result.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _result.symbol = null;
        } else {
          _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Picks the non-deleted row with the smallest `sorting` value via ORDER BY sorting ASC LIMIT 1.
  // For sorting values 3, 1 and 2 it returns the row with 1, and it returns null when every row is
  // deleted or the table is empty.
  @Override
  @Nullable
  public BaseCalendar selectFirst() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT * FROM calendars WHERE deleted = 0 ORDER BY sorting ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final BaseCalendar _result;
      if (_cursor.moveToFirst()) {
        _result = new BaseCalendar();
        _result.id = _cursor.getLong(_cursorIndexOfId);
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
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.owner = _cursor.getInt(_cursorIndexOfOwner);
        _result.access = _cursor.getInt(_cursorIndexOfAccess);
        _result.business = _cursor.getInt(_cursorIndexOfBusiness);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _result.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _result.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _result.symbol = null;
        } else {
          _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Like selectFirst but restricted to owner = 1. It returns the lowest-sorted such row, or null
  // when no non-deleted row has owner 1.
  @Override
  @Nullable
  public BaseCalendar selectFirstOwned() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT * FROM calendars WHERE deleted = 0 AND owner = 1 ORDER BY sorting ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfInsertedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_date");
      final int _cursorIndexOfLastEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_edit_date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final BaseCalendar _result;
      if (_cursor.moveToFirst()) {
        _result = new BaseCalendar();
        _result.id = _cursor.getLong(_cursorIndexOfId);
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
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.sorting = _cursor.getInt(_cursorIndexOfSorting);
        _result.owner = _cursor.getInt(_cursorIndexOfOwner);
        _result.access = _cursor.getInt(_cursorIndexOfAccess);
        _result.business = _cursor.getInt(_cursorIndexOfBusiness);
        _result.insertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
        _result.lastEditDate = _cursor.getLong(_cursorIndexOfLastEditDate);
        _result.dirty = _cursor.getInt(_cursorIndexOfDirty);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _result.symbol = null;
        } else {
          _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Counts rows whose deleted flag is 0. COUNT(*) always yields one row, so the else branch
  // returning 0 is only a guard; an empty table already gives a count of 0.
  @Override
  public int countAll() {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    final String _sql = "SELECT COUNT(*) FROM calendars WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The single result column is read by position 0, because the count column has no name
        // lookup here.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
      _statement.release();
    }
  }

  // Sets dirty to 0 on every row whose hash is in the list, whatever its deleted flag. Hashes with
  // no matching row are ignored, and the number of updated rows is not returned.
  @Override
  public void updateMarkAsNotDirtyByHashes(@NonNull final List<String> hashes) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _sentry_innerSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "app.beltera.android.database.access.BaseCalendarDao") : null;;
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because the number of placeholders depends on the list size.
    // For the hashes "a", "b" and "c" it becomes UPDATE calendars SET dirty = 0 WHERE hash IN
    // (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE calendars SET dirty = 0 WHERE hash IN (");
    // A null list still gets one placeholder, which is bound to NULL below. Since hash IN (NULL)
    // is never true, nothing is updated in that case.
    final int _inputSize = hashes == null ? 1 : hashes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled directly on the database rather than taken from a shared pool,
    // since its text varies from call to call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (hashes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Placeholders are numbered from 1 in list order, so the i-th hash goes to placeholder i. A
      // null element is bound as NULL and can match no row.
      for (String _item : hashes) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The transaction starts only after compiling and binding, so it covers just the update
    // itself. An exception from the update leaves endTransaction to roll it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_innerSpan != null) _sentry_innerSpan.setStatus(SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if (_sentry_innerSpan != null) _sentry_innerSpan.finish();
    }
  }

  // Returns an empty list because every column maps to a primitive or a String, so no type
  // converter is involved in reading or writing these rows.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
