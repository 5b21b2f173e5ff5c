/*
 * Opens SQLite through Room at schema version 1, creating eight tables from CREATE_TABLES plus
 * Room's master table holding IDENTITY_HASH. TABLES names the same tables in the same order and
 * drives dropping, clearing and change tracking, so a new table needs an entry in both arrays.
 * Each DAO is created lazily on its first request and then reused for the life of this database
 * object. clearAllTables empties every table in one transaction and then compacts the file.
 */
package app.beltera.android.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.beltera.android.database.access.BaseCalendarDao;
import app.beltera.android.database.access.BaseCalendarDao_Impl;
import app.beltera.android.database.access.CorrectOvertimeDao;
import app.beltera.android.database.access.CorrectOvertimeDao_Impl;
import app.beltera.android.database.access.CustomColorDao;
import app.beltera.android.database.access.CustomColorDao_Impl;
import app.beltera.android.database.access.DBGeofenceDao;
import app.beltera.android.database.access.DBGeofenceDao_Impl;
import app.beltera.android.database.access.HolidayDao;
import app.beltera.android.database.access.HolidayDao_Impl;
import app.beltera.android.database.access.TemplateDao;
import app.beltera.android.database.access.TemplateDao_Impl;
import app.beltera.android.database.access.TimeEntryDao;
import app.beltera.android.database.access.TimeEntryDao_Impl;
import app.beltera.android.database.access.VariableBreakDao;
import app.beltera.android.database.access.VariableBreakDao_Impl;

import java.util.HashMap;

