/*
 * Edits reminder preferences. There is a master switch, then for each reminder kind a switch
 * stored under "notifications_bind_<kind>" and a delay in minutes stored under
 * "notification_reminder_delay_<kind>". Rows are built in a fixed order, and the click listener
 * decodes a position back into its kind. Every saved change is followed by re-registering all time
 * entry notifications through NotificationHelper. Switching the master switch on requires Pro.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.NotificationHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import java.util.ArrayList;

public class NotificationsActivity extends AMActivity {

    // reminder kinds as NotificationHelper reads them, with their default delay in minutes
    private static final String[] KINDS = {"start", "end", "pause"};
    /**
     * TEXTS and DEFAULT_DELAYS are indexed in step with KINDS, so all three must keep the same
     * length and order.
     */
    private static final int[] TEXTS = {R.string.start, R.string.end, R.string.pause};
    private static final int[] DEFAULT_DELAYS = {5, 5, 0};

    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    private SettingsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when it
        // is hidden after a purchase.
        findViewById(R.id.text_pro).setVisibility(ProHelper.isPro(this) ? View.INVISIBLE : View.VISIBLE);

        // item 0: reminders on/off, then per kind a switch and its delay
        SettingsItem enabled = new SettingsItem(R.string.notifications, 0, true);
        enabled.setChecked(getDefaults().getBoolean("notifications_enabled", false));
        settingsItems.add(enabled);
        // Kind i gets position 1 + 2i for its switch and 2 + 2i for its delay: start uses 1 and 2,
        // end uses 3 and 4, and pause uses 5 and 6.
        for (int i = 0; i < KINDS.length; i++) {
            SettingsItem bind = new SettingsItem(TEXTS[i], 0, true);
            bind.setChecked(getDefaults().getBoolean("notifications_bind_" + KINDS[i], false));
            settingsItems.add(bind);
            // Only the pause kind, index 2, uses its own delay title.
            SettingsItem delay = new SettingsItem(i == 2 ? R.string.reminder_delay_pause : R.string.reminder_delay);
            delay.setLabel(getDelay(i) + " " + getString(R.string.minutes));
            settingsItems.add(delay);
        }

        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        adapter = new SettingsItemAdapter(settingsItems);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            SettingsItem item = settingsItems.get(position);
            // Maps a row back to its kind by integer division: positions 3 and 4 give (3-1)/2 = 1
            // and (4-1)/2 = 1, the end kind. Position 0 yields 0, but that value is not used
            // there.
            int kind = (position - 1) / 2;
            if (position == 0) {
                // Without Pro, switching on only opens the Pro dialog and returns. Its success
                // callback hides the hint and shows a toast but leaves the switch off, so another
                // tap is needed. Switching off is never blocked.
                if (!item.isChecked() && !ProHelper.isPro(this)) {
                    DialogHelper.get().openProDialog(this, () -> {
                        findViewById(R.id.text_pro).setVisibility(View.INVISIBLE);
                        ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
                    });
                    return;
                }
                item.setChecked(!item.isChecked());
                DefaultsHelper.toggleNotifications(this, item.isChecked());
            } else if (item.isShowCheckbox()) {
                item.setChecked(!item.isChecked());
                getEditor().putBoolean("notifications_bind_" + KINDS[kind], item.isChecked()).apply();
            } else {
                int delay = getDelay(kind);
                // The stored minutes are split for the picker, so 75 becomes 1 hour and 15
                // minutes. The result is saved back as hours * 60 + minutes, so 1:15 stores 75.
                DialogHelper.get().openBreakPicker(this, delay / 60, delay % 60, getString(item.getText()),
                        (picker, hours, minutes) -> {
                            getEditor().putInt("notification_reminder_delay_" + KINDS[kind], hours * 60 + minutes).apply();
                            // The label shows total minutes read back from the value just written,
                            // e.g. 75 followed by the minutes string.
                            item.setLabel(getDelay(kind) + " " + getString(R.string.minutes));
                            adapter.notifyItemChanged(position);
                            NotificationHelper.get().registerAllTimeEntryNotifications(this);
                        }, dialogInterface -> {
                        });
                // Returns early because saving and re-registering happen in the picker callback;
                // dismissing the picker runs an empty listener and changes nothing.
                return;
            }
            adapter.notifyItemChanged(position);
            NotificationHelper.get().registerAllTimeEntryNotifications(this);
        });

        findViewById(R.id.img_goat).setOnClickListener(view -> SoundHelper.playGoatSound(this));
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Falls back to DEFAULT_DELAYS when nothing is saved, e.g. 5 for start and 0 for pause.
     */
    private int getDelay(int kind) {
        return getDefaults().getInt("notification_reminder_delay_" + KINDS[kind], DEFAULT_DELAYS[kind]);
    }
}
