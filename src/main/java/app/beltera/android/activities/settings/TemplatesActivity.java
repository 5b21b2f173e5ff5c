/*
 * Lists the stored templates and lets the user reorder them by dragging, open one to edit it, or
 * add one of three kinds. loadData reads the templates in sorting order off the main thread and
 * refills the list the adapter shows. onResume calls it, so the list first loads after onCreate
 * and reloads whenever the screen returns. Dropping a dragged row calls storeSorting, which writes
 * each row's position as its sorting value and then syncs. The add and edit dialogs reload the
 * list when they finish.
 */
package app.beltera.android.activities.settings;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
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

    @BindView(R.id.text_subtitle) TextView textSubtitle;

    /**
     * The same instance lives for the whole activity; loadData refills it in place so the adapter
     * always sees the current rows.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    /**
     * A field because storeSorting and loadData use it after onCreate.
     */
    private SettingsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);
        ButterKnife.bind(this);

        findViewById(R.id.layout_templates).findViewById(R.id.title).setVisibility(View.GONE);
        RecyclerView recycler = findViewById(R.id.layout_templates).findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings);
        recycler.addItemDecoration(new DividerItemDecorator(dividerDrawable));

        adapter = new SettingsItemAdapter(settingsItems);
        // Starting a drag needs no action; only the drop saves the new order.
        adapter.setStartDragListener((viewHolder -> { }));
        adapter.setReleaseDragListener((this::storeSorting));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((v, pos) -> {
            // The row view's tag is its SettingsItem, whose own tag is the Template set in
            // loadData.
            SettingsItem settingsItem = (SettingsItem)v.getTag();
            Template template = (Template)settingsItem.getTag();
            DialogHelper.get().openUpdateTemplateDialog(TemplatesActivity.this, template, () -> loadData(false));
        });

        // ItemTouchHelper handles the gestures on the recycler, and the callback built on the
        // adapter decides what they do.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recycler);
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
        // One listener serves all three buttons, so adding any kind of template triggers a reload.
        OnProcessEndListener onProcessEndListener = () -> loadData(false);
        // The positive, negative and neutral buttons pass kind 0, 1 and 2; all three start from
        // the same default times, 8:00 to 17:00 when no defaults are stored.
        new AlertDialog.Builder(this)
                .setTitle(R.string.template)
                .setMessage(R.string.please_select_an_option)
                .setPositiveButton(R.string.plus_worktime, (dialogInterface, i) ->
                        DialogHelper.get().openAddTemplateDialog(TemplatesActivity.this, onProcessEndListener,
                            DefaultsHelper.getDefaults(this).getInt("default_start_hours", 8),
                            DefaultsHelper.getDefaults(this).getInt("default_start_minutes", 0),
                            DefaultsHelper.getDefaults(this).getInt("default_end_hours", 17),
                            DefaultsHelper.getDefaults(this).getInt("default_end_minutes", 0),
                            0))
                .setNegativeButton(R.string.plus_planned_time, (dialogInterface, i) ->
                        DialogHelper.get().openAddTemplateDialog(TemplatesActivity.this, onProcessEndListener,
                            DefaultsHelper.getDefaults(this).getInt("default_start_hours", 8),
                            DefaultsHelper.getDefaults(this).getInt("default_start_minutes", 0),
                            DefaultsHelper.getDefaults(this).getInt("default_end_hours", 17),
                            DefaultsHelper.getDefaults(this).getInt("default_end_minutes", 0),
                            1))
                .setNeutralButton(R.string.plus_custom_time, (dialogInterface, i) ->
                        DialogHelper.get().openAddTemplateDialog(TemplatesActivity.this, onProcessEndListener,
                            DefaultsHelper.getDefaults(this).getInt("default_start_hours", 8),
                            DefaultsHelper.getDefaults(this).getInt("default_start_minutes", 0),
                            DefaultsHelper.getDefaults(this).getInt("default_end_hours", 17),
                            DefaultsHelper.getDefaults(this).getInt("default_end_minutes", 0),
                            2))
                .show();
    }

    private void storeSorting() {
        // Sorting is 1-based and follows the adapter's current order: after the third of three
        // rows is dragged to the top, the rows get 1, 2 and 3 from top to bottom.
        ArrayList<Template> templates = new ArrayList<>();
        for (int i=0; i<adapter.objects.size(); i++) {
            Template template = adapter.objects.get(i).getStoredTemplate();
            template.sorting = i+1;
            templates.add(template);
        }

        // Opened on the calling thread, then used and closed inside the background job.
        final AMDatabase database = AMDatabase.create(this);
        AsyncJob.doInBackground(() -> {
            for (Template template : templates) {
                // Each template gets the current time as its last edit date before it is written.
                template.lastEditDate = System.currentTimeMillis();
                database.templateDao().update(template);
            }

            database.close();

            // The sync starts only after every update is written and the database is closed.
            SyncHelper.sync(this);
        });
    }

    private void loadData(boolean sortAfterLoad) {
        final AMDatabase database = AMDatabase.create(this);
        AsyncJob.doInBackground(() -> {
            // The query and item building run off the main thread; the list and views are touched
            // only in the main-thread block below.
            List<Template> templates = database.templateDao().selectAllOrderBySorting();
            final ArrayList<SettingsItem> loadedItems = new ArrayList<>();
            for (Template template : templates) {
                SettingsItem settingsItem = new SettingsItem(template.title, R.drawable.vec_chevron_right);
                settingsItem.setTextIgnoreCase(template.title);
                settingsItem.setColor(template.color);
                settingsItem.setSymbol(template.symbol);
                settingsItem.setToNextDay(template.toNextDay);
                // The template goes into the tag, which the click listener reads, and into the
                // stored template, which storeSorting reads.
                settingsItem.setTag(template);
                settingsItem.setStoredTemplate(template);
                loadedItems.add(settingsItem);
            }

            database.close();

            AsyncJob.doOnMainThread(() -> {
                // Cleared and refilled rather than reassigned, because the adapter holds this
                // list.
                settingsItems.clear();
                settingsItems.addAll(loadedItems);
                // With sortAfterLoad the loaded order is written back at once, so the sorting
                // values become 1 to n.
                if (sortAfterLoad) {
                    // Just sort the existing order again to make sure the sorting column is populated correctly
                    storeSorting();
                }
                adapter.notifyDataSetChanged();
                // The subtitle shows only when there are no templates.
                if (settingsItems.size() > 0) textSubtitle.setVisibility(View.GONE);
                else textSubtitle.setVisibility(View.VISIBLE);
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, since onResume follows onCreate.
        loadData(false);
    }
}
