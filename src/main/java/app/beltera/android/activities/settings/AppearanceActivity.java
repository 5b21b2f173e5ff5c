/*
 * Lists the dark mode choices from the dark_mode_types string array and marks the stored one with
 * a check image. The list index is the stored state, read and written through AppearanceHelper. A
 * tap stores the tapped position, moves the check to the stored entry, refreshes the list, and
 * applies the matching AppCompat night mode: 0 follows the system, 1 forces light and 2 forces
 * dark.
 */
package app.beltera.android.activities.settings;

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

public class AppearanceActivity extends AMActivity {

    /**
     * Holds one item per array entry, in array order, so an item's index equals its dark mode
     * state.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appearance);
        ButterKnife.bind(this);

        for (String type : getResources().getStringArray(R.array.dark_mode_types)) {
            settingsItems.add(new SettingsItem(type));
        }

        // The stored state must be a valid index into the array; a value past its end would throw
        // here.
        settingsItems.get(AppearanceHelper.getDarkModeState(this)).setImage(R.drawable.vec_check_primary);

        // The shared list layout's title is hidden, and only its list is used.
        findViewById(R.id.layout_elements).findViewById(R.id.title).setVisibility(View.GONE);

        RecyclerView recycler = findViewById(R.id.layout_elements).findViewById(R.id.recycler);
            recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        DividerItemDecorator itemDecoration = new DividerItemDecorator(
                ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings));
        recycler.addItemDecoration(itemDecoration);
        final SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            AppearanceHelper.setDarkModeState(this, position);
            // Every image is cleared first so only one entry carries the check.
            for (SettingsItem settingsItem : settingsItems) {
                settingsItem.setImage(0);
            }
            // The check follows the state read back after saving, which is the same value the
            // switch below applies.
            settingsItems.get(AppearanceHelper.getDarkModeState(this)).setImage(R.drawable.vec_check_primary);
            adapter.notifyDataSetChanged();

            // A state other than 0, 1 or 2 matches no case, so the night mode is left as it was.
            switch (AppearanceHelper.getDarkModeState(this)) {
                case 0:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }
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
