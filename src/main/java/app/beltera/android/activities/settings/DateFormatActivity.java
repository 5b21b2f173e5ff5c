/*
 * Lets the user pick a date format from a fixed list of string resources and stores the choice as
 * its index. The current choice is marked with a check image, and tapping a row moves the mark and
 * saves the new index at once.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.databinding.ActivityDateFormatBinding;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import java.util.ArrayList;

public class DateFormatActivity extends AMActivity {

    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDateFormatBinding binding = ActivityDateFormatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The order of the string array defines the stored values: the first entry is 0, the
        // second is 1, and so on.
        for (String type : getResources().getStringArray(R.array.date_format_types)) {
            settingsItems.add(new SettingsItem(type));
        }

        // The stored index from DateFormatHelper picks the row that starts checked, so it must be
        // a valid position in the array.
        settingsItems.get(DateFormatHelper.getDateFormatState(this)).setImage(R.drawable.vec_check_primary);

        View elements = binding.layoutElements.getRoot();
        elements.findViewById(R.id.title).setVisibility(View.GONE);

        RecyclerView recycler = elements.findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        final SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // The position is saved under "date_format", the same index used to mark the row the
            // next time the screen opens.
            getEditor().putInt("date_format", position).apply();
            for (SettingsItem settingsItem : settingsItems) {
                // Image 0 clears every check mark before the chosen row gets it, so only one row
                // is checked.
                settingsItem.setImage(0);
            }
            settingsItems.get(position).setImage(R.drawable.vec_check_primary);
            adapter.notifyDataSetChanged();
        });

        binding.imgGoat.setOnClickListener(view -> SoundHelper.playGoatSound(this));
        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }
}
