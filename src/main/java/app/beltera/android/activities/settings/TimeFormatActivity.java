package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * Settings screen listing the time formats from a string array. The saved time format state is
 * used directly as an index into this list, so it must stay within the array's range.
 */
public class TimeFormatActivity extends AMActivity {

    // ====================== Variables ====================== //

    // private variables
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();

    // ====================== Initialization Methods ====================== //

    // on create
    @Override
    // setup
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_format);
        // Binding must come after setContentView, because it looks up img_goat and img_back in the
        // window and throws if either is missing.
        ButterKnife.bind(this);

        // get the types
        String[] allItems = getResources().getStringArray(R.array.time_format_types);

        // add the data into array list
        for (String string : allItems) {
            // One item per array entry, in array order, so a list position equals the stored time
            // format state.
            settingsItems.add(new SettingsItem(string));
        }

        // set the checked
        settingsItems.get(TimeFormatHelper.getTimeFormatState(this)).setImage(R.drawable.vec_check_primary);

        // hide the title
        findViewById(R.id.layout_elements).findViewById(R.id.title).setVisibility(View.GONE);

        // get a layout manager
        RecyclerView.LayoutManager layoutManager = new NonScrollableLinearLayoutManager(this);

        // init the recycler
        RecyclerView recyclerView = findViewById(R.id.layout_elements).findViewById(R.id.recycler);

        // set the layout manager
        recyclerView.setLayoutManager(layoutManager);

        // set divider
        recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

        // set the adapter
        SettingsItemAdapter settingsItemAdapter = new SettingsItemAdapter(settingsItems);
        // The adapter holds this same list, so changing items and calling notifyDataSetChanged
        // redraws the marks.
        recyclerView.setAdapter(settingsItemAdapter);

        // handle the item click
        settingsItemAdapter.setOnItemClickListener((view, position) -> {
            // set the time format state
            TimeFormatHelper.setTimeFormatState(this, position);

            // unset everything
            for (SettingsItem object : settingsItems) {
                // Clearing every mark first leaves exactly one checked item. The mark is then set
                // from the value read back from storage, not from the clicked position, so it
                // shows what was actually saved.
                object.setImage(0);
            }

            // set the checked
            settingsItems.get(TimeFormatHelper.getTimeFormatState(this)).setImage(R.drawable.vec_check_primary);

            // notify
            settingsItemAdapter.notifyDataSetChanged();
        });
    }

    // ====================== Click Methods ====================== //

    // goat click
    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        // Plays a sound only and changes no setting.
        SoundHelper.playGoatSound(this);
    }

    // back button click
    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }
}