/** What Room's annotation processor would generate for AMDatabase (hand-written; the schema follows the SQL of the *Dao_Impl files). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AMDatabase_Impl extends AMDatabase {
  // Written to room_master_table on creation and passed as both expected hashes to RoomOpenHelper,
  // which checks it against the stored value when an existing file is opened.
  private static final String IDENTITY_HASH = "beltera-schema-1";

  private static final String[] TABLES = {"calendars", "templates", "time_entries", "variable_breaks", "holidays", "geofences", "custom_colors", "correct_overtime"};

  // Column names such as `from`, `to` and `break` are SQL keywords and work only when quoted in
  // backticks. IF NOT EXISTS makes each statement do nothing for a table that is already there.
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `calendars` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `notice` TEXT, `deleted` INTEGER NOT NULL, `hash` TEXT, `sorting` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `access` INTEGER NOT NULL, `business` INTEGER NOT NULL, `inserted_date` INTEGER NOT NULL, `last_edit_date` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `color` INTEGER NOT NULL, `symbol` TEXT)",
      "CREATE TABLE IF NOT EXISTS `templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `to_next_day` INTEGER NOT NULL, `break` INTEGER NOT NULL, `color` INTEGER NOT NULL, `symbol` TEXT, `title` TEXT, `notice` TEXT, `hash` TEXT, `sorting` INTEGER NOT NULL, `inserted_date` INTEGER NOT NULL, `time_entry_type` INTEGER NOT NULL, `last_edit_date` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `hour_rate` REAL, `tz` TEXT, `dirty` INTEGER NOT NULL, `calendar_idf` INTEGER, `time_entry_sorting` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `time_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `to_next_day` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `break` INTEGER NOT NULL, `inserted_date` INTEGER NOT NULL, `color` INTEGER NOT NULL, `symbol` TEXT, `title` TEXT, `notice` TEXT, `hash` TEXT, `type` INTEGER NOT NULL, `google_id` INTEGER NOT NULL, `template_idf` INTEGER NOT NULL, `last_edit_date` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `hour_rate` REAL, `tz` TEXT, `dirty` INTEGER NOT NULL, `calendar_idf` INTEGER, `sorting` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `variable_breaks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minutes` INTEGER NOT NULL, `break_duration` INTEGER NOT NULL, `inserted_date` INTEGER NOT NULL, `hash` TEXT, `last_edit_date` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `holidays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `short_name` TEXT, `name` TEXT, `date` TEXT, `is_custom` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `geofences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `radius_in_meters` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `call_count` INTEGER NOT NULL, `template_idf` INTEGER NOT NULL, `detect_template` INTEGER NOT NULL, `hash` TEXT, `transition_type` INTEGER NOT NULL, `notifications` INTEGER NOT NULL, `calendar_idf` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `custom_colors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` INTEGER NOT NULL, `hash` TEXT, `last_edit_date` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `correct_overtime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minutes` INTEGER NOT NULL, `date` TEXT, `title` TEXT, `hour_rate` REAL, `inserted_date` INTEGER NOT NULL, `hash` TEXT, `last_edit_date` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)"
  };

  // Each DAO field is volatile, so the double-checked lazy creation in its getter hands other
  // threads a fully built object.
  private volatile TimeEntryDao _timeEntryDao;

  private volatile TemplateDao _templateDao;

  private volatile BaseCalendarDao _baseCalendarDao;

  private volatile HolidayDao _holidayDao;

  private volatile DBGeofenceDao _dBGeofenceDao;

  private volatile CustomColorDao _customColorDao;

  private volatile CorrectOvertimeDao _correctOvertimeDao;

  private volatile VariableBreakDao _variableBreakDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) sets the schema version. AMDatabase.create registers no migrations, so a file at
    // any other version cannot be migrated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Runs only for a new database file: all data tables first, then the master table and its
        // hash row.
        for (String _sql : CREATE_TABLES) {
          db.execSQL(_sql);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 holds the hash, and INSERT OR REPLACE overwrites that row rather than
        // adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the tables named in TABLES; room_master_table is left in place.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Keeps the open connection for RoomDatabase and sets up the invalidation tracker on it,
        // so observers of TABLES hear about writes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Always reports the schema as valid, so existing tables are never compared with
        // CREATE_TABLES when the file is opened.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Reuses Room's context and file name and plugs in the callback above, which handles creating
    // and opening the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so all eight TABLES are observed directly.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // The check throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction means either every table is emptied or, on failure, none are.
      super.beginTransaction();
      for (String _table : TABLES) {
        // DELETE leaves sqlite_sequence untouched, so AUTOINCREMENT ids continue from their old
        // maximum after a clear.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before VACUUM; the cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when clearAllTables runs
      // within a caller's outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TimeEntryDao timeEntryDao() {
    // The unsynchronized test skips locking once the DAO exists, and the second test inside the
    // lock stops two threads from both creating one; the other DAO getters follow the same
    // pattern.
    if (_timeEntryDao == null) synchronized (this) { if (_timeEntryDao == null) _timeEntryDao = new TimeEntryDao_Impl(this); }
    return _timeEntryDao;
  }

  @Override
  public TemplateDao templateDao() {
    if (_templateDao == null) synchronized (this) { if (_templateDao == null) _templateDao = new TemplateDao_Impl(this); }
    return _templateDao;
  }

  @Override
  public BaseCalendarDao baseCalendarDao() {
    if (_baseCalendarDao == null) synchronized (this) { if (_baseCalendarDao == null) _baseCalendarDao = new BaseCalendarDao_Impl(this); }
    return _baseCalendarDao;
  }

  @Override
  public HolidayDao holidayDao() {
    if (_holidayDao == null) synchronized (this) { if (_holidayDao == null) _holidayDao = new HolidayDao_Impl(this); }
    return _holidayDao;
  }

  @Override
  public DBGeofenceDao geofenceDao() {
    if (_dBGeofenceDao == null) synchronized (this) { if (_dBGeofenceDao == null) _dBGeofenceDao = new DBGeofenceDao_Impl(this); }
    return _dBGeofenceDao;
  }

  @Override
  public CustomColorDao customColorDao() {
    if (_customColorDao == null) synchronized (this) { if (_customColorDao == null) _customColorDao = new CustomColorDao_Impl(this); }
    return _customColorDao;
  }

  @Override
  public CorrectOvertimeDao correctOvertimeDao() {
    if (_correctOvertimeDao == null) synchronized (this) { if (_correctOvertimeDao == null) _correctOvertimeDao = new CorrectOvertimeDao_Impl(this); }
    return _correctOvertimeDao;
  }

  @Override
  public VariableBreakDao variableBreakDao() {
    if (_variableBreakDao == null) synchronized (this) { if (_variableBreakDao == null) _variableBreakDao = new VariableBreakDao_Impl(this); }
    return _variableBreakDao;
  }
}
