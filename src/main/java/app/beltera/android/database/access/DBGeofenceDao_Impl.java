/*
 * Stores and reads geofence rows in the `geofences` SQLite table through Room. The constructor
 * prepares an insert adapter, an update adapter and four reusable SQL statements over the one
 * database handle it is given. Writes run inside a transaction that commits only if the statement
 * finishes; reads run a single query and turn each cursor row into a DBGeofence. Columns are bound
 * by position on writes and looked up by name on reads, with booleans kept as 1/0 integers and
 * name, hash and calendar_idf able to be SQL NULL. Each DAO method opens a child tracing span
 * under the current Sentry span when one exists, and finishes it in a finally block whether or not
 * the work succeeded.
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

import app.beltera.android.database.model.DBGeofence;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DBGeofenceDao synchronously on the calling thread; every method works against the
 * single RoomDatabase passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBGeofenceDao_Impl implements DBGeofenceDao {
  // Database shared by every adapter and statement below; also used to open and close the
  // transactions.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one DBGeofence; used only by insert.
  private final EntityInsertionAdapter<DBGeofence> __insertionAdapterOfDBGeofence;

  // Builds and binds the UPDATE keyed on id; used only by update.
  private final EntityDeletionOrUpdateAdapter<DBGeofence> __updateAdapterOfDBGeofence;

  // Reusable statement that fills calendar_idf only on rows where it is still NULL.
  private final SharedSQLiteStatement __updateCalendarIdfInitialStatement;

  // Reusable statement that deletes the rows carrying one calendar_idf value.
  private final SharedSQLiteStatement __deleteByCalendarIdfStatement;

  // Reusable statement that deletes a single row by id.
  private final SharedSQLiteStatement __deleteByIdStatement;

  // Reusable statement that deletes every row in the table, with no parameters.
  private final SharedSQLiteStatement __nukeStatement;

  // Creates the adapters and statements up front. Each statement is compiled only when it is first
  // acquired, so no SQL runs here.
  public DBGeofenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBGeofence = new EntityInsertionAdapter<DBGeofence>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved object with id 0 does not store 0
        // as its key, while a nonzero id such as 7 is stored as 7. OR ABORT makes a constraint
        // conflict fail the statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `geofences` (`id`,`name`,`longitude`,`latitude`,`radius_in_meters`,`enabled`,`call_count`,`template_idf`,`detect_template`,`hash`,`transition_type`,`notifications`,`calendar_idf`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DBGeofence value) {
        // Parameter indexes follow the column list in createQuery, from 1 for id to 13 for
        // calendar_idf; reordering either side without the other writes values into the wrong
        // columns.
        stmt.bindLong(1, value.id);
        // A null name is bound as SQL NULL; the same pattern is used for hash and calendarIdf.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindDouble(3, value.longitude);
        stmt.bindDouble(4, value.latitude);
        stmt.bindLong(5, value.radiusInMeters);
        final int _tmp;
        // Booleans go in as integers: true becomes 1 and false becomes 0. The reads below map any
        // nonzero value back to true.
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.callCount);
        stmt.bindLong(8, value.templateIdf);
        final int _tmp_1;
        _tmp_1 = value.detectTemplate ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.hash == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.hash);
        }
        stmt.bindLong(11, value.transitionType);
        final int _tmp_2;
        _tmp_2 = value.notifications ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // calendarIdf is a boxed Long, so it can be null and is then stored as NULL rather than 0.
        if (value.calendarIdf == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.calendarIdf);
        }
      }
    };
    this.__updateAdapterOfDBGeofence = new EntityDeletionOrUpdateAdapter<DBGeofence>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites all thirteen columns of the row whose current id matches, including id itself.
        return "UPDATE OR ABORT `geofences` SET `id` = ?,`name` = ?,`longitude` = ?,`latitude` = ?,`radius_in_meters` = ?,`enabled` = ?,`call_count` = ?,`template_idf` = ?,`detect_template` = ?,`hash` = ?,`transition_type` = ?,`notifications` = ?,`calendar_idf` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DBGeofence value) {
        // Parameter 1 is the new id in SET; parameter 14 is the same id again, used in WHERE to
        // find the row.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindDouble(3, value.longitude);
        stmt.bindDouble(4, value.latitude);
        stmt.bindLong(5, value.radiusInMeters);
        final int _tmp;
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.callCount);
        stmt.bindLong(8, value.templateIdf);
        final int _tmp_1;
        _tmp_1 = value.detectTemplate ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.hash == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.hash);
        }
        stmt.bindLong(11, value.transitionType);
        final int _tmp_2;
        _tmp_2 = value.notifications ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.calendarIdf == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.calendarIdf);
        }
        // Because both id slots take value.id, an update never moves a row to another key; it only
        // finds the row whose key equals value.id.
        stmt.bindLong(14, value.id);
      }
    };
    this.__updateCalendarIdfInitialStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose calendar_idf is already set are left as they are. For example, with rows
        // holding NULL, 3 and NULL, a call with 5 leaves 5, 3 and 5.
        final String _query = "UPDATE geofences SET calendar_idf = ? WHERE calendar_idf IS NULL";
        return _query;
      }
    };
    this.__deleteByCalendarIdfStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, `= ?` never matches NULL, so rows whose calendar_idf is NULL are never deleted
        // by this statement.
        final String _query = "DELETE FROM geofences WHERE `calendar_idf` = ?";
        return _query;
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geofences WHERE id = ?";
        return _query;
      }
    };
    this.__nukeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all geofence rows; the table itself and its schema remain.
        final String _query = "DELETE FROM geofences";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports for the new row. A constraint failure throws, and the
  // transaction is then rolled back.
  @Override
  public long insert(final DBGeofence geofence) {
    // Sentry.getSpan returns the span active at this point. A child span is only made when one
    // exists, so sentrySpan stays null and every later span call is skipped otherwise.
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
            // Room check that fails at once if this blocking call is made inside a suspending
            // transaction.
            __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if one is already open on this thread, this call
    // nests inside it.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBGeofence.insertAndReturnId(geofence);
      // The success mark must come after the write. If insertAndReturnId throws, this line is
      // skipped, endTransaction rolls back, and the span finishes without the OK status.
      __db.setTransactionSuccessful();
      if(sentrySpan!= null){
        sentrySpan.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful was reached; it runs
      // before the span finishes, so the span covers the commit.
      __db.endTransaction();
      if(sentrySpan != null){
        sentrySpan.finish();
      }
    }
  }

  // Rewrites the row whose id equals geofence.id. If no row has that id, nothing changes and no
  // error is raised.
  @Override
  public void update(final DBGeofence geofence) {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
            __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; the count of changed rows it produces is not
      // used here.
      __updateAdapterOfDBGeofence.handle(geofence);
      __db.setTransactionSuccessful();
      if(sentrySpan!= null){
        sentrySpan.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if(sentrySpan != null){
        sentrySpan.finish();
      }
    }
  }

  // Assigns calendarIdf to every geofence that has no calendar yet, in one transaction.
  @Override
  public void updateCalendarIdfInitial(final long calendarIdf) {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
            __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the matching release in the outer finally
    // gives it back for the next caller.
    final SupportSQLiteStatement _stmt = __updateCalendarIdfInitialStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, calendarIdf);
    try {
      __db.beginTransaction();
      try {
        // Runs the UPDATE; the number of changed rows is discarded, so a call that matches no NULL
        // rows looks the same to the caller as one that changes many.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if(sentrySpan!= null){
          sentrySpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if(sentrySpan != null){
          sentrySpan.finish();
        }
      }
    } finally {
      // Released after the transaction and span are closed, including when the update throws.
      __updateCalendarIdfInitialStatement.release(_stmt);
    }
  }

  // Deletes every geofence whose calendar_idf equals the argument; rows with a NULL calendar_idf
  // stay.
  @Override
  public void deleteByCalendarIdf(final long calendarIdf) {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
            __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByCalendarIdfStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, calendarIdf);
    try {
      __db.beginTransaction();
      try {
        // Zero matching rows is not an error; the transaction still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if(sentrySpan!= null){
          sentrySpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if(sentrySpan != null){
          sentrySpan.finish();
        }
      }
    } finally {
      __deleteByCalendarIdfStatement.release(_stmt);
    }
  }

  // Deletes the row with this id; an id with no row leaves the table unchanged.
  @Override
  public void deleteById(final long id) {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
            __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if(sentrySpan!= null){
          sentrySpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if(sentrySpan != null){
          sentrySpan.finish();
        }
      }
    } finally {
      __deleteByIdStatement.release(_stmt);
    }
  }

  // Empties the geofences table in one transaction.
  @Override
  public void nuke() {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
            __db.assertNotSuspendingTransaction();
    // This statement has no parameters, so nothing is bound before executing.
    final SupportSQLiteStatement _stmt = __nukeStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if(sentrySpan!= null){
          sentrySpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if(sentrySpan != null){
          sentrySpan.finish();
        }
      }
    } finally {
      __nukeStatement.release(_stmt);
    }
  }

  // Returns every geofence row, or an empty list when the table has none; it never returns null.
  @Override
  public List<DBGeofence> selectAll() {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
    final String _sql = "SELECT * FROM geofences";
    // Takes a pooled query object with 0 argument slots; it goes back to the pool through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means no cancellation signal,
    // so the cursor reads rows from the database as the loop advances.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws here instead
      // of producing wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfRadiusInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radius_in_meters");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "call_count");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfDetectTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "detect_template");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfTransitionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transition_type");
      final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      // Presizes the list to the cursor's row count so adding rows does not grow it.
      final List<DBGeofence> _result = new ArrayList<DBGeofence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBGeofence _item;
        _item = new DBGeofence();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        // A NULL name or hash stays null on the object instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.longitude = _tmpLongitude;
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.latitude = _tmpLatitude;
        final int _tmpRadiusInMeters;
        _tmpRadiusInMeters = _cursor.getInt(_cursorIndexOfRadiusInMeters);
        _item.radiusInMeters = _tmpRadiusInMeters;
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        // Any nonzero stored value reads as true, for example 1 or 2; only 0 reads as false.
        _tmpEnabled = _tmp != 0;
        _item.enabled = _tmpEnabled;
        final int _tmpCallCount;
        _tmpCallCount = _cursor.getInt(_cursorIndexOfCallCount);
        _item.callCount = _tmpCallCount;
        final long _tmpTemplateIdf;
        _tmpTemplateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
        _item.templateIdf = _tmpTemplateIdf;
        final boolean _tmpDetectTemplate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDetectTemplate);
        _tmpDetectTemplate = _tmp_1 != 0;
        _item.detectTemplate = _tmpDetectTemplate;
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.hash = _tmpHash;
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.transitionType = _tmpTransitionType;
        final boolean _tmpNotifications;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotifications);
        _tmpNotifications = _tmp_2 != 0;
        _item.notifications = _tmpNotifications;
        // A NULL calendar_idf is kept as a null Long; reading it with getLong alone would give 0.
        final Long _tmpCalendarIdf;
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _tmpCalendarIdf = null;
        } else {
          _tmpCalendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _item.calendarIdf = _tmpCalendarIdf;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and finishes the span even if mapping a row throws, then returns the
      // query object to its pool.
      _cursor.close();
      if(sentrySpan != null){
        sentrySpan.finish();
      }
      _statement.release();
    }
  }

  // Returns only the rows whose calendar_idf equals baseCalenderId, or an empty list when none
  // match.
  @Override
  public List<DBGeofence> selectAll(final long baseCalenderId) {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
    // The `=` comparison leaves out rows whose calendar_idf is NULL; those are only reachable
    // through the parameterless selectAll.
    final String _sql = "SELECT * FROM geofences WHERE calendar_idf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single placeholder; the acquire call above reserved exactly one argument slot for
    // it.
    _statement.bindLong(_argIndex, baseCalenderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfRadiusInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radius_in_meters");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "call_count");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfDetectTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "detect_template");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfTransitionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transition_type");
      final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final List<DBGeofence> _result = new ArrayList<DBGeofence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBGeofence _item;
        _item = new DBGeofence();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.longitude = _tmpLongitude;
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.latitude = _tmpLatitude;
        final int _tmpRadiusInMeters;
        _tmpRadiusInMeters = _cursor.getInt(_cursorIndexOfRadiusInMeters);
        _item.radiusInMeters = _tmpRadiusInMeters;
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _item.enabled = _tmpEnabled;
        final int _tmpCallCount;
        _tmpCallCount = _cursor.getInt(_cursorIndexOfCallCount);
        _item.callCount = _tmpCallCount;
        final long _tmpTemplateIdf;
        _tmpTemplateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
        _item.templateIdf = _tmpTemplateIdf;
        final boolean _tmpDetectTemplate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDetectTemplate);
        _tmpDetectTemplate = _tmp_1 != 0;
        _item.detectTemplate = _tmpDetectTemplate;
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.hash = _tmpHash;
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.transitionType = _tmpTransitionType;
        final boolean _tmpNotifications;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotifications);
        _tmpNotifications = _tmp_2 != 0;
        _item.notifications = _tmpNotifications;
        final Long _tmpCalendarIdf;
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _tmpCalendarIdf = null;
        } else {
          _tmpCalendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _item.calendarIdf = _tmpCalendarIdf;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if(sentrySpan != null){
        sentrySpan.finish();
      }
      _statement.release();
    }
  }

  // Returns the geofence with this id, or null when no row has it.
  @Override
  public DBGeofence selectById(final long id) {
    ISpan span = Sentry.getSpan();
    ISpan sentrySpan = null;
    if(span!= null){
      sentrySpan = span.startChild("db.sql.room","app.beltera.android.database.access.DBGeofenceDao");
    }
    // LIMIT 1 makes the query stop after the first match, so at most one row is read.
    final String _sql = "SELECT * FROM geofences WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfRadiusInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radius_in_meters");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "call_count");
      final int _cursorIndexOfTemplateIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "template_idf");
      final int _cursorIndexOfDetectTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "detect_template");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfTransitionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transition_type");
      final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
      final int _cursorIndexOfCalendarIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_idf");
      final DBGeofence _result;
      // moveToFirst is false on an empty result, which is how the null return is chosen; when it
      // is true, only that first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new DBGeofence();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.name = _tmpName;
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.longitude = _tmpLongitude;
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.latitude = _tmpLatitude;
        final int _tmpRadiusInMeters;
        _tmpRadiusInMeters = _cursor.getInt(_cursorIndexOfRadiusInMeters);
        _result.radiusInMeters = _tmpRadiusInMeters;
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _result.enabled = _tmpEnabled;
        final int _tmpCallCount;
        _tmpCallCount = _cursor.getInt(_cursorIndexOfCallCount);
        _result.callCount = _tmpCallCount;
        final long _tmpTemplateIdf;
        _tmpTemplateIdf = _cursor.getLong(_cursorIndexOfTemplateIdf);
        _result.templateIdf = _tmpTemplateIdf;
        final boolean _tmpDetectTemplate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDetectTemplate);
        _tmpDetectTemplate = _tmp_1 != 0;
        _result.detectTemplate = _tmpDetectTemplate;
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        _result.hash = _tmpHash;
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _result.transitionType = _tmpTransitionType;
        final boolean _tmpNotifications;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotifications);
        _tmpNotifications = _tmp_2 != 0;
        _result.notifications = _tmpNotifications;
        final Long _tmpCalendarIdf;
        if (_cursor.isNull(_cursorIndexOfCalendarIdf)) {
          _tmpCalendarIdf = null;
        } else {
          _tmpCalendarIdf = _cursor.getLong(_cursorIndexOfCalendarIdf);
        }
        _result.calendarIdf = _tmpCalendarIdf;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if(sentrySpan != null){
        sentrySpan.finish();
      }
      _statement.release();
    }
  }

  // Reports that this DAO needs no Room type converters, because every field maps straight to a
  // SQLite column type.
  public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
