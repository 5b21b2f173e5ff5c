/*
 * Runs a chain of one-time local data corrections on a splash screen, then opens CalendarActivity
 * and finishes itself. Each correction checks its own SharedPreferences flag and sets it before
 * doing any work, so it is attempted at most once per install, even if it then fails. Each step
 * does its database work on a background thread and calls the next step on the main thread,
 * including after an exception, so later corrections still run. The chain ends in
 * runNextControllerHandler, which schedules the launch 800 ms later. startingMain and handler are
 * shared with the lifecycle callbacks so the launch can be cancelled on stop and rescheduled on
 * restart.
 */
package app.beltera.android.activities.general;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.NotificationHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.helpers.WhipHelper;
import app.beltera.android.helpers.WidgetHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.networking.TextRunnable;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.AMForegroundService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arasthel.asyncjob.AsyncJob;

import java.util.Calendar;
import java.util.List;

/**
 * Splash activity that holds no data of its own; all migration state lives in the defaults flags,
 * and the navigation state lives in startingMain and handler.
 */
public class StartScreenActivity extends AMActivity {
    @BindView(R.id.img_mountain)        ImageView imgMountain;
    @BindView(R.id.layout_data_migration)        LinearLayout layoutDataMigration;
    /**
     * Completion callback that can be passed to SyncHelper.sync; when run, it opens the calendar
     * at once, without the 800 ms delay.
     */
    private final TextRunnable textRunnable = new TextRunnable() {
        @Override
        public void run() {
            runNextController();
        }
    };
    /**
     * Guard shared by both launch methods, so the calendar is started and this activity finished
     * at most once until onStop resets it.
     */
    private boolean startingMain = false;
    /**
     * Stays null until the delayed launch has been scheduled; onStop and onRestart use a non-null
     * value to tell that the chain has already reached its end.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        ButterKnife.bind(this);

        // Widgets are refreshed at start-up, before the corrections below change any stored
        // entries.
        WidgetHelper.updateWidgets(this);

        // Order of the chain: default calendar, time zones, minutes recalculation (twice), dirty
        // marking, empty text fields, end dates, then the delayed launch. Every nested lambda only
        // runs after the previous step calls its runnable, so the launch waits for all earlier
        // corrections.
        addOrIgnoreDefaultCalendar(() -> correctTimeEntriesAddTimezone(() -> correctTimeEntriesByTemplates(() -> correctTimeEntriesMinutes(() -> correctTimeEntriesMissingOnServerSinceMarch2022(() -> correctEmptyTitleAndNotice(() -> correctWrongEndDates(this::runNextControllerHandler)))))));
        // Runs right after the chain is started, not after it ends, because the first step hands
        // its work to a background thread and returns at once.
        initializeService();
    }

    private void specialBuild99() {
        AsyncJob.doOnMainThread(() -> {
            // forced sync if the server requests it
            getEditor().putBoolean("special_build_99", true).apply();
            if (UserHelper.isSignedIn(this) && ProHelper.isPro(this) && SyncHelper.isSyncEnabled(this)) {
                RequestHelper.get().shouldForceSync(this, new ResponseRunnable() {
                    @Override
                    public void run() {
                        if (isValid() && getData().optInt("force_sync", 0) == 1) {
                            layoutDataMigration.animate().alpha(1f).setDuration(150L).start();
                            AsyncJob.doInBackground(() -> {
                                WhipHelper.whipDatabaseDataForSync(AMDatabase.get(StartScreenActivity.this));
                                DefaultsHelper.getEditor(StartScreenActivity.this).putBoolean("first_sync_init", true).apply();
                                AsyncJob.doOnMainThread(() -> SyncHelper.sync(StartScreenActivity.this, textRunnable, false, true));
                            });
                        } else {
                            runNextController();
                        }
                    }
                });
            } else {
                runNextControllerHandler();
            }
        });
    }
    /**
     * Delayed launch used at the end of the correction chain and again from onRestart; the 800 ms
     * delay keeps the splash visible briefly.
     */
    private void runNextControllerHandler() {
        if (!startingMain) {
            startingMain = true;
            // Notifications are registered after the corrections, so they are built from the
            // corrected time entries.
            NotificationHelper.get().registerAllTimeEntryNotifications(getApplicationContext());
            // A new Handler is created on every call; onStop and onDestroy can only cancel what
            // was posted to the latest one.
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> runOnUiThread(() -> {
                startActivity(CalendarActivity.class);
                finish();
            }), 800);
        }
    }

    /**
     * Immediate variant without the delay, used when a sync finishes through textRunnable.
     */
    private void runNextController() {
        if (!startingMain) {
            startingMain = true;
            NotificationHelper.get().registerAllTimeEntryNotifications(getApplicationContext());
            startActivity(CalendarActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed launch so it cannot start CalendarActivity after this activity
        // has been destroyed.
        try {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (handler != null) {
                // Cancelling the pending launch when the activity leaves the screen means the
                // calendar is not opened in the background.
                handler.removeCallbacksAndMessages(null);
                // Resetting the guard lets runNextControllerHandler schedule the launch again
                // after onRestart; without it the guard would block it and the splash would stay
                // open.
                startingMain = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only reschedule when the chain had already finished before the stop; if handler is null,
        // the chain is still running and will call the launch itself.
        if (handler != null)
            runNextControllerHandler();
    }

    /**
     * Starts the foreground service only if the user enabled it in defaults and it is not already
     * running.
     */
    private void initializeService() {
        if (getDefaults().getBoolean("foreground_service_enabled", false) && !isServiceRunning()) {
            // From Android O on, a service started this way must be started as a foreground
            // service, so ContextCompat.startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, new Intent(this, AMForegroundService.class));
            } else {
                startService(new Intent(this, AMForegroundService.class));
            }
        }
    }

    /**
     * First link of the chain; unlike the other steps it has no defaults flag, so it runs on every
     * start, and the helper decides whether a calendar must be added.
     */
    private void addOrIgnoreDefaultCalendar(Runnable runnable) {
        try {
            AsyncJob.doInBackground(() -> {
                try {
                    BaseCalendarHelper.addOrIgnoreDefaultCalendar(this);
                    AsyncJob.doOnMainThread(runnable::run);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The chain continues even when adding the default calendar throws.
                    AsyncJob.doOnMainThread(runnable::run);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces null titles and notices with empty strings in the entries the DAO selects by empty
     * title or notice.
     */
    private void correctEmptyTitleAndNotice(Runnable runnable) {
        try {
            if (!getDefaults().getBoolean("correct_empty_title_and_notice", false)) {
                // The flag is written before the background work starts, so a crash during the
                // correction is not retried on the next start.
                getEditor().putBoolean("correct_empty_title_and_notice", true).apply();
                AsyncJob.doInBackground(() -> {
                    try {
                        // find all time entries with an empty title or notice
                        List<TimeEntry> timeEntries = AMDatabase.get(this).timeEntryDao().selectByEmptyTitleOrNotice();

                        if (timeEntries != null) {
                            for (TimeEntry timeEntry : timeEntries) {
                                if (timeEntry.title == null) {
                                    timeEntry.title = "";
                                    // An entry with both fields null passes through
                                    // refreshTimeEntry twice, once for each field.
                                    DatabaseHelper.refreshTimeEntry(timeEntry);
                                }
                                if (timeEntry.notice == null) {
                                    timeEntry.notice = "";
                                    DatabaseHelper.refreshTimeEntry(timeEntry);
                                }
                            }
                        }

                        // All selected entries are written back in one batch call, including those
                        // that needed no change.
                        AMDatabase.get(this).timeEntryDao().update(timeEntries);

                        AsyncJob.doOnMainThread(runnable::run);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure is only logged; the next step still runs so the launch is not
                        // blocked.
                        AsyncJob.doOnMainThread(runnable::run);
                    }
                });
            } else {
                runnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runnable.run();
        }
    }

    /**
     * Recalculates stored minutes for every time entry whose value differs from the precalculated
     * one.
     */
    private void correctTimeEntriesByTemplates(Runnable runnable) {
        try {
            if (!getDefaults().getBoolean("correct_time_entries_by_templates", false)) {
                getEditor().putBoolean("correct_time_entries_by_templates", true).apply();
                AsyncJob.doInBackground(() -> {
                    try {
                        // find all time entries
                        List<TimeEntry> timeEntries = AMDatabase.get(this).timeEntryDao().selectAll();

                        if (timeEntries != null) {
                            for (TimeEntry timeEntry : timeEntries) {
                                int precalculatedMinutes = CalculationHelper.precalculateMinutes(timeEntry);
                                // Only entries whose stored minutes differ from the precalculated
                                // value are recalculated and refreshed; the others are written
                                // back unchanged.
                                if (timeEntry.minutes != precalculatedMinutes) {
                                    CalculationHelper.calculateMinutes(timeEntry);
                                    DatabaseHelper.refreshTimeEntry(timeEntry);
                                }
                            }
                        }

                        AMDatabase.get(this).timeEntryDao().update(timeEntries);

                        AsyncJob.doOnMainThread(runnable::run);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AsyncJob.doOnMainThread(runnable::run);
                    }
                });
            } else {
                runnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runnable.run();
        }
    }

    /**
     * Fills the time zone field of every time entry and every template from its start time,
     * regardless of any existing value.
     */
    private void correctTimeEntriesAddTimezone(Runnable runnable) {
        try {
            if (!getDefaults().getBoolean("correct_time_entries_add_timezone", false)) {
                getEditor().putBoolean("correct_time_entries_add_timezone", true).apply();
                AsyncJob.doInBackground(() -> {
                    try {
                        // find all time entries & templates
                        List<TimeEntry> timeEntries = AMDatabase.get(this).timeEntryDao().selectAll();
                        List<Template> templates = AMDatabase.get(this).templateDao().selectAll();

                        if (timeEntries != null) {
                            for (TimeEntry timeEntry : timeEntries) {
                                // The zone is derived from the entry's own start value, so entries
                                // created in different zones keep different zones.
                                timeEntry.tz = CalculationHelper.getTimezone(timeEntry.from);
                                DatabaseHelper.refreshTimeEntry(timeEntry);
                            }
                        }
                        if (templates != null) {
                            for (Template template : templates) {
                                template.tz = CalculationHelper.getTimezone(template.from);
                                DatabaseHelper.refreshTemplate(template);
                            }
                        }

                        // Entries and templates are each written back as a whole list in one call
                        // after all have been changed in memory.
                        AMDatabase.get(this).timeEntryDao().update(timeEntries);
                        AMDatabase.get(this).templateDao().update(templates);

                        AsyncJob.doOnMainThread(runnable::run);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AsyncJob.doOnMainThread(runnable::run);
                    }
                });
            } else {
                runnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runnable.run();
        }
    }

    /**
     * Same recalculation as the template-based step, guarded by a separate flag, so it runs once
     * more on installs that have not yet set this flag.
     */
    private void correctTimeEntriesMinutes(Runnable runnable) {
        try {
            if (!getDefaults().getBoolean("correct_time_entries_minutes", false)) {
                getEditor().putBoolean("correct_time_entries_minutes", true).apply();
                AsyncJob.doInBackground(() -> {
                    try {
                        // find all time entries
                        List<TimeEntry> timeEntries = AMDatabase.get(this).timeEntryDao().selectAll();

                        if (timeEntries != null) {
                            for (TimeEntry timeEntry : timeEntries) {
                                int precalculatedMinutes = CalculationHelper.precalculateMinutes(timeEntry);
                                if (timeEntry.minutes != precalculatedMinutes) {
                                    CalculationHelper.calculateMinutes(timeEntry);
                                    DatabaseHelper.refreshTimeEntry(timeEntry);
                                }
                            }
                        }

                        AMDatabase.get(this).timeEntryDao().update(timeEntries);

                        AsyncJob.doOnMainThread(runnable::run);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AsyncJob.doOnMainThread(runnable::run);
                    }
                });
            } else {
                runnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runnable.run();
        }
    }

    /**
     * Marks entries and templates edited after a fixed cutoff day as dirty, which the DAO method
     * name indicates will make them be sent to the server again.
     */
    private void correctTimeEntriesMissingOnServerSinceMarch2022(Runnable runnable) {
        try {
            if (!getDefaults().getBoolean("correct_time_entries_missing_on_server_march_2022", false)) {
                getEditor().putBoolean("correct_time_entries_missing_on_server_march_2022", true).apply();
                AsyncJob.doInBackground(() -> {
                    try {
                        // Only year, month and day are set, so the cutoff keeps the current time
                        // of day and the device's default time zone.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, 2022);
                        cal.set(Calendar.MONTH, Calendar.MARCH);
                        cal.set(Calendar.DAY_OF_MONTH, 26);
                        long ms = cal.getTimeInMillis();
                        // Both tables use the same cutoff in milliseconds, so entries and
                        // templates are marked consistently.
                        AMDatabase.get(this).timeEntryDao().updateMarkAsDirtyByHigherLastEditDate(ms);
                        AMDatabase.get(this).templateDao().updateMarkAsDirtyByHigherLastEditDate(ms);
                        AsyncJob.doOnMainThread(runnable::run);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AsyncJob.doOnMainThread(runnable::run);
                    }
                });
            } else {
                runnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runnable.run();
        }
    }

    /**
     * Repairs time entries, including deleted ones, whose end lies beyond the year 2100 by moving
     * the end onto the start day.
     */
    private void correctWrongEndDates(Runnable runnable) {
        try {
            if (!getDefaults().getBoolean("correct_wrong_end_dates", false)) {
                getEditor().putBoolean("correct_wrong_end_dates", true).apply();
                AsyncJob.doInBackground(() -> {
                    try {
                        // find all time entries
                        List<TimeEntry> timeEntries = AMDatabase.get(this).timeEntryDao().selectAllIgnoreDeleted();

                        if (timeEntries != null) {
                            for (TimeEntry timeEntry : timeEntries) {
                                Calendar to = CalculationHelper.getCalendarFromMs(timeEntry.getTo());
                                // Example: an entry from 09:00 with an end at 17:00 in a year
                                // after 2100 is moved to 17:00 on the start day; an end of 02:00
                                // would come before 09:00 and is pushed to the next day below.
                                if (to != null && to.get(Calendar.YEAR) > 2100) {
                                    Calendar from = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                                    if (from != null) {
                                        // move the end onto the start day
                                        to.set(Calendar.YEAR, from.get(Calendar.YEAR));
                                        to.set(Calendar.MONTH, from.get(Calendar.MONTH));
                                        to.set(Calendar.DAY_OF_MONTH, from.get(Calendar.DAY_OF_MONTH));
                                        // The next-day flag is cleared because the following check
                                        // decides again whether the end falls on the next day.
                                        timeEntry.toNextDay = 0;
                                        CalculationHelper.resetFractionTime(to, from);
                                        // Keeps the end from lying before the start, so the
                                        // recalculated minutes cannot be negative.
                                        if (to.getTimeInMillis() < from.getTimeInMillis()) {
                                            to.add(Calendar.DAY_OF_MONTH, 1);
                                        }
                                        timeEntry.setTo(to);
                                        CalculationHelper.calculateMinutes(timeEntry);
                                        DatabaseHelper.refreshTimeEntry(timeEntry);
                                        // The whole list is written back after each repaired
                                        // entry, so all earlier repairs in this run are stored
                                        // again too.
                                        AMDatabase.get(this).timeEntryDao().update(timeEntries);
                                    }
                                }
                            }
                        }
                        // Runs after the loop whether or not any entry needed a repair.
                        AsyncJob.doOnMainThread(runnable::run);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AsyncJob.doOnMainThread(runnable::run);
                    }
                });
            } else {
                runnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runnable.run();
        }
    }
}
