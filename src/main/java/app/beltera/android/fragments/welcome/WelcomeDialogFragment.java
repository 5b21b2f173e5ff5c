/*
 * Runs a first-start setup dialog over the calendar screen, with pager steps 0 to 4 that the Next
 * button drives. The user picks a work model and can optionally pick a country and sub-division
 * for public holidays; on the last step these choices become stored data. The fragment requests
 * the country list when its view is built. It keeps the selections in fields with public setters
 * and hands itself to the pager adapter. On finish it requests holidays for the chosen region,
 * creates time templates for the chosen work model, writes preferences and asks the hosting
 * calendar activity to go on with its welcome spotlight. The DAO inserts, the sync and the holiday
 * import run on AsyncJob background threads, and only the adapter refresh returns to the main
 * thread.
 */
package app.beltera.android.fragments.welcome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.adapters.WelcomePagerAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.database.model.Template;
import app.beltera.android.databinding.DialogWelcomeBinding;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.PriorityHelper;
import app.beltera.android.helpers.ResourceHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.APICountry;
import app.beltera.android.objects.APISubDivision;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The dialog is made non-cancelable, so the only ways out are Skip and the last page's button.
 * Both dismiss it and mark the welcome setup as done in preferences.
 */
public class WelcomeDialogFragment extends DialogFragment {

    /**
     * View binding for the dialog layout, valid between onCreateView and onDestroyView; the click
     * listeners read it through this field when they run.
     */
    private DialogWelcomeBinding binding;


    /**
     * Host screen, set by newInstance. getCalendarActivity falls back to the attached activity
     * when this is null, as after the system recreates the fragment through its no-argument
     * constructor.
     */
    private CalendarActivity calendarActivity;

    /**
     * Assigned in onViewCreated, which runs after onCreateView returns, so the button listeners
     * find it set by the time a click arrives.
     */
    private ViewPager pager;

    /**
     * 0 means no model chosen yet and blocks Next on the first page; 1, 2 and 3 choose whether
     * generateTemplate1, 2 or 3 writes templates at the finish.
     */
    private int selectedWorkModel = 0;
    /**
     * Index into countries, or -1 for none; leaving the first page with a loaded list turns -1
     * into 0 so the country page opens with a selection.
     */
    private int selectedCountry = -1;
    /**
     * Index into the chosen country's sub-division list, or -1 for none; at the finish a value of
     * 0 or more replaces the country's lookup key with the sub-division's.
     */
    private int selectedCountrySubDivision = -1;
    /**
     * Passed to HourRateHelper.setHourRateEnabled at the finish; stays false unless
     * setWithHourRate is called.
     */
    private boolean withHourRate = false;

    /**
     * Filled asynchronously by the request started in onCreateView, so it can still be empty when
     * the user first presses Next.
     */
    public ArrayList<APICountry> countries = new ArrayList<APICountry>();


    /**
     * The activity is kept only in a field; the arguments bundle stays empty, so nothing restores
     * the reference if the fragment is recreated.
     */
    public static WelcomeDialogFragment newInstance(CalendarActivity calendarActivity) {
        Bundle args = new Bundle();

        WelcomeDialogFragment f = new WelcomeDialogFragment();
        f.setCalendarActivity(calendarActivity);

        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is 95 percent of the screen with integer division first: 1080 pixels gives
                // 1080 / 100 = 10, times 95 = 950 pixels. Height follows the content.
                window.setLayout((getResources().getDisplayMetrics().widthPixels / 100) * 95, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }

            // Back presses and outside touches no longer close the dialog.
            setCancelable(false);
        }

