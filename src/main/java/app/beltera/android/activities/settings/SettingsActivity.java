/*
 * Builds the settings screen from three RecyclerView sections (Pro features, settings and support)
 * plus a sync card, and sends each row tap to another screen or to an inline action. onCreate
 * binds views first, then fills each section's list and adapter, then reads the "bigger_changes"
 * extra. updateElements rebuilds the settings row labels from stored preferences; it runs during
 * setup and again on every onResume, so changes made in a child screen show up on return. Support
 * rows also lead to data wipe (local or server plus local), purchase revalidation and a hidden
 * long-press dialog that can switch the API host or a forced-Pro flag.
 */
package app.beltera.android.activities.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.helpers.AppearanceHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.OvertimeHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SmallDeviceHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ThemeHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.helpers.WhipHelper;
import app.beltera.android.helpers.WidgetHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;

public class SettingsActivity extends AMActivity {

    /**
     * Each list backs one section's adapter. The item order sets the adapter position that the
     * click handlers test, so reordering adds also means updating those checks.
     */
    private final ArrayList<SettingsItem> settingsItemsPro = new ArrayList<>();
    private final ArrayList<SettingsItem> settingsItemsSettings = new ArrayList<>();
    private final ArrayList<SettingsItem> settingsItemsSupport = new ArrayList<>();

    private SettingsItemAdapter adapterSettings;

    /**
     * Both sync views must be bound before initializeSync and updateElements run, because they
     * write to them.
     */
    @BindView(R.id.img_sync_icon)
    ImageView imgSyncIcon;
    @BindView(R.id.text_sync_state)
    TextView textSyncState;

