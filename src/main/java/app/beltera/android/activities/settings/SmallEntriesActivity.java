/*
 * Lets the user choose a small-entry interval of never, 1, 2, 5 or 10 minutes, stored as an int
 * under small_entry in the default SharedPreferences. onCreate builds the five rows, turns the
 * stored minute value into a row index to place the check mark, and fills the RecyclerView inside
 * layout_weekdays. A tap turns the row back into minutes, saves that value, moves the check mark
 * and redraws the list.
 */
package app.beltera.android.activities.settings;

import android.content.SharedPreferences;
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

/**
 * An {@link AMActivity} that takes care of the handling of SmallEntries.
 */
public class SmallEntriesActivity extends AMActivity {
	
	private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_small_entries);
		ButterKnife.bind(this);
		
		// This order fixes both mappings below: row 0 means never, and rows 1 to 4 mean 1, 2, 5
		// and 10 minutes.
		settingsItems.add(new SettingsItem(R.string.never));
		settingsItems.add(new SettingsItem("1 " + getResources().getString(R.string.minute)));
		settingsItems.add(new SettingsItem("2 " + getResources().getString(R.string.minutes)));
		settingsItems.add(new SettingsItem("5 " + getResources().getString(R.string.minutes)));
		settingsItems.add(new SettingsItem("10 " + getResources().getString(R.string.minutes)));
		
		final SharedPreferences preferences = DefaultsHelper.getDefaults(this);
		// A missing key reads as 0, which selects the never row.
		final int smallEntry = preferences.getInt("small_entry", 0);
		
		final int selectedItem;
		// Stored minutes map to a row, e.g. 5 gives row 3; any value other than 1, 2, 5 or 10,
		// such as 3, falls back to row 0.
		if(smallEntry == 1) selectedItem = 1;
		else if(smallEntry == 2) selectedItem = 2;
		else if(smallEntry == 5) selectedItem = 3;
		else if(smallEntry == 10) selectedItem = 4;
		else selectedItem = 0;
		
		settingsItems.get(selectedItem).setImage(R.drawable.vec_check_primary);
		
		findViewById(R.id.layout_weekdays).findViewById(R.id.title).setVisibility(View.GONE);
		
		final RecyclerView recyclerView = findViewById(R.id.layout_weekdays).findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new NonScrollableLinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this,
				R.drawable.sh_recycler_divider_settings)));
		
		final SettingsItemAdapter adapter = new SettingsItemAdapter(settingsItems);
		recyclerView.setAdapter(adapter);
		
		adapter.setOnItemClickListener((view, position) -> {
			final int setSmallEntry;
			// This is the inverse of the mapping above: row 4 saves 10 and row 3 saves 5, while
			// row 0 or any other position saves 0.
			if(position == 1) setSmallEntry = 1;
			else if(position == 2) setSmallEntry = 2;
			else if(position == 3) setSmallEntry = 5;
			else if(position == 4) setSmallEntry = 10;
			else setSmallEntry = 0;
			
			// apply writes to disk asynchronously, so the list updates without waiting for the
			// write.
			DefaultsHelper.getEditor(this).putInt("small_entry", setSmallEntry).apply();
			
			// Every row's image is reset to 0 before the tapped one is marked, so exactly one row
			// carries the check.
			for(SettingsItem item : settingsItems) item.setImage(0);
			settingsItems.get(position).setImage(R.drawable.vec_check_primary);
			
			// The whole list is rebound because two rows change: the one that lost the check and
			// the one that gained it.
			adapter.notifyDataSetChanged();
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