        final Context currentContext = getContext();
        if (currentContext != null) {
            // Starts loading countries as soon as the view is built, giving the list a chance to
            // arrive before the user leaves the first page.
            RequestHelper.get().getCountries(currentContext, new ResponseRunnable() {

                @Override
                public void run() {
                    // Clearing before parsing means a failed or empty response leaves the list
                    // empty, and the Next logic then skips the country pages.
                    countries.clear();
                    if (isValid()) {
                        JSONArray data = getData().optJSONArray("countries");
                        if (data != null) {
                            if (data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    countries.add(new APICountry(data.optJSONObject(i)));
                                }

                                // The catch-all entry with ISO code ELSE is appended only when the
                                // server returned at least one country; choosing it skips the
                                // holiday request at the finish.
                                countries.add(new APICountry("ELSE", currentContext.getResources().getString(R.string.others), "ELSE"));
                            }
                        }
                    }
                }
            });
        }

        // The request's callback touches only countries, not the binding, so inflating after
        // starting it is fine.
        binding = DialogWelcomeBinding.inflate(inflater, container, false);

        // Back always returns to the first page, whatever page is current, and restores that
        // page's controls: Skip visible, Back hidden, and Next with its normal lowercase label.
        binding.textBack.setOnClickListener(view -> {
            final Context currentContext12 = getContext();

            if (currentContext12 == null) {
                return;
            }

            pager.setCurrentItem(0);
            binding.textSkip.setVisibility(View.VISIBLE);

            if (pager.getCurrentItem() == 0) {
                binding.textBack.setVisibility(View.GONE);
            }

            binding.btnNext.setText(R.string.next);
            binding.btnNext.setAllCaps(false);
        });

        binding.textSkip.setOnClickListener(view -> {
            final Context currentContext1 = getContext();

            if (currentContext1 == null) {
                return;
            }

            // Skip writes no templates or holidays. It sets both the setup flag and
            // spotlight_welcome, while the finish path sets only the setup flag and then calls
            // checkWelcomeSpotlight.
            dismiss();
            RequestHelper.get().addEvent(currentContext1, "PRESELECT_SKIP");
            DefaultsHelper.getEditor(currentContext1).putBoolean("welcome_setup_executed", true).putBoolean("spotlight_welcome", true).apply();
        });

        // Next both validates and routes between pages; pressed on the last page (index 4) it
        // performs the whole setup.
        binding.btnNext.setOnClickListener(view -> {
            final Context currentContext13 = getContext();

            if (currentContext13 == null) {
                return;
            }

            // Finished
            if (pager.getCurrentItem() == 4) {
                // The dialog closes first; the remaining work runs in background jobs or writes
                // preferences, so it does not need the dialog's views.
                dismiss();

                // Any exception in this block is only printed, and the statements after the
                // failing one are skipped. The setup flag below is still written and the spotlight
                // still triggered.
                try {
                    // Add holidays
                    if (getSelectedCountry() >= 0 && !countries.get(getSelectedCountry()).getIso().equals("ELSE")) {

                        // The holiday request uses this lookup key. When a sub-division was
                        // chosen, its key replaces the country key and the stored name becomes,
                        // for example, Country / Region.
                        String countryToFetch = countries.get(getSelectedCountry()).getLookupKey();
                        String countryName = countries.get(getSelectedCountry()).getName();

                        if (getSelectedCountrySubDivision() >= 0) {
                            countryToFetch = ((APISubDivision) countries.get(getSelectedCountry()).getSubDivisions().get(getSelectedCountrySubDivision())).getLookupKey();
                            countryName += " / " + ((APISubDivision) countries.get(getSelectedCountry()).getSubDivisions().get(getSelectedCountrySubDivision())).getName();
                        }

                        // Runs asynchronously: the two preferences below are written at once,
                        // before holidays arrive and whether or not the request succeeds.
                        RequestHelper.get().getHolidayForCountryAndYears(currentContext13, countryToFetch, new ResponseRunnable() {

                            @Override
                            public void run() {
                                // A valid response with a holidays array replaces stored holidays,
                                // and an invalid one goes to errorFallback. A valid response
                                // without that array changes nothing.
                                if (isValid()) {
                                    JSONArray data = getData().optJSONArray("holidays");
                                    if (data != null) {
                                        fetchHolidays(data, currentContext13);
                                    }
                                } else {
                                    errorFallback(currentContext13);
                                }
                            }
                        });

                        DefaultsHelper.getEditor(currentContext13).putString("holiday_country", countryToFetch).apply();
                        DefaultsHelper.getEditor(currentContext13).putString("holiday_country_name", countryName).apply();
                    }

                    // One template set is written for model 1, 2 or 3, each paired with its own
                    // addEvent name; any other value writes none.
                    if (getSelectedWorkModel() == 1) {
                        generateTemplate1(currentContext13);
                        RequestHelper.get().addEvent(currentContext13, "PRESELECT_NORMAL");
                    } else if (getSelectedWorkModel() == 2) {
                        generateTemplate2(currentContext13);
                        RequestHelper.get().addEvent(currentContext13, "PRESELECT_FLEXIBLE");
                    } else if (getSelectedWorkModel() == 3) {
                        generateTemplate3(currentContext13);
                        RequestHelper.get().addEvent(currentContext13, "PRESELECT_SHIFT");
                    }

                    HourRateHelper.setHourRateEnabled(currentContext13, this.isWithHourRate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Written outside the try block, so the dialog counts as done even when part of
                // the setup threw.
                DefaultsHelper.getEditor(currentContext13).putBoolean("welcome_setup_executed", true).apply();

                // Hands control back to the calendar screen once setup is recorded.
                getCalendarActivity().checkWelcomeSpotlight();

            } else {

                // A work model must be chosen on the first page
                if (pager.getCurrentItem() == 0 && getSelectedWorkModel() == 0) {
                    // Pressing Next on the first page without a model shows a toast and stays on
                    // that page.
                    ToastHelper.toast(currentContext13, R.string.select_a_work_model);
                    return;
                }

                // Skip the country pages when nothing can be selected there
                if (pager.getCurrentItem() == 0 && countries.size() == 0) {
                    // The branches are checked in order against the current page, and each of the
                    // four special cases jumps to page 3. Here no countries are loaded, so both
                    // selections are reset and pages 1 and 2 are skipped.
                    setSelectedCountry(-1);
                    setSelectedCountrySubDivision(-1);
                    pager.setCurrentItem(3);

                } else if (pager.getCurrentItem() == 1 && getSelectedCountry() < 0) {
                    // Page 1 with no selected country: both indexes are reset and the sub-division
                    // page is skipped.
                    setSelectedCountry(-1);
                    setSelectedCountrySubDivision(-1);
                    pager.setCurrentItem(3);
                } else if (pager.getCurrentItem() == 1 && countries.get(getSelectedCountry()).getSubDivisions().size() == 0) {
                    // The chosen country's sub-division list is empty, so page 2 would offer
                    // nothing; the index is reset and the dialog jumps from page 1 to page 3.
                    setSelectedCountrySubDivision(-1);
                    pager.setCurrentItem(3);
                } else if (pager.getCurrentItem() == 2 && getSelectedCountrySubDivision() < 0) {
                    // Page 2 with no sub-division chosen goes to page 3 with -1 kept, so only the
                    // country key is used at the finish.
                    setSelectedCountrySubDivision(-1);
                    pager.setCurrentItem(3);
                } else {
                    // Select first country if it's -1
                    if (pager.getCurrentItem() == 0 && getSelectedCountry() < 0) {
                        // Leaving page 0 with a loaded list turns -1 into 0, so page 1 opens with
                        // the first country selected.
                        setSelectedCountry(0);
                    }

                    if (pager.getCurrentItem() == 1 && getSelectedCountrySubDivision() < 0) {
                        // Same for sub-divisions when leaving page 1; this branch is reached only
                        // when the chosen country has at least one.
                        setSelectedCountrySubDivision(0);
                    }

                    // Ordinary step forward, for example from page 3 to page 4.
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }

                // Every branch above leaves page 0 behind, so Back is shown after any successful
                // Next.
                binding.textBack.setVisibility(View.VISIBLE);

                // Last page
                if (pager.getCurrentItem() == 4) {
                    // On the last page Skip is hidden but keeps its space (INVISIBLE rather than
                    // GONE), and Next becomes an upper-case start label.
                    binding.textSkip.setVisibility(View.INVISIBLE);
                    binding.btnNext.setText(R.string.start_now);
                    binding.btnNext.setAllCaps(true);
                } else {
                    binding.btnNext.setText(R.string.next);
                    binding.btnNext.setAllCaps(false);
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared after the view is destroyed so the fragment holds no reference to
        // the old view hierarchy.
        super.onDestroyView();
        // Clean up binding reference
        binding = null;
    }

    /**
     * Work model 1 writes three templates: a normal day from 08:00 to 16:00, a long day from 08:00
     * to 18:00 and an all-day vacation entry from 00:00 to 23:59. Each has no break and the
     * default priority.
     */
    private void generateTemplate1(Context currentContext) {
        // Both calendars start at the current moment; only hour and minute are set below, so each
        // template keeps today's date.
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from, to);

        // Normal Template
        from.set(Calendar.HOUR_OF_DAY, 8);
        from.set(Calendar.MINUTE, 0);

        to.set(Calendar.HOUR_OF_DAY, 16);
        to.set(Calendar.MINUTE, 0);

        final Template templateFourvisibleCalendarActivity = new Template();
        templateFourvisibleCalendarActivity.title = currentContext.getResources().getString(R.string.normal);
        // In sets 1 and 2, timeEntryType 0 marks the working-time templates and 2 the vacation
        // one.
        templateFourvisibleCalendarActivity.timeEntryType = 0;
        templateFourvisibleCalendarActivity.setFrom(from);
        templateFourvisibleCalendarActivity.setTo(to);
        templateFourvisibleCalendarActivity.notice = "";
        templateFourvisibleCalendarActivity.breakDuration = 0;
        // The first template takes the time-tracking color, the long day a fixed selector color,
        // and the vacation entry the custom-time color and symbol.
        templateFourvisibleCalendarActivity.color = ResourceHelper.getTimeTrackingColor(currentContext);
        templateFourvisibleCalendarActivity.symbol = getResources().getString(R.string.default_time_tracking_symbol);
        templateFourvisibleCalendarActivity.toNextDay = 0;
        templateFourvisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateFourvisibleCalendarActivity);

        Calendar from2 = Calendar.getInstance();
        Calendar to2 = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from2, to2);

        // Long Template
        from2.set(Calendar.HOUR_OF_DAY, 8);
        from2.set(Calendar.MINUTE, 0);

        to2.set(Calendar.HOUR_OF_DAY, 18);
        to2.set(Calendar.MINUTE, 0);

        final Template templateFivevisibleCalendarActivity = new Template();
        templateFivevisibleCalendarActivity.title = currentContext.getResources().getString(R.string.t_long);
        templateFivevisibleCalendarActivity.timeEntryType = 0;
        templateFivevisibleCalendarActivity.setFrom(from2);
        templateFivevisibleCalendarActivity.setTo(to2);
        templateFivevisibleCalendarActivity.notice = "";
        templateFivevisibleCalendarActivity.breakDuration = 0;
        templateFivevisibleCalendarActivity.color = getResources().getColor(R.color.colorSelector11);
        templateFivevisibleCalendarActivity.symbol = getResources().getString(R.string.default_time_tracking_symbol);
        templateFivevisibleCalendarActivity.toNextDay = 0;
        templateFivevisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateFivevisibleCalendarActivity);

        Calendar from3 = Calendar.getInstance();
        Calendar to3 = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from3, to3);

        // Free Template
        from3.set(Calendar.HOUR_OF_DAY, 0);
        from3.set(Calendar.MINUTE, 0);

        to3.set(Calendar.HOUR_OF_DAY, 23);
        to3.set(Calendar.MINUTE, 59);

        final Template templateSixvisibleCalendarActivity = new Template();
        templateSixvisibleCalendarActivity.title = currentContext.getResources().getString(R.string.vacation);
        templateSixvisibleCalendarActivity.timeEntryType = 2;
        templateSixvisibleCalendarActivity.setFrom(from3);
        templateSixvisibleCalendarActivity.setTo(to3);
        templateSixvisibleCalendarActivity.notice = "";
        templateSixvisibleCalendarActivity.breakDuration = 0;
        templateSixvisibleCalendarActivity.color = ResourceHelper.getCustomTimeColor(currentContext);
        templateSixvisibleCalendarActivity.symbol = getResources().getString(R.string.default_custom_time_symbol);
        templateSixvisibleCalendarActivity.toNextDay = 0;
        templateSixvisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateSixvisibleCalendarActivity);

        // The DAO inserts and the sync run on an AsyncJob background thread. Each returned row id
        // is stored in its template object, and the sync starts only after all three inserts.
        AsyncJob.doInBackground(() -> {
            templateFourvisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateFourvisibleCalendarActivity);
            templateFivevisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateFivevisibleCalendarActivity);
            templateSixvisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateSixvisibleCalendarActivity);
            SyncHelper.sync(currentContext);
        });
    }

    /**
     * Work model 2 writes two templates: a normal day from 09:00 to 15:00 and the same all-day
     * vacation entry as model 1.
     */
    private void generateTemplate2(Context currentContext) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from, to);

        // Normal Template
        from.set(Calendar.HOUR_OF_DAY, 9);
        from.set(Calendar.MINUTE, 0);

        to.set(Calendar.HOUR_OF_DAY, 15);
        to.set(Calendar.MINUTE, 0);

        final Template templateFourvisibleCalendarActivity = new Template();
        templateFourvisibleCalendarActivity.title = currentContext.getResources().getString(R.string.normal);
        templateFourvisibleCalendarActivity.timeEntryType = 0;
        templateFourvisibleCalendarActivity.setFrom(from);
        templateFourvisibleCalendarActivity.setTo(to);
        templateFourvisibleCalendarActivity.notice = "";
        templateFourvisibleCalendarActivity.breakDuration = 0;
        templateFourvisibleCalendarActivity.color = ResourceHelper.getTimeTrackingColor(currentContext);
        templateFourvisibleCalendarActivity.symbol = getResources().getString(R.string.default_time_tracking_symbol);
        templateFourvisibleCalendarActivity.toNextDay = 0;
        templateFourvisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateFourvisibleCalendarActivity);

        Calendar from2 = Calendar.getInstance();
        Calendar to2 = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from2, to2);

        // Free Template
        from2.set(Calendar.HOUR_OF_DAY, 0);
        from2.set(Calendar.MINUTE, 0);

        to2.set(Calendar.HOUR_OF_DAY, 23);
        to2.set(Calendar.MINUTE, 59);

        final Template templateSixvisibleCalendarActivity = new Template();
        templateSixvisibleCalendarActivity.title = currentContext.getResources().getString(R.string.vacation);
        templateSixvisibleCalendarActivity.timeEntryType = 2;
        templateSixvisibleCalendarActivity.setFrom(from2);
        templateSixvisibleCalendarActivity.setTo(to2);
        templateSixvisibleCalendarActivity.notice = "";
        templateSixvisibleCalendarActivity.breakDuration = 0;
        templateSixvisibleCalendarActivity.color = ResourceHelper.getCustomTimeColor(currentContext);
        templateSixvisibleCalendarActivity.symbol = getResources().getString(R.string.default_custom_time_symbol);
        templateSixvisibleCalendarActivity.toNextDay = 0;
        templateSixvisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateSixvisibleCalendarActivity);

        // Same background insert-then-sync order as generateTemplate1, for two templates.
        AsyncJob.doInBackground(() -> {
            templateFourvisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateFourvisibleCalendarActivity);
            templateSixvisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateSixvisibleCalendarActivity);
            SyncHelper.sync(currentContext);
        });
    }

    /**
     * Work model 3 writes three eight-hour shifts: early from 06:00 to 14:00, late from 14:00 to
     * 22:00 and night from 22:00 to 06:00, all of type 0.
     */
    private void generateTemplate3(Context currentContext) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from, to);

        // Early
        from.set(Calendar.HOUR_OF_DAY, 6);
        from.set(Calendar.MINUTE, 0);

        to.set(Calendar.HOUR_OF_DAY, 14);
        to.set(Calendar.MINUTE, 0);

        final Template templateFourvisibleCalendarActivity = new Template();
        templateFourvisibleCalendarActivity.title = currentContext.getResources().getString(R.string.early);
        templateFourvisibleCalendarActivity.timeEntryType = 0;
        templateFourvisibleCalendarActivity.setFrom(from);
        templateFourvisibleCalendarActivity.setTo(to);
        templateFourvisibleCalendarActivity.notice = "";
        templateFourvisibleCalendarActivity.breakDuration = 0;
        templateFourvisibleCalendarActivity.color = ResourceHelper.getTimeTrackingColor(currentContext);
        templateFourvisibleCalendarActivity.symbol = getResources().getString(R.string.default_time_tracking_symbol);
        templateFourvisibleCalendarActivity.toNextDay = 0;
        templateFourvisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateFourvisibleCalendarActivity);

        Calendar from2 = Calendar.getInstance();
        Calendar to2 = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from2, to2);

        // Late
        from2.set(Calendar.HOUR_OF_DAY, 14);
        from2.set(Calendar.MINUTE, 0);

        to2.set(Calendar.HOUR_OF_DAY, 22);
        to2.set(Calendar.MINUTE, 0);

        final Template templateFivevisibleCalendarActivity = new Template();
        templateFivevisibleCalendarActivity.title = currentContext.getResources().getString(R.string.late);
        templateFivevisibleCalendarActivity.timeEntryType = 0;
        templateFivevisibleCalendarActivity.setFrom(from2);
        templateFivevisibleCalendarActivity.setTo(to2);
        templateFivevisibleCalendarActivity.notice = "";
        templateFivevisibleCalendarActivity.breakDuration = 0;
        // colorSelector13 for the late shift and colorSelector11 for the night shift set these
        // apart from the early shift's tracking color.
        templateFivevisibleCalendarActivity.color = getResources().getColor(R.color.colorSelector13);
        templateFivevisibleCalendarActivity.symbol = getResources().getString(R.string.default_time_tracking_symbol);
        templateFivevisibleCalendarActivity.toNextDay = 0;
        templateFivevisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateFivevisibleCalendarActivity);

        Calendar from3 = Calendar.getInstance();
        Calendar to3 = Calendar.getInstance();

        CalculationHelper.resetFractionTime(from3, to3);

        // Night
        from3.set(Calendar.HOUR_OF_DAY, 22);
        from3.set(Calendar.MINUTE, 0);

        // The end moves to the next calendar day before its hour is set, so 22:00 today to 06:00
        // tomorrow spans eight hours instead of ending before it starts.
        to3.add(Calendar.DAY_OF_MONTH, 1);
        to3.set(Calendar.HOUR_OF_DAY, 6);
        to3.set(Calendar.MINUTE, 0);

        final Template templateSixvisibleCalendarActivity = new Template();
        templateSixvisibleCalendarActivity.title = currentContext.getResources().getString(R.string.night);
        templateSixvisibleCalendarActivity.timeEntryType = 0;
        templateSixvisibleCalendarActivity.setFrom(from3);
        templateSixvisibleCalendarActivity.setTo(to3);
        templateSixvisibleCalendarActivity.notice = "";
        templateSixvisibleCalendarActivity.breakDuration = 0;
        templateSixvisibleCalendarActivity.color = getResources().getColor(R.color.colorSelector11);
        templateSixvisibleCalendarActivity.symbol = getResources().getString(R.string.default_time_tracking_symbol);
        templateSixvisibleCalendarActivity.toNextDay = 0;
        templateSixvisibleCalendarActivity.timeEntrySorting = PriorityHelper.getDefaultPriority();
        DatabaseHelper.insertTemplate(currentContext, templateSixvisibleCalendarActivity);

        // Same insert-then-sync order, for the three shift templates.
        AsyncJob.doInBackground(() -> {
            templateFourvisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateFourvisibleCalendarActivity);
            templateFivevisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateFivevisibleCalendarActivity);
            templateSixvisibleCalendarActivity.id = AMDatabase.get(currentContext).templateDao().insert(templateSixvisibleCalendarActivity);
            SyncHelper.sync(currentContext);
        });
    }

    /**
     * Replaces the stored holidays with those in the response, all on one background job. Each
     * array element is an object whose values are holiday objects; the keys themselves are not
     * stored, and values that are not objects are skipped.
     */
    private void fetchHolidays(final JSONArray holidays, final Context currentContext) {
        AsyncJob.doInBackground(() -> {
            // Lets reset and re apply

            // Clear all existing holidays and set them
            AMDatabase.get(currentContext).holidayDao().nuke();

                // Elements are read with optJSONObject, and each one's keys are walked in the
                // order the JSON object returns them.
                for (int i = 0; i < holidays.length(); i++) {
                // Loop through first level
                JSONObject year = holidays.optJSONObject(i);
                Iterator<String> keys = year.keys();
                while (keys.hasNext()) {
                    JSONObject r = year.optJSONObject(keys.next());
                    if (r != null) {
                        // We have the holiday here
                        Holiday h = new Holiday();

                        h.shortName = r.optString("shortName");
                        JSONObject translations = r.optJSONObject("translations");
                        if (translations != null) {

                            // Name lookup tries the full default locale string, then its language,
                            // then en, then en_US. With default locale de_AT and translations for
                            // de and en, the de text wins. A holiday matching none of these, or
                            // lacking translations, is not stored.
                            if (translations.has(Locale.getDefault().toString())) {
                                h.name = translations.optString(Locale.getDefault().toString());
                            } else if (translations.has(Locale.getDefault().getLanguage())) {
                                h.name = translations.optString(Locale.getDefault().getLanguage());
                            } else if (translations.has("en")) {
                                h.name = translations.optString("en");
                            } else if (translations.has("en_US")) {
                                h.name = translations.optString("en_US");
                            } else {
                                // We don't have anything
                                continue;
                            }
                        } else {
                            // We don't have anything
                            continue;
                        }

                        // Only the first ten characters of the date value are stored.
                        h.date = r.optString("date").substring(0, 10);
                        // Imported entries are always stored with isCustom false.
                        h.isCustom = false;
                        h.id = AMDatabase.get(currentContext).holidayDao().insert(h);
                    }
                }
            }

            // The calendar adapter is refreshed on the main thread, after the last insert, because
            // view updates must happen there.
            AsyncJob.doOnMainThread(() -> {
                getCalendarActivity().getAdapter().notifyDataSetChanged();
            });
        });
    }

    public int getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(int selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public int getSelectedCountrySubDivision() {
        return selectedCountrySubDivision;
    }

    public void setSelectedCountrySubDivision(int selectedCountrySubDivision) {
        this.selectedCountrySubDivision = selectedCountrySubDivision;
    }

    public CalendarActivity getCalendarActivity() {
        // Falls back to the attached activity when no instance was passed in; the result is null
        // if the fragment is detached or hosted by another activity type.
        if (calendarActivity == null && getActivity() instanceof CalendarActivity) {
            calendarActivity = (CalendarActivity) getActivity();
        }
        return calendarActivity;
    }

    public void setCalendarActivity(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    public int getSelectedWorkModel() {
        return this.selectedWorkModel;
    }

    public void setSelectedWorkModel(int selectedWorkModel) {
        this.selectedWorkModel = selectedWorkModel;
    }

    public boolean isWithHourRate() {
        return withHourRate;
    }

    public void setWithHourRate(boolean withHourRate) {
        this.withHourRate = withHourRate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize UI elements here
        pager = view.findViewById(R.id.pager);
        DotsIndicator dotsIndicator = view.findViewById(R.id.dots);

        // A limit of 20 keeps every page within 20 positions of the current one alive, so pages 0
        // to 4 keep their views and state while Next and Back jump between them.
        pager.setOffscreenPageLimit(20);

        // The child fragment manager is used because the pages live inside this dialog fragment;
        // the adapter is given this fragment, which holds the selection fields and their setters.
        WelcomePagerAdapter pageradapter = new WelcomePagerAdapter(getChildFragmentManager());
        pageradapter.setWelcomeDialogFragment(this);
        pager.setAdapter(pageradapter);

        // The dots follow the pager's current page, including the jumps made by Next and Back.
        dotsIndicator.attachViewPager(pager);
    }
}
