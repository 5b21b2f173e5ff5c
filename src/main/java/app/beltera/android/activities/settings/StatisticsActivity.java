/*
 * Builds a statistics screen that totals time-entry minutes for a chosen calendar, template and
 * date range, then lists the same totals per month, week or day. onCreate loads calendars in the
 * background and wires three spinners; their changes, like a new range from the picker, end in
 * loadTimeRange. loadTimeRange takes the single permit of a fair semaphore on a worker thread,
 * fills the summary and correction views through the main thread, then calls generateList.
 * generateList starts one background query per period, each result inflates a row asynchronously
 * into viewsToAdd at its own index, and riseCount shows all rows and returns the permit once every
 * period has reported.
 */
package app.beltera.android.activities.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemSpinnerAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.superclasses.AMActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Range, calendar and template choices, and the per-period row buffer are kept in fields that both
 * the main thread and AsyncJob worker lambdas read, so their order of update matters more than
 * usual.
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public class StatisticsActivity extends AMActivity {
    // One permit means at most one reload runs its queries and builds rows at a time.
    private static final int MAX_AVAILABLE = 1;
    // Acquired on a worker thread in loadTimeRange and released by riseCount after the last row is
    // added, or in loadTimeRange's catch if an exception is thrown after acquiring. Fairness makes
    // queued reloads proceed in the order they asked, so the last spinner change is the last one
    // drawn.
    private final Semaphore available = new Semaphore(MAX_AVAILABLE, true);
    // Number of period rows whose inflation callback has finished for the current reload; reset to
    // 0 by generateList.
    private int inflateCount = 0;
    // Number of periods generateList scheduled; riseCount compares inflateCount against it to
    // detect the last row.
    private int inflateCountMax = 0;
    // Sized by generateList to the number of periods and indexed by period position, so rows
    // appear in chronological order even though asynchronous inflations finish in any order; null
    // slots are skipped by addViews.
    private View[] viewsToAdd;
    // Selected range; defaults to the first of the previous month through now and is replaced by
    // the stored stat_from_ts/stat_to_ts values when both exist. The same objects are mutated in
    // place, never reassigned after onCreate.
    private Calendar fromCal,
            toCal;
    // Formatter for the range label, built from the user's date pattern and locale.
    private SimpleDateFormat sdfLabel;
    // adapterTemplate is built on the templates list and is told to refresh with updateElements
    // after that list is rebuilt; adapterCalendar wraps baseCalendars.
    private SettingsItemSpinnerAdapter adapterTemplate,
            adapterCalendar;

    // Correction block: total correction, its hour-rate amount, and the corrected total; the whole
    // layoutCorrection is hidden when no correction falls in the range.
    @BindView(R.id.text_stat_correction_bottom_right)
    TextView textStatCorrectionBottomRight;
    @BindView(R.id.text_stat_correction_middle_right)
    TextView textStatCorrectionMiddleRight;
    @BindView(R.id.text_stat_correction_top_right)
    TextView textStatCorrectionTopRight;
    // Summary block for the whole range: bottom-left shows the range, top-right the total,
    // middle-right the hour-rate text, bottom-right the signed difference.
    @BindView(R.id.text_stat_bottom_right)
    TextView textStatBottomRight;
    @BindView(R.id.text_stat_bottom_left)
    TextView textStatBottomLeft;
    @BindView(R.id.text_stat_middle_right)
    TextView textStatMiddleRight;
    @BindView(R.id.text_stat_top_right)
    TextView textStatTopRight;
    @BindView(R.id.text_stat_top_left)
    TextView textStatTopLeft;
    @BindView(R.id.layout_correction)
    LinearLayout layoutCorrection;
    // Container that receives the per-period rows from addViews.
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.text_header_main)
    TextView textHeaderMain;
    @BindView(R.id.spinner_template)
    Spinner spinnerTemplate;
    @BindView(R.id.spinner_calendar)
    Spinner spinnerCalendar;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.spinner_type)
    AppCompatSpinner spinnerType;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;
    // Parallel to templates: index 0 holds null for the "all" entry, so spinner position i maps to
    // templatesList.get(i) and any i greater than 0 is a real template.
    private final ArrayList<Template> templatesList = new ArrayList<>();
    // Spinner labels: the "all" string first, then template titles in the same order as
    // templatesList.
    private final ArrayList<String> templates = new ArrayList<>();
    // Calendars in sorting order; baseCalendars holds their titles at the same indices.
    private final ArrayList<BaseCalendar> baseCalendarsList = new ArrayList<>();
    private final ArrayList<String> baseCalendars = new ArrayList<>();
    // Index into baseCalendarsList, not a calendar id; getSelectedCalendar turns it into the id
    // used by the queries.
    private int selectedCalendar = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);
        // The label format is created once here; a change of the date-format preference takes
        // effect only on the next onCreate.
        sdfLabel = new SimpleDateFormat(DateFormatHelper.getFormattedDate(this), LocaleHelper.getProperLocale());
        // The pro hint stays visible for non-pro users; INVISIBLE keeps its space in the layout.
        findViewById(R.id.text_pro).setVisibility((ProHelper.isPro(this) ? View.INVISIBLE : View.VISIBLE));
        fromCal = Calendar.getInstance();
        // Setting day 1 before going back a month avoids end-of-month overflow; 31 March becomes 1
        // March, then 1 February.
        fromCal.set(Calendar.DAY_OF_MONTH, 1);
        fromCal.add(Calendar.MONTH, -1);
        toCal = Calendar.getInstance();
        // Both keys are required, so a half-written pair falls back to the defaults computed
        // above; onLayoutTimeClick writes them together.
        if (DefaultsHelper.getDefaults(this).contains("stat_from_ts") && DefaultsHelper.getDefaults(this).contains("stat_to_ts")) {
            fromCal.setTimeInMillis(DefaultsHelper.getDefaults(this).getLong("stat_from_ts", fromCal.getTimeInMillis()));
            toCal.setTimeInMillis(DefaultsHelper.getDefaults(this).getLong("stat_to_ts", toCal.getTimeInMillis()));
        }
        textTime.setText(sdfLabel.format(fromCal.getTime()) + " - " + sdfLabel.format(toCal.getTime()));
        // The type spinner positions are the statistic modes handled by generateList: 0 month
        // rows, 1 week rows, 2 day rows.
        spinnerType.setAdapter(new SettingsItemSpinnerAdapter(this, Arrays.asList(getResources().getStringArray(R.array.statistic_types)), -1));
        spinnerType.setSelection(0, false);
        // Every change of the statistic type reruns the full reload.
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                loadTimeRange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Calendars are read off the main thread; while scanning, the title list is filled and the
        // index of the stored calendar id is remembered. With ids 4, 7, 9 and stored id 7,
        // selectedCalendar becomes 1; with no match it stays 0.
        AsyncJob.doInBackground(() -> {
            baseCalendarsList.addAll(AMDatabase.get(this).baseCalendarDao().selectAllOrderBySorting());
            long selectedCalendarId = DefaultsHelper.getSelectedCalendar(this);
            for (BaseCalendar baseCalendar : baseCalendarsList) {
                baseCalendars.add(baseCalendar.title);
                if (selectedCalendarId == baseCalendar.id) {
                    selectedCalendar = baseCalendars.size() - 1;
                }
            }
            // Spinner setup must run on the main thread; the template spinner starts with only
            // "all" and a null placeholder so position 0 is valid before templates load.
            AsyncJob.doOnMainThread(() -> {
                templates.add(getResources().getString(R.string.all));
                templatesList.add(0, null);
                adapterTemplate = new SettingsItemSpinnerAdapter(this, templates, -1);
                spinnerTemplate.setAdapter(adapterTemplate);
                spinnerTemplate.setSelection(0, false);
                spinnerTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        loadTimeRange();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                adapterCalendar = new SettingsItemSpinnerAdapter(this, baseCalendars, -1);
                spinnerCalendar.setAdapter(adapterCalendar);
                // Selecting a calendar stores its index, reloads that calendar's templates in the
                // background and then reruns the statistics.
                spinnerCalendar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        selectedCalendar = i;
                        AsyncJob.doInBackground(() -> {
                            List<Template> loadedTemplates = new ArrayList<>();
                            // Templates whose timeEntryType is 1 are left out of the picker; those
                            // entries are only reached through the separate type-1 queries in the
                            // reload.
                            for (Template t : AMDatabase.get(StatisticsActivity.this).templateDao().selectAll(getSelectedCalendar())) {
                                if (t.timeEntryType != 1) {
                                    loadedTemplates.add(t);
                                }
                            }
                            // Both lists are rebuilt on the main thread, where the adapter reads
                            // them. With loaded templates A and C, templates becomes all, A, C and
                            // templatesList becomes null, A, C, keeping positions aligned.
                            AsyncJob.doOnMainThread(() -> {
                                templatesList.clear();
                                templates.clear();
                                templates.add(getResources().getString(R.string.all));
                                templatesList.addAll(loadedTemplates);
                                for (Template t : templatesList) {
                                    templates.add(t.title);
                                }
                                // The null is inserted after the titles are copied so it does not
                                // produce a title entry, yet still shifts templates to line up
                                // with the "all" label.
                                templatesList.add(0, null);
                                if (adapterTemplate != null) {
                                    adapterTemplate.updateElements();
                                }
                                // The template choice resets to "all" because the previous
                                // position may not exist in the new calendar's list.
                                spinnerTemplate.setSelection(0);
                                loadTimeRange();
                            });
                        });

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                // Applies the remembered calendar index; loading its templates and statistics is
                // done by the selection listener set just above.
                spinnerCalendar.setSelection(selectedCalendar);
            });
        });
    }

    // Hands the current range to the export screen as millisecond extras named from and to.
    @OnClick(R.id.text_export)
    public void onExportClick() {
        // The values are read at click time, so an export reflects the last range picked.
        startActivity(new Intent(this, ExportActivity.class).putExtra("from", fromCal.getTimeInMillis()).putExtra("to", toCal.getTimeInMillis()));
    }

    // Changing the range is a pro feature; for other users the pro dialog is shown first.
    @OnClick(R.id.layout_time)
    public void onLayoutTimeClick() {
        if (ProHelper.isPro(this)) {
            // The picker callback copies the chosen millis into the existing Calendar objects,
            // persists both under the keys read by onCreate, refreshes the label and reloads.
            DialogHelper.get().openAMCalendarDatePicker(this, fromCal, toCal, (f, t) -> {
                fromCal.setTimeInMillis(f.getTimeInMillis());
                toCal.setTimeInMillis(t.getTimeInMillis());
                DefaultsHelper.getEditor(this).putLong("stat_from_ts", fromCal.getTimeInMillis()).putLong("stat_to_ts", toCal.getTimeInMillis()).apply();
                textTime.setText(sdfLabel.format(fromCal.getTime()) + " - " + sdfLabel.format(toCal.getTime()));
                loadTimeRange();
            });
        } else {
            // On success the pro hint is hidden and this method is called again, so the range
            // picker opens if ProHelper now reports pro.
            DialogHelper.get().openProDialog(this, () -> {
                findViewById(R.id.text_pro).setVisibility(View.INVISIBLE);
                onLayoutTimeClick();
                ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
            });
        }
    }

    // Recomputes the summary, corrections and per-period rows for the current range, calendar,
    // template and type.
    private void loadTimeRange() {
        // resetTime and finalizeTime adjust the range bounds in place before any background query
        // reads them.
        CalculationHelper.resetTime(fromCal);
        CalculationHelper.finalizeTime(toCal);
        // All work runs on a worker thread because acquire may block until the previous reload's
        // rows are shown.
        AsyncJob.doInBackground(() -> {
            boolean acquired = false;
            try {
                available.acquire();
                acquired = true;
                // The type is captured once so the header, the summary and generateList all use
                // the same mode even if the spinner changes meanwhile.
                final int selectedTypeId = spinnerType.getSelectedItemPosition();
                // Visible reset before the new numbers arrive: spinner shows, old rows are
                // removed, the range label and header are updated. The header is hidden in day
                // mode.
                AsyncJob.doOnMainThread(() -> {
                    loading.setVisibility(View.VISIBLE);
                    layoutMain.removeAllViews();
                    textStatBottomLeft.setText(sdfLabel.format(fromCal.getTime()) + " - " + sdfLabel.format(toCal.getTime()));
                    CalculationHelper.resetTime(fromCal);
                    CalculationHelper.finalizeTime(toCal);
                    textHeaderMain.setText(getResources().getStringArray(R.array.statistic_types)[selectedTypeId]);
                    if (selectedTypeId == 2) {
                        textHeaderMain.setVisibility(View.GONE);
                    } else {
                        textHeaderMain.setVisibility(View.VISIBLE);
                    }
                });

                // Position 0 ("all") or -1 (nothing selected) queries type-0 entries of the
                // calendar; otherwise the query uses the chosen template's own type and id.
                List<TimeEntry> timeEntries = spinnerTemplate.getSelectedItemPosition() <= 0 ? AMDatabase.get(this).timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), fromCal.getTimeInMillis(), toCal.getTimeInMillis(), 0) : AMDatabase.get(this).timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRanges(getSelectedCalendar(), fromCal.getTimeInMillis(), toCal.getTimeInMillis(), templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
                int resultInMinutes = 0;
                for (TimeEntry timeEntry : timeEntries) {
                    resultInMinutes = resultInMinutes + timeEntry.minutes;
                }
                // Integer division truncates toward zero and both parts are made positive, so -135
                // minutes gives h 2 and m 15; the top-right value is shown without a sign.
                final long h = Math.abs(resultInMinutes / 60);
                final long m = Math.abs(resultInMinutes % 60);
                // Corrections are loaded in full and filtered here by date.
                List<CorrectOvertime> order = AMDatabase.get(this).correctOvertimeDao().selectAll();
                List<CorrectOvertime> orderFiltered = new ArrayList<>();
                try {
                    // Each correction date is parsed as yyyy-MM-dd, which yields midnight of that
                    // day, and kept when it lies within the range, both ends included.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());
                    for (CorrectOvertime co : order) {
                        long ts = sdf.parse(co.date).getTime();
                        if (ts >= fromCal.getTimeInMillis() && ts <= toCal.getTimeInMillis()) {
                            orderFiltered.add(co);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed because resultInMinutes is not effectively final for the
                // lambda.
                int tmp = resultInMinutes;
                AsyncJob.doOnMainThread(() -> {
                    // Correction totals: minutes are summed, and for every correction with a
                    // nonzero rate its hours are multiplied by the rate. 90 minutes at rate 20
                    // adds 1.5 × 20 = 30.
                    if (orderFiltered.size() > 0) {
                        layoutCorrection.setVisibility(View.VISIBLE);
                        long minCorrection = 0;
                        double hourRateCorrection = 0;
                        for (CorrectOvertime co : orderFiltered) {
                            minCorrection = minCorrection + co.minutes;
                            if (co.hourRate != null && co.hourRate != 0) {
                                double hourCorrection = ((double) co.minutes / 60);
                                hourRateCorrection = hourRateCorrection + (co.hourRate * hourCorrection);
                            }
                        }
                        // For -59 to -1 minutes the hour part truncates to 0 and would lose the
                        // sign, so "-" is added explicitly; -45 prints as "-" plus 0 hours 45
                        // minutes, while -75 passes hour -1 and minutes 15.
                        textStatCorrectionTopRight.setText(getResources().getString(R.string.plus_correction) + "\n" + (minCorrection < 0 && minCorrection > -60 ? "-" : "") + CalculationHelper.getFormattedTime(this, (int) (minCorrection / 60), Math.abs((int) minCorrection % 60)));
                        // The middle line appears only with hour rates enabled and a nonzero
                        // amount; its text is still set either way.
                        if (HourRateHelper.isHourRateEnabled(this) && hourRateCorrection != 0) {
                            textStatCorrectionMiddleRight.setVisibility(View.VISIBLE);
                        } else {
                            textStatCorrectionMiddleRight.setVisibility(View.GONE);
                        }
                        textStatCorrectionMiddleRight.setText(HourRateHelper.getFormattedValue(hourRateCorrection, HourRateHelper.getCurrency(this)));
                        // Corrected total is the range's summed minutes plus all corrections,
                        // formatted with the same sign rule.
                        long correctedTime = tmp + minCorrection;
                        textStatCorrectionBottomRight.setText((correctedTime < 0 && correctedTime > -60 ? "-" : "") + CalculationHelper.getFormattedTime(this, (int) (correctedTime / 60), Math.abs((int) correctedTime % 60)));
                    } else {
                        layoutCorrection.setVisibility(View.GONE);
                    }
                });

                // Second query for type-1 entries over the same range; with a template chosen it
                // filters by that template's id but always uses type 1.
                List<TimeEntry> timeEntriesOT = spinnerTemplate.getSelectedItemPosition() <= 0 ? AMDatabase.get(this).timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), fromCal.getTimeInMillis(), toCal.getTimeInMillis(), 1) : AMDatabase.get(this).timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRanges(getSelectedCalendar(), fromCal.getTimeInMillis(), toCal.getTimeInMillis(), 1, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
                int resultOvertimeInMinutes = 0;
                for (TimeEntry timeEntry : timeEntriesOT) {
                    resultOvertimeInMinutes = resultOvertimeInMinutes + timeEntry.minutes;
                }

                // The bottom-right value is main minutes minus type-1 minutes; 2400 and 300 give
                // 2100, shown as plus 35 hours 0 minutes, while -90 shows "-" with 1 hour 30
                // minutes.
                final int resultDifference = resultInMinutes - resultOvertimeInMinutes;
                final long hOT = Math.abs(resultDifference / 60);
                final long mOT = Math.abs(resultDifference % 60);

                AsyncJob.doOnMainThread(() -> {
                    textStatTopRight.setText(CalculationHelper.getFormattedTime(this, (int) h, (int) m));
                    // The hour-rate text is computed from the main entries only, not the type-1
                    // list.
                    String hourRateCalculation = HourRateHelper.getFormattedCalculation(timeEntries, this);
                    if (HourRateHelper.isHourRateEnabled(this)) {
                        textStatMiddleRight.setVisibility(View.VISIBLE);
                        textStatMiddleRight.setText(hourRateCalculation);
                    } else {
                        textStatMiddleRight.setVisibility(View.GONE);
                    }
                    // With a specific template of nonzero type selected, the difference text is
                    // blanked; the color below is still set from the sign.
                    if (spinnerTemplate.getSelectedItemPosition() > 0 && templatesList.get(spinnerTemplate.getSelectedItemPosition()) != null && templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType != 0) {
                        textStatBottomRight.setText("");
                    } else {
                        textStatBottomRight.setText((resultDifference < 0 ? "-" : "+") + CalculationHelper.getFormattedTime(this, (int) hOT, (int) mOT));
                    }
                    if (resultDifference >= 0) {
                        textStatBottomRight.setTextColor(Color.parseColor("#2ECC71"));
                    } else {
                        textStatBottomRight.setTextColor(Color.parseColor("#C0392B"));
                    }
                    // Rows are generated only after the summary is drawn; the permit taken above
                    // is still held and is released by riseCount.
                    generateList(selectedTypeId, AMDatabase.get(this));
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (acquired) {
                    available.release();
                }
            }
        });
    }

    // Splits the current range into periods of the selected type and schedules one stat row per
    // period.
    private void generateList(int selectedTypeId, AMDatabase amDatabase) {
        AsyncLayoutInflater inflater = new AsyncLayoutInflater(this);
        // Clones keep period stepping from moving the shared range fields.
        Calendar tmpFromCal = (Calendar) fromCal.clone();
        Calendar tmpToCal = (Calendar) toCal.clone();
        // Counters restart for this reload before any row callback can run.
        inflateCount = 0;
        inflateCountMax = 0;
        if (selectedTypeId == 0) {
            // Monat
            int countFrom = tmpFromCal.get(Calendar.YEAR) * 12 + tmpFromCal.get(Calendar.MONTH);
            int countTo = tmpToCal.get(Calendar.YEAR) * 12 + tmpToCal.get(Calendar.MONTH);
            // calFrom starts on day 1 and calTo on the last day of the start month;
            // generateMonthStat advances both by a month after each call.
            Calendar calFrom = (Calendar) tmpFromCal.clone();
            Calendar calTo = (Calendar) tmpFromCal.clone();
            calFrom.setFirstDayOfWeek(Calendar.MONDAY);
            calTo.setFirstDayOfWeek(Calendar.MONDAY);
            calFrom.set(Calendar.DAY_OF_MONTH, 1);
            calTo.set(Calendar.DAY_OF_MONTH, calTo.getActualMaximum(Calendar.DAY_OF_MONTH));
            CalculationHelper.resetTime(calFrom);
            CalculationHelper.finalizeTime(calTo);
            viewsToAdd = new View[countTo - countFrom + 1];
            int counter = countFrom;
            // counter is increased before the call, so the row index counter − countFrom − 1 runs
            // 0, 1, 2 for three months.
            while (counter <= countTo) {
                counter++;
                inflateCountMax++;
                generateMonthStat(counter - countFrom - 1, calFrom, calTo, amDatabase, inflater);
            }
        } else if (selectedTypeId == 1) {
            // Woche
            Calendar from = (Calendar) tmpFromCal.clone();
            Calendar to = (Calendar) tmpFromCal.clone();
            Calendar toMax = (Calendar) tmpToCal.clone();
            from.setFirstDayOfWeek(Calendar.MONDAY);
            to.setFirstDayOfWeek(Calendar.MONDAY);
            toMax.setFirstDayOfWeek(Calendar.MONDAY);
            // Weeks start on the user's chosen first day, matched against DAY_OF_WEEK.
            int firstDayOfWeek=DefaultsHelper.getFirstDayOfWeek(this);
            // from moves back to the week start; with Monday as first day, Wednesday the 10th
            // becomes Monday the 8th.
            while (from.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
                from.add(Calendar.DATE, -1);
            }
            // Stepping one day first means a start already on the first day still reaches the next
            // week, then one day back gives the week's last day: Thursday 11th runs to Monday
            // 15th, then Sunday 14th.
            to.add(Calendar.DATE, 1);
            while (to.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
                to.add(Calendar.DATE, 1);
            }
            to.add(Calendar.DATE, -1);
            // toMax is pushed to the last day of the week containing the range end, so the final
            // partial week is counted.
            toMax.add(Calendar.DATE, 1);
            while (toMax.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
                toMax.add(Calendar.DATE, 1);
            }
            toMax.add(Calendar.DATE, -1);
            CalculationHelper.resetTime(from);
            CalculationHelper.finalizeTime(toMax);
            // The returned count is the last row index; the buffer holds one more slot.
            int toCount = calculateNumberOfWeeks(from, toMax);
            viewsToAdd = new View[toCount + 1];
            int counter = 0;
            while (counter <= toCount) {
                inflateCountMax++;
                generateWeekStat(counter, from, to, amDatabase, inflater);
                counter++;
            }
        } else if (selectedTypeId == 2) {
            // Tag
            Calendar from = (Calendar) tmpFromCal.clone();
            Calendar to = (Calendar) tmpFromCal.clone();
            Calendar toMax = (Calendar) tmpToCal.clone();
            CalculationHelper.resetTime(from);
            CalculationHelper.finalizeTime(toMax);
            int toCount = calculateNumberOfDays(from, toMax);
            viewsToAdd = new View[toCount + 1];
            int counter = 0;
            while (counter <= toCount) {
                inflateCountMax++;
                generateDayStat(counter, from, to, amDatabase, inflater);
                counter++;
            }
        }
    }

    // Counts day steps from from until reaching to and returns that count minus one, the index of
    // the last day. From 1 March 00:00 to a later time on 3 March returns 2, giving three rows;
    // when from is not before to it returns -1, giving no rows.
    private int calculateNumberOfDays(Calendar from, Calendar to) {
        Calendar cal = (Calendar) from.clone();
        int counter = -1;
        while (cal.getTimeInMillis() < to.getTimeInMillis()) {
            cal.add(Calendar.DATE, 1);
            counter++;
        }
        return counter;
    }

    // Same as calculateNumberOfDays with 7-day steps; from Monday the 8th to Sunday the 28th
    // returns 2 for three weeks.
    private int calculateNumberOfWeeks(Calendar from, Calendar to) {
        Calendar cal = (Calendar) from.clone();
        int counter = -1;
        while (cal.getTimeInMillis() < to.getTimeInMillis()) {
            cal.add(Calendar.DATE, 7);
            counter++;
        }
        return counter;
    }

    // Computes one day's totals in the background and hands a row to addStatistic at position
    // cCounter.
    private void generateDayStat(int cCounter, Calendar cCal, Calendar cCal2, AMDatabase amDatabase, AsyncLayoutInflater inflater) {
        // Snapshots are taken before the caller's calendars are advanced at the end of this
        // method, so the worker sees this day's bounds.
        Calendar cCal3 = (Calendar) cCal.clone();
        Calendar cCal4 = (Calendar) cCal2.clone();
        CalculationHelper.finalizeTime(cCal4);
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatHelper.getFormattedDate(this), LocaleHelper.getProperLocale());
        AsyncJob.doInBackground(() -> {
            // With a template chosen, the main query here uses selectByFromAndToAndTypeAndTemplate
            // rather than the BothRanges variant used elsewhere.
            List<TimeEntry> timeEntries = spinnerTemplate.getSelectedItemPosition() <= 0 ? amDatabase.timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 0) : amDatabase.timeEntryDao().selectByFromAndToAndTypeAndTemplate(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
            int resultInMinutes = 0;
            for (TimeEntry timeEntry : timeEntries) {
                // Entries ending on the next day are split at midnight of their end day so each
                // day gets only its own part.
                if (!timeEntry.toNextDay()) {
                    resultInMinutes = resultInMinutes + timeEntry.minutes;
                } else {
                    Calendar from = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar to = CalculationHelper.getCalendarFromMs(timeEntry.getTo());
                    Calendar toMax = (Calendar) to.clone();
                    CalculationHelper.resetTime(toMax);

                    // On the start day the part runs from the start to midnight plus one minute;
                    // on the following day it runs from midnight to the end. 22:30 to 02:00 gives
                    // 91 minutes to the first day and 120 to the second.
                    if (from.get(Calendar.DAY_OF_YEAR) == cCal3.get(Calendar.DAY_OF_YEAR)) {
                        // Eintrag muss gekürzt werden auf den Rest des Tages
                        long extraTime = toMax.getTimeInMillis() - from.getTimeInMillis();
                        resultInMinutes = resultInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime) + 1;
                    } else {
                        // Eintrag muss gekürzt werden auf 00:00+
                        long extraTime = to.getTimeInMillis() - toMax.getTimeInMillis();
                        resultInMinutes = resultInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime);
                    }
                }
            }
            final long h = Math.abs(resultInMinutes / 60);
            final long m = Math.abs(resultInMinutes % 60);
            // Type-1 entries for the same day are split the same way before being subtracted.
            List<TimeEntry> timeEntriesOT = spinnerTemplate.getSelectedItemPosition() <= 0 ? amDatabase.timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 1) : amDatabase.timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 1, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
            int resultOvertimeInMinutes = 0;
            for (TimeEntry timeEntry : timeEntriesOT) {
                if (!timeEntry.toNextDay()) {
                    resultOvertimeInMinutes = resultOvertimeInMinutes + timeEntry.minutes;
                } else {
                    Calendar from = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar to = CalculationHelper.getCalendarFromMs(timeEntry.getTo());
                    Calendar toMax = (Calendar) to.clone();
                    CalculationHelper.resetTime(toMax);

                    if (from.get(Calendar.DAY_OF_YEAR) == cCal3.get(Calendar.DAY_OF_YEAR)) {
                        // Eintrag muss gekürzt werden auf den Rest des Tages
                        long extraTime = toMax.getTimeInMillis() - from.getTimeInMillis();
                        resultOvertimeInMinutes = resultOvertimeInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime) + 1;
                    } else {
                        // Eintrag muss gekürzt werden auf 00:00+
                        long extraTime = to.getTimeInMillis() - toMax.getTimeInMillis();
                        resultOvertimeInMinutes = resultOvertimeInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime);
                    }
                }
            }

            // The day's difference reuses resultInMinutes after h and m were already taken from
            // the main total.
            resultInMinutes = resultInMinutes - resultOvertimeInMinutes;
            final long hOT = Math.abs(resultInMinutes / 60);
            final long mOT = Math.abs(resultInMinutes % 60);
            // Same blank-or-signed rule and same sign handling as the range summary.
            final String bottomRight = (spinnerTemplate.getSelectedItemPosition() > 0 && templatesList.get(spinnerTemplate.getSelectedItemPosition()) != null && templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType != 0) ? "" : ((resultInMinutes < 0 ? "-" : "+") + CalculationHelper.getFormattedTime(this, (int) hOT, (int) mOT));
            final int colorBottomRight = (resultInMinutes >= 0) ? Color.parseColor("#2ECC71") : Color.parseColor("#C0392B");

            AsyncJob.doOnMainThread(() -> {
                // The first row and every first day of a month use the titled layout, showing the
                // month name as a section header.
                if (cCounter != 0 && cCal3.get(Calendar.DAY_OF_MONTH) != 1) {
                    addStatistic(cCounter, inflater, sdf.format(cCal3.getTime()), CalculationHelper.getFormattedTime(this, (int) h, (int) m), cCal3.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, LocaleHelper.getProperLocale()), bottomRight, HourRateHelper.getFormattedCalculation(timeEntries, this), colorBottomRight);
                } else {
                    addStatistic(cCounter, inflater, sdf.format(cCal3.getTime()), CalculationHelper.getFormattedTime(this, (int) h, (int) m), cCal3.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, LocaleHelper.getProperLocale()), bottomRight, HourRateHelper.getFormattedCalculation(timeEntries, this), colorBottomRight, cCal3.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleHelper.getProperLocale()));
                }
            });
        });
        // Advancing the caller's calendars after scheduling makes the next call in generateList
        // cover the next day.
        cCal.add(Calendar.DATE, 1);
        cCal2.add(Calendar.DATE, 1);
    }

    // Computes one week's totals in the background; the label shows the week number and the week's
    // short date range.
    private void generateWeekStat(int cCounter, Calendar cCal, Calendar cCal2, AMDatabase amDatabase, AsyncLayoutInflater inflater) {
        Calendar cCal3 = (Calendar) cCal.clone();
        Calendar cCal4 = (Calendar) cCal2.clone();
        // Week numbers depend on the first day of week, so the period and the entry calendars all
        // use the user's setting before WEEK_OF_YEAR is compared.
        cCal3.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
        cCal4.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatHelper.getFormattedDateShort(this), LocaleHelper.getProperLocale());
        CalculationHelper.finalizeTime(cCal4);
        AsyncJob.doInBackground(() -> {
            List<TimeEntry> timeEntries = spinnerTemplate.getSelectedItemPosition() <= 0 ? amDatabase.timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 0) : amDatabase.timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
            int resultInMinutes = 0;
            for (TimeEntry timeEntry : timeEntries) {
                if (!timeEntry.toNextDay()) {
                    resultInMinutes = resultInMinutes + timeEntry.minutes;
                } else {
                    Calendar from = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar to = CalculationHelper.getCalendarFromMs(timeEntry.getTo());
                    from.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
                    to.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
                    // Entries crossing midnight but staying in one week count in full; only those
                    // crossing into another week are split.
                    if (from.get(Calendar.WEEK_OF_YEAR) == to.get(Calendar.WEEK_OF_YEAR)) {
                        // Eintrag muss nicht gekürzt werden
                        resultInMinutes = resultInMinutes + timeEntry.minutes;
                    } else {
                        Calendar toMax = (Calendar) to.clone();
                        CalculationHelper.resetTime(toMax);

                        // If the entry starts in this period's week, the part up to midnight of
                        // the end day plus one minute counts here; otherwise only the part after
                        // that midnight does.
                        if (from.get(Calendar.WEEK_OF_YEAR) == cCal3.get(Calendar.WEEK_OF_YEAR)) {
                            // Eintrag muss gekürzt werden auf den Rest des Tages
                            long extraTime = toMax.getTimeInMillis() - from.getTimeInMillis();
                            resultInMinutes = resultInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime) + 1;
                        } else {
                            // Eintrag muss gekürzt werden auf 00:00+
                            long extraTime = to.getTimeInMillis() - toMax.getTimeInMillis();
                            resultInMinutes = resultInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime);
                        }
                    }
                }
            }
            final long h = Math.abs(resultInMinutes / 60);
            final long m = Math.abs(resultInMinutes % 60);
            // Type-1 entries for the week use the same week-split rule before the difference is
            // taken.
            List<TimeEntry> timeEntriesOT = spinnerTemplate.getSelectedItemPosition() <= 0 ? amDatabase.timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 1) : amDatabase.timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 1, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
            int resultOvertimeInMinutes = 0;
            for (TimeEntry timeEntry : timeEntriesOT) {
                if (!timeEntry.toNextDay()) {
                    resultOvertimeInMinutes = resultOvertimeInMinutes + timeEntry.minutes;
                } else {
                    Calendar from = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar to = CalculationHelper.getCalendarFromMs(timeEntry.getTo());
                    from.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
                    to.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
                    if (from.get(Calendar.WEEK_OF_YEAR) == to.get(Calendar.WEEK_OF_YEAR)) {
                        // Eintrag muss nicht gekürzt werden
                        resultOvertimeInMinutes = resultOvertimeInMinutes + timeEntry.minutes;
                    } else {
                        Calendar toMax = (Calendar) to.clone();
                        CalculationHelper.resetTime(toMax);

                        if (from.get(Calendar.WEEK_OF_YEAR) == cCal3.get(Calendar.WEEK_OF_YEAR)) {
                            // Eintrag muss gekürzt werden auf den Rest des Tages
                            long extraTime = toMax.getTimeInMillis() - from.getTimeInMillis();
                            resultOvertimeInMinutes = resultOvertimeInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime) + 1;
                        } else {
                            // Eintrag muss gekürzt werden auf 00:00+
                            long extraTime = to.getTimeInMillis() - toMax.getTimeInMillis();
                            resultOvertimeInMinutes = resultOvertimeInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime);
                        }
                    }
                }
            }


            resultInMinutes = resultInMinutes - resultOvertimeInMinutes;
            final long hOT = Math.abs(resultInMinutes / 60);
            final long mOT = Math.abs(resultInMinutes % 60);
            final String bottomRight = (spinnerTemplate.getSelectedItemPosition() > 0 && templatesList.get(spinnerTemplate.getSelectedItemPosition()) != null && templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType != 0) ? "" : ((resultInMinutes < 0 ? "-" : "+") + CalculationHelper.getFormattedTime(this, (int) hOT, (int) mOT));
            final int colorBottomRight = (resultInMinutes >= 0) ? Color.parseColor("#2ECC71") : Color.parseColor("#C0392B");
            AsyncJob.doOnMainThread(() -> {
                addStatistic(cCounter, inflater, getResources().getString(R.string.calendar_week_short) + " " + cCal3.get(Calendar.WEEK_OF_YEAR), CalculationHelper.getFormattedTime(this, (int) h, (int) m), sdf.format(cCal3.getTime()) + " - " + sdf.format(cCal4.getTime()), bottomRight, HourRateHelper.getFormattedCalculation(timeEntries, this), colorBottomRight);
            });
        });
        // Both bounds move by one week so the next call gets the following week.
        cCal.add(Calendar.WEEK_OF_YEAR, 1);
        cCal2.add(Calendar.WEEK_OF_YEAR, 1);
    }

    // Computes one month's totals in the background; the row shows the month name and the year.
    private void generateMonthStat(int cCounter, Calendar cCal, Calendar cCal2, AMDatabase amDatabase, AsyncLayoutInflater inflater) {
        Calendar cCal3 = (Calendar) cCal.clone();
        Calendar cCal4 = (Calendar) cCal2.clone();
        CalculationHelper.finalizeTime(cCal4);
        AsyncJob.doInBackground(() -> {
            List<TimeEntry> timeEntries = spinnerTemplate.getSelectedItemPosition() <= 0 ? amDatabase.timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 0) : amDatabase.timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
            int resultInMinutes = 0;
            for (TimeEntry timeEntry : timeEntries) {
                if (!timeEntry.toNextDay()) {
                    resultInMinutes = resultInMinutes + timeEntry.minutes;
                } else {
                    Calendar from = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar to = CalculationHelper.getCalendarFromMs(timeEntry.getTo());
                    // Entries crossing midnight but staying in one month count in full; those
                    // crossing into the next month are split at the end day's midnight.
                    if (from.get(Calendar.MONTH) == to.get(Calendar.MONTH)) {
                        // Eintrag muss nicht gekürzt werden
                        resultInMinutes = resultInMinutes + timeEntry.minutes;
                    } else {
                        Calendar toMax = (Calendar) to.clone();
                        CalculationHelper.resetTime(toMax);

                        // The start-month part runs to that midnight plus one minute; in the other
                        // month only the part after midnight counts.
                        if (from.get(Calendar.MONTH) == cCal3.get(Calendar.MONTH)) {
                            // Eintrag muss gekürzt werden auf den Rest des Tages
                            long extraTime = toMax.getTimeInMillis() - from.getTimeInMillis();
                            resultInMinutes = resultInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime) + 1;
                        } else {
                            // Eintrag muss gekürzt werden auf 00:00+
                            long extraTime = to.getTimeInMillis() - toMax.getTimeInMillis();
                            resultInMinutes = resultInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime);
                        }
                    }
                }
            }
            final long h = Math.abs(resultInMinutes / 60);
            final long m = Math.abs(resultInMinutes % 60);
            // Type-1 entries for the month use the same month-split rule before subtraction.
            List<TimeEntry> timeEntriesOT = spinnerTemplate.getSelectedItemPosition() <= 0 ? amDatabase.timeEntryDao().selectByFromAndToAndTypeBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 1) : amDatabase.timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRanges(getSelectedCalendar(), cCal3.getTimeInMillis(), cCal4.getTimeInMillis(), 1, templatesList.get(spinnerTemplate.getSelectedItemPosition()).id);
            int resultOvertimeInMinutes = 0;
            for (TimeEntry timeEntry : timeEntriesOT) {
                if (!timeEntry.toNextDay()) {
                    resultOvertimeInMinutes = resultOvertimeInMinutes + timeEntry.minutes;
                } else {
                    Calendar from = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                    Calendar to = CalculationHelper.getCalendarFromMs(timeEntry.getTo());
                    if (from.get(Calendar.MONTH) == to.get(Calendar.MONTH)) {
                        // Eintrag muss nicht gekürzt werden
                        resultOvertimeInMinutes = resultOvertimeInMinutes + timeEntry.minutes;
                    } else {
                        Calendar toMax = (Calendar) to.clone();
                        CalculationHelper.resetTime(toMax);

                        if (from.get(Calendar.MONTH) == cCal3.get(Calendar.MONTH)) {
                            // Eintrag muss gekürzt werden auf den Rest des Tages
                            long extraTime = toMax.getTimeInMillis() - from.getTimeInMillis();
                            resultOvertimeInMinutes = resultOvertimeInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime) + 1;
                        } else {
                            // Eintrag muss gekürzt werden auf 00:00+
                            long extraTime = to.getTimeInMillis() - toMax.getTimeInMillis();
                            resultOvertimeInMinutes = resultOvertimeInMinutes + (int) TimeUnit.MILLISECONDS.toMinutes(extraTime);
                        }
                    }
                }
            }


            resultInMinutes = resultInMinutes - resultOvertimeInMinutes;
            final long hOT = Math.abs(resultInMinutes / 60);
            final long mOT = Math.abs(resultInMinutes % 60);
            final String bottomRight = (spinnerTemplate.getSelectedItemPosition() > 0 && templatesList.get(spinnerTemplate.getSelectedItemPosition()) != null && templatesList.get(spinnerTemplate.getSelectedItemPosition()).timeEntryType != 0) ? "" : ((resultInMinutes < 0 ? "-" : "+") + CalculationHelper.getFormattedTime(this, (int) hOT, (int) mOT));
            final int colorBottomRight = (resultInMinutes >= 0) ? Color.parseColor("#2ECC71") : Color.parseColor("#C0392B");
            AsyncJob.doOnMainThread(() -> {
                addStatistic(cCounter, inflater, cCal3.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleHelper.getProperLocale()), CalculationHelper.getFormattedTime(this, (int) h, (int) m), cCal3.get(Calendar.YEAR) + "", bottomRight, HourRateHelper.getFormattedCalculation(timeEntries, this), colorBottomRight);
            });
        });
        // Adding a month can keep a short day: 30 April plus one month is 30 May, so the end is
        // reset to the month's actual last day, 31, and the start back to day 1.
        cCal.add(Calendar.MONTH, 1);
        cCal2.add(Calendar.MONTH, 1);
        cCal.set(Calendar.DAY_OF_MONTH, 1);
        cCal2.set(Calendar.DAY_OF_MONTH, cCal2.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    // Inflates one untitled row off the main thread, choosing the layout with a middle hour-rate
    // line when hour rates are enabled.
    private void addStatistic(int position, AsyncLayoutInflater inflater, String topLeft, String topRight, String bottomLeft, String bottomRight, String hourRate, int bottomRightColor) {
        if (HourRateHelper.isHourRateEnabled(this)) {
            // The inflate callback fills the row, stores it at its period index and reports
            // completion; until every row reports, nothing is added to the screen.
            inflater.inflate(R.layout.item_statistic_with_hour_rate, null, (view, resid, parent) -> {
                TextView textTopLeft = view.findViewById(R.id.text_stat_top_left);
                TextView textTopRight = view.findViewById(R.id.text_stat_top_right);
                TextView textBottomLeft = view.findViewById(R.id.text_stat_bottom_left);
                TextView textMiddleRight = view.findViewById(R.id.text_stat_middle_right);
                TextView textBottomRight = view.findViewById(R.id.text_stat_bottom_right);
                textTopLeft.setText(topLeft);
                textTopRight.setText(topRight);
                textBottomLeft.setText(bottomLeft);
                textMiddleRight.setText(hourRate);
                textBottomRight.setText(bottomRight);
                textBottomRight.setTextColor(bottomRightColor);
                viewsToAdd[position] = view;
                riseCount();
            });
        } else {
            inflater.inflate(R.layout.item_statistic, null, (view, resid, parent) -> {
                TextView textTopLeft = view.findViewById(R.id.text_stat_top_left);
                TextView textTopRight = view.findViewById(R.id.text_stat_top_right);
                TextView textBottomLeft = view.findViewById(R.id.text_stat_bottom_left);
                TextView textBottomRight = view.findViewById(R.id.text_stat_bottom_right);
                textTopLeft.setText(topLeft);
                textTopRight.setText(topRight);
                textBottomLeft.setText(bottomLeft);
                textBottomRight.setText(bottomRight);
                textBottomRight.setTextColor(bottomRightColor);
                viewsToAdd[position] = view;
                riseCount();
            });
        }
    }

    // Titled variant used for day rows that start a month; the hour-rate layout also requires
    // hourRate to be non-null.
    private void addStatistic(int position, AsyncLayoutInflater inflater, String topLeft, String topRight, String bottomLeft, String bottomRight, String hourRate, int bottomRightColor, String title) {
        if (HourRateHelper.isHourRateEnabled(this) && hourRate != null) {
            inflater.inflate(R.layout.item_statistic_with_hour_rate_with_title, null, (view, resid, parent) -> {
                TextView textTopLeft = view.findViewById(R.id.text_stat_top_left);
                TextView textTopRight = view.findViewById(R.id.text_stat_top_right);
                TextView textBottomLeft = view.findViewById(R.id.text_stat_bottom_left);
                TextView textMiddleRight = view.findViewById(R.id.text_stat_middle_right);
                TextView textBottomRight = view.findViewById(R.id.text_stat_bottom_right);
                // The title goes into the view with id text, used as the month heading above the
                // row.
                TextView textTitle = view.findViewById(R.id.text);
                textTopLeft.setText(topLeft);
                textTopRight.setText(topRight);
                textBottomLeft.setText(bottomLeft);
                textMiddleRight.setText(hourRate);
                textBottomRight.setText(bottomRight);
                textBottomRight.setTextColor(bottomRightColor);
                textTitle.setText(title);
                viewsToAdd[position] = view;
                riseCount();
            });
        } else {
            inflater.inflate(R.layout.item_statistic_with_title, null, (view, resid, parent) -> {
                TextView textTopLeft = view.findViewById(R.id.text_stat_top_left);
                TextView textTopRight = view.findViewById(R.id.text_stat_top_right);
                TextView textBottomLeft = view.findViewById(R.id.text_stat_bottom_left);
                TextView textBottomRight = view.findViewById(R.id.text_stat_bottom_right);
                TextView textTitle = view.findViewById(R.id.text);
                textTopLeft.setText(topLeft);
                textTopRight.setText(topRight);
                textBottomLeft.setText(bottomLeft);
                textBottomRight.setText(bottomRight);
                textBottomRight.setTextColor(bottomRightColor);
                textTitle.setText(title);
                viewsToAdd[position] = view;
                riseCount();
            });
        }
    }

    // Called once per finished row; when the count reaches the scheduled total, all rows are shown
    // and the reload's semaphore permit is returned.
    private void riseCount() {
        inflateCount++;
        if (inflateCount == inflateCountMax) {
            addViews();
            available.release();
        }
    }

    // Replaces the rows in one pass in index order and hides the spinner.
    private void addViews() {
        loading.setVisibility(View.GONE);
        // Rows are cleared again here, so anything added since loadTimeRange cleared them does not
        // stay alongside the new set.
        layoutMain.removeAllViews();
        for (View currentView : viewsToAdd) {
            if (currentView != null) {
                layoutMain.addView(currentView);
            }
        }
    }

    // Plays a sound when the app icon is tapped.
    @OnClick(R.id.image_app_icon)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    // The on-screen back label behaves like the system back action.
    @OnClick(R.id.text_back)
    public void onBackClick() {
        onBackPressed();
    }

    // Returns the id of the calendar at selectedCalendar; the background queries call it, so
    // baseCalendarsList must already be filled by onCreate's loader.
    @Override
    public long getSelectedCalendar() {
        return baseCalendarsList.get(selectedCalendar).id;
    }
}
