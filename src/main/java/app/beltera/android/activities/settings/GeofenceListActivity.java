/*
 * Shows the geofence settings screen. A general list holds the on/off switch and a link to
 * advanced options, and a second list has one row per stored geofence of the selected calendar. On
 * every resume, geofence rows are reloaded from the database in a background job and applied on
 * the main thread. The parallel lists geofences and settingsItemsGeofences stay index-aligned, so
 * a tapped row maps to its geofence id. Overlays follow the "geofences_enabled" preference, and
 * switching on also asks for fine location when it is not granted.
 */
package app.beltera.android.activities.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.DBGeofence;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.List;

public class GeofenceListActivity extends AMActivity {

    private final ArrayList<SettingsItem> settingsItemsGeneral = new ArrayList<>();
    private final ArrayList<SettingsItem> settingsItemsGeofences = new ArrayList<>();
    /**
     * Same order and length as settingsItemsGeofences, because refresh rebuilds both in one loop,
     * so a row position is also an index here.
     */
    private final ArrayList<DBGeofence> geofences = new ArrayList<>();
    private SettingsItemAdapter adapterGeofences;

    @BindView(R.id.card_no_data)
    CardView cardNoData;
    @BindView(R.id.view_enabler)
    View viewEnabler;
    @BindView(R.id.view_enabler_2)
    View viewEnabler2;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_demo)
    TextView textDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_list);
        // Binds the @BindView fields and the @OnClick handlers below, so it must follow
        // setContentView.
        ButterKnife.bind(this);

        // without Pro the transitions are ignored (GeofenceBroadcastReceiver)
        textDemo.setVisibility(ProHelper.isPro(this) ? View.GONE : View.VISIBLE);

        // Row 0 carries the checked state read from preferences, and row 1 opens the advanced
        // screen. The listener tells them apart only by position, so any further row would also
        // open that screen.
        final SettingsItem enabled = new SettingsItem(R.string.activated, 0, true);
        enabled.setChecked(getDefaults().getBoolean("geofences_enabled", false));
        settingsItemsGeneral.add(enabled);
        settingsItemsGeneral.add(new SettingsItem(R.string.geofences_advanced, R.drawable.vec_chevron_right));

        RecyclerView recyclerGeneral = findViewById(R.id.recycler_general);
        recyclerGeneral.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recyclerGeneral.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        final SettingsItemAdapter adapterGeneral = new SettingsItemAdapter(settingsItemsGeneral);
        recyclerGeneral.setAdapter(adapterGeneral);
        adapterGeneral.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                // Flips the row, stores it through DefaultsHelper and redraws row 0. updateEnabler
                // then re-reads "geofences_enabled" to show or hide the overlays.
                enabled.setChecked(!enabled.isChecked());
                DefaultsHelper.toggleGeofences(this, enabled.isChecked());
                adapterGeneral.notifyItemChanged(0);
                updateEnabler();

                // Permission is asked only when switching on and only while fine location is not
                // granted; switching off never prompts.
                if (enabled.isChecked() && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                }
            } else {
                startActivity(GeofenceAdvancedActivity.class);
            }
        });

        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        adapterGeofences = new SettingsItemAdapter(settingsItemsGeofences);
        recycler.setAdapter(adapterGeofences);
        adapterGeofences.setOnItemClickListener((view, position) -> {
            // position indexes geofences directly, which holds because refresh fills both lists in
            // the same order.
            Intent intent = new Intent(this, GeofenceInitActivity.class);
            intent.putExtra("id", geofences.get(position).id);
            startActivity(intent);
        });

        // Sets the overlays for the stored state before the first refresh fills the list.
        updateEnabler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes geofences added or edited in GeofenceInitActivity appear
        // when the user returns.
        refresh();
    }

    private void refresh() {
        AsyncJob.doInBackground(() -> {
            // The query runs off the main thread; the Room builder in AMDatabase does not allow
            // main-thread queries.
            final List<DBGeofence> tempGeofences = AMDatabase.get(this).geofenceDao().selectAll(getSelectedCalendar());
            // Both lists and the adapter are changed only on the main thread, so the RecyclerView
            // never sees a half-rebuilt list.
            AsyncJob.doOnMainThread(() -> {
                geofences.clear();
                geofences.addAll(tempGeofences);
                settingsItemsGeofences.clear();
                for (DBGeofence geofence : geofences) {
                    settingsItemsGeofences.add(new SettingsItem(geofence.name, R.drawable.vec_chevron_right));
                }
                // Zero geofences shows the no-data card instead of an empty list.
                cardNoData.setVisibility(geofences.isEmpty() ? View.VISIBLE : View.GONE);
                adapterGeofences.notifyDataSetChanged();
            });
        });
    }

    // the list and the add card are covered while geofences are off
    private void updateEnabler() {
        // Overlays are VISIBLE while geofences are off and GONE while on; a missing key counts as
        // off.
        int visibility = getDefaults().getBoolean("geofences_enabled", false) ? View.GONE : View.VISIBLE;
        viewEnabler.setVisibility(visibility);
        viewEnabler2.setVisibility(visibility);
    }

    @OnClick(R.id.card_add)
    public void onAddClick() {
        startActivity(GeofenceInitActivity.class);
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }
}
