/*
 * Shows the dark mode choices from a string array as a one-choice list and applies the chosen one
 * to the whole app. onCreate builds one SettingsItem per array entry, checks the entry whose
 * position equals the stored dark mode state, and hands the list to the adapter. A tap stores the
 * tapped position through AppearanceHelper, moves the check to the stored state and sets
 * AppCompat's default night mode to match.
 */
package app.beltera.android.activities.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.helpers.AppearanceHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class DarkModeActivity extends AMActivity {

    /**
     * Kept for the activity's life so the click listener changes the same items the adapter shows.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dark_mode);
        ButterKnife.bind(this);

        String[] darkModes = getResources().getStringArray(R.array.dark_mode_types);
        for (String darkMode : darkModes) settingsItems.add(new SettingsItem(darkMode));

        // The stored state is used directly as a list position, so the order of dark_mode_types
        // must match states 0, 1 and 2 in the click listener.
        settingsItems.get(AppearanceHelper.getDarkModeState(this)).setImage(R.drawable.vec_check_primary);

        findViewById(R.id.layout_elements).findViewById(R.id.title).setVisibility(View.GONE);
        RecyclerView recycler = findViewById(R.id.layout_elements).findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings);
        recycler.addItemDecoration(new DividerItemDecorator(dividerDrawable));

        SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((v, pos) -> {
            AppearanceHelper.setDarkModeState(this, pos);
            // Every check is cleared first so only the row for the state just stored ends up
            // marked.
            for (SettingsItem settingsItem : settingsItems) settingsItem.setImage(0);
            settingsItems.get(AppearanceHelper.getDarkModeState(this)).setImage(R.drawable.vec_check_primary);
            // The images change inside the existing items, so every row must be rebound.
            adapter.notifyDataSetChanged();

            // Read back after storing: tapping the third row stores 2 and selects MODE_NIGHT_YES,
            // while any state other than 0, 1 or 2 leaves the night mode unchanged.
            int darkModeState = AppearanceHelper.getDarkModeState(this);
            if (darkModeState == 0) {
                // Auto: Reset to default setting
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            }
            else if (darkModeState == 1) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            else if (darkModeState == 2) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        });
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
