/*
 * Shows one month as a seven-column grid and lets the user add or remove time entries by tapping
 * days. generateData rebuilds the shared holders list as seven weekday headers followed by 42 day
 * cells, starting on the configured first weekday. It then loads each day's holiday, time entries
 * and overtime corrections in background jobs and appends them on the main thread. A tap either
 * opens a cell menu or, when the host activity is in template mode, adds or deletes entries. Each
 * change is written to the database, synced and pushed to widgets, patched into this grid's cells
 * and then rebuilt in every other registered calendar fragment.
 */
package app.beltera.android.fragments.general;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.adapters.CalendarGridAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.databinding.FragmentCalendarBinding;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.HashHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.TooltipHelper;
import app.beltera.android.helpers.VibrationHelper;
import app.beltera.android.helpers.WidgetHelper;
import app.beltera.android.objects.MonthHolder;

import com.arasthel.asyncjob.AsyncJob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class CalendarFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    private FragmentCalendarBinding binding;
    /**
     * Created in onCreateView and null before that; updateAdapter checks for null before using it.
     */
    public CalendarGridAdapter adapter;
    /**
     * Any date inside the month to show; generateData reads only its year and month and hands the
     * same object to every day holder.
     */
    public Calendar calendarReference;
    /**
     * Holds seven header holders followed by 42 day holders and is handed to the adapter, so an
     * index here is an adapter position and index plus or minus one is the neighbouring cell.
     */
    public final ArrayList<MonthHolder> holders;
    /**
     * Applied to the adapter only when the view is created; the click handler asks the activity's
     * isTemplateMode instead of this flag.
     */
    private boolean templateMode;

    /**
     * Starts on the current date, so the current month is shown unless calendarReference is
     * replaced before generateData runs.
     */
    public CalendarFragment() {
        this.calendarReference = Calendar.getInstance();
        this.holders = new ArrayList<>();
        this.templateMode = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCalendarBinding.inflate(inflater, container, false);

        adapter = new CalendarGridAdapter(getContext(), holders, getCalendarActivity());
        adapter.setTemplateMode(isTemplateMode());
        // Seven spans give one week per row, which matches the seven headers and the six weeks of
        // day cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7, LinearLayoutManager.VERTICAL, false);

        binding.grid.setHasFixedSize(true);
        binding.grid.setItemViewCacheSize(200);
        binding.grid.setLayoutManager(layoutManager);

        binding.grid.setAdapter(adapter);
        // Posting waits until the grid has been laid out, so the collision check sees its real
        // bounds; if the grid overlaps the activity's goat image, both goat images are hidden, and
        // any error is only printed.
        binding.grid.post(() -> {
            CalendarActivity calendarActivity = getCalendarActivity();
            if (calendarActivity != null) {
                adapter.setDisplayHeightInDp(calendarActivity.getDisplayHeightInDp());
                try {
                    if (CalculationHelper.areViewsColliding(binding.grid, calendarActivity.getImgGoat())) {
                        calendarActivity.getImgGoat().setVisibility(View.GONE);
                        calendarActivity.getImgRealGoat().setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The mode is read from the activity on each tap, so switching modes there takes effect
        // without rebuilding this fragment.
        adapter.setOnItemClickListener((view, position) -> {
            MonthHolder holder = holders.get(position);
            CalendarActivity calendarActivity = getCalendarActivity();
            if (calendarActivity == null) {
                return;
            }

            if (calendarActivity.isTemplateMode()) {
                handleTemplate(calendarActivity, holder, position);
            } else {
                openCellMenu(holder, view);
            }
        });

        // tooltip close
        binding.layout.setOnClickListener(v -> {
            try {
                CalendarActivity calendarActivity = getCalendarActivity();
                if (calendarActivity != null) {
                    TooltipHelper.closeTemplateTooltip(calendarActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Fills the holders before the view is returned; the per-day data arrives later from
        // background jobs.
        generateData();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // old view hierarchy.
        binding = null;
    }

    /**
     * With no template selected only a toast is shown; a delete template clears the whole day; any
     * other template toggles. An entry made from the selected template whose start has the cell's
     * day of year is removed, otherwise a new one is added. For example, tapping 14 March removes
     * an entry from that template starting 14 March 08:00. An entry carried over from 13 March
     * 22:00 does not match, so the tap adds another one.
     */
    private void handleTemplate(CalendarActivity calendarActivity, MonthHolder holder, int position) {
        if (calendarActivity.getSelectedTemplate() == null) {
            ToastHelper.toast(calendarActivity, R.string.please_select_a_template);
        } else {
            if (!calendarActivity.getSelectedTemplate().isDelete()) {
                TimeEntry toSearch = null;
                for (TimeEntry model : holder.getTimeEntries()) {
                    if (model.templateIdf == calendarActivity.getSelectedTemplate().id) {
                        // same day?
                        if (CalculationHelper.getCalendarFromMs(model.getFrom()).get(Calendar.DAY_OF_YEAR) == holder.getCalendar().get(Calendar.DAY_OF_YEAR)) {
                            toSearch = model;
                            break;
                        }
                    }
                }
                if (toSearch != null) {
                    deleteEqualEntry(calendarActivity, holder, position, toSearch);
                } else { // no toSearch
                    addEntryByTemplate(calendarActivity, holder, position);
                }
            } else {
                deleteEntries(calendarActivity, holder, position);
            }
        }
    }

    private void openCellMenu(MonthHolder holder, View view) {
        CalendarActivity calendarActivity = getCalendarActivity();
        if (calendarActivity != null) {
            // The callback reports whether anything changed; only then every registered fragment,
            // this one included, rebuilds its data and the activity refreshes its date display.
            TooltipHelper.openCellMenu(calendarActivity, holder, view, noChanges -> {
                if(!noChanges) {
                    SparseArray<Fragment> fragments = calendarActivity.getAdapter().getRegisteredFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        ((CalendarFragment) fragments.get(fragments.keyAt(i))).generateData();
                    }
                    calendarActivity.updateDateAndTime();
                }
            });
        }
    }

    /**
     * The entry count is read on a background thread and the pro check runs on the main thread
     * with it. The template is checked again there because it may have been deselected while
     * counting.
     */
    private void addEntryByTemplate(CalendarActivity calendarActivity, MonthHolder holder, int position) {
        AsyncJob.doInBackground(() -> {
            // check if has pro
            int timeEntryCount = AMDatabase.get(calendarActivity).timeEntryDao().countAll();
            DefaultsHelper.storeTimeEntryCount(calendarActivity, AMDatabase.get(calendarActivity));
            AsyncJob.doOnMainThread(() -> {
                // has to buy pro?
                if (ProHelper.hasToBuyPro(calendarActivity, timeEntryCount)) {
                    ToastHelper.toast(calendarActivity, R.string.you_have_to_buy_pro);
                    return;
                }

                if (calendarActivity.getSelectedTemplate() == null) {
                    return;
                }

                // apply template times to the selected day
                Calendar fromCal = Calendar.getInstance();
                fromCal.setTimeInMillis(calendarActivity.getSelectedTemplate().getFrom());
                // Keeps the template's time of day and puts in the cell's date.
                fromCal.set(
                        holder.getCalendar().get(Calendar.YEAR),
                        holder.getCalendar().get(Calendar.MONTH),
                        holder.getCalendar().get(Calendar.DAY_OF_MONTH)
                );

                Calendar toCal = Calendar.getInstance();
                toCal.setTimeInMillis(calendarActivity.getSelectedTemplate().getTo());
                toCal.set(
                        holder.getCalendar().get(Calendar.YEAR),
                        holder.getCalendar().get(Calendar.MONTH),
                        holder.getCalendar().get(Calendar.DAY_OF_MONTH)
                );

                // Example: a 22:00 to 06:00 template with toNextDay, tapped on 14 March, yields 14
                // March 22:00 to 15 March 06:00.
                if (calendarActivity.getSelectedTemplate().toNextDay()) {
                    toCal.add(Calendar.DATE, 1);
                }

                VibrationHelper.vibrateClick(calendarActivity);

                TimeEntry timeEntry = new TimeEntry();
                timeEntry.setFrom(fromCal);
                timeEntry.setTo(toCal);
                timeEntry.breakDuration = calendarActivity.getSelectedTemplate().breakDuration;
                timeEntry.hourRate = calendarActivity.getSelectedTemplate().hourRate;
                timeEntry.color = calendarActivity.getSelectedTemplate().color;
                timeEntry.symbol = calendarActivity.getSelectedTemplate().symbol;
                timeEntry.title = calendarActivity.getSelectedTemplate().title;
                timeEntry.notice = "";
                timeEntry.toNextDay = 0;
                timeEntry.hash = HashHelper.get().generate();
                timeEntry.type = calendarActivity.getSelectedTemplate().timeEntryType;
                timeEntry.templateIdf = calendarActivity.getSelectedTemplate().id;
                timeEntry.tz = CalculationHelper.getTimezone(timeEntry.from);
                timeEntry.sorting = calendarActivity.getSelectedTemplate().timeEntrySorting;

                // insert entry into db
                DatabaseHelper.insertTimeEntry(calendarActivity, timeEntry);
                CalculationHelper.calculateMinutes(timeEntry);
                // The id returned by the DAO insert is stored on the entry before it goes into the
                // holder. The delete paths match neighbouring cells by this id.
                AsyncJob.doInBackground(() -> {
                    timeEntry.id = AMDatabase.get(calendarActivity).timeEntryDao().insert(timeEntry);
                    SyncHelper.sync(calendarActivity);
                    AsyncJob.doOnMainThread(() -> {
                        // update widgets
                        WidgetHelper.updateWidgetsCalendar(calendarActivity);
                        // The cell is patched in place rather than reloaded, since the row was
                        // just written.
                        holder.getTimeEntries().add(timeEntry);
                        adapter.notifyItemChanged(position);

                        // An entry that ends on the next day is also shown in the following cell,
                        // found by locating this holder and taking index i + 1. On the last cell
                        // that index is out of range and the exception is only printed.
                        if (timeEntry.toNextDay()) {
                            try {
                                for (int i = 0; i < holders.size(); i++) {
                                    if (holders.get(i).equals(holder)) {
                                        MonthHolder nextDayHolder = holders.get(i + 1);
                                        nextDayHolder.getTimeEntries().add(timeEntry);
                                        adapter.notifyItemChanged(position + 1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Other month pages rebuild from the database, while this fragment was
                        // already patched in place.
                        try {
                            SparseArray<Fragment> fragments = calendarActivity.getAdapter().getRegisteredFragments();
                            for (int i = 0; i < fragments.size(); i++) {
                                CalendarFragment fragment = (CalendarFragment) fragments.get(fragments.keyAt(i));
                                if (fragment != this) {
                                    // generate data
                                    fragment.generateData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        calendarActivity.updateDateAndTime();
                    });
                });
            });
        });
    }

    /**
     * Every entry of the tapped day is passed to DatabaseHelper.deleteTimeEntry and then written
     * back with a DAO update rather than removed with a DAO delete. Sync follows once all are
     * written.
     */
    private void deleteEntries(CalendarActivity calendarActivity, MonthHolder holder, int position) {
        VibrationHelper.vibrateClick(calendarActivity);
        AsyncJob.doInBackground(() -> {
            try {
                for (TimeEntry timeEntry : holder.getTimeEntries()) {
                    DatabaseHelper.deleteTimeEntry(timeEntry);

                    AMDatabase.get(calendarActivity).timeEntryDao().update(timeEntry);
                }

                SyncHelper.sync(calendarActivity);

                AsyncJob.doOnMainThread(() -> {
                    // update widgets
                    WidgetHelper.updateWidgetsCalendar(calendarActivity);

                    // An entry crossing midnight appears in two cells, so entries with the same id
                    // are also removed from the following cell. The iterator lets matches be
                    // removed during the loop.
                    try {
                        for (int i = 0; i < holders.size(); i++) {
                            if (holders.get(i).equals(holder)) {
                                MonthHolder nextDayHolder = holders.get(i + 1);
                                for (TimeEntry model : holder.getTimeEntries()) {
                                    // remove model from next day
                                    for (Iterator<TimeEntry> it = nextDayHolder.getTimeEntries().iterator(); it.hasNext(); ) {
                                        TimeEntry nextDayModel = it.next();
                                        if (model.id == nextDayModel.id) {
                                            it.remove();
                                        }
                                    }
                                }
                            }
                        }

                        adapter.notifyItemChanged(position + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The same removal is done for the preceding cell at index i - 1; on the first
                    // list position that index is -1, the exception is printed and the notify
                    // below is skipped.
                    try {
                        for (int i = 0; i < holders.size(); i++) {
                            if (holders.get(i).equals(holder)) {
                                MonthHolder nextDayHolder = holders.get(i - 1);
                                for (TimeEntry model : holder.getTimeEntries()) {
                                    // remove model from previous day
                                    for (Iterator<TimeEntry> it = nextDayHolder.getTimeEntries().iterator(); it.hasNext(); ) {
                                        TimeEntry nextDayModel = it.next();
                                        if (model.id == nextDayModel.id) {
                                            it.remove();
                                        }
                                    }
                                }
                            }
                        }

                        adapter.notifyItemChanged(position - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Clearing must come after both neighbour loops, because they read this day's
                    // entries to know which ids to remove.
                    holder.getTimeEntries().clear();
                    adapter.notifyItemChanged(position);

                    // As after adding, the other registered fragments reload from the database,
                    // while this grid keeps its patched holders.
                    try {
                        SparseArray<Fragment> fragments = calendarActivity.getAdapter().getRegisteredFragments();
                        for (int i = 0; i < fragments.size(); i++) {
                            CalendarFragment fragment = (CalendarFragment) fragments.get(fragments.keyAt(i));
                            if (fragment != this) {
                                // generate data
                                fragment.generateData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    calendarActivity.updateDateAndTime();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Removes one entry that was made from the selected template. It is written to the database
     * and synced in the background, then taken out of this cell and its neighbours on the main
     * thread.
     */
    private void deleteEqualEntry(CalendarActivity calendarActivity, MonthHolder holder, int position, TimeEntry toSearch) {
        AsyncJob.doInBackground(() -> {
            // delete equal time entry
            DatabaseHelper.deleteTimeEntry(toSearch);

            AMDatabase.get(calendarActivity).timeEntryDao().update(toSearch);
            SyncHelper.sync(calendarActivity);

            AsyncJob.doOnMainThread(() -> {
                // update widgets
                WidgetHelper.updateWidgetsCalendar(calendarActivity);

                // Neighbouring cells are searched for the same id, because an entry crossing
                // midnight is listed on both days; errors here are only printed.
                try {
                    for (int i = 0; i < holders.size(); i++) {
                        if (holders.get(i).equals(holder)) {
                            MonthHolder nextDayHolder = holders.get(i + 1);
                            // remove model from next day
                            for (TimeEntry nextDayModel : nextDayHolder.getTimeEntries()) {
                                if (toSearch.id == nextDayModel.id) {
                                    nextDayHolder.getTimeEntries().remove(nextDayModel);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    for (int i = 0; i < holders.size(); i++) {
                        if (holders.get(i).equals(holder)) {
                            MonthHolder nextDayHolder = holders.get(i - 1);
                            // remove model from previous day
                            for (TimeEntry nextDayModel : nextDayHolder.getTimeEntries()) {
                                if (toSearch.id == nextDayModel.id) {
                                    nextDayHolder.getTimeEntries().remove(nextDayModel);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Removed from this cell by object equality, after the neighbours were handled.
                holder.getTimeEntries().remove(toSearch);

                // Each neighbour refresh is wrapped separately, so a failure for one side does not
                // stop the other side or the cell itself from refreshing.
                try {
                    adapter.notifyItemChanged(position + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    adapter.notifyItemChanged(position - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                VibrationHelper.vibrateClick(calendarActivity);
                adapter.notifyItemChanged(position);

                try {
                    SparseArray<Fragment> fragments = calendarActivity.getAdapter().getRegisteredFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        CalendarFragment fragment = (CalendarFragment) fragments.get(fragments.keyAt(i));
                        if (fragment != this) {
                            // generate data
                            fragment.generateData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                calendarActivity.updateDateAndTime();
            });
        });
    }

    /**
     * Returns without doing anything when the fragment has no context. Otherwise it clears and
     * refills holders on the calling thread and starts one background load per day.
     */
    public void generateData() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        // Holders from an earlier call are dropped here; background jobs still running for them
        // fill objects that are no longer in the list.
        holders.clear();

        Calendar startDay = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves today's date to the configured first weekday within the same
        // week, so the headers start on that weekday.
        startDay.set(Calendar.DAY_OF_WEEK, DefaultsHelper.getFirstDayOfWeek(context));
        // The header text is the locale's short weekday name with any dots removed.
        holders.add(new MonthHolder(String.format(LocaleHelper.getProperLocale(), "%ta", startDay).replace(".", ""), startDay.get(Calendar.DAY_OF_WEEK)));

        for (int i = 0; i < 6; i++) {
            startDay.add(Calendar.DAY_OF_YEAR, 1);
            holders.add(new MonthHolder(String.format(LocaleHelper.getProperLocale(), "%ta", startDay).replace(".", ""), startDay.get(Calendar.DAY_OF_WEEK)));
        }

        Calendar cal = (Calendar) calendarReference.clone();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
        // Moves back from the first of the month to the configured first weekday. Example: the
        // first is a Wednesday (4) and weeks start Monday (2), so (4 - 2 + 7) % 7 = 2 and the grid
        // starts two days earlier. A Sunday first (1) with a Monday start gives (1 - 2 + 7) % 7 =
        // 6 days back.
        cal.add(Calendar.DAY_OF_YEAR, -((cal.get(Calendar.DAY_OF_WEEK) - DefaultsHelper.getFirstDayOfWeek(context) + 7) % 7));

        // Counts finished day loads across the background jobs, so it must be atomic.
        AtomicInteger done = new AtomicInteger();

        // 42 cells are six weeks, enough for 31 days plus the largest lead-in of 6 days. Holder
        // ids run 0 to 41 while their list positions run 7 to 48.
        for (int i = 0; i < 42; i++) {
            Calendar tmpCal = (Calendar) cal.clone();
            // Each holder gets its own clone because cal keeps moving forward in this loop.
            MonthHolder holder = new MonthHolder((Calendar) cal.clone());
            holder.setId(i);

            // The day's text key and its from and to bounds come from a separate copy, so cal and
            // the holder's calendar are not changed by resetTime or finalizeTime.
            CalculationHelper.resetTime(tmpCal);
            String date = sdf.format(tmpCal.getTime());

            long from = tmpCal.getTimeInMillis();
            CalculationHelper.finalizeTime(tmpCal);
            long to = tmpCal.getTimeInMillis();
            holder.setCalendarReference(calendarReference);
            holders.add(holder);

            cal.add(Calendar.DAY_OF_YEAR, 1);

            // Holiday is set on the background thread, while entries and corrections are appended
            // on the main thread, where the adapter reads them.
            AsyncJob.doInBackground(() -> {
                try {
                    // holiday
                    Holiday holiday = AMDatabase.get(context).holidayDao().selectByDate(date);
                    holder.setHoliday(holiday);

                    List<TimeEntry> timeEntries = AMDatabase.get(context).timeEntryDao().selectByFromAndToBothRangesOrdered(
                            DefaultsHelper.getSelectedCalendar(context),
                            from,
                            to
                    );
                    List<CorrectOvertime> correctOvertimes = AMDatabase.get(context).correctOvertimeDao().selectByDate(date);
                    AsyncJob.doOnMainThread(() -> {
                        for (TimeEntry timeEntry : timeEntries) {
                            holder.getTimeEntries().add(timeEntry);
                        }
                        for (CorrectOvertime correctOvertime : correctOvertimes) {
                            holder.getCorrectOvertimes().add(correctOvertime);
                        }
                    });
                    // Each job queues its append before counting itself, so when the count reaches
                    // 42 all appends are already queued ahead of the final refresh. If any job
                    // throws, the count never reaches 42 and no final refresh happens.
                    done.getAndIncrement();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (done.get() == 42) {
                    AsyncJob.doOnMainThread(this::updateAdapter);
                }
            });
        }

        // Immediate refresh shows headers and empty days; the per-day data follows as the jobs
        // finish.
        updateAdapter();
    }

    /**
     * Casts the context, so the host must be a CalendarActivity; returns null when the fragment is
     * detached.
     */
    private CalendarActivity getCalendarActivity() {
        if (getContext() != null) {
            return (CalendarActivity) getContext();
        }
        return null;
    }

    /**
     * Applies a new template mode to the live adapter and redraws; before onCreateView, when there
     * is no adapter, it does nothing.
     */
    public void updateAdapter(boolean templateMode) {
        if (adapter != null) {
            adapter.setTemplateMode(templateMode);
            updateAdapter();
        }
    }

    private void updateAdapter() {
        // Posting to the main thread lets this be called from background jobs.
        AsyncJob.doOnMainThread(() -> {
            if (adapter != null) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isTemplateMode() {
        return templateMode;
    }

    /**
     * Only takes effect if called before onCreateView; after that, use updateAdapter(boolean).
     */
    public void setTemplateMode(boolean templateMode) {
        this.templateMode = templateMode;
    }

}
