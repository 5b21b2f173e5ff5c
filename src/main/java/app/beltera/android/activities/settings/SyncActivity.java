/*
 * Runs the sync account screen. It has an account row describing how the user is signed in, a
 * switch for sync, a sync-now row showing the last sync time, and buttons to log out or wipe
 * online data. Every state change goes through updateElements, which re-reads sync state and Pro
 * status and redraws the sync rows. Enabling sync requires Pro and starts a sync at once. A
 * running sync marks the sync-now row as loading until SyncHelper's callback returns on the UI
 * thread.
 */
package app.beltera.android.activities.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.databinding.ActivitySyncBinding;
import app.beltera.android.databinding.LayoutSettingsItemBinding;
import app.beltera.android.fragments.dialogs.SyncUserDialogFragment;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.networking.TextRunnable;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;


import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SyncActivity extends AMActivity {
    private final ArrayList<SettingsItem> accountItems = new ArrayList<>();
    private final ArrayList<SettingsItem> syncItems = new ArrayList<>();
    private ActivitySyncBinding binding;
    private SettingsItemAdapter adapterSync;
    /**
     * These are the two rows of syncItems; positions 0 and 1 in the click listener refer to them.
     */
    private SettingsItem syncEnabled, syncNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // account
        String userMail = UserHelper.getUserMail(this);
        // A social-login mail that is empty once every "null" substring is removed, e.g. "null"
        // becoming "", falls through to the generic connected-with-Google row.
        if (UserHelper.isSocialLogin(this) && userMail != null && userMail.replace("null", "").length() > 0) {
            accountItems.add(new SettingsItem(userMail + " (Google)", 0));
        } else if (UserHelper.isSocialLogin(this)) {
            accountItems.add(new SettingsItem(R.string.connected_with_google, 0));
        } else {
            // Logins that are not social show the stored mail unchanged.
            accountItems.add(new SettingsItem(userMail, 0));
        }
        initializeRecycler(binding.layoutAccount, R.string.sync_account, new SettingsItemAdapter(accountItems));

        // sync
        syncEnabled = new SettingsItem(R.string.sync_enable, 0, true, !ProHelper.isPro(this));
        syncNow = new SettingsItem(R.string.sync_now, 0);
        syncItems.add(syncEnabled);
        syncItems.add(syncNow);
        adapterSync = new SettingsItemAdapter(syncItems);
        adapterSync.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                // Turning off needs no Pro check and only redraws; turning on goes through
                // enableSync.
                if (syncEnabled.isChecked()) {
                    DefaultsHelper.toggleSync(this, false);
                    updateElements();
                } else {
                    enableSync();
                }
            } else if (SyncHelper.isSyncEnabled(this) && !syncNow.isShowLoading()) {
                sync();
            }
        });
        initializeRecycler(binding.layoutSync, R.string.sync_title, adapterSync);

        // the sync options dialog turns sync off when it is closed
        SyncHelper.closeRunnable = this::updateElements;
        // Sets the rows from stored state before the first draw.
        updateElements();

        binding.btnLogout.setOnClickListener(v -> onLogoutClick());
        binding.btnDelete.setOnClickListener(v -> onDeleteClick());
        binding.imgGoat.setOnClickListener(v -> SoundHelper.playGoatSound(this));
        binding.imgBack.setOnClickListener(v -> onBackPressed());

        // Callers can pass "auto_enable" to start enabling at once; this is skipped when sync is
        // already on.
        if (getIntent().getBooleanExtra("auto_enable", false) && !SyncHelper.isSyncEnabled(this)) {
            enableSync();
        }
    }

    /**
     * Sets the section title and the list setup shared by both sections: a non-scrolling layout
     * manager and the settings divider.
     */
    private void initializeRecycler(LayoutSettingsItemBinding layout, int title, SettingsItemAdapter adapter) {
        layout.title.setText(title);
        layout.recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        layout.recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        layout.recycler.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static callback so it no longer points at a destroyed activity.
        SyncHelper.closeRunnable = null;
    }

    private void updateElements() {
        boolean enabled = SyncHelper.isSyncEnabled(this);
        binding.textPro.setVisibility(ProHelper.isPro(this) ? View.INVISIBLE : View.VISIBLE);
        syncEnabled.setChecked(enabled);
        // Sync now is disabled while sync is off.
        syncNow.setEnabled(enabled);
        long syncDate = SyncHelper.getSyncDate(this);
        if (syncDate > 0) {
            // Combines the user's date format with 24-hour or 12-hour time; "HH:mm" renders 14:05,
            // while "hh:mm a" renders 02:05 PM.
            SimpleDateFormat sdf = new SimpleDateFormat(DateFormatHelper.getFormattedDate(this) + " " + (TimeFormatHelper.is24HourFormat(this) ? "HH:mm" : "hh:mm a"), LocaleHelper.getProperLocale());
            syncNow.setLabel(sdf.format(CalculationHelper.getCalendarFromMs(syncDate).getTime()));
        } else {
            // With no sync recorded (date 0 or below), a dash is shown.
            syncNow.setLabel("-");
        }
        adapterSync.notifyDataSetChanged();
    }

    private void enableSync() {
        // After a successful Pro dialog, enableSync runs again so the Pro branch can switch sync
        // on and sync.
        if (ProHelper.isPro(this)) {
            DefaultsHelper.toggleSync(this, true);
            updateElements();
            sync();
        } else {
            DialogHelper.get().openProDialog(this, () -> {
                ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
                enableSync();
            });
        }
    }

    private void sync() {
        // The loading flag is set before SyncHelper.sync, so the guard in the click listener
        // blocks a second tap while this sync runs.
        syncNow.setShowLoading(true);
        adapterSync.notifyDataSetChanged();
        SyncHelper.sync(this, new TextRunnable() {
            @Override
            public void run() {
                // The callback may arrive off the UI thread, so the toast and view changes are
                // posted to it.
                runOnUiThread(() -> {
                    if (getText() != null) {
                        ToastHelper.toast(SyncActivity.this, getText());
                    }
                    // Loading is cleared whatever the outcome, before updateElements redraws the
                    // last sync time.
                    syncNow.setShowLoading(false);
                    updateElements();
                });
            }
        });
    }

    private void onLogoutClick() {
        SyncUserDialogFragment.newInstance(() -> {
            // Sync data is removed before user data. SettingsActivity is then started with
            // CLEAR_TOP, which closes the activities above an existing SettingsActivity in the
            // task, this screen included.
            SyncHelper.removeSyncRelatedData(this);
            UserHelper.removeUserRelatedData(this);
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }).show(getSupportFragmentManager(), "SyncUser");
    }

    private void onDeleteClick() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.attention)
                .setMessage(R.string.you_will_lose_your_online_data)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // An indeterminate progress dialog covers the screen while resetAccount runs
                    // and is dismissed before either outcome is handled.
                    final ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.reset), getResources().getString(R.string.please_wait), true);
                    RequestHelper.get().resetAccount(this, new ResponseRunnable() {
                        @Override
                        public void run() {
                            dialogProgress.dismiss();
                            // isValid separates a successful reset, which gets a toast, from a
                            // failed one, which goes to errorFallback.
                            if (isValid()) {
                                ToastHelper.toast(SyncActivity.this, R.string.data_whipped);
                            } else {
                                errorFallback(SyncActivity.this);
                            }
                        }
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
