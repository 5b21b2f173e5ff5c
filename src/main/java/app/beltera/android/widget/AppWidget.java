/*
 * Home-screen widget provider that starts and stops time tracking from one button and saves a time
 * entry when tracking stops. onUpdate paints the play or stop state and wires two taps: the toggle
 * broadcasts ACTION_BUTTON_EXECUTE back to this provider, while the general area opens
 * StartScreenActivity. onReceive lets the selected calendar's access gate each click, then
 * executeButtonClickHandling counts entries on a background thread and returns to the main thread
 * to start tracking, discard the span or build and store an entry. Tracking state lives in
 * DefaultsHelper preferences, and WidgetHelper refreshes the other widgets after each change.
 */
package app.beltera.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import app.beltera.android.R;
import app.beltera.android.activities.general.StartScreenActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.enums.BaseCalendarAccess;
import app.beltera.android.helpers.BreakHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.HashHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.PriorityHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.ResourceHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.WidgetHelper;

import com.arasthel.asyncjob.AsyncJob;

import java.util.Calendar;

public class AppWidget extends AppWidgetProvider {

    /**
     * Action carried by the toggle broadcast; executeButtonClickHandling ignores every intent with
     * another action, including the system's update broadcasts.
     */
    private static final String ACTION_BUTTON_EXECUTE = "buttonExecute";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One RemoteViews is built and pushed to all ids passed in, so every instance of this
        // widget shows the same state.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);

        // Idle shows a play icon with the start label; while tracking it shows a stop icon with
        // the tracking time formatted by DefaultsHelper.
        if (!DefaultsHelper.isTrackingTime(context)) {
            views.setImageViewResource(R.id.image, R.drawable.vec_play_arrow);
            views.setTextViewText(R.id.text_time, getString(context, R.string.start_2));
        } else {
            views.setImageViewResource(R.id.image, R.drawable.vec_stop);

            String formattedTrackingTime = DefaultsHelper.getFormattedTrackingTime(context);
            views.setTextViewText(R.id.text_time, formattedTrackingTime);
        }

        Intent buttonIntent = new Intent(context, AppWidget.class);
        buttonIntent.setAction(ACTION_BUTTON_EXECUTE);

