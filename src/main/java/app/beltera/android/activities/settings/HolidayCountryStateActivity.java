/*
 * Lists the subdivisions of the country held by HolidayHelper, and on a tap downloads that
 * subdivision's holidays into the database. It depends on HolidayCountryActivity storing the
 * country before starting it, and closes at once when there is none. The chosen lookup key and a
 * combined display name are saved in preferences, and removed again if the request fails. After
 * the holidays are inserted, HolidayCountryActivity is opened with CLEAR_TOP, which clears this
 * screen from above it.
 */
package app.beltera.android.activities.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.HolidayHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.APISubDivision;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayCountryStateActivity extends AMActivity {

    /**
     * One row per subdivision, each tagged with its APISubDivision.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_country_state);
        ButterKnife.bind(this);

        // finish does not return, so the else branch is what keeps the list from being built
        // without a country.
        if (HolidayHelper.getSelectedCountry() == null) finish();
        else {
            // Prepare state options
            for (APISubDivision apiSubDivision : HolidayHelper.getSelectedCountry().getSubDivisions()) {
                SettingsItem settingsItem = new SettingsItem(apiSubDivision.getName(), R.drawable.sh_circle);
                settingsItem.setTag(apiSubDivision);
                settingsItems.add(settingsItem);
            }

            // Remove states title
            findViewById(R.id.layout_countries).findViewById(R.id.title).setVisibility(View.GONE);

            // Add recyclerview adapter
            RecyclerView recycler = findViewById(R.id.layout_countries).findViewById(R.id.recycler);
            recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
            recycler.addItemDecoration(new DividerItemDecorator(
                    ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
            SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
            recycler.setAdapter(adapter);
            // The tapped subdivision is read from the row view's tag.
            adapter.setOnItemClickListener((view, position) -> {
                // Progress dialog
                ProgressDialog pd = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait), true);

                // Download holidays
                APISubDivision apiSubDivision = (APISubDivision) ((SettingsItem) view.getTag()).getTag();
                // The request is started before the preferences are written; its failure branch
                // removes both keys.
                requestHolidays(pd, apiSubDivision.getLookupKey());
                DefaultsHelper.getEditor(this).putString("holiday_country", apiSubDivision.getLookupKey()).apply();
                // The display name joins the country and the subdivision: country C and
                // subdivision S give "C / S". HolidayCountryActivity only checks that it is not
                // null or empty.
                DefaultsHelper.getEditor(this).putString("holiday_country_name", HolidayHelper.getSelectedCountry().getName() + " / " + apiSubDivision.getName()).apply();
            });
        }
    }

    @OnClick(R.id.img_goat) public void onGoatClick() { SoundHelper.playGoatSound(this); }

    /**
     * Dismisses the dialog on any response. An invalid one calls errorFallback and clears the
     * saved keys. A valid one without a holidays array leaves the screen as it is.
     */
    private void requestHolidays(ProgressDialog pd, String countryOrStateKey) {
        RequestHelper.get().getHolidayForCountryAndYears(this, countryOrStateKey, new ResponseRunnable() { @Override public void run() {
            pd.dismiss();
            if (isValid()) {
                JSONObject data = getData();
                JSONArray holidays = data.optJSONArray("holidays");
                if (holidays != null)  {
                    fetchHolidays(holidays);
                }
            } else {
                errorFallback(HolidayCountryStateActivity.this);
                DefaultsHelper.getEditor(HolidayCountryStateActivity.this).remove("holiday_country").apply();
                DefaultsHelper.getEditor(HolidayCountryStateActivity.this).remove("holiday_country_name").apply();
            }
        }});
    }

    /**
     * Parses like HolidayCountryActivity.fetchHolidays: one holiday per JSON object value, names
     * chosen by locale fallback, dates cut to yyyy-MM-dd, each inserted with isCustom false.
     * Afterwards it opens HolidayCountryActivity instead of calling finish.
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
                            // The name is chosen from the full default locale, then its language,
                            // then en, then en_US; continue skips the holiday when none is
                            // present.
                            if (nameTranslations.has(Locale.getDefault().toString())) holiday.name = nameTranslations.optString(Locale.getDefault().toString());
                            else if (nameTranslations.has(Locale.getDefault().getLanguage())) holiday.name = nameTranslations.optString(Locale.getDefault().getLanguage());
                            else if (nameTranslations.has("en")) holiday.name = nameTranslations.optString("en");
                            else if (nameTranslations.has("en_US")) holiday.name = nameTranslations.optString("en_US");
                            else continue;
                            // Keeps the first ten characters, the part HolidayCountryActivity
                            // parses as yyyy-MM-dd.
                            holiday.date = holidayObject.optString("date").substring(0,10);
                            holiday.isCustom = false;
                            holiday.id = AMDatabase.get(HolidayCountryStateActivity.this).holidayDao().insert(holiday);
                        }
                    }
                }
            }
            // Return to parent (refreshed)
            AsyncJob.doOnMainThread(() -> {
                // CLEAR_TOP removes this screen, which sits above the HolidayCountryActivity that
                // started it.
                Intent intent = new Intent(this, HolidayCountryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
        });
    }

    /**
     * The back icon acts like the system back button.
     */
    @OnClick(R.id.img_back) public void onBackClick() { onBackPressed(); }

}
