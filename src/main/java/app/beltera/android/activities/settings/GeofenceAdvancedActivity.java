/*
 * Shows a single toggle for the foreground service and keeps three things in step when it is
 * tapped: the foreground_service_enabled flag in shared defaults, the row's checked state, and
 * whether AMForegroundService is started or stopped. Each tap reads the stored flag, flips it,
 * saves it, updates the row, and only then starts or stops the service to match. The stored flag,
 * not the row, is what each tap reads.
 */
package app.beltera.android.activities.settings;

import android.content.Intent;
import android.os.Build;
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
import app.beltera.android.superclasses.AMForegroundService;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class GeofenceAdvancedActivity extends AMActivity {
    /**
     * Holds one item, so position 0 in the click listener is the only branch.
     */
    private final ArrayList<SettingsItem> settingsItemsGeneral = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_advanced);
        ButterKnife.bind(this);

        initializeGeneralItems();
    }

    private void initializeGeneralItems() {
        final SettingsItem item = new SettingsItem(R.string.enable_foreground_service, 0, true);
        // The row's initial state comes from the stored flag and is false when the flag has never
        // been saved.
        item.setChecked(DefaultsHelper.getDefaults(this).getBoolean
                ("foreground_service_enabled", false));
        settingsItemsGeneral.add(item);

        findViewById(R.id.layout_general).findViewById(R.id.title).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.layout_general).findViewById(R.id.recycler);
        NonScrollableLinearLayoutManager layoutManager = new NonScrollableLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        final SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItemsGeneral);
        adapter.setOnItemClickListener((v, position) -> {
            if (position == 0) {
                // toggle foreground service
                boolean isEnabled = !DefaultsHelper.getDefaults(this).getBoolean
                        ("foreground_service_enabled", false);
                // Worked case: stored false or absent gives isEnabled true, which is saved, checks
                // the row and starts the service; the next tap reads true and stops it. The flag
                // is saved before the service call, so it reflects the request even if that call
                // throws.
                DefaultsHelper.getEditor(this).putBoolean
                        ("foreground_service_enabled", isEnabled).apply();
                item.setChecked(isEnabled);
                // Redraws the list so the row shows the item's new checked state.
                adapter.notifyDataSetChanged();

                if (isEnabled) {
                    Intent serviceIntent = new Intent(this, AMForegroundService.class);
                    // From Android 8.0 (API 26), a service started this way must call
                    // startForeground shortly after it starts. Older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                } else {
                    Intent serviceIntent = new Intent(this, AMForegroundService.class);
                    // stopService has no effect when the service is not running, so turning the
                    // toggle off needs no check first.
                    stopService(serviceIntent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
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
