/*
 * Shows the templates of the selected calendar as a list that can be reordered by dragging, edited
 * by tapping and extended through an add dialog. loadData reads templates on a background thread,
 * wraps each in a SettingsItem that carries the template as tag and stored template, and swaps
 * them into the list on the main thread. When a drag is released, storeSorting writes each item's
 * position back as its template's sorting value, saves every template and starts a sync. The list
 * is reloaded on every resume and whenever an edit or add dialog reports a change.
 */
package app.beltera.android.activities.general;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Template;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.interfaces.OnProcessEndListener;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.superclasses.SimpleItemTouchHelperCallback;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.List;

public class TemplatesActivity extends AMActivity {
    /**
     * Backing list shared with the adapter; it is only replaced on the main thread in loadData,
     * and the adapter is then notified.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    @BindView(R.id.text_subtitle)
    TextView textSubtitle;
    private SettingsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);
        ButterKnife.bind(this);

        // The included templates layout has its own title, which is hidden on this screen.
        findViewById(R.id.layout_templates).findViewById(R.id.title).setVisibility(View.GONE);

        RecyclerView recycler = findViewById(R.id.layout_templates).findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(
                ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

        adapter = new SettingsItemAdapter(settingsItems);
        // Nothing happens when a drag starts; the new order is only saved once the item is
        // released.
        adapter.setStartDragListener(viewHolder -> {
            // nothing to do here
        });
        adapter.setReleaseDragListener(this::storeSorting);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            SettingsItem item = (SettingsItem) view.getTag();
            // The item's tag is the template set in loadData, so the edit dialog works on the
            // stored object.
            Template template = (Template) item.getTag();
            DialogHelper.get().openUpdateTemplateDialog(this, template, new OnProcessEndListener() {
                @Override
                public void onEnd(boolean noChanges) {
                    // Reloads only if the dialog reports that something changed.
                    if (!noChanges)
                        loadData(false);
                }
            });
        });

        // The touch helper wires drag gestures on the recycler to the adapter through this
        // callback.
        SimpleItemTouchHelperCallback touchHelperCallback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
        touchHelper.attachToRecyclerView(recycler);
    }

    /**
     * Positions are saved 1-based: items at positions 0, 1 and 2 get sorting 1, 2 and 3. A null
     * item is skipped but still uses up its index, so the next template gets a gap in the
     * numbering.
     */
    private void storeSorting() {
        // The list is built on the calling thread, before the background job runs, so later
        // changes to the adapter do not affect the values that are saved.
        ArrayList<Template> sortedTemplates = new ArrayList<>();
        for (int sorting = 0; sorting < adapter.objects.size(); sorting++) {
            SettingsItem item = adapter.objects.get(sorting);
            if (item != null) {
                Template sortedTemplate = adapter.objects.get(sorting).getStoredTemplate();
                sortedTemplate.sorting = sorting + 1;
                sortedTemplates.add(sortedTemplate);
            }
        }

        // Each template is refreshed and updated on its own, and the sync starts only after all
        // updates in this loop.
        AsyncJob.doInBackground(() -> {
            for (Template template : sortedTemplates) {
                DatabaseHelper.refreshTemplate(template);
                AMDatabase.get(this).templateDao().update(template);
            }
            SyncHelper.sync(TemplatesActivity.this);
        });
    }

    /**
     * When updateLastEdit is true, the freshly loaded order is also written back through
     * storeSorting, which saves every template and syncs.
     */
    private void loadData(boolean updateLastEdit) {
        AsyncJob.doInBackground(() -> {
            // Templates are read in their saved sorting order for the currently selected calendar.
            List<Template> templates = AMDatabase.get(this).templateDao().selectAllOrderBySorting(getSelectedCalendar());

            ArrayList<SettingsItem> loadedItems = new ArrayList<>();
            for (Template template : templates) {
                // Each row shows the template title and a chevron, plus the template's color,
                // symbol and whether it ends on the next day.
                SettingsItem item = new SettingsItem(template.title, R.drawable.vec_chevron_right);
                item.setTextPre(template.title);
                item.setColor(template.color);
                item.setSymbol(template.symbol);
                item.setToNextDay(template.toNextDay() ? 1 : 0);
                item.setTag(template);
                item.setStoredTemplate(template);
                loadedItems.add(item);
            }

            AsyncJob.doOnMainThread(() -> {
                settingsItems.clear();
                settingsItems.addAll(loadedItems);

                // storeSorting reads adapter.objects, so this must run after settingsItems has
                // been refilled.
                if (updateLastEdit) {
                    storeSorting();
                }

                adapter.notifyDataSetChanged();
                // The subtitle is only shown when there are no templates.
                if (settingsItems.size() > 0)
                    textSubtitle.setVisibility(View.GONE);
                else
                    textSubtitle.setVisibility(View.VISIBLE);
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up templates changed on other screens.
        loadData(false);
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.img_add)
    public void onAddClick() {
        // Reloads the list unless the add dialog was cancelled.
        OnProcessEndListener onProcessEndListener = new OnProcessEndListener() {
            @Override
            public void onEnd(boolean cancelled) {
                if (!cancelled)
                    loadData(false);
            }
        };
        // The three buttons open the same add dialog with the kind 0, 1 or 2 as the last argument;
        // the first two start from the stored default hours, falling back to 08:00 to 17:00, and
        // the third uses 00:00 to 23:59.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.template)
                .setMessage(R.string.please_select_an_option)
                .setPositiveButton(R.string.plus_worktime,
                        (dialog, which) -> DialogHelper.get().openAddTemplateDialog(this, onProcessEndListener,
                                DefaultsHelper.getDefaults(this).getInt("default_start_hours", 8),
                                DefaultsHelper.getDefaults(this).getInt("default_start_minutes", 0),
                                DefaultsHelper.getDefaults(this).getInt("default_end_hours", 17),
                                DefaultsHelper.getDefaults(this).getInt("default_end_minutes", 0), 0))
                .setNegativeButton(R.string.plus_planned_time,
                        (dialog, which) -> DialogHelper.get().openAddTemplateDialog(this, onProcessEndListener,
                                DefaultsHelper.getDefaults(this).getInt("default_start_hours", 8),
                                DefaultsHelper.getDefaults(this).getInt("default_start_minutes", 0),
                                DefaultsHelper.getDefaults(this).getInt("default_end_hours", 17),
                                DefaultsHelper.getDefaults(this).getInt("default_end_minutes", 0), 1))
                .setNeutralButton(R.string.plus_custom_time,
                        (dialog, which) -> DialogHelper.get().openAddTemplateDialog(this, onProcessEndListener,
                                0, 0, 23, 59, 2));
        builder.show();
    }
}
