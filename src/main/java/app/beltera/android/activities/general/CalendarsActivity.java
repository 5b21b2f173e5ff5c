/*
 * Shows the user's calendars in two lists, those within the license's calendar limit and those
 * beyond it, plus pending calendar invites from the server. loadData reads the calendars from the
 * database in the background and splits them on the main thread. The enabled list can be reordered
 * by dragging, and storeSorting writes the new order back and then syncs. Tapping an enabled
 * calendar makes it the selected one, and the edit action in either list opens an edit or share
 * choice. onResume runs loadData and loadInvites on every return, so changes made in dialogs or
 * other screens appear.
 */
package app.beltera.android.activities.general;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.CalendarInviteAdapter;
import app.beltera.android.adapters.CalendarItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.databinding.ActivityCalendarsBinding;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.WidgetHelper;
import app.beltera.android.interfaces.OnProcessEndListener;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.networking.TextRunnable;
import app.beltera.android.objects.CalendarInvite;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.superclasses.SimpleItemTouchHelperCallback;
import app.beltera.android.uis.DividerItemDecorator;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CalendarsActivity extends AMActivity {
    /**
     * Calendars that fit within getCalendarLimit, in stored sorting order; the invite adapter is
     * handed this same list instance.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    /**
     * Calendars past the limit; their adapter is marked disabled and is given only the edit
     * action.
     */
    private final ArrayList<SettingsItem> disabledSettingsItems = new ArrayList<>();
    private final ArrayList<CalendarInvite> invites = new ArrayList<>();
    private ActivityCalendarsBinding binding;
    private CalendarItemAdapter adapter;
    private CalendarItemAdapter disabledAdapter;
    private CalendarInviteAdapter inviteAdapter;
    /**
     * Passed to the add and update dialogs; it reloads the lists only when the dialog reports that
     * something changed.
     */
    private final OnProcessEndListener onProcessEndListener = noChanges -> {
        if (!noChanges)
            loadData();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalendarsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.layoutCalendars.title.setVisibility(View.GONE);
        binding.layoutDisabledCalendars.title.setText(R.string.calendars_disabled);

        adapter = new CalendarItemAdapter(settingsItems);
        // Drag start needs no work, because only the release persists the order.
        adapter.setStartDragListener(viewHolder -> {
            // nothing to do here
        });
        // After a drag ends, storeSorting writes the adapter's new order to the database.
        adapter.setReleaseDragListener(this::storeSorting);
        // The row's tag holds its SettingsItem, which carries the BaseCalendar set in loadData.
        adapter.setOnItemClickListener((view, position) -> selectCalendar(((SettingsItem) view.getTag()).getStoredBaseCalendar()));
        adapter.setOnItemEditClickListener((view, position) -> editCalendar(((SettingsItem) view.getTag()).getStoredBaseCalendar()));
        initializeRecycler(binding.layoutCalendars.recycler, adapter);
        // Drag reordering is attached to the enabled list only, so disabled calendars cannot be
        // moved.
        new ItemTouchHelper(new SimpleItemTouchHelperCallback(adapter)).attachToRecyclerView(binding.layoutCalendars.recycler);

        disabledAdapter = new CalendarItemAdapter(disabledSettingsItems);
        disabledAdapter.setDisabled(true);
        disabledAdapter.setOnItemEditClickListener((view, position) -> editCalendar(((SettingsItem) view.getTag()).getStoredBaseCalendar()));
        initializeRecycler(binding.layoutDisabledCalendars.recycler, disabledAdapter);

        inviteAdapter = new CalendarInviteAdapter(invites);
        // The invite adapter reads the same list that loadData refills, so it sees the current
        // enabled calendars without further wiring.
        inviteAdapter.setSettingsItems(settingsItems);
        inviteAdapter.setOnItemConfirmClickListener((view, position) -> answerInvite((CalendarInvite) view.getTag(), true));
        inviteAdapter.setOnItemDeclineClickListener((view, position) -> answerInvite((CalendarInvite) view.getTag(), false));
        binding.recyclerInvites.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        binding.recyclerInvites.setAdapter(inviteAdapter);
        // Stays hidden until loadInvites finds at least one invite.
        binding.layoutInvites.setVisibility(View.GONE);

        binding.imgAdd.setOnClickListener(v -> onAddClick());
        // The add icon and the more-calendars button both lead to the same Pro check.
        binding.btnMoreCalendars.setOnClickListener(v -> onAddClick());
        binding.imgGoat.setOnClickListener(v -> SoundHelper.playGoatSound(this));
        binding.imgBack.setOnClickListener(v -> onBackPressed());
    }

    private void initializeRecycler(RecyclerView recycler, CalendarItemAdapter recyclerAdapter) {
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        recycler.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every return to the screen, not only on creation.
        loadData();
        loadInvites();
    }

    private void loadInvites() {
        // Invites come from the server, so nothing is fetched when sync is off and the section
        // stays hidden.
        if (!SyncHelper.isSyncEnabled(this))
            return;
        RequestHelper.get().getCalendarInvites(this, new ResponseRunnable() {
            @Override
            public void run() {
                invites.clear();
                // An invalid response leaves list null, so the loop is skipped and the invite list
                // ends up empty and hidden.
                JSONArray list = isValid() ? getData().optJSONArray("invites") : null;
                for (int i = 0; list != null && i < list.length(); i++) {
                    invites.add(new CalendarInvite(list.optJSONObject(i)));
                }
                inviteAdapter.notifyDataSetChanged();
                binding.layoutInvites.setVisibility(invites.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    // accepting makes the calendar a shared one, which the next sync brings
    private void answerInvite(CalendarInvite invite, boolean accept) {
        ResponseRunnable answered = new ResponseRunnable() {
            @Override
            public void run() {
                // On failure no sync runs, but loadInvites below still refreshes the list.
                if (!isValid()) {
                    errorFallback(CalendarsActivity.this);
                } else if (accept) {
                    // loadData runs only after the sync finishes, so the newly shared calendar is
                    // already in the database when the lists are rebuilt.
                    SyncHelper.sync(CalendarsActivity.this, new TextRunnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    });
                }
                // Runs for accepts, declines and failures alike, so the invite section always
                // reflects the server's current answer.
                loadInvites();
            }
        };
        if (accept) {
            // Both branches share the same callback; only the request differs.
            RequestHelper.get().acceptCalendarInvite(this, invite.getId(), answered);
        } else {
            RequestHelper.get().declineCalendarInvite(this, invite.getId(), answered);
        }
    }

    // business licences have no limit, Pro has the calendar limit, free users only one calendar
    private int getCalendarLimit() {
        if (ProHelper.isRemoteLicenseBusiness(this))
            return Integer.MAX_VALUE;
        return ProHelper.isPro(this) ? ProHelper.getCalendarLimit(this) : 1;
    }

    private void loadData() {
        // The database query runs off the main thread, and the lists and views are touched only
        // inside doOnMainThread.
        AsyncJob.doInBackground(() -> {
            List<BaseCalendar> baseCalendars = AMDatabase.get(this).baseCalendarDao().selectAllOrderBySorting();
            long selectedCalendar = getSelectedCalendar();
            int limit = getCalendarLimit();

            AsyncJob.doOnMainThread(() -> {
                settingsItems.clear();
                disabledSettingsItems.clear();
                // Calendars arrive in sorting order, and the first limit of them fill the enabled
                // list while the rest go to the disabled one; with a limit of 1 and three
                // calendars, the first is enabled and the other two are disabled.
                for (BaseCalendar baseCalendar : baseCalendars) {
                    // Only calendars with owner == 1 get the chevron image; the rest are built
                    // with -1.
                    SettingsItem item = new SettingsItem(baseCalendar.title, baseCalendar.owner == 1 ? R.drawable.vec_chevron_right : -1);
                    // A calendar is checked when its id equals the stored selected calendar id.
                    item.setChecked(baseCalendar.id == selectedCalendar);
                    item.setStoredBaseCalendar(baseCalendar);
                    (settingsItems.size() < limit ? settingsItems : disabledSettingsItems).add(item);
                }
                adapter.notifyDataSetChanged();
                disabledAdapter.notifyDataSetChanged();

                boolean pro = ProHelper.isPro(this);
                // Counts all calendars, enabled and disabled; with a business license the limit is
                // Integer.MAX_VALUE, so this cannot realistically become true.
                boolean atLimit = baseCalendars.size() >= limit;
                binding.layoutDisabledCalendars.getRoot().setVisibility(disabledSettingsItems.isEmpty() ? View.GONE : View.VISIBLE);
                // Free users see the Pro hint and the more-calendars button, and Pro users see
                // neither.
                binding.textPro.setVisibility(pro ? View.INVISIBLE : View.VISIBLE);
                binding.btnMoreCalendars.setVisibility(pro ? View.GONE : View.VISIBLE);
                // The add icon disappears only for a Pro user at the limit, who gets the business
                // info text in its place.
                binding.imgAdd.setVisibility(pro && atLimit ? View.GONE : View.VISIBLE);
                binding.textBusinessInfo.setVisibility(pro && atLimit ? View.VISIBLE : View.GONE);
            });
        });
    }

    private void selectCalendar(BaseCalendar baseCalendar) {
        // The choice is stored first, then the check marks are redrawn and the widgets are updated
        // to show the new calendar.
        DefaultsHelper.setSelectedCalendar(this, baseCalendar.id);
        for (SettingsItem item : settingsItems) {
            // Compared by reference, which works because each item holds the same BaseCalendar
            // object that reached this method through the row's tag.
            item.setChecked(item.getStoredBaseCalendar() == baseCalendar);
        }
        adapter.notifyDataSetChanged();
        WidgetHelper.updateWidgets(this);
    }

    private void editCalendar(BaseCalendar baseCalendar) {
        // True when there is at most one calendar in total across both lists; the update dialog
        // receives this flag.
        boolean isOnly = settingsItems.size() + disabledSettingsItems.size() <= 1;
        if (SyncHelper.isSyncEnabled(this)) {
            // With sync on, the user first picks between editing and sharing; without sync,
            // sharing is not offered.
            new AlertDialog.Builder(this).setTitle(baseCalendar.title)
                    .setItems(new String[]{getString(R.string.edit), getString(R.string.share)}, (dialog, which) -> {
                        // Index 0 is edit, matching the order of the item array, and any other
                        // index opens the sharing screen.
                        if (which == 0) {
                            DialogHelper.get().openUpdateBaseCalendarDialog(this, baseCalendar, onProcessEndListener, isOnly);
                        } else {
                            // CalendarUsersActivity receives the calendar's hash under the
                            // "calendar" extra.
                            startActivity(new Intent(this, CalendarUsersActivity.class).putExtra("calendar", baseCalendar.hash));
                        }
                    }).show();
        } else {
            DialogHelper.get().openUpdateBaseCalendarDialog(this, baseCalendar, onProcessEndListener, isOnly);
        }
    }

    private void onAddClick() {
        // Adding a calendar requires Pro, so free users get the Pro dialog instead.
        if (ProHelper.isPro(this)) {
            DialogHelper.get().openAddBaseCalendarDialog(this, onProcessEndListener);
        } else {
            DialogHelper.get().openProDialog(this, () -> {
                // Reloading after a purchase re-evaluates the limit, so disabled calendars can
                // move into the enabled list.
                loadData();
                ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
            });
        }
    }

    private void storeSorting() {
        // The order is copied into a new list here, on the calling thread, so the background loop
        // does not read the adapters' lists while they may change.
        ArrayList<BaseCalendar> sortedCalendars = new ArrayList<>();
        for (SettingsItem item : settingsItems) {
            sortedCalendars.add(item.getStoredBaseCalendar());
        }
        // Disabled calendars are numbered after the enabled ones, which keeps them at the end.
        for (SettingsItem item : disabledSettingsItems) {
            sortedCalendars.add(item.getStoredBaseCalendar());
        }

        AsyncJob.doInBackground(() -> {
            for (int sorting = 0; sorting < sortedCalendars.size(); sorting++) {
                BaseCalendar baseCalendar = sortedCalendars.get(sorting);
                // Sorting values start at 1, so two enabled calendars and one disabled calendar
                // get 1, 2 and 3.
                baseCalendar.sorting = sorting + 1;
                DatabaseHelper.refreshBaseCalendar(baseCalendar);
                AMDatabase.get(this).baseCalendarDao().update(baseCalendar);
            }
            // One sync follows all the row updates.
            SyncHelper.sync(CalendarsActivity.this);
        });
    }
}
