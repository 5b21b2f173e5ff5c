/*
 * Shows a seven-row list from Monday to Sunday and lets the user pick the first day of the week.
 * onCreate builds the rows, reads the stored day from DefaultsHelper as a Calendar constant, turns
 * it into a row index and puts the check drawable on that row. A row tap turns the index back into
 * a Calendar constant, saves it and moves the check. The goat and back images are wired through
 * ButterKnife.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

public class WeekStartActivity extends AMActivity {

    // ====================== Variables ====================== //

    // private variables
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();

    // ====================== Initialization Methods ====================== //

    // on create
    @Override
    // setup
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the goat and back images
        // in the window and throws if either is missing.
        setContentView(R.layout.activity_week_start);
        ButterKnife.bind(this);

        // add the data into array list
        settingsItems.add(new SettingsItem(R.string.monday));
        // Row order is fixed from Monday to Sunday, so list index 0–6 is the shared key between
        // the check lookup below and the click handler's save.
        settingsItems.add(new SettingsItem(R.string.tuesday));
        settingsItems.add(new SettingsItem(R.string.wednesday));
        settingsItems.add(new SettingsItem(R.string.thursday));
        settingsItems.add(new SettingsItem(R.string.friday));
        settingsItems.add(new SettingsItem(R.string.saturday));
        settingsItems.add(new SettingsItem(R.string.sunday));

        // store which day should be checked
        int checkDay = 0;

        // depending on the chosen day, check the corresponding day
        int firstDayOfWeek = DefaultsHelper.getFirstDayOfWeek(this);
        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so the value cannot serve as an
        // index directly. For example, a stored Calendar.SUNDAY (1) becomes row 6 and
        // Calendar.TUESDAY (3) becomes row 1. A value that matches no branch leaves checkDay at 0,
        // which checks Monday.
        if (firstDayOfWeek == Calendar.TUESDAY) {
            // tuesday
            checkDay = 1;

        } else if (firstDayOfWeek == Calendar.WEDNESDAY) {
            // wednesday
            checkDay = 2;

        } else if (firstDayOfWeek == Calendar.THURSDAY) {
            // thursday
            checkDay = 3;

        } else if (firstDayOfWeek == Calendar.FRIDAY) {
            // friday
            checkDay = 4;

        } else if (firstDayOfWeek == Calendar.SATURDAY) {
            // saturday
            checkDay = 5;

        } else if (firstDayOfWeek == Calendar.SUNDAY) {
            // sunday
            checkDay = 6;

        } else if (firstDayOfWeek == Calendar.MONDAY) {
            // monday
            checkDay = 0;
        }

        // set the checked day
        settingsItems.get(checkDay).setImage(R.drawable.vec_check_primary);

        // hide the title
        findViewById(R.id.layout_weekdays).findViewById(R.id.title).setVisibility(View.GONE);

        // get a layout manager
        RecyclerView.LayoutManager layoutManager = new NonScrollableLinearLayoutManager(this);

        // init the recycler
        RecyclerView recyclerView = findViewById(R.id.layout_weekdays).findViewById(R.id.recycler);

        // set the layout manager
        recyclerView.setLayoutManager(layoutManager);

        // set divider
        recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

        // set the adapter
        SettingsItemAdapter settingsItemAdapter = new SettingsItemAdapter(settingsItems);
        // The listener is attached after setAdapter. Each tap maps the row back to a Calendar
        // constant, so row 6 saves Calendar.SUNDAY, and the checked row comes straight from the
        // tapped position rather than from a re-read of the stored value.
        recyclerView.setAdapter(settingsItemAdapter);

        // handle the day click
        settingsItemAdapter.setOnItemClickListener((view, position) -> {
            // check if we should save monday
            if (position == 0) {
                // monday
                DefaultsHelper.setFirstDayOfWeek(this, Calendar.MONDAY);

            } else if (position == 1) {
                // tuesday
                DefaultsHelper.setFirstDayOfWeek(this, Calendar.TUESDAY);

            } else if (position == 2) {
                // wednesday
                DefaultsHelper.setFirstDayOfWeek(this, Calendar.WEDNESDAY);

            } else if (position == 3) {
                // thursday
                DefaultsHelper.setFirstDayOfWeek(this, Calendar.THURSDAY);

            } else if (position == 4) {
                // friday
                DefaultsHelper.setFirstDayOfWeek(this, Calendar.FRIDAY);

            } else if (position == 5) {
                // saturday
                DefaultsHelper.setFirstDayOfWeek(this, Calendar.SATURDAY);

            } else if (position == 6) {
                // sunday
                DefaultsHelper.setFirstDayOfWeek(this, Calendar.SUNDAY);
            }

            // unset everything
            for (SettingsItem object : settingsItems) {
                // Every row's image is reset to 0 before the tapped row gets the check drawable,
                // so exactly one row shows it. notifyDataSetChanged then redraws all rows because
                // up to two of them changed.
                object.setImage(0);
            }

            // set the checked day
            settingsItems.get(position).setImage(R.drawable.vec_check_primary);

            // notify
            settingsItemAdapter.notifyDataSetChanged();
        });
    }

    // ====================== Click Methods ====================== //

    // goat click
    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        // Bound to the img_goat view by the ButterKnife binding set up in onCreate.
        SoundHelper.playGoatSound(this);
    }

    // back button click
    @OnClick(R.id.img_back)
    public void onBackClick() {
        // Sends the back image through the same path as the system back key.
        onBackPressed();
    }
}
