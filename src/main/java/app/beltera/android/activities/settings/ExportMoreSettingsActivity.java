/*
 * Shows a three-row settings list inside the layout_default_values include, with one row each for
 * the left header, right header and signature screens. Rows 0, 1 and 2 open those screens. The
 * order of additions to settingsItems is what links a position to its screen, so inserting a row
 * shifts every later branch of the click listener.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class ExportMoreSettingsActivity extends AMActivity {

    /**
     * Row data in display order; the click listener's positions index into this list.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_more_settings);
        ButterKnife.bind(this);

        // recycler view
        settingsItems.add(new SettingsItem(R.string.header_left, R.drawable.vec_chevron_right));
        settingsItems.add(new SettingsItem(R.string.header_right, R.drawable.vec_chevron_right));
        settingsItems.add(new SettingsItem(R.string.signature, R.drawable.vec_chevron_right));

        // The lookups go through the include, so they reach that section's own title and recycler.
        findViewById(R.id.layout_default_values).findViewById(R.id.title).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.layout_default_values).findViewById(R.id.recycler);

        NonScrollableLinearLayoutManager layoutManager = new NonScrollableLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

        // The adapter reads this list directly, so rows must be added before it is attached.
        final SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
        recyclerView.setAdapter(adapter);
        // Any position outside 0 to 2 does nothing.
        adapter.setOnItemClickListener((v, position) -> {
            if (position == 0) {
                startActivity(ExportHeaderLeftActivity.class);
            }
            else if (position == 1) {
                startActivity(ExportHeaderRightActivity.class);
            }
            else if (position == 2) {
                startActivity(ExportSignatureActivity.class);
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
