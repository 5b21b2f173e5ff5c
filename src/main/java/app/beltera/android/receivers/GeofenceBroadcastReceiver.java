/*
 * Turns geofence transition broadcasts into time tracking: entering or dwelling in a geofence
 * starts tracking for its calendar, and exiting stops it and stores a time entry. onReceive checks
 * the geofences_enabled preference and pro status, startGeofenceTriggering unpacks the event, and
 * handleGeofences processes each triggering geofence in a background job. The tracking state for
 * each calendar lives in preferences: a flag, the start day, and the start hour and minute.
 * startTimeTracking writes that state and stopTimeTracking reads it back. insertTimeEntry then
 * sets break, rate, template and minutes, discards entries that are too short, stores the entry
 * and signals listeners with the beltera.timechange broadcast on the main thread.
 */
package app.beltera.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.DBGeofence;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.enums.BaseCalendarAccess;
import app.beltera.android.helpers.BreakHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.HashHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.NotificationHelper;
import app.beltera.android.helpers.PriorityHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.ResourceHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.WidgetHelper;
import app.beltera.android.superclasses.AMApplication;

import com.arasthel.asyncjob.AsyncJob;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * GeofenceBroadcastReceiver -- Starts and stops time tracking on geofence transitions
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (context != null) {
            // Only track times if they're enabled
            boolean enabled = DefaultsHelper.getDefaults(context).getBoolean("geofences_enabled", false);

            // Both the geofences_enabled preference and pro status are required; otherwise the
            // transition is dropped and nothing is recorded.
            if (enabled && ProHelper.isPro(context)) {
                startGeofenceTriggering(context, intent);
            }
        }
    }

    private void startGeofenceTriggering(final Context context, final Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // An event reporting an error has no usable transition, so it is dropped without any
        // feedback.
        if (geofencingEvent.hasError()) {
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

        // Guards against a null or empty list so the background job is only started when there is
        // something to process.
        if (triggeringGeofences == null || triggeringGeofences.size() <= 0) {
            return;
        }

        handleGeofences(context, geofenceTransition, triggeringGeofences);
    }

    /*
     * Handle enter, dwell and exit events.
     */
    private void handleGeofences(final Context context, final int geofenceTransition, final List<Geofence> triggeringGeofences) {
        AsyncJob.doInBackground(() -> {
            for (Geofence geofence : triggeringGeofences) {
                try {
                    // The request id is parsed as the numeric database id of the geofence. A
                    // non-numeric id throws, and the catch below skips only that geofence, so the
                    // rest of the list is still handled.
                    long geofenceIdf = Long.parseLong(geofence.getRequestId());

                    DBGeofence dbGeofence = AMDatabase.get(context).geofenceDao().selectById(geofenceIdf);

                    if (dbGeofence != null && dbGeofence.enabled) {
                        // Tracking is only touched for calendars with read-write access. A
                        // calendar that selectById doesn't return makes this line throw, and the
                        // catch skips the geofence.
                        if (AMDatabase.get(context).baseCalendarDao().selectById(dbGeofence.calendarIdf).access == BaseCalendarAccess.READWRITE.getValue()) {
                            // callCount is counted and saved for every transition that reaches
                            // here, even when neither branch below changes tracking.
                            dbGeofence.callCount++;
                            AMDatabase.get(context).geofenceDao().update(dbGeofence);

                            boolean isTimeTracking = DefaultsHelper.isTrackingTimeByCalendarIdf(context, dbGeofence.calendarIdf);

                            // Enter or dwell starts tracking only when the calendar isn't tracking
                            // yet, and exit stops it only when it is. A repeated enter, or an exit
                            // with no earlier start, therefore changes nothing.
                            if (((geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) || (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL)) && !isTimeTracking) {
                                startTimeTracking(context, AMDatabase.get(context), dbGeofence);
                            } else if ((geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) && isTimeTracking) {
                                stopTimeTracking(context, AMDatabase.get(context), dbGeofence);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs once after the whole loop, however many geofences succeeded or threw.
            DefaultsHelper.storeTimeEntryCount(context, AMDatabase.get(context));
        });
    }

    public AMApplication getAMApplication(Context context) {
        return (AMApplication) context.getApplicationContext();
    }

    private void startTimeTracking(final Context context, final AMDatabase amDatabase, final DBGeofence dbGeofence) {
        // The pro check uses the total time entry count. When a purchase is required, a
        // notification is shown on the main thread and no tracking state is written.
        if (ProHelper.hasToBuyPro(context, amDatabase.timeEntryDao().countAll())) {
            AsyncJob.doOnMainThread(() -> NotificationHelper.get().createNotification(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.you_have_to_buy_pro)));
            return;
        }

        // The application's shared time entry calendar is set to now, and its millis become the
        // stored tracking day. Hour and minute are stored separately, and stopTimeTracking
        // reapplies them onto that day.
        getAMApplication(context).getTimeEntryCalendar().setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        DefaultsHelper.setTrackingTimeByCalendarIdf(context, dbGeofence.calendarIdf, true);
        DefaultsHelper.setTrackingDayByCalendarIdf(context, dbGeofence.calendarIdf, getAMApplication(context).getTimeEntryCalendar().getTimeInMillis());
        DefaultsHelper.setTrackingHoursAndMinutesByCalendarIdf(context, dbGeofence.calendarIdf, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));

        AsyncJob.doOnMainThread(() -> {
            // Notify listeners about the time change
            Intent intent = new Intent("beltera.timechange");
            context.sendBroadcast(intent);

            if (dbGeofence.notifications) {
                // Display notification
                NotificationHelper.get().createNotification(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.timetracking_started));
            }
        });
    }

    private void stopTimeTracking(final Context context, final AMDatabase amDatabase, final DBGeofence dbGeofence) {
        // Same check as when starting. Returning here skips the line that clears the tracking
        // flag, so the calendar keeps tracking.
        if (ProHelper.hasToBuyPro(context, amDatabase.timeEntryDao().countAll())) {
            AsyncJob.doOnMainThread(() -> NotificationHelper.get().createNotification(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.you_have_to_buy_pro)));
            return;
        }

        // The start is rebuilt from the stored day, and then the stored hour and minute overwrite
        // the time of day.
        Calendar trackingFrom = Calendar.getInstance();
        trackingFrom.setTimeInMillis(DefaultsHelper.getTrackingDayByCalendarIdf(context, dbGeofence.calendarIdf));
        trackingFrom.set(Calendar.HOUR_OF_DAY, DefaultsHelper.getTrackingHoursByCalendarIdf(context, dbGeofence.calendarIdf));
        trackingFrom.set(Calendar.MINUTE, DefaultsHelper.getTrackingMinutesByCalendarIdf(context, dbGeofence.calendarIdf));
        Calendar trackingTo = Calendar.getInstance();

        // Reset seconds, milliseconds
        CalculationHelper.resetFractionTime(trackingFrom, trackingTo);
        // The flag is cleared before the day check, so tracking ends even in the branch that
        // stores nothing.
        DefaultsHelper.setTrackingTimeByCalendarIdf(context, dbGeofence.calendarIdf, false);

        // trackingDiffDays = end day - start day (counted across year boundaries)
        // trackingDiffDays = 1 -> overlap to next day
        // trackingDiffDays = 0 -> in same day as tracking started
        // trackingDiffDays < 0 -> nothing to do (cancel geofence tracking)
        int trackingDiffDays = trackingTo.get(Calendar.DAY_OF_YEAR) - trackingFrom.get(Calendar.DAY_OF_YEAR)
                + (trackingTo.get(Calendar.YEAR) - trackingFrom.get(Calendar.YEAR)) * trackingFrom.getActualMaximum(Calendar.DAY_OF_YEAR);

        // Example: a start on 31 December of a 365-day year (day 365) and an exit on 1 January
        // give 1 - 365 + 1 * 365 = 1, so the next-day case applies and the entry is stored
        // unchanged.
        if (trackingDiffDays >= 0 && trackingDiffDays <= 1) {
            // Insert time entry into database
            insertTimeEntry(context, amDatabase, trackingFrom, trackingTo, dbGeofence);
        } else if (trackingDiffDays > 1) {
            // Overlap by more than one day
            // Cut off the time frame at 23:59 of the day after the start
            trackingTo.set(Calendar.YEAR, trackingFrom.get(Calendar.YEAR));
            // Together with the year above, this copies the start date onto the end. The end then
            // moves one day forward, with rollover over month or year, and is set to 23:59 with
            // zero seconds. Example: a start on 10 March at 09:00 with an exit on 13 March gives
            // an entry ending on 11 March at 23:59.
            trackingTo.set(Calendar.MONTH, trackingFrom.get(Calendar.MONTH));
            trackingTo.set(Calendar.DAY_OF_MONTH, trackingFrom.get(Calendar.DAY_OF_MONTH));
            trackingTo.add(Calendar.DAY_OF_MONTH, 1); // 2nd day
            CalculationHelper.resetFractionTime(trackingTo);
            trackingTo.set(Calendar.HOUR_OF_DAY, 23);
            trackingTo.set(Calendar.MINUTE, 59);

            // Insert time entry into database
            insertTimeEntry(context, amDatabase, trackingFrom, trackingTo, dbGeofence);
        } else {
            // Database unchanged -> only notify listeners about the time change
            AsyncJob.doOnMainThread(() -> {
                // Reached when the stored start day lies after today. No entry is written, but
                // listeners are still told that tracking ended.
                Intent intentUpdate = new Intent("beltera.timechange");
                context.sendBroadcast(intentUpdate);
            });
        }
    }

    private void insertTimeEntry(final Context context, final AMDatabase amDatabase, final Calendar from, final Calendar to, final DBGeofence dbGeofence) {
        SharedPreferences defaults = DefaultsHelper.getDefaults(context);
        TimeEntry timeEntry = new TimeEntry();
        timeEntry.setFrom(from);
        timeEntry.setTo(to);

        // Everything after this call runs inside the callback that delivers the break duration, so
        // the entry is only built and stored once the break is known.
        BreakHelper.getCurrentBreakAsync(context, amDatabase, timeEntry, breakDuration -> {
            timeEntry.breakDuration = breakDuration;

            // Set hour rate
            if (HourRateHelper.isHourRateEnabled(context)) {
                // A default of -1.0 means no stored rate. In that case, or with a negative rate,
                // hourRate keeps whatever TimeEntry already held.
                double hourRate = DefaultsHelper.getDouble(DefaultsHelper.getDefaults(context), "default_hour_rate", -1.0);
                if (hourRate >= 0) {
                    timeEntry.hourRate = hourRate;
                }
            } else {
                timeEntry.hourRate = null;
            }

            timeEntry.color = ResourceHelper.getTimeTrackingColor(context);
            timeEntry.symbol = ResourceHelper.getTimeTrackingSymbol(context);
            timeEntry.type = 0;
            timeEntry.title = "";
            timeEntry.notice = "";
            timeEntry.toNextDay = 0;
            CalculationHelper.calculateMinutes(timeEntry);

            // Check whether time entry shouldn't be created because it is too short
            if (isEntryTooShort(timeEntry, defaults)) {
                // A discarded entry is only reported with a toast and the time-change broadcast;
                // nothing is written to the database.
                AsyncJob.doOnMainThread(() -> {
                    // Display discarded new time entry
                    ToastHelper.toast(context, R.string.entry_discarded_too_short);

                    // Notify listeners about the time change
                    context.sendBroadcast(new Intent("beltera.timechange"));
                });
            } else {
                timeEntry.sorting = PriorityHelper.getDefaultPriority();

                try {
                    // If applying a template throws, the error is printed and the entry is still
                    // stored with the defaults set above.
                    applyTemplateToTimeEntry(context, timeEntry, dbGeofence, amDatabase, to);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Minutes are calculated again because the template may have replaced
                // breakDuration.
                CalculationHelper.calculateMinutes(timeEntry);

                // The timezone is taken from the entry's start time.
                timeEntry.tz = CalculationHelper.getTimezone(timeEntry.from);

                DatabaseHelper.insertTimeEntry(context, timeEntry);

                timeEntry.calendarIdf = dbGeofence.calendarIdf;
                timeEntry.hash = HashHelper.get().generate();
                timeEntry.id = amDatabase.timeEntryDao().insert(timeEntry);

                // Sync starts only after the DAO insert has returned the new row id.
                SyncHelper.sync(context);

                AsyncJob.doOnMainThread(() -> {
                    // Notify listeners about the time change
                    context.sendBroadcast(new Intent("beltera.timechange"));

                    if (dbGeofence.notifications) {
                        // Display new geofence time entry inserted
                        NotificationHelper.get().createNotification(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.timetracking_stopped));
                    }

                    // Update widgets
                    WidgetHelper.updateWidgetsCalendar(context);
                });
            }
        });
    }

    /**
     * With detectTemplate on, the template is chosen automatically. Otherwise a positive
     * templateIdf picks a fixed template. If neither produces a template, the entry keeps the
     * values insertTimeEntry gave it.
     */
    private void applyTemplateToTimeEntry(final Context context, final TimeEntry newTimeEntry, final DBGeofence dbGeofence, final AMDatabase amDatabase, final Calendar to) {
        if (dbGeofence.detectTemplate) {
            // Collect templates whose time entry type isn't 1
            List<Template> detectedTemplates = new ArrayList<>();
            List<Template> templates = amDatabase.templateDao().selectAll(dbGeofence.calendarIdf);
            for (Template template : templates) {
                if (template.timeEntryType != 1) {
                    detectedTemplates.add(template);
                }
            }

            // Fill out fields
            if (detectedTemplates.size() > 0) {
                // Find the template whose end time is nearest to the end of tracking
                Template nearestTemplate = detectedTemplates.get(0);

                // Keeps the template whose end time of day is closest to the end of tracking.
                // Example: tracking ends at 17:10 (1030 minutes) and templates end at 16:00 (960)
                // and 17:30 (1050). The differences are 70 and 20, so the 17:30 template wins.
                // With the strict less-than, ties keep the earlier template. The difference
                // doesn't wrap around midnight, so 23:50 and 00:10 are 1420 minutes apart.
                for (Template templ : detectedTemplates) {
                    // convert end times -> minutes within the day
                    Calendar nearestCalendar = Calendar.getInstance();
                    nearestCalendar.setTimeInMillis(nearestTemplate.getTo());
                    int nearestTimeOfDay = nearestCalendar.get(Calendar.MINUTE) + nearestCalendar.get(Calendar.HOUR_OF_DAY) * 60;

                    Calendar templCalendar = Calendar.getInstance();
                    templCalendar.setTimeInMillis(templ.getTo());
                    int templTimeOfDay = templCalendar.get(Calendar.MINUTE) + templCalendar.get(Calendar.HOUR_OF_DAY) * 60;

                    // to is the end actually stored, which may already be cut off at 23:59 of the
                    // day after the start.
                    Calendar toCalendar = to;
                    int toTimeOfDay = toCalendar.get(Calendar.MINUTE) + toCalendar.get(Calendar.HOUR_OF_DAY) * 60;

                    int diffNearestTimeOfDay = Math.abs(nearestTimeOfDay - toTimeOfDay);
                    int diffTemplTimeOfDay = Math.abs(templTimeOfDay - toTimeOfDay);

                    // If the time difference is smaller than before choose this template
                    if (diffTemplTimeOfDay < diffNearestTimeOfDay) {
                        nearestTemplate = templ;
                    }
                }

                newTimeEntry.title = nearestTemplate.title;
                newTimeEntry.notice = "";
                newTimeEntry.color = nearestTemplate.color;
                newTimeEntry.symbol = nearestTemplate.symbol;
                newTimeEntry.templateIdf = nearestTemplate.id;

                // Set break duration
                if (!BreakHelper.hasVariableBreaks(context)) {
                    newTimeEntry.breakDuration = nearestTemplate.breakDuration;
                }

                newTimeEntry.sorting = nearestTemplate.timeEntrySorting;
            }
        } else if (dbGeofence.templateIdf > 0) {
            // A template that isn't found in the geofence's calendar leaves the entry unchanged.
            Template template = amDatabase.templateDao().selectById(dbGeofence.templateIdf, dbGeofence.calendarIdf);

            if (template != null) {
                newTimeEntry.title = template.title;
                newTimeEntry.notice = "";
                newTimeEntry.color = template.color;
                newTimeEntry.symbol = template.symbol;
                newTimeEntry.templateIdf = template.id;

                // Set break duration
                if (!BreakHelper.hasVariableBreaks(context)) {
                    newTimeEntry.breakDuration = template.breakDuration;
                }

                newTimeEntry.sorting = template.timeEntrySorting;
            }
        }
    }

    /**
     * The bound is the threshold minus one millisecond. Example: small_entry 5 gives 299999, so a
     * duration of up to 299999 ms is discarded and exactly five minutes is kept. With the default
     * 0 the bound is -1, so only negative durations count as too short.
     */
    private boolean isEntryTooShort(final TimeEntry timeEntry, final SharedPreferences defaults) {
        int smallEntry = defaults.getInt("small_entry", 0);
        // minutes to milliseconds
        long boundValue = (smallEntry * 60000L) - 1;
        long duration = timeEntry.getTo() - timeEntry.getFrom();

        return duration <= boundValue;
    }

}
