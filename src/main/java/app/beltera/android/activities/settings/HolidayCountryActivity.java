/*
 * Lets the user pick a holiday region, then browse, add and delete the holidays stored in the
 * local database. onCreate picks the mode from the saved "holiday_country_name" preference. When
 * it is empty, the country list is fetched from the server; otherwise the stored holidays are
 * shown, filtered by a year spinner. Picking a country without subdivisions saves both
 * preferences, downloads its holidays, inserts them and relaunches this screen. A country with
 * subdivisions is handed to HolidayCountryStateActivity through HolidayHelper. Reset clears the
 * preferences and some or all stored holidays, then relaunches the screen so it falls back to
 * country selection.
 */
package app.beltera.android.activities.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.HolidayItemAdapter;
import app.beltera.android.adapters.HolidayYearsSpinnerAdapter;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.HolidayHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.APICountry;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;
import com.blongho.country_data.World;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayCountryActivity extends AMActivity {

    /**
     * Rows for the country picker, filled once by displayCountryOptions and not used when holidays
     * are shown.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    /**
     * Holidays of the year selected in the spinner, the list the holiday adapter shows.
     * refreshData and the delete handler change it in place and then notify the adapter, so the
     * field is final and must not be replaced.
     */
    private final ArrayList<Holiday> holidays = new ArrayList<>();
    /**
     * Years offered by the spinner, in the same order as its positions; refreshData reads the year
     * at the selected position.
     */
    private final ArrayList<Integer> years = new ArrayList<>();

    /**
     * Only set in holiday mode, so refreshData, which calls notifyDataSetChanged on it, must only
     * run in that mode.
     */
    private HolidayItemAdapter adapter;

    /**
     * onCreate hides this container when it switches to holiday mode.
     */
    @BindView(R.id.layout_main) RelativeLayout layoutMain;
    @BindView(R.id.loading) ProgressBar loading;

    @BindView(R.id.img_add) ImageView imgAdd;
    @BindView(R.id.scroll_selected) NestedScrollView scrollSelected;
    @BindView(R.id.recycler1) RecyclerView recycler1;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.btn_reset) Button btnReset;
    @BindView(R.id.spn_filter_year) Spinner spnFilterYear;
    @BindView(R.id.card_filter) CardView cardFilter;
    @BindView(R.id.text_no_holidays) TextView textNoHolidays;

    /**
     * The two branches don't mix: the country branch never builds the adapter or the spinner, and
     * the holiday branch never loads countries.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_country);
        ButterKnife.bind(this);

        // ----- Get country
        String selectedCountryName = DefaultsHelper.getDefaults(this).getString("holiday_country_name", null);

        // ----- Show either country selection, or holidays
        if (selectedCountryName == null || selectedCountryName.length() == 0) {
            // Display countries
            displayCountryOptions();
        } else {
            // Initialize year options
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            // Thirteen years, from two before to ten after the current one. If the current year is
            // Y, the list is Y-2 through Y+10, so index 2 holds Y.
            for (int i = -2; i <= 10; i++) years.add(thisYear + i);

            // Initialize holidays
            recycler1.setLayoutManager(new NonScrollableLinearLayoutManager(this));
            adapter = new HolidayItemAdapter(this, holidays);
            // Tapping a holiday asks for confirmation, deletes it from the database on a
            // background thread, then removes it from the list on the main thread.
            adapter.setOnItemClickListener((view, position) -> {
                new AlertDialog.Builder(HolidayCountryActivity.this)
                        .setTitle(R.string.delete)
                        .setMessage(R.string.confirm_delete_holiday)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> AsyncJob.doInBackground(() -> {
                            // Reads the list entry at the tapped position when the background job
                            // runs.
                            AMDatabase.get(HolidayCountryActivity.this).holidayDao().delete(holidays.get(position));
                            AsyncJob.doOnMainThread(() -> {
                                // The list is changed on the main thread, the thread the adapter
                                // reads it on.
                                holidays.remove(position);
                                if (holidays.size() == 0) textNoHolidays.setVisibility(View.VISIBLE);
                                // Drops cached row views before the full rebind, the same steps
                                // refreshData uses.
                                recycler1.getRecycledViewPool().clear();
                                adapter.notifyDataSetChanged();
                            });
                        }))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            });
            recycler1.setAdapter(adapter);

            // Initialize year spinner
            HolidayYearsSpinnerAdapter yearsAdapter = new HolidayYearsSpinnerAdapter(this, years);
            spnFilterYear.setAdapter(yearsAdapter);
            // Position 2 is the current year, as set up in the years list above.
            spnFilterYear.setSelection(2);
            spnFilterYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each year change reloads all holidays and filters them again.
                    refreshData();
                }
                @Override public void onNothingSelected(AdapterView<?> adapterView) { }
            });

            // Refresh holidays (also shows/hides stuff)
            cardFilter.setVisibility(View.VISIBLE);
            textTitle.setText(R.string.edit);
            // Switches the screen to holiday mode: the filter card, the add icon and the scroll
            // view are shown, and the title is set to the edit string.
            layoutMain.setVisibility(View.GONE);
            imgAdd.setVisibility(View.VISIBLE);
            scrollSelected.setVisibility(View.VISIBLE);
            // First load, for the preselected current year.
            refreshData();
        }
    }

    /**
     * Loads every holiday from the database on a background thread. Then, on the main thread, it
     * keeps only those whose date falls in the spinner's selected year, and shows the empty-state
     * text when none match. The spinner is read on each call, so a year change only needs another
     * call.
     */
    private void refreshData() {
        AsyncJob.doInBackground(() -> {
            List<Holiday> holidays1 = AMDatabase.get(HolidayCountryActivity.this).holidayDao().selectAll();
            AsyncJob.doOnMainThread(() -> {
                HolidayCountryActivity.this.holidays.clear();
                // Stored dates are parsed as yyyy-MM-dd, the form fetchHolidays writes by keeping
                // the first ten characters of the server date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());
                for (Holiday holiday : holidays1) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(sdf.parse(holiday.date));
                        // Compares the parsed year with the Integer at the spinner's position,
                        // which is unboxed for the comparison.
                        if (cal.get(Calendar.YEAR) == years.get(spnFilterYear.getSelectedItemPosition()))
                            HolidayCountryActivity.this.holidays.add(holiday);
                    } catch (Exception e) {
                        // A date that fails to parse is logged and that holiday is left out; the
                        // loop goes on with the rest.
                        e.printStackTrace();
                    }
                }
                if (HolidayCountryActivity.this.holidays.size() == 0) textNoHolidays.setVisibility(View.VISIBLE);
                else textNoHolidays.setVisibility(View.GONE);
                recycler1.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Shows the spinner, requests the country list and turns each entry into a row that carries
     * its APICountry as tag. An invalid response, or a countries array that is missing or empty,
     * closes the screen.
     */
    private void displayCountryOptions() {
        loading.setVisibility(View.VISIBLE);
        RequestHelper.get().getCountries(this, new ResponseRunnable() { @Override public void run() {
            loading.setVisibility(View.GONE);
            if (isValid()) {
                JSONObject data = getData();
                JSONArray countries = data.optJSONArray("countries");
                if (countries != null && countries.length() > 0) {
                    for (int i=0 ; i<countries.length() ; i++) {
                        APICountry apiCountry = new APICountry(countries.optJSONObject(i));
                        SettingsItem settingsItem = new SettingsItem(apiCountry.getName(), R.drawable.vec_chevron_right);
                        // The second image is the country's flag, looked up by its ISO code.
                        settingsItem.setImage2(World.getFlagOf(apiCountry.getIso()));
                        settingsItem.setTag(apiCountry);
                        settingsItems.add(settingsItem);
                    }
                    // Built only after rows exist, since the click handler reads countries from
                    // the rows.
                    initializeCountryOptions();
                } else finish();
            } else finish();
        }});
    }

    /**
     * Sets up the country list inside layout_countries, hides that section's title and handles
     * taps on the rows.
     */
    private void initializeCountryOptions() {
        // Remove countries title
        findViewById(R.id.layout_countries).findViewById(R.id.title).setVisibility(View.GONE);

        // Add recyclerview adapter
        RecyclerView recycler = findViewById(R.id.layout_countries).findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(
                ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
        recycler.setAdapter(adapter);
        // The tapped country comes from the SettingsItem stored as the row view's tag, not from
        // the position.
        adapter.setOnItemClickListener((view, position) -> {

            // Select country
            final APICountry apiCountry = (APICountry) ((SettingsItem) view.getTag()).getTag();

            // If country has states, show states, otherwise download holidays
            if (apiCountry.getSubDivisions().size() > 0) {
                // Set selected country to static
                HolidayHelper.setSelectedCountry(apiCountry);
                // The country is stored in HolidayHelper first, because
                // HolidayCountryStateActivity reads it back from there and closes itself when it
                // is null.
                startActivity(new Intent(this, HolidayCountryStateActivity.class));
            } else {
                // Get holidays
                DefaultsHelper.getEditor(this).putString("holiday_country", apiCountry.getLookupKey()).apply();
                // Both keys are saved before the download. onCreate uses the name to choose
                // holiday mode, and the error branch removes both keys again.
                DefaultsHelper.getEditor(this).putString("holiday_country_name", apiCountry.getName()).apply();
                ProgressDialog pd = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait), true);
                // Requests holidays by the country's lookup key; the progress dialog stays up
                // until the response arrives.
                RequestHelper.get().getHolidayForCountryAndYears(this, apiCountry.getLookupKey(), new ResponseRunnable() { @Override public void run() {
                    pd.dismiss();
                    if (isValid()) {
                        JSONObject data = getData();
                        JSONArray holidays = data.optJSONArray("holidays");
                        // Without a holidays array nothing else happens, and the country list
                        // stays on screen.
                        if (holidays != null)  {
                            fetchHolidays(holidays);
                        }
                    } else {
                        // Removing the saved keys on failure makes the next onCreate show country
                        // selection again.
                        ToastHelper.toast(HolidayCountryActivity.this, R.string.error);
                        DefaultsHelper.getEditor(HolidayCountryActivity.this).remove("holiday_country").apply();
                        DefaultsHelper.getEditor(HolidayCountryActivity.this).remove("holiday_country_name").apply();
                    }
                }});
            }
        });
    }

    /**
     * Runs in the background, inserts each holiday parsed from the response, then relaunches this
     * screen on the main thread. Each array element is an object; each of its values that is a
     * JSON object describes one holiday, and other values are skipped. A holiday is also skipped
     * when it has no translations object, or when that object has none of the names looked up.
     */
    private void fetchHolidays(JSONArray holidaysArray) {
        AsyncJob.doInBackground(() -> {
            for (int i=0 ; i<holidaysArray.length() ; i++) {
                JSONObject yearsObject = holidaysArray.optJSONObject(i);
                Iterator<String> yearIterator = yearsObject.keys();
                while (yearIterator.hasNext()) {
                    JSONObject holidayObject = yearsObject.optJSONObject(yearIterator.next());
                    if (holidayObject != null) {
                        Holiday holiday = new Holiday();
                        holiday.shortName = holidayObject.optString("shortName");
                        JSONObject nameTranslations = holidayObject.optJSONObject("translations");
                        if (nameTranslations != null) {
                            // The name is chosen in this order: the full default locale string
                            // (such as de_DE), then its language (such as de), then en, then
                            // en_US. If none is present, continue moves to the next key without
                            // inserting.
                            if (nameTranslations.has(Locale.getDefault().toString())) holiday.name = nameTranslations.optString(Locale.getDefault().toString());
                            else if (nameTranslations.has(Locale.getDefault().getLanguage())) holiday.name = nameTranslations.optString(Locale.getDefault().getLanguage());
                            else if (nameTranslations.has("en")) holiday.name = nameTranslations.optString("en");
                            else if (nameTranslations.has("en_US")) holiday.name = nameTranslations.optString("en_US");
                            else continue;
                            // Keeps the first ten characters of the date, the yyyy-MM-dd part that
                            // refreshData parses.
                            holiday.date = holidayObject.optString("date").substring(0,10);
                            holiday.isCustom = false;
                            // The insert returns the row id, which is stored back on the entity.
                            holiday.id = AMDatabase.get(HolidayCountryActivity.this).holidayDao().insert(holiday);
                        }
                    }
                }
            }
            // Finish activity and open parent (refreshed)
            AsyncJob.doOnMainThread(() -> {
                // Relaunching with CLEAR_TOP and then finishing gives a new screen whose onCreate
                // finds the saved country name and shows the holidays.
                Intent intent = new Intent(this, HolidayCountryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        });
    }

    /**
     * Opens the add-holiday dialog with refreshData passed as its callback.
     */
    @OnClick(R.id.img_add) public void onAddClick() {
        DialogHelper.get().openAddHolidayDialog(this, this::refreshData);
    }

    /**
     * Reset always clears both saved keys and relaunches this screen, which then shows the country
     * list. When a custom holiday is in the shown list, the user chooses between nuke and
     * nukeOnlyGenerated. Otherwise nukeOnlyGenerated runs without asking.
     */
    @OnClick(R.id.btn_reset) public void onResetClick() {
        // Check whether there are custom holidays
        boolean hasCustom = false;
        // Checks only the holidays list, which holds the spinner's selected year, so custom
        // holidays of other years don't bring up the choice dialog.
        for (Holiday holiday : holidays) if (holiday.isCustom) { hasCustom = true; break; }

        // Build alert dialog
        if (hasCustom) {
            new AlertDialog.Builder(HolidayCountryActivity.this)
                    .setTitle(R.string.reset)
                    .setMessage(R.string.what_do_you_want_to_reset)
                    .setPositiveButton(R.string.reset_all, (dialog, which) -> {
                        // The reset-all choice calls nuke in the background; the relaunch below
                        // does not wait for that job.
                        AsyncJob.doInBackground(() -> AMDatabase.get(HolidayCountryActivity.this).holidayDao().nuke());
                        DefaultsHelper.getEditor(this).putString("holiday_country", null).putString("holiday_country_name", null).apply();
                        Intent intent = new Intent(this, HolidayCountryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    })
                    .setNegativeButton(R.string.region_specific_only, (dialog, which) -> {
                        // The region_specific_only choice calls nukeOnlyGenerated instead of nuke.
                        AsyncJob.doInBackground(() -> AMDatabase.get(HolidayCountryActivity.this).holidayDao().nukeOnlyGenerated());
                        DefaultsHelper.getEditor(this).putString("holiday_country", null).putString("holiday_country_name", null).apply();
                        Intent intent = new Intent(this, HolidayCountryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    })
                    .setNeutralButton(R.string.cancel, null)
                    .show();
        } else {
            // No custom holiday is shown, so the region-specific reset runs at once.
            AsyncJob.doInBackground(() -> AMDatabase.get(HolidayCountryActivity.this).holidayDao().nukeOnlyGenerated());
            DefaultsHelper.getEditor(this).putString("holiday_country", null).putString("holiday_country_name", null).apply();
            Intent intent = new Intent(this, HolidayCountryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The back icon acts like the system back button.
     */
    @OnClick(R.id.img_back) public void onBackClick() { onBackPressed(); }

}
