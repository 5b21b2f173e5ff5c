/*
 * Lists the small-device options and stores whichever one the user taps. onCreate builds one
 * SettingsItem per entry of the small_device_types string array, hides the title inside
 * layout_elements and fills its RecyclerView. A tap passes the row position to SmallDeviceHelper,
 * then goes back to SettingsActivity with a bigger_changes extra.
 */
package app.beltera.android.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.helpers.SmallDeviceHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * An {@link AMActivity} that takes care of the handling of SmallDevice settings.
 */
public class SmallDeviceActivity extends AMActivity {
	
	/**
	 * Items follow the string array's order, so each adapter position equals the array index
	 * handed to SmallDeviceHelper.
	 */
	private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_small_device);
		ButterKnife.bind(this);
		
		for(String entryType : getResources().getStringArray(R.array.small_device_types)) {
			settingsItems.add(new SettingsItem(entryType));
		}
		
		// The title and the recycler are looked up inside layout_elements rather than from the
		// whole screen.
		findViewById(R.id.layout_elements).findViewById(R.id.title).setVisibility(View.GONE);
		
		final RecyclerView recyclerView = findViewById(R.id.layout_elements).findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new NonScrollableLinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this,
				R.drawable.sh_recycler_divider_settings)));
		
		final SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
		recyclerView.setAdapter(adapter);
		
		adapter.setOnItemClickListener((view, position) -> {
			// The raw position is what gets stored, so reordering small_device_types changes what
			// each stored number means.
			SmallDeviceHelper.setSmallDeviceState(this, position);
			
			final Intent intent = new Intent(this, SettingsActivity.class);
			intent.putExtra("bigger_changes", true);
			// With FLAG_ACTIVITY_CLEAR_TOP, if SettingsActivity is already in the task, the
			// activities above it, this one included, are closed instead of a second copy being
			// stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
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