    /**
     * When true, back navigation reopens the calendar instead of simply popping this screen. It is
     * set from the launch extra or by opening the week-start screen.
     */
    private boolean biggerChanges = false;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing calendar instance, so the
     * user does not end up with a second calendar on the stack.
     */
    @Override
    public void onBackPressed() {
        if (biggerChanges) {
            finish();
            Intent intent = new Intent(this, CalendarActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding has to come before the init calls, which use the bound views and the @OnClick
        // handlers.
        ButterKnife.bind(this);

        // Init
        initializeProItems();
        initializeSettingsItems();
        initializeSupportItems();
        initializeSync();

        // Extras
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Runs after the sections are built, so the extra only changes back-button behaviour,
            // not the lists.
            biggerChanges = getIntent().getBooleanExtra("bigger_changes", false);
        }
    }

    // Init Sync
    private void initializeSync() {
        // The "null" replace strips a literal "null" text that may have been stored. With a mail
        // of "null" the length becomes 0, so a social login falls to the generic connected string
        // rather than showing "null (Google)".
        if (UserHelper.isSignedIn(this)) {
            String userMail = UserHelper.getUserMail(this);
            if (UserHelper.isSocialLogin(this) && userMail != null && userMail.replace("null", "").length() > 0) {
                textSyncState.setText(userMail + " (Google)");
            } else if (UserHelper.isSocialLogin(this)) {
                textSyncState.setText(R.string.connected_with_google);
            } else {
                textSyncState.setText(userMail);
            }
        } else {
            textSyncState.setText(R.string.not_connected);
        }
    }

    @OnClick(R.id.card_sync)
    public void onCardSyncClick() {
        // A signed-in user goes to sync management; anyone else goes to sign-in or account
        // creation.
        if (UserHelper.isSignedIn(this)) {
            startActivity(SyncActivity.class);
        } else {
            startActivity(AccountActivity.class);
        }
    }

    // Init PRO Items

    private void initializeProItems() {
        // The last argument is true exactly when the user is not Pro. It is computed once here, so
        // a later change in Pro state only shows after the screen is recreated, as
        // togglePermanentProFlag does.
        settingsItemsPro.add(new SettingsItem(R.string.export, R.drawable.vec_chevron_right, false, !ProHelper.isPro(this)));
        settingsItemsPro.add(new SettingsItem(R.string.notifications, R.drawable.vec_chevron_right, false, !ProHelper.isPro(this)));
        settingsItemsPro.add(new SettingsItem(R.string.auto_timetracking, R.drawable.vec_chevron_right, false, !ProHelper.isPro(this)));
        settingsItemsPro.add(new SettingsItem(R.string.statistics, R.drawable.vec_chevron_right, false, !ProHelper.isPro(this)));
        settingsItemsPro.add(new SettingsItem(R.string.variable_breaks, R.drawable.vec_chevron_right, false, !ProHelper.isPro(this)));
        settingsItemsPro.add(new SettingsItem(R.string.color_scheme, R.drawable.vec_chevron_right, false, !ProHelper.isPro(this)));

        TextView title = findViewById(R.id.layout_pro).findViewById(R.id.title);
        title.setText(R.string.beltera_pro);

        RecyclerView hRecycler = findViewById(R.id.layout_pro).findViewById(R.id.recycler);
        hRecycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        hRecycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

        SettingsItemAdapter adapterProItems = new SettingsItemAdapter(settingsItemsPro);
        hRecycler.setAdapter(adapterProItems);

        // The dispatch is by position, matching the add order above: 0 export, 1 notifications, 2
        // geofences, 3 statistics, 4 breaks, 5 color scheme.
        adapterProItems.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                startActivity(ExportActivity.class);
            } else if (position == 1) {
                startActivity(NotificationsActivity.class);
            } else if (position == 2) {
                startActivity(GeofenceListActivity.class);
            } else if (position == 3) {
                startActivity(StatisticsActivity.class);
            } else if (position == 4) {
                startActivity(BreaksActivity.class);
            } else if (position == 5) {
                startActivity(ThemeStyleActivity.class);
            } else if (position == 6) {
                startActivity(CorrectOvertimeActivity.class);
            }
        });
    }

    /**
     * Refreshes labels after returning from a child settings screen, since those screens change
     * the values that updateElements reads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateElements();
    }

    // Init Settings Items
    private void initializeSettingsItems() {
        // Ids drive the checkbox toggles and label lookups, while navigation below uses list
        // positions. Both must stay consistent with the add order further down.
        SettingsItem calendarWeeks = new SettingsItem(R.string.show_calendar_week, R.drawable.vec_chevron_right, true);
        calendarWeeks.setId(1);
        calendarWeeks.setChecked(DefaultsHelper.getDefaults(this).getBoolean("show_cw", true));

        SettingsItem decimals = new SettingsItem(R.string.decimal_presentation, R.drawable.vec_chevron_right, true);
        decimals.setId(2);
        decimals.setChecked(DefaultsHelper.getDefaults(this).getBoolean("show_decimal", false));

        SettingsItem holidays = new SettingsItem(R.string.holidays, R.drawable.vec_chevron_right);
        holidays.setId(3);

        SettingsItem defaults = new SettingsItem(R.string.default_values, R.drawable.vec_chevron_right);
        defaults.setId(4);

        SettingsItem appearance = new SettingsItem(R.string.appearance, R.drawable.vec_chevron_right);
        appearance.setId(5);

        SettingsItem timeFormat = new SettingsItem(R.string.time_format, R.drawable.vec_chevron_right);
        timeFormat.setId(6);

        SettingsItem dateFormat = new SettingsItem(R.string.date_format, R.drawable.vec_chevron_right);
        dateFormat.setId(7);

        SettingsItem calendarWeek = new SettingsItem(R.string.week_starts_with, R.drawable.vec_chevron_right);
        calendarWeek.setId(8);

        SettingsItem smallEntries = new SettingsItem(R.string.discard_entries_under, R.drawable.vec_chevron_right);
        smallEntries.setId(9);

        SettingsItem smallDeviceMode = new SettingsItem(R.string.small_phone_mode, R.drawable.vec_chevron_right);
        smallDeviceMode.setId(10);

        SettingsItem enableHourRate = new SettingsItem(R.string.enable_hour_rate, R.drawable.vec_chevron_right, true);
        enableHourRate.setId(12);
        enableHourRate.setChecked(HourRateHelper.isHourRateEnabled(this));

        SettingsItem overtime = new SettingsItem(R.string.overtime, R.drawable.vec_chevron_right);
        overtime.setId(13);

        // Add order gives the positions 0 calendar weeks, 1 decimals, 2 hour rate, 3 holidays, 4
        // defaults, 5 appearance, 6 week start, 7 small entries, 8 time format, 9 date format, 10
        // small device, 11 overtime. The click handler's position checks rely on this.
        settingsItemsSettings.add(calendarWeeks);
        settingsItemsSettings.add(decimals);
        settingsItemsSettings.add(enableHourRate);
        settingsItemsSettings.add(holidays);
        settingsItemsSettings.add(defaults);
        settingsItemsSettings.add(appearance);
        settingsItemsSettings.add(calendarWeek);
        settingsItemsSettings.add(smallEntries);
        settingsItemsSettings.add(timeFormat);
        settingsItemsSettings.add(dateFormat);
        settingsItemsSettings.add(smallDeviceMode);
        settingsItemsSettings.add(overtime);

        // Called before adapterSettings exists, so labels are set on the items directly. The null
        // check inside updateElements skips the refresh on this first pass.
        updateElements();

        TextView title = findViewById(R.id.layout_settings).findViewById(R.id.title);
        title.setText(getResources().getString(R.string.settings));

        RecyclerView hRecycler = findViewById(R.id.layout_settings).findViewById(R.id.recycler);
        hRecycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        hRecycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        adapterSettings = new SettingsItemAdapter(settingsItemsSettings);
        hRecycler.setAdapter(adapterSettings);

        // The clicked row's SettingsItem is read from the view tag, not from the list by position.
        adapterSettings.setOnItemClickListener((view, position) -> {
            SettingsItem item = ((SettingsItem) view.getTag());
            // Checkbox rows flip their state, save it at once (two to preference keys, the hour
            // rate through HourRateHelper), and redraw only that row.
            if (item.isShowCheckbox()) {
                if (item.getId() == 1) {
                    item.setChecked(!item.isChecked());
                    DefaultsHelper.getEditor(this).putBoolean("show_cw", item.isChecked()).apply();
                    adapterSettings.notifyItemChanged(position);
                } else if (item.getId() == 2) {
                    item.setChecked(!item.isChecked());
                    DefaultsHelper.getEditor(this).putBoolean("show_decimal", item.isChecked()).apply();
                    adapterSettings.notifyItemChanged(position);
                } else if (item.getId() == 12) {
                    item.setChecked(!item.isChecked());
                    HourRateHelper.setHourRateEnabled(this, item.isChecked());
                    adapterSettings.notifyItemChanged(position);
                }
            } else {
                // Rows without a checkbox navigate by position. The overtime row is matched by id
                // instead.
                if (position == 3) {
                    startActivity(HolidayCountryActivity.class);
                } else if (position == 4) {
                    startActivity(DefaultValuesActivity.class);
                } else if (position == 5) {
                    startActivity(AppearanceActivity.class);
                } else if (position == 6) {
                    // The week start changes how the calendar is laid out, so leaving settings
                    // afterwards reopens the calendar through onBackPressed.
                    biggerChanges = true;
                    startActivity(WeekStartActivity.class);
                } else if (position == 7) {
                    startActivity(SmallEntriesActivity.class);
                } else if (position == 8) {
                    startActivity(TimeFormatActivity.class);
                } else if (position == 9) {
                    startActivity(DateFormatActivity.class);
                } else if (position == 10) {
                    startActivity(SmallDeviceActivity.class);
                } else if (item.getId() == 13) {
                    startActivity(OvertimeActivity.class);
                }
            }
        });
    }

    /**
     * Walks the settings items and sets each value label from the current stored state, matched by
     * id. Ids 1, 2, 3, 4 and 12 get no label here.
     */
    private void updateElements() {
        for (SettingsItem item : settingsItemsSettings) {
            if (item.getId() == 5) {
                int chosenType = AppearanceHelper.getDarkModeState(this);
                // The stored state is used directly as an array index, so it must be a valid index
                // into the matching string array or this throws.
                item.setLabel(getResources().getStringArray(R.array.dark_mode_types)[chosenType]);
            } else if (item.getId() == 6) {
                int chosenType = TimeFormatHelper.getTimeFormatState(this);
                item.setLabel(getResources().getStringArray(R.array.time_format_types)[chosenType]);
            } else if (item.getId() == 7) {
                int chosenType = DateFormatHelper.getDateFormatState(this);
                item.setLabel(getResources().getStringArray(R.array.date_format_types)[chosenType]);
            } else if (item.getId() == 8) {
                // 1 = Sunday, 2 = Monday, etc.
                int day = DefaultsHelper.getFirstDayOfWeek(this);
                // Values follow java.util.Calendar numbering. Any value not listed, 2 included,
                // shows as Monday.
                if (day == 3) {
                    item.setLabel(getResources().getString(R.string.tuesday));
                } else if (day == 4) {
                    item.setLabel(getResources().getString(R.string.wednesday));
                } else if (day == 5) {
                    item.setLabel(getResources().getString(R.string.thursday));
                } else if (day == 6) {
                    item.setLabel(getResources().getString(R.string.friday));
                } else if (day == 7) {
                    item.setLabel(getResources().getString(R.string.saturday));
                } else if (day == 1) {
                    item.setLabel(getResources().getString(R.string.sunday));
                } else { // 2
                    item.setLabel(getResources().getString(R.string.monday));
                }
            } else if (item.getId() == 9) {
                int smallEntryMinutes = DefaultsHelper.getDefaults(this).getInt("small_entry", 0);
                // For example 5 gives "5 " plus the plural word, 1 gives the singular, and 0 or a
                // negative value shows "never".
                if (smallEntryMinutes > 1) {
                    item.setLabel(smallEntryMinutes + " " + getResources().getString(R.string.minutes));
                } else if (smallEntryMinutes == 1) {
                    item.setLabel("1 " + getResources().getString(R.string.minute));
                } else {
                    item.setLabel(getResources().getString(R.string.never));
                }
            } else if (item.getId() == 10) {
                int chosenType = SmallDeviceHelper.getSmallDeviceState(this);
                item.setLabel(getResources().getStringArray(R.array.small_device_types)[chosenType]);
            } else if (item.getId() == 13) {
                int chosenType = OvertimeHelper.getOvertimeState(this);
                // State 0 means per month; any other value shows from date.
                item.setLabel(chosenType == 0 ? getResources().getString(R.string.per_month) : getResources().getString(R.string.from_date));
            }
        }
        // Null only during the first call from initializeSettingsItems, before the adapter is
        // created.
        if (adapterSettings != null) {
            adapterSettings.notifyDataSetChanged(); // Refresh Label
        }
        // In dark mode the sync icon is tinted white; otherwise it takes the theme's primary
        // color.
        if (AppearanceHelper.isDarkMode(this)) {
            imgSyncIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            imgSyncIcon.setImageTintList(ColorStateList.valueOf(ThemeHelper.getColorFromTheme(this, R.attr.colorPrimary)));
        }
    }

    // Init Support Items
    private void initializeSupportItems() {
        // Support rows are dispatched by id, not position, because the last row differs by Pro
        // state. Id 4 (reset purchases) appears only for non-Pro users and id 5 (manage
        // subscription) only for Pro users.
        SettingsItem whipData = new SettingsItem(R.string.reset_data, 0, false);
        whipData.setId(1);
        settingsItemsSupport.add(whipData);
        SettingsItem privacyPolicy = new SettingsItem(R.string.privacy_policy, R.drawable.vec_chevron_right);
        privacyPolicy.setId(2);
        settingsItemsSupport.add(privacyPolicy);
        SettingsItem contactDeveloper = new SettingsItem(R.string.contact_developer, R.drawable.vec_chevron_right);
        contactDeveloper.setId(3);
        settingsItemsSupport.add(contactDeveloper);

        if (!ProHelper.isPro(this)) {
            SettingsItem validatePurchases = new SettingsItem(R.string.reset_purchases, 0, false);
            validatePurchases.setId(4);
            settingsItemsSupport.add(validatePurchases);
        } else {
            SettingsItem manageSubscription = new SettingsItem(R.string.manage_subscription, 0, false);
            manageSubscription.setId(5);
            settingsItemsSupport.add(manageSubscription);
        }

        TextView title = findViewById(R.id.layout_support).findViewById(R.id.title);
        title.setText(R.string.support);

        RecyclerView hRecycler = findViewById(R.id.layout_support).findViewById(R.id.recycler);
        hRecycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        hRecycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

        SettingsItemAdapter adapterAccountItems = new SettingsItemAdapter(settingsItemsSupport);
        hRecycler.setAdapter(adapterAccountItems);

        // The adapter is a local variable, so only this listener and the callbacks it creates can
        // refresh this section.
        adapterAccountItems.setOnItemClickListener((view, position) -> {
            SettingsItem settingsItem = (SettingsItem) view.getTag();
            if (settingsItem.getId() == 1) {
                // With a user session the wipe also resets the account on the server first.
                // Without one it only clears local data.
                whipDataConfirmation(UserHelper.hasUserSession(this));
            } else if (settingsItem.getId() == 2) {
                startActivity(PrivacyPolicyActivity.class);
            } else if (settingsItem.getId() == 3) {
                try {
                    // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. When none
                    // is installed, startActivity throws ActivityNotFoundException and a toast
                    // asks the user to install one.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + "help@support.example")); // only email apps should handle this
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastHelper.toast(this, R.string.please_install_mail_app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (settingsItem.getId() == 4) {
                // The indeterminate progress dialog stays until the validation callback dismisses
                // it.
                final ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.request), getResources().getString(R.string.please_wait), true);

                getAMApplication().validatePurchasesWithPlayServices(false, true, () -> {
                    dialogProgress.dismiss();
                    if (ProHelper.isPro(this)) {
                        // If the user is Pro now, this drops index 3, the reset-purchases row
                        // appended last for non-Pro users. The manage-subscription row is not
                        // added until the screen is rebuilt.
                        settingsItemsSupport.remove(3);
                        adapterAccountItems.notifyDataSetChanged();
                    }
                });
            } else if (settingsItem.getId() == 5) {
                try {
                    // Opens the store's subscription management page in whatever app handles the
                    // URI. Any failure is only printed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapterAccountItems.setOnItemLongClickListener((view, position) -> {
            // A long press on position 1, the privacy policy row, opens a code entry dialog. It
            // returns true so the long press is consumed; other rows return false.
            if (position == 1) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.password);

                final EditText input = new EditText(this);
                // Setting the raw input type to phone changes the keyboard shown without changing
                // the field's number input type.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setRawInputType(InputType.TYPE_CLASS_PHONE);
                builder.setView(input);

                builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();

                    // One fixed local code toggles the API host. Any other text is checked by the
                    // server.
                    if (input.getText().toString().equals("<UNLOCK_CODE>")) {
                        toggleHostFlag();
                    } else {
                        final ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.request_data), getResources().getString(R.string.please_wait), true);
                        RequestHelper.get().checkRemoteUnlockCode(this, input.getText().toString(), new ResponseRunnable() {
                            @Override
                            public void run() {
                                dialogProgress.dismiss();
                                if (isValid()) {
                                    // The server answers with a "valid" field. Only 1 toggles
                                    // forced Pro; 0, any other value, or a missing field counts as
                                    // a wrong password.
                                    int valid = getData().optInt("valid");
                                    if (valid == 1) {
                                        togglePermanentProFlag();
                                    } else {
                                        ToastHelper.toast(SettingsActivity.this, R.string.wrong_password);
                                    }
                                } else {
                                    // A failed or invalid response goes to the shared error
                                    // fallback rather than the wrong-password toast.
                                    errorFallback(SettingsActivity.this);
                                }
                            }
                        });
                    }
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

                builder.show();

                return true;
            }

            return false;
        });
    }

    private void togglePermanentProFlag() {
        // Flips the stored flag, then reads it back so the toast shows the new state.
        ProHelper.setForcePro(this, !ProHelper.isForcePro(this));
        ToastHelper.toast(this, "Force PRO: " + (ProHelper.isForcePro(this) ? "enabled" : "disabled"));

        // Restart this screen shortly after toggling
        textSyncState.postDelayed(() -> {
            // After 300 ms the screen restarts itself so every section is rebuilt with the new Pro
            // state, which the init methods only read once.
            runOnUiThread(() -> {
                startActivity(SettingsActivity.class);
                finish();
            });
        }, 300);
    }

    private void toggleHostFlag() {
        // Flips stage_host, always clears local_host and saves asynchronously. apply() updates the
        // in-memory preferences at once, so the reads below already see the new value.
        DefaultsHelper.getEditor(this).putBoolean("stage_host", !DefaultsHelper.getDefaults(this).getBoolean("stage_host", false)).putBoolean("local_host", false).apply();

        // RequestHelper.HOST is a static value, so later requests from any screen use the new host
        // immediately.
        if (DefaultsHelper.getDefaults(this).getBoolean("stage_host", false)) {
            RequestHelper.HOST = "https://stage.api-server.example/api/1/";
        } else {
            RequestHelper.HOST = "https://api-server.example/api/1/";
        }

        ToastHelper.toast(this, "Stage: " + (DefaultsHelper.getDefaults(this).getBoolean("stage_host", false) ? "enabled" : "disabled"));
    }

    /**
     * A click on the goat image only plays a sound.
     */
    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    private void whipDataLocal() {
        // The database wipe and sync run on a background thread. The sync starts only after the
        // wipe returns.
        AsyncJob.doInBackground(() -> {
            WhipHelper.whipDatabaseData(this, AMDatabase.get(this));

            // Sync after wiping
            SyncHelper.sync(this);

            // Defaults are cleared on the main thread after the sync. Then widgets refresh and the
            // calendar is reopened with CLEAR_TOP, so screens above it are dropped.
            AsyncJob.doOnMainThread(() -> {
                WhipHelper.whipDefaultsData(this);
                WidgetHelper.updateWidgetsCalendar(this);

                ToastHelper.toast(this, R.string.data_whipped);

                Intent intent = new Intent(this, CalendarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
        });
    }

    private void whipDataConfirmation(boolean online) {
        new AlertDialog.Builder(this).setTitle(R.string.whip_data).setMessage(R.string.whip_data_desc)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Offline users get only the local wipe. Online users reach the local wipe
                    // only through a successful server reset.
                    if (!online) {
                        whipDataLocal();
                    } else {
                        whipDataOnline();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    private void whipDataOnline() {
        final ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.reset), getResources().getString(R.string.please_wait), true);

        // If the server reset fails, local data is left untouched and only the error fallback is
        // shown.
        RequestHelper.get().resetAccount(this, new ResponseRunnable() {
            @Override
            public void run() {
                dialogProgress.dismiss();
                if (isValid()) {
                    whipDataLocal();
                } else {
                    errorFallback(SettingsActivity.this);
                }
            }
        });
    }

    /**
     * The back arrow goes through onBackPressed, so it follows the same biggerChanges rule as the
     * system back button.
     */
    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }

}
