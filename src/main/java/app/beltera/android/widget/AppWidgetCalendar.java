/*
 * Renders a two-week calendar home-screen widget in which each day cell shows a day number, an
 * optional holiday name, up to two time-entry rows and a difference label. onUpdate builds the
 * views and, unless a build is pending, calls fetchData, which loads fourteen days of holidays and
 * time entries on a background thread through AsyncJob. It then hands them to generateData on the
 * main thread. generateData fills each cell through handleTimeEntry, handleTimeEntryTimes and
 * handleDiff, which all split midnight-crossing entries the same way. The bitmap helpers turn a
 * drawable into each entry's colored badge.
 */
package app.beltera.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.TimeFormatHelper;

import com.arasthel.asyncjob.AsyncJob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppWidgetCalendar extends AppWidgetProvider {

    /**
     * Set by fetchData and cleared only at the end of generateData on the main thread, so onUpdate
     * calls made on this instance while a load is pending do not start a second one.
     */
    private boolean generationRunning = false;

    /**
     * The view-id arrays below are indexed by cell position 0 to 13, with two weeks starting on
     * the configured first day of the week. Each must hold exactly 14 ids, because the loops in
     * fetchData and generateData run fourteen times and index them directly.
     */
    private final int[] textHolidays = new int[]{R.id.text_holiday_1, R.id.text_holiday_2, R.id.text_holiday_3, R.id.text_holiday_4, R.id.text_holiday_5, R.id.text_holiday_6, R.id.text_holiday_7,
            R.id.text_holiday_8, R.id.text_holiday_9, R.id.text_holiday_10, R.id.text_holiday_11, R.id.text_holiday_12, R.id.text_holiday_13, R.id.text_holiday_14
    };

    private final int[] textDays = new int[]{R.id.text_day_1, R.id.text_day_2, R.id.text_day_3, R.id.text_day_4, R.id.text_day_5, R.id.text_day_6, R.id.text_day_7, R.id.text_day_8,
            R.id.text_day_9, R.id.text_day_10, R.id.text_day_11, R.id.text_day_12, R.id.text_day_13, R.id.text_day_14
    };

    /**
     * Ids for the first entry row of each cell, used for a single entry, for the combined
     * target/actual row, or for the first of two entries.
     */
    private final int[] layoutEntries1 = new int[]{R.id.layout_entry_1_1, R.id.layout_entry_1_2, R.id.layout_entry_1_3, R.id.layout_entry_1_4, R.id.layout_entry_1_5, R.id.layout_entry_1_6,
            R.id.layout_entry_1_7, R.id.layout_entry_1_8, R.id.layout_entry_1_9, R.id.layout_entry_1_10, R.id.layout_entry_1_11, R.id.layout_entry_1_12, R.id.layout_entry_1_13,
            R.id.layout_entry_1_14
    };

    private final int[] imgEntries1 = new int[]{R.id.img_entry_1_1, R.id.img_entry_1_2, R.id.img_entry_1_3, R.id.img_entry_1_4, R.id.img_entry_1_5, R.id.img_entry_1_6,
            R.id.img_entry_1_7, R.id.img_entry_1_8, R.id.img_entry_1_9, R.id.img_entry_1_10, R.id.img_entry_1_11, R.id.img_entry_1_12, R.id.img_entry_1_13, R.id.img_entry_1_14
    };

    private final int[] textEntries1 = new int[]{R.id.text_entry_1_1, R.id.text_entry_1_2, R.id.text_entry_1_3, R.id.text_entry_1_4, R.id.text_entry_1_5, R.id.text_entry_1_6,
            R.id.text_entry_1_7, R.id.text_entry_1_8, R.id.text_entry_1_9, R.id.text_entry_1_10, R.id.text_entry_1_11, R.id.text_entry_1_12, R.id.text_entry_1_13, R.id.text_entry_1_14
    };

    /**
     * Ids for the second entry row, shown only when a day has two or more entries that are not a
     * target/actual pair.
     */
    private final int[] layoutEntries2 = new int[]{R.id.layout_entry_2_1, R.id.layout_entry_2_2, R.id.layout_entry_2_3, R.id.layout_entry_2_4, R.id.layout_entry_2_5, R.id.layout_entry_2_6,
            R.id.layout_entry_2_7, R.id.layout_entry_2_8, R.id.layout_entry_2_9, R.id.layout_entry_2_10, R.id.layout_entry_2_11, R.id.layout_entry_2_12, R.id.layout_entry_2_13,
            R.id.layout_entry_2_14
    };

    private final int[] imgEntries2 = new int[]{R.id.img_entry_2_1, R.id.img_entry_2_2, R.id.img_entry_2_3, R.id.img_entry_2_4, R.id.img_entry_2_5, R.id.img_entry_2_6,
            R.id.img_entry_2_7, R.id.img_entry_2_8, R.id.img_entry_2_9, R.id.img_entry_2_10, R.id.img_entry_2_11, R.id.img_entry_2_12, R.id.img_entry_2_13, R.id.img_entry_2_14
    };

    private final int[] textEntries2 = new int[]{R.id.text_entry_2_1, R.id.text_entry_2_2, R.id.text_entry_2_3, R.id.text_entry_2_4, R.id.text_entry_2_5, R.id.text_entry_2_6,
            R.id.text_entry_2_7, R.id.text_entry_2_8, R.id.text_entry_2_9, R.id.text_entry_2_10, R.id.text_entry_2_11, R.id.text_entry_2_12, R.id.text_entry_2_13, R.id.text_entry_2_14
    };

    /**
     * Ids for the per-day difference label written by handleDiff; it is hidden whenever no target
     * entry is involved.
     */
    private final int[] textDiffs = new int[]{R.id.text_diff_1, R.id.text_diff_2, R.id.text_diff_3, R.id.text_diff_4, R.id.text_diff_5, R.id.text_diff_6,
            R.id.text_diff_7, R.id.text_diff_8, R.id.text_diff_9, R.id.text_diff_10, R.id.text_diff_11, R.id.text_diff_12, R.id.text_diff_13, R.id.text_diff_14
    };

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A fresh RemoteViews built from the whole layout, so every cell is rewritten on each
        // update rather than patched.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_calendar);

        // When a load is already pending, only the click intent below is applied and the pending
        // load will push the data when it finishes.
        if (!generationRunning) {
            fetchData(context, remoteViews, appWidgetManager, appWidgetIds);
        }

        // Tapping anywhere on the widget root opens the app's launch activity.
        // PendingIntent.FLAG_IMMUTABLE only exists from API 23, so older releases pass 0.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("app.beltera.android");
        remoteViews.setOnClickPendingIntent(R.id.layout_general, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(context, 0, launchIntent, 0));

        // Pushed at once so the click target works before the background load finishes.
        // generateData later pushes the same RemoteViews again with the day data filled in.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    /**
     * Reads today's position before moving the calendar, then walks fourteen days from the start
     * of the current week on a background thread.
     */
    private void fetchData(Context context, RemoteViews remoteViews, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        generationRunning = true;

        Calendar calendarCurrent = Calendar.getInstance();
        // Captured before the calendar is moved to the week start; generateData compares against
        // these to highlight today and grey out days of other months.
        int dayOfYear = calendarCurrent.get(Calendar.DAY_OF_YEAR);
        int month = calendarCurrent.get(Calendar.MONTH);

        // Setting DAY_OF_WEEK to the first day of the week moves the calendar back within the
        // current week. For example, with Monday first and today a Thursday the 18th, it lands on
        // Monday the 15th.
        calendarCurrent.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(context));
        calendarCurrent.set(Calendar.DAY_OF_WEEK, DefaultsHelper.getFirstDayOfWeek(context));

        // The background loop advances this copy, so calendarCurrent still points at the week
        // start when generateData walks the same fourteen days.
        Calendar finalCalendarCurrent = (Calendar) calendarCurrent.clone();

        AsyncJob.doInBackground(() -> {
            List<Holiday> holidays = new ArrayList<>();
            List<TimeEntry> timeEntries = new ArrayList<>();

            // The fixed pattern and locale keep the string in a stable numeric form, because it is
            // used as the holiday lookup key and must match holiday.date in generateData.
            SimpleDateFormat sdfHolidays = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

            for (int i = 0; i < 14; i++) {
                // The milliseconds read after resetTime and after finalizeTime are the bounds
                // passed to the time-entry query for this day. The calendar is left at the value
                // finalizeTime set, and the next iteration resets it again after adding one day.
                CalculationHelper.resetTime(finalCalendarCurrent);

                String currentDateString = sdfHolidays.format(finalCalendarCurrent.getTime());
                long currentMs = finalCalendarCurrent.getTimeInMillis();

                CalculationHelper.finalizeTime(finalCalendarCurrent);
                long currentMsFinal = finalCalendarCurrent.getTimeInMillis();

                Holiday currentHoliday = AMDatabase.get(context).holidayDao().selectByDate(currentDateString);
                // Days without a holiday add nothing, so the list holds at most fourteen holidays
                // in date order.
                if (currentHoliday != null) holidays.add(currentHoliday);
                // Results for all days go into one flat list. generateData later sorts them back
                // into days by comparing formatted start and end dates.
                timeEntries.addAll(AMDatabase.get(context).timeEntryDao().selectByFromAndToBothRangesOrdered(DefaultsHelper.getSelectedCalendar(context), currentMs, currentMsFinal));

                finalCalendarCurrent.add(Calendar.DATE, 1);
            }

            // Runs on the main thread because generateData updates RemoteViews and calls
            // AppWidgetManager, and it receives the calendar that still points at the week start.
            AsyncJob.doOnMainThread(() -> generateData(context, remoteViews, calendarCurrent, holidays, timeEntries, appWidgetManager, appWidgetIds, dayOfYear, month));
        });
    }

    /**
     * Walks the fourteen cells, advancing the shared calendar by one day per cell, and clears
     * generationRunning once the views are pushed. For each cell it picks the holiday, the entries
     * that belong to that day, and the layout variant.
     */
    private void generateData(Context context, RemoteViews remoteViews, Calendar calendar, List<Holiday> holidays, List<TimeEntry> timeEntries, AppWidgetManager appWidgetManager, int[] appWidgetIds, int dayOfYear, int month) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

        for (int i = 0; i < 14; i++) {
            String currentDateString = dateFormat.format(calendar.getTime());

            // Hidden first so a cell without a matching holiday does not keep a name from an
            // earlier update.
            remoteViews.setViewVisibility(textHolidays[i], View.INVISIBLE);
            for (Holiday holiday : holidays) {
                if (holiday.date.equals(currentDateString)) {
                    remoteViews.setViewVisibility(textHolidays[i], View.VISIBLE);
                    remoteViews.setTextViewText(textHolidays[i], holiday.name);
                    break;
                }
            }

            // Collect the entries starting on this day or ending on it after crossing midnight, without duplicates
            List<TimeEntry> currentTimeEntries = new ArrayList<>();
            // An entry belongs to the start day by its from date. It also belongs to the day its
            // to date falls on, but only when toNextDay is true. An entry from 22:00 on the 15th
            // to 02:00 on the 16th therefore appears in both cells.
            for (TimeEntry timeEntry : timeEntries) {
                String fromDate = dateFormat.format(new Date(timeEntry.from));
                String toDate = dateFormat.format(new Date(timeEntry.to));

                if (fromDate.equals(currentDateString)) {
                    boolean currentTimeEntryIsInCurrentTimeEntries = false;

                    for (TimeEntry currentTimeEntry : currentTimeEntries) {
                        // The id check keeps a cell from listing the same entry twice when the
                        // combined list holds it more than once.
                        if (currentTimeEntry.id == timeEntry.id) {
                            currentTimeEntryIsInCurrentTimeEntries = true;
                            break;
                        }
                    }
                    if (!currentTimeEntryIsInCurrentTimeEntries) currentTimeEntries.add(timeEntry);
                } else if (timeEntry.toNextDay() && toDate.equals(currentDateString)) {
                    boolean currentTimeEntryIsInCurrentTimeEntries = false;

                    for (TimeEntry currentTimeEntry : currentTimeEntries) {
                        if (currentTimeEntry.id == timeEntry.id) {
                            currentTimeEntryIsInCurrentTimeEntries = true;
                            break;
                        }
                    }
                    if (!currentTimeEntryIsInCurrentTimeEntries) currentTimeEntries.add(timeEntry);
                }
            }

            // Cells with no entries hide both rows and the difference label, so nothing from a
            // previous update stays visible.
            if (currentTimeEntries.size() == 0) {
                remoteViews.setViewVisibility(layoutEntries1[i], View.GONE);
                remoteViews.setViewVisibility(layoutEntries2[i], View.GONE);
                remoteViews.setViewVisibility(textDiffs[i], View.GONE);
            } else if (currentTimeEntries.size() == 1) {
                remoteViews.setViewVisibility(layoutEntries1[i], View.VISIBLE);
                remoteViews.setViewVisibility(layoutEntries2[i], View.GONE);

                TimeEntry timeEntry = currentTimeEntries.get(0);
                handleTimeEntry(context, remoteViews, timeEntry, i, calendar, true);

                // Only a type 0 entry gets a difference label. Alone, it is compared with zero
                // actual minutes, so an 8-hour target shows as +8h in green.
                if (timeEntry.type == 0) {
                    remoteViews.setViewVisibility(textDiffs[i], View.VISIBLE);
                    handleDiff(context, remoteViews, calendar, currentTimeEntries, i);
                } else {
                    remoteViews.setViewVisibility(textDiffs[i], View.GONE);
                }
            } else {
                // With several entries, the last type 0 entry and the last type 1 entry found are
                // kept, only to test whether both kinds are present.
                TimeEntry target = null;
                TimeEntry actual = null;

                for (TimeEntry timeEntry : currentTimeEntries) {
                    if (timeEntry.type == 0) target = timeEntry;
                    else if (timeEntry.type == 1) actual = timeEntry;
                }

                remoteViews.setViewVisibility(layoutEntries1[i], View.VISIBLE);
                // A target/actual pair collapses into one row showing the target time colored by
                // over- or under-run, plus the difference label. Any other mix shows the first two
                // entries as separate rows, and any further entries are not displayed.
                if (target != null && actual != null) {
                    remoteViews.setViewVisibility(layoutEntries2[i], View.GONE);
                    remoteViews.setViewVisibility(textDiffs[i], View.VISIBLE);

                    handleTimeEntryTimes(context, remoteViews, currentTimeEntries, i, calendar);
                } else {
                    remoteViews.setViewVisibility(layoutEntries2[i], View.VISIBLE);
                    remoteViews.setViewVisibility(textDiffs[i], View.GONE);

                    handleTimeEntry(context, remoteViews, currentTimeEntries.get(0), i, calendar, true);
                    handleTimeEntry(context, remoteViews, currentTimeEntries.get(1), i, calendar, false);
                }
            }

            // Today's cell gets the highlight background with bold white text. Only the day of the
            // year is compared, which is enough within the fourteen-day window.
            if (dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)) {
                remoteViews.setInt(textDays[i], "setBackgroundResource", R.drawable.sh_widget_current_day);
                remoteViews.setTextColor(textDays[i], Color.WHITE);

                String currentDay = String.valueOf(calendar.get(Calendar.DATE));
                Spannable spannable = new SpannableString(currentDay);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), 0);

                remoteViews.setTextViewText(textDays[i], spannable);
            } else {
                remoteViews.setTextViewText(textDays[i], String.valueOf(calendar.get(Calendar.DATE)));
                // The else branch resets background and color explicitly, because a cell
                // highlighted as today in an earlier update keeps those settings otherwise.
                remoteViews.setInt(textDays[i], "setBackgroundColor", android.R.color.transparent);

                // The month captured in fetchData decides the color, so days of the previous or
                // next month in the window are drawn light grey.
                if (month == calendar.get(Calendar.MONTH)) {
                    remoteViews.setTextColor(textDays[i], Color.parseColor("#757F93"));
                } else {
                    remoteViews.setTextColor(textDays[i], Color.LTGRAY);
                }
            }

            calendar.add(Calendar.DATE, 1);
        }

        Calendar calendarCurrentUpdate = Calendar.getInstance();
        // The timestamp pattern combines the user's date format with a 24-hour or 12-hour clock
        // pattern, depending on the device setting.
        SimpleDateFormat sdfTime = new SimpleDateFormat(DateFormatHelper.getFormattedDate(context) + " " + (TimeFormatHelper.is24HourFormat(context) ? "HH:mm" : "hh:mm a"), LocaleHelper.getProperLocale());
        remoteViews.setTextViewText(R.id.text_last_updated, context.getResources().getString(R.string.last_updated) + " " + sdfTime.format(calendarCurrentUpdate.getTime()));

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("app.beltera.android");
        remoteViews.setOnClickPendingIntent(R.id.layout_general, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(context, 0, launchIntent, 0));

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        // Cleared only after the views are pushed, so onUpdate can start the next load from this
        // point on.
        generationRunning = false;
    }

    /**
     * Sums type 0 minutes as the target and type 1 minutes as the actual for this day, counting
     * only each midnight-crossing entry's share on this day. It then shows the target duration in
     * the first row, colored by whether the actual stayed within it.
     */
    private void handleTimeEntryTimes(Context context, RemoteViews remoteViews, List<TimeEntry> currentTimeEntries, int currentEntry, Calendar dayCalendar) {
        int targetMinutes = 0;
        int actualMinutes = 0;

        for (TimeEntry timeEntry : currentTimeEntries) {
            if (timeEntry.type == 0) {
                // Entries within one day contribute their stored minutes value unchanged.
                if (!timeEntry.toNextDay()) targetMinutes += timeEntry.minutes;
                else {
                    // Entry crosses midnight: count only the part that falls on this day
                    Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                    // On the end day the share is the time after midnight minus the break. If the
                    // break does not fit there, the break is added back and the break is charged
                    // to the start-day share below instead. Example: 22:00 to 02:00 with a
                    // 30-minute break gives 120 - 30 = 90 minutes.
                    if (dayCalendar.get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR)) {
                        int minutes = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;
                        if (minutes < 0) minutes = minutes + timeEntry.breakDuration;

                        targetMinutes += minutes;
                    } else {
                        // On the start day the share is 1440 minus the start time in minutes, with
                        // the break added to the start time when it did not fit after midnight.
                        // Example: 22:00 to 02:00 with a 30-minute break gives 1440 - 1320 = 120.
                        // With a 150-minute break it gives 1440 - 1470 = -30.
                        int currentMinutes = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);
                        int minutesAfterMidnight = calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE);

                        if (minutesAfterMidnight - timeEntry.breakDuration < 0) currentMinutes = currentMinutes + timeEntry.breakDuration;
                        targetMinutes += 1440 - currentMinutes;
                    }
                }
            } else if (timeEntry.type == 1) {
                if (!timeEntry.toNextDay()) actualMinutes += timeEntry.minutes;
                else {
                    Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                    if (dayCalendar.get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR)) {
                        int minutes = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;
                        if (minutes < 0) minutes = minutes + timeEntry.breakDuration;

                        actualMinutes += minutes;
                    } else {
                        int currentMinutes = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);
                        int minutesAfterMidnight = calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE);

                        if (minutesAfterMidnight - timeEntry.breakDuration < 0) currentMinutes = currentMinutes + timeEntry.breakDuration;
                        actualMinutes += 1440 - currentMinutes;
                    }
                }
            }
        }

        int durationHours = targetMinutes / 60;
        int durationMinutes = targetMinutes % 60;

        Calendar calendarCurrent = Calendar.getInstance();
        // Green when the target is at least the actual, red otherwise. Example: a 480-minute
        // target and 450 actual minutes give 30, which is green.
        int color = (targetMinutes - actualMinutes) >= 0 ? Color.parseColor("#2ECC71") : Color.parseColor("#C0392B");
        // Days outside the current real month use the same color at alpha 100, so they appear
        // faded.
        if (dayCalendar.get(Calendar.MONTH) != calendarCurrent.get(Calendar.MONTH)) {
            color = Color.argb(100, Color.red(color), Color.green(color), Color.blue(color));
        }

        remoteViews.setImageViewBitmap(imgEntries1[currentEntry], tint(getBitmap(context, R.drawable.sh_widget_time_entry), color));
        // The label is blanked and recolored here, and handleDiff at the end of this method writes
        // the final text and color.
        remoteViews.setTextViewText(textDiffs[currentEntry], "");
        remoteViews.setTextColor(textDiffs[currentEntry], color);

        // A minus sign appears only when the target total is negative, which can happen with the
        // break rule above. Example: -30 minutes gives hours 0 and minutes -30, so the text is "-"
        // plus 0h 30m.
        String sign = durationHours < 0 || durationMinutes < 0 ? "-" : "";
        String text = sign + CalculationHelper.getFormattedTimeShort(context, Math.abs(durationHours), Math.abs(durationMinutes));
        remoteViews.setTextViewText(textEntries1[currentEntry], text);

        handleDiff(context, remoteViews, dayCalendar, currentTimeEntries, currentEntry);
    }

    /**
     * Fills one entry row: the title if present, otherwise the minutes that fall on this day. The
     * badge is tinted in the entry's own color and gets a stripe overlay when the entry crosses
     * midnight. The first flag selects row 1 or row 2 ids.
     */
    private void handleTimeEntry(Context context, RemoteViews remoteViews, TimeEntry timeEntry, int currentEntry, Calendar dayCalendar, boolean first) {
        Calendar calendarCurrent = Calendar.getInstance();
        int color = timeEntry.color;
        Bitmap bitmapEntry = getBitmap(context, R.drawable.sh_widget_time_entry);

        int[] img = first ? imgEntries1 : imgEntries2;
        int[] text = first ? textEntries1 : textEntries2;

        // A non-empty title replaces the duration text entirely, but the badge color and stripe
        // are still applied below.
        if (timeEntry.title != null && timeEntry.title.length() > 0) {
            remoteViews.setTextViewText(text[currentEntry], timeEntry.title);
        } else {
            int durationHours;
            int durationMinutes;

            if (!timeEntry.toNextDay()) {
                durationHours = (timeEntry.minutes / 60);
                durationMinutes = (timeEntry.minutes % 60);
            } else {
                // Entry crosses midnight: show only the part that falls on this day
                Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                // Same per-day split as in handleTimeEntryTimes: the end day gets the time after
                // midnight minus the break when the break fits there, and the start day gets the
                // rest of its own day.
                if (dayCalendar.get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR)) {
                    int minutes = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;
                    if (minutes < 0) minutes = minutes + timeEntry.breakDuration;

                    durationHours = minutes / 60;
                    durationMinutes = minutes % 60;
                } else {
                    int currentMinutes = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);
                    int minutesAfterMidnight = calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE);

                    if (minutesAfterMidnight - timeEntry.breakDuration < 0) currentMinutes = currentMinutes + timeEntry.breakDuration;
                    int minutes = 1440 - currentMinutes;

                    durationHours = minutes / 60;
                    durationMinutes = minutes % 60;
                }
            }

            // The sign comes from the computed parts, and the absolute values are passed on, so a
            // share of -30 minutes prints as "-" followed by 0 hours 30 minutes.
            String sign = durationHours < 0 || durationMinutes < 0 ? "-" : "";
            String entryDuration = sign + CalculationHelper.getFormattedTimeShort(context, Math.abs(durationHours), Math.abs(durationMinutes));
            remoteViews.setTextViewText(text[currentEntry], entryDuration);
        }

        // The fade applies to the entry's stored color, including its own alpha channel.
        if (dayCalendar.get(Calendar.MONTH) != calendarCurrent.get(Calendar.MONTH)) {
            color = Color.argb(100, Color.red(color), Color.green(color), Color.blue(color));
        }

        if (!timeEntry.toNextDay()) {
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.setTimeInMillis(timeEntry.getFrom());

            remoteViews.setImageViewBitmap(img[currentEntry], tint(bitmapEntry, color));
        } else {
            // Midnight-crossing entries get a stripe image stretched to the tinted badge's exact
            // size. This keeps overlay, which sizes its result from the first bitmap, aligned at
            // the origin.
            Bitmap bitmapOverlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_stripe_light);

            Bitmap bitmapOut = tint(bitmapEntry, color);
            bitmapOverlay = resize(bitmapOverlay, bitmapOut.getWidth(), bitmapOut.getHeight());

            remoteViews.setImageViewBitmap(img[currentEntry], overlay(bitmapOut, bitmapOverlay));
        }
    }

    /**
     * Computes the day's target minus actual with the shared midnight split and writes it as a
     * signed, colored label. Positive or zero means the actual did not exceed the target.
     */
    private void handleDiff(Context context, RemoteViews remoteViews, Calendar dayCalendar, List<TimeEntry> currentTimeEntries, int currentEntry) {
        int targetMinutes = 0;
        int actualMinutes = 0;

        for (TimeEntry timeEntry : currentTimeEntries) {
            if (timeEntry.type == 0) {
                if (!timeEntry.toNextDay()) targetMinutes += timeEntry.minutes;
                else {
                    // Entry crosses midnight: count only the part that falls on this day
                    Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                    if (dayCalendar.get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR)) {
                        int minutes = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;
                        if (minutes < 0) minutes = minutes + timeEntry.breakDuration;

                        targetMinutes += minutes;
                    } else {
                        int currentMinutes = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);
                        int minutesAfterMidnight = calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE);

                        if (minutesAfterMidnight - timeEntry.breakDuration < 0) currentMinutes = currentMinutes + timeEntry.breakDuration;
                        targetMinutes += 1440 - currentMinutes;
                    }
                }
            } else if (timeEntry.type == 1) {
                if (!timeEntry.toNextDay()) actualMinutes += timeEntry.minutes;
                else {
                    Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                    if (dayCalendar.get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR)) {
                        int minutes = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;
                        if (minutes < 0) minutes = minutes + timeEntry.breakDuration;

                        actualMinutes += minutes;
                    } else {
                        int currentMinutes = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);
                        int minutesAfterMidnight = calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE);

                        if (minutesAfterMidnight - timeEntry.breakDuration < 0) currentMinutes = currentMinutes + timeEntry.breakDuration;
                        actualMinutes += 1440 - currentMinutes;
                    }
                }
            }
        }

        // Negating actual - target yields target - actual. Example: 480 target and 510 actual
        // gives -30, shown as "-" in red. 480 target and 450 actual gives +30, shown in green.
        int diff = actualMinutes - targetMinutes;
        diff = -diff;

        // Java division and remainder keep the sign of the dividend, so -90 becomes hours 1 and
        // minutes 30 after Math.abs, and the sign is carried separately.
        int diffHours = Math.abs(diff / 60);
        int diffMinutes = Math.abs(diff % 60);

        Calendar calendarCurrent = Calendar.getInstance();
        int color = diff < 0 ? Color.parseColor("#C0392B") : Color.parseColor("#2ECC71");
        if (dayCalendar.get(Calendar.MONTH) != calendarCurrent.get(Calendar.MONTH)) {
            color = Color.argb(100, Color.red(color), Color.green(color), Color.blue(color));
        }

        // Unlike the entry rows, zero and positive differences both get an explicit "+".
        String sign = diff < 0 ? "-" : "+";
        String diffString = sign + CalculationHelper.getFormattedTimeShort(context, Math.abs(diffHours), Math.abs(diffMinutes));
        remoteViews.setTextColor(textDiffs[currentEntry], color);
        remoteViews.setTextViewText(textDiffs[currentEntry], diffString);
    }

    /**
     * Rasterizes a drawable into a new ARGB_8888 bitmap at its intrinsic size. It relies on the
     * drawable declaring an intrinsic width and height. Every call creates a new bitmap.
     */
    private Bitmap getBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new bitmap of bmp1's size and config with bmp2 drawn over it from the top-left
     * corner; anything of bmp2 beyond those bounds is clipped.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);

        return bmOverlay;
    }

    /**
     * SRC_IN keeps the source's alpha shape and replaces every visible pixel with the given color.
     * A color with alpha 100 therefore yields a faded badge of the same outline. The source bitmap
     * is left unchanged.
     */
    public static Bitmap tint(Bitmap sourceBitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        Bitmap bitmapResult = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bitmapResult);
        canvasResult.drawBitmap(sourceBitmap, 0, 0, paint);

        return bitmapResult;
    }

    /**
     * Scales to exactly the given width and height without keeping the aspect ratio, for example
     * 20x40 to 40x40 stretches only horizontally. The input bitmap is recycled, so callers must
     * not use it afterwards.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();

        Matrix matrix = new Matrix();

        float scaleWidth = ((float) maxWidth) / width;
        float scaleHeight = ((float) maxHeight) / height;

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap scaledBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);

        image.recycle();

        return scaledBitmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider's own onReceive dispatches update broadcasts to onUpdate, so all
        // widget behavior comes through that path.
        super.onReceive(context, intent);
    }
}
