/*
 * Room database that exposes eight DAOs. get returns one process-wide shared instance, while
 * create builds a new, independent one on each call.
 */
package app.beltera.android.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.beltera.android.database.access.BaseCalendarDao;
import app.beltera.android.database.access.CorrectOvertimeDao;
import app.beltera.android.database.access.CustomColorDao;
import app.beltera.android.database.access.DBGeofenceDao;
import app.beltera.android.database.access.HolidayDao;
import app.beltera.android.database.access.TemplateDao;
import app.beltera.android.database.access.TimeEntryDao;
import app.beltera.android.database.access.VariableBreakDao;

public abstract class AMDatabase extends RoomDatabase {

    // Name and version are our choice: nothing in the code fixes them (schema in AMDatabase_Impl).
    public static final String NAME = "beltera.db";

    private static AMDatabase instance;

    /**
     * synchronized, so threads racing on the first call still build only one instance; every later
     * call returns that same object.
     */
    public static synchronized AMDatabase get(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    /**
     * A new instance; the caller closes it.
     */
    public static AMDatabase create(Context context) {
        // The application context keeps the database from holding an Activity. Without
        // allowMainThreadQueries, Room rejects queries on the main thread.
        return Room.databaseBuilder(context.getApplicationContext(), AMDatabase.class, NAME).build();
    }

    public abstract TimeEntryDao timeEntryDao();

    public abstract TemplateDao templateDao();

    public abstract BaseCalendarDao baseCalendarDao();

    public abstract HolidayDao holidayDao();

    public abstract DBGeofenceDao geofenceDao();

    public abstract CustomColorDao customColorDao();

    public abstract CorrectOvertimeDao correctOvertimeDao();

    public abstract VariableBreakDao variableBreakDao();
}