        PendingIntent buttonPendingIntent;
        // FLAG_IMMUTABLE exists from API 23 on, and older releases pass no flags. Request code 0
        // with an intent fixed to this class and action yields one pending intent shared by all
        // instances.
        if (Build.VERSION.SDK_INT >= 23) {
            buttonPendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            buttonPendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, 0);
        }

        views.setOnClickPendingIntent(R.id.layout_toggle, buttonPendingIntent);

        // The second pending intent launches StartScreenActivity, using the same API 23 flag rule.
        Intent generalIntent = new Intent(context, StartScreenActivity.class);
        PendingIntent generalButtonIntent;

        if (Build.VERSION.SDK_INT >= 23) {
            generalButtonIntent = PendingIntent.getActivity(context, 0, generalIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            generalButtonIntent = PendingIntent.getActivity(context, 0, generalIntent, 0);
        }

        views.setOnClickPendingIntent(R.id.layout_general, generalButtonIntent);

        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive first dispatches the usual provider callbacks such as onUpdate. After
        // that every broadcast asks for the selected calendar, and a click is handled only when
        // its access equals READWRITE, so the toggle does nothing for other calendars.
        super.onReceive(context, intent);

        if (context != null) {
            DatabaseHelper.getSelectedCalendar(context, baseCalendar -> {
                if (baseCalendar.access == BaseCalendarAccess.READWRITE.getValue()) {
                    executeButtonClickHandling(context, intent);
                }
            });
        }
    }

    /**
     * Toggles tracking. Both branches run countAll on a background thread because it reads the
     * database, then switch to the main thread for the pro check, toasts and widget redraws.
     */
    private void executeButtonClickHandling(Context context, Intent intent) {
        if (ACTION_BUTTON_EXECUTE.equals(intent.getAction())) {
            if (!DefaultsHelper.isTrackingTime(context)) {
                AsyncJob.doInBackground(() -> {
                    int count = AMDatabase.get(context).timeEntryDao().countAll();
                    // The entry count is also stored in the defaults; the local count read just
                    // before is the value hasToBuyPro judges.
                    DefaultsHelper.storeTimeEntryCount(context, AMDatabase.get(context));

                    AsyncJob.doOnMainThread(() -> {
                        if (ProHelper.hasToBuyPro(context, count)) {
                            ToastHelper.toast(context, R.string.you_have_to_buy_pro);
                        } else {
                            // The start is saved as the current timestamp plus hour and minute;
                            // the stop branch rebuilds the start time from these three values.
                            DefaultsHelper.setTrackingTime(context, true);
                            DefaultsHelper.setTrackingDay(context, System.currentTimeMillis());
                            DefaultsHelper.setTrackingHoursAndMinutes(context, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));

                            ToastHelper.toast(context, R.string.timetracking_started);

                            // Only this provider's widgets are redrawn here with the stop icon and
                            // time; WidgetHelper.updateWidgets then refreshes the rest.
                            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
                            views.setImageViewResource(R.id.image, R.drawable.vec_stop);

                            String formattedTrackingTime = DefaultsHelper.getFormattedTrackingTime(context);
                            views.setTextViewText(R.id.text_time, formattedTrackingTime);


                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget.class));
                            appWidgetManager.updateAppWidget(appWidgetIds, views);

                            WidgetHelper.updateWidgets(context);
                        }
                    });
                });
            } else {
                AsyncJob.doInBackground(() -> {
                    int count = AMDatabase.get(context).timeEntryDao().countAll();
                    DefaultsHelper.storeTimeEntryCount(context, AMDatabase.get(context));

                    AsyncJob.doOnMainThread(() -> {
                        // If the pro check fails on stop, tracking is switched off and the widget
                        // reset to play without saving the running span.
                        if (ProHelper.hasToBuyPro(context, count)) {
                            ToastHelper.toast(context, R.string.you_have_to_buy_pro);
                            DefaultsHelper.setTrackingTime(context, false);

                            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
                            views.setImageViewResource(R.id.image, R.drawable.vec_play_arrow);
                            views.setTextViewText(R.id.text_time, getString(context, R.string.start_2));

                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget.class));
                            appWidgetManager.updateAppWidget(appWidgetIds, views);

                            WidgetHelper.updateWidgets(context);
                        } else {
                            // The stored timestamp supplies the date, and the stored hour and
                            // minute overwrite its time of day; resetFractionTime is then applied
                            // to both ends before any comparison.
                            Calendar from = Calendar.getInstance();
                            from.setTimeInMillis(DefaultsHelper.getTrackingDay(context));
                            from.set(Calendar.HOUR_OF_DAY, DefaultsHelper.getTrackingHours(context));
                            from.set(Calendar.MINUTE, DefaultsHelper.getTrackingMinutes(context));

                            Calendar to = Calendar.getInstance();
                            CalculationHelper.resetFractionTime(from, to);

                            SharedPreferences prefs = DefaultsHelper.getDefaults(context);
                            // small_entry holds minutes, so 5 becomes 300000 ms. A missing key
                            // gives 0, and then this branch fires only when to lies before from.
                            long deleteTime = prefs.getInt("small_entry", 0) * 60000L;

                            // A span shorter than the threshold is dropped: tracking is cleared
                            // and the widget returns to play without writing an entry.
                            if ((to.getTimeInMillis() - from.getTimeInMillis()) < deleteTime) {
                                ToastHelper.toast(context, R.string.entry_discarded_too_short);
                                DefaultsHelper.setTrackingTime(context, false);

                                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
                                views.setImageViewResource(R.id.image, R.drawable.vec_play_arrow);
                                views.setTextViewText(R.id.text_time, getString(context, R.string.start_2));

                                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget.class));
                                appWidgetManager.updateAppWidget(appWidgetIds, views);

                                WidgetHelper.updateWidgets(context);
                            } else if ((to.get(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR)) > 1) {
                                ToastHelper.toast(context, R.string.entry_discarded_too_long);
                                DefaultsHelper.setTrackingTime(context, false);

                                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
                                views.setImageViewResource(R.id.image, R.drawable.vec_play_arrow);
                                views.setTextViewText(R.id.text_time, getString(context, R.string.start_2));

                                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget.class));
                                appWidgetManager.updateAppWidget(appWidgetIds, views);

                                WidgetHelper.updateWidgets(context);
                            } else {
                                TimeEntry timeEntry = new TimeEntry();
                                timeEntry.setFrom(from);
                                timeEntry.setTo(to);
                                // toNextDay is set to 0 whether or not from and to fall on
                                // different days.
                                timeEntry.toNextDay = 0;

                                // The break duration arrives through a callback, and every
                                // remaining field and the save run inside it, so nothing is stored
                                // until the break is known.
                                BreakHelper.getCurrentBreak(context, timeEntry, breakValue -> {
                                    timeEntry.breakDuration = breakValue;

                                    if (HourRateHelper.isHourRateEnabled(context)) {
                                        SharedPreferences defaults = DefaultsHelper.getDefaults(context);
                                        // -1.0 marks a missing rate. Only a rate of zero or more
                                        // is copied; otherwise hourRate keeps the value TimeEntry
                                        // was created with.
                                        double hourRate = DefaultsHelper.getDouble(defaults, "default_hour_rate", -1.0);
                                        if (hourRate >= 0.0f) {
                                            timeEntry.hourRate = hourRate;
                                        }
                                    } else {
                                        // With hour rates disabled, the rate is set to null.
                                        timeEntry.hourRate = null;
                                    }

                                    timeEntry.color = ResourceHelper.getTimeTrackingColor(context);
                                    timeEntry.symbol = ResourceHelper.getTimeTrackingSymbol(context);
                                    // Each entry gets a freshly generated hash, type 0, a time
                                    // zone taken from its start and the default priority for
                                    // sorting.
                                    timeEntry.hash = HashHelper.get().generate();
                                    timeEntry.type = 0;
                                    timeEntry.tz = CalculationHelper.getTimezone(timeEntry.from);
                                    timeEntry.sorting = PriorityHelper.getDefaultPriority();

                                    // insertTimeEntry and calculateMinutes run here on the main
                                    // thread; the DAO insert below then runs with the same object
                                    // on a background thread.
                                    DatabaseHelper.insertTimeEntry(context, timeEntry);
                                    CalculationHelper.calculateMinutes(timeEntry);

                                    AsyncJob.doInBackground(() -> {
                                        AMDatabase.get(context).timeEntryDao().insert(timeEntry);

                                        AsyncJob.doOnMainThread(() -> {
                                            // Sync, clearing the tracking flag and refreshing the
                                            // calendar widgets happen only after the DAO insert
                                            // has returned.
                                            SyncHelper.sync(context);
                                            DefaultsHelper.setTrackingTime(context, false);
                                            ToastHelper.toast(context, R.string.timetracking_stopped);
                                            WidgetHelper.updateWidgetsCalendar(context);

                                            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
                                            views.setImageViewResource(R.id.image, R.drawable.vec_play_arrow);
                                            views.setTextViewText(R.id.text_time, getString(context, R.string.start_2));

                                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget.class));
                                            appWidgetManager.updateAppWidget(appWidgetIds, views);

                                            WidgetHelper.updateWidgets(context);
                                        });
                                    });
                                });
                            }
                        }
                    });
                });
            }
        }
    }

    /**
     * Reads the resource string only when context is non-null and otherwise returns an empty
     * string.
     */
    private String getString(Context context, int p_stringId) {
        String value = "";

        if (context != null) {
            value = context.getResources().getString(p_stringId);
        }

        return value;
    }
}
