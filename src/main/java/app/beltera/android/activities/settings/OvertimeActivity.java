/*
 * Lets the user choose how overtime is counted: per month (state 0) or from a chosen date (state
 * 1), both stored through OvertimeHelper. Two fixed rows act as a radio choice. Every change
 * writes the state and calls update, which re-reads it to move the check mark and to show the
 * chosen date on row 1.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.OvertimeHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import at.obteto.amcalendar.base.AMCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OvertimeActivity extends AMActivity {

    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    private SettingsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtime);

        settingsItems.add(new SettingsItem(R.string.per_month));
        settingsItems.add(new SettingsItem(R.string.from_date));

        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        adapter = new SettingsItemAdapter(settingsItems);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                // Choosing per month changes only the state and does not touch the stored
                // from-date; update then drops the date label.
                OvertimeHelper.setOvertimeState(this, 0);
                update();
            } else {
                // count the overtime from the chosen date on
                AMCalendar.Companion.singleSelect(this, calendar -> {
                    // A null result, as when the picker is dismissed, changes nothing, so the
                    // previous choice stays.
                    if (calendar != null) {
                        // The date is stored before the state switches, so update reads the new
                        // date when it formats row 1.
                        OvertimeHelper.setOvertimeFromDate(this, calendar.getTimeInMillis());
                        OvertimeHelper.setOvertimeState(this, 1);
                        update();
                    }
                }).show();
            }
        });
        update();

        findViewById(R.id.img_goat).setOnClickListener(view -> SoundHelper.playGoatSound(this));
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
    }

    private void update() {
        // Any state other than 1 is shown as per month.
        boolean fromDate = OvertimeHelper.getOvertimeState(this) == 1;
        // Exactly one of the two rows gets the check icon.
        settingsItems.get(0).setImage(fromDate ? 0 : R.drawable.vec_check_primary);
        settingsItems.get(1).setImage(fromDate ? R.drawable.vec_check_primary : 0);
        // The date label uses the user's date format and locale; under per month it is null.
        settingsItems.get(1).setLabel(fromDate ? new SimpleDateFormat(DateFormatHelper.getFormattedDate(this),
                LocaleHelper.getProperLocale()).format(OvertimeHelper.getOvertimeFromDate(this)) : null);
        // Both rows can change, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }
}
