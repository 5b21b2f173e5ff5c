/*
 * Edits default values in the preferences: start and end times, and, when hour rates are enabled,
 * a default hour rate and currency, plus a color and a symbol for each of three entry types. The
 * time and rate rows sit in one settings list whose click handler picks a dialog by row position.
 * Every dialog result is written with getEditor, and then updateLabels rebuilds the row labels
 * from the stored values. Each entry type row edits a temporary TimeEntry through the symbol and
 * color dialog and saves its values when the dialog reports back.
 */
package app.beltera.android.activities.settings;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.databinding.ActivityDefaultValuesBinding;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.ResourceHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import java.util.ArrayList;

public class DefaultValuesActivity extends AMActivity {

    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    private SettingsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDefaultValuesBinding binding = ActivityDefaultValuesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // start, end and (with hour rates) hour rate and currency
        settingsItems.add(new SettingsItem(R.string.start));
        settingsItems.add(new SettingsItem(R.string.end));
        // Rows 2 and 3 exist only when hour rates are enabled, and the click handler and
        // updateLabels both rely on this fixed order.
        if (HourRateHelper.isHourRateEnabled(this)) {
            settingsItems.add(new SettingsItem(R.string.default_hour_rate));
            settingsItems.add(new SettingsItem(R.string.default_currency));
        }
        // updateLabels runs here, before the adapter exists, which is why it checks adapter for
        // null.
        updateLabels();

        View defaultValues = binding.layoutDefaultValues.getRoot();
        ((TextView) defaultValues.findViewById(R.id.title)).setText(R.string.default_values);

        RecyclerView recycler = defaultValues.findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        adapter = new SettingsItemAdapter(settingsItems);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // Each click reads the current preferences, so the picker opens on the stored value.
            SharedPreferences prefs = getDefaults();
            if (position == 0) {
                // Without stored values, the start picker opens at 8:00 and the end picker at
                // 17:00, the same fallbacks that updateLabels uses.
                DialogHelper.get().openTimePicker(this, getString(R.string.start),
                        prefs.getInt("default_start_hours", 8), prefs.getInt("default_start_minutes", 0),
                        (picker, hours, minutes) -> {
                            getEditor().putInt("default_start_hours", hours).putInt("default_start_minutes", minutes).apply();
                            updateLabels();
                        });
            } else if (position == 1) {
                DialogHelper.get().openTimePicker(this, getString(R.string.end),
                        prefs.getInt("default_end_hours", 17), prefs.getInt("default_end_minutes", 0),
                        (picker, hours, minutes) -> {
                            getEditor().putInt("default_end_hours", hours).putInt("default_end_minutes", minutes).apply();
                            updateLabels();
                        });
            } else if (position == 2) {
                // -1 marks a missing hour rate, and the picker gets it as its starting value.
                DialogHelper.get().openHourRatePicker(this, DefaultsHelper.getDouble(prefs, "default_hour_rate", -1),
                        hourRate -> {
                            DefaultsHelper.putDouble(getEditor(), "default_hour_rate", hourRate).apply();
                            updateLabels();
                        }, dialogInterface -> {
                        });
            } else if (position == 3) {
                // The currency is stored as an int key under "selected_currency", and the label
                // later shows the symbol from HourRateHelper.getCurrency.
                DialogHelper.get().openCurrencyPicker(this, currencyKey -> {
                    getEditor().putInt("selected_currency", currencyKey).apply();
                    updateLabels();
                }, dialogInterface -> {
                });
            }
        });

        // color and symbol per entry type
        initializeType(binding.layoutTimeEntry, binding.imgTimeEntry, "time_tracking",
                ResourceHelper.getTimeTrackingColor(this), ResourceHelper.getTimeTrackingSymbol(this));
        initializeType(binding.layoutPlannedEntry, binding.imgPlannedEntry, "planned_time",
                ResourceHelper.getPlannedTimeColor(this), ResourceHelper.getPlannedTimeSymbol(this));
        initializeType(binding.layoutCustomEntry, binding.imgCustomEntry, "custom_time",
                ResourceHelper.getCustomTimeColor(this), ResourceHelper.getCustomTimeSymbol(this));

        binding.imgGoat.setOnClickListener(view -> SoundHelper.playGoatSound(this));
        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }

    private void updateLabels() {
        // Reads the same keys and fallbacks as the click handler, so each label matches the value
        // its picker would open with.
        SharedPreferences prefs = getDefaults();
        settingsItems.get(0).setLabel(TimeFormatHelper.getFormattedTime(this,
                prefs.getInt("default_start_hours", 8), prefs.getInt("default_start_minutes", 0)));
        settingsItems.get(1).setLabel(TimeFormatHelper.getFormattedTime(this,
                prefs.getInt("default_end_hours", 17), prefs.getInt("default_end_minutes", 0)));
        // More than two rows means the hour rate rows were added in onCreate.
        if (settingsItems.size() > 2) {
            double hourRate = DefaultsHelper.getDouble(prefs, "default_hour_rate", -1);
            // A negative rate, such as the -1 fallback when none was saved, shows the no-selection
            // text instead of a formatted amount.
            settingsItems.get(2).setLabel(hourRate >= 0
                    ? HourRateHelper.getFormattedValue(hourRate, HourRateHelper.getCurrency(this))
                    : getString(R.string.no_selection));
            settingsItems.get(3).setLabel(HourRateHelper.getCurrency(this).getSymbol());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initializeType(View layout, ImageView img, String key, int color, String symbol) {
        // A throwaway entry carries the current color and symbol; the dialog changes its fields in
        // place, and the listener below reads them back.
        final TimeEntry entry = new TimeEntry();
        entry.color = color;
        entry.symbol = symbol;
        showSymbol(img, entry);

        layout.setOnClickListener(view -> DialogHelper.get().openSymbolAndColorDialog(this, entry, img, null,
                dialogInterface -> {
                    // Keys are built from the type key, so the time tracking row writes
                    // "color_time_tracking" and "symbol_time_tracking".
                    getEditor().putInt("color_" + key, entry.color).putString("symbol_" + key, entry.symbol).apply();
                    showSymbol(img, entry);
                }, null));
    }

    private void showSymbol(ImageView img, TimeEntry entry) {
        // mutate gives this view its own drawable state, so tinting one circle does not tint other
        // uses of the same drawable resource.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.sh_circle_general).mutate();
        DrawableCompat.setTint(drawable, entry.color);
        img.setBackground(drawable);
        // The symbol name is turned into a drawable resource id, and the symbol is then drawn in
        // white over the tinted circle.
        img.setImageResource(ResourceHelper.getDrawableName(this, entry.symbol));
        img.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }
}
