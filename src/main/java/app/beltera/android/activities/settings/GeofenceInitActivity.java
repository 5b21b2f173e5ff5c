/*
 * Shows a form for creating or editing a stored geofence and saves it both as a registered
 * geofence and as a database row. onCreate picks the mode from the "id" extra and, when editing,
 * loads the existing row off the main thread; initialize then builds nine SettingsItem rows that
 * the click handler and the address lookup reach by list index. The form state lives in fields
 * kept current by the spinner listeners, the checkbox clicks, the name watcher and the map result
 * launcher, and saving reads those fields to build or overwrite a DBGeofence. The database write
 * happens only in the success callback of GeofenceHelper.addGeofence, and each save or delete path
 * ends by returning to GeofenceListActivity with CLEAR_TOP.
 */
package app.beltera.android.activities.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsItemAdapter;
import app.beltera.android.adapters.SettingsItemSpinnerAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.DBGeofence;
import app.beltera.android.database.model.Template;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.GeofenceHelper;
import app.beltera.android.helpers.HashHelper;
import app.beltera.android.helpers.KeyboardHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;
import com.google.android.gms.location.Geofence;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GeofenceInitActivity extends AMActivity {
    /**
     * Rows shown by the settings recycler, in a fixed order: 0 activated, 1 name, 2 radius, 3
     * trigger, 4 calendar, 5 template, 6 detect template, 7 notifications, 8 position. The click
     * handler, the calendar listener and getAddressByLocation use these indices directly, so
     * adding or reordering rows means updating those numbers too.
     */
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * Row being edited, or null in create mode; updateExistingGeofence overwrites its fields in
     * place before saving it again.
     */
    private DBGeofence currentDbGeofence;
    /**
     * -1 marks create mode; otherwise it holds the id from the "id" extra, and its string form is
     * the key used to remove the registered geofence.
     */
    private long geofenceId = -1;
    private boolean enabled = true;
    private boolean detectTemplate = false;
    private boolean notifications = false;
    private String name = "";
    /**
     * Defaults to dwell, which is trigger spinner position 0; position 1 is enter.
     */
    private int transitionType = Geofence.GEOFENCE_TRANSITION_DWELL;
    private int radiusInMeters = 100;
    /**
     * Chosen template id, or -1 for none, which is template spinner position 0.
     */
    private long templateIdf = -1;

    /**
     * Both at 0 means no position has been chosen yet; save refuses while both are 0, and the map
     * screen is only preset when both are non-zero.
     */
    private double selectedLongitude = 0;
    private double selectedLatitude = 0;

    /**
     * Parallel to templates: index 0 holds null to line up with the "no template" label, so
     * spinner position i maps to templatesList.get(i).
     */
    private final ArrayList<Template> templatesList = new ArrayList<>();
    private final ArrayList<String> templates = new ArrayList<>();

    /**
     * baseCalendars holds the titles shown by the calendar spinner, in the same order as
     * baseCalendarsList.
     */
    private final ArrayList<BaseCalendar> baseCalendarsList = new ArrayList<>();
    private final ArrayList<String> baseCalendars = new ArrayList<>();
    private SettingsItemAdapter adapter;
    /**
     * True when the radius spinner shows radius_options_legacy instead of radius_options; the
     * radius listener reads it to pick the array it indexes into.
     */
    private boolean radiusLegacy = false;
    /**
     * Index into baseCalendarsList, not a calendar id; it stays 0 when no calendar matches the one
     * to preselect.
     */
    private int selectedCalendar = 0;

    /**
     * Registered as a field so the launcher exists before the activity starts, as the Activity
     * Result API requires. A missing extra reads as 0, which getAddressByLocation treats as no
     * position.
     */
    private final ActivityResultLauncher<Intent> locationResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled result, or one without data, leaves the chosen position unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        selectedLongitude = data.getDoubleExtra("longitude", 0);
                        selectedLatitude = data.getDoubleExtra("latitude", 0);

                        getAddressByLocation(selectedLongitude, selectedLatitude);
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_init);
        ButterKnife.bind(this);

        // Without an "id" extra, geofenceId stays -1 and the screen opens in create mode.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("id")) {
                geofenceId = getIntent().getLongExtra("id", -1);
            }
        }

        if (geofenceId == -1) {
            textTitle.setText(R.string.setup_location);
            initialize();
        } else {
            textTitle.setText(R.string.edit_location);

            // The database read runs off the main thread, and initialize is posted back because it
            // touches views. If no row exists for the id, the screen closes.
            AsyncJob.doInBackground(() -> {
                currentDbGeofence = AMDatabase.get(this).geofenceDao().selectById(geofenceId);

                if (currentDbGeofence != null) {
                    AsyncJob.doOnMainThread(this::initialize);
                } else {
                    finish();
                }
            });
        }
    }

    /**
     * Loads the accessible calendars in the background, fills both calendar lists, picks the
     * preselected index and then runs onFinish on the main thread. Templates are not loaded here;
     * the calendar spinner's listener fills them later. Example: for calendars with ids 7, 12 and
     * 3 and a target id of 12, selectedCalendar becomes 1.
     */
    private void fetchCalendarsAndTemplates(Runnable onFinish) {
        AsyncJob.doInBackground(() -> {
            baseCalendarsList.addAll(AMDatabase.get(this).baseCalendarDao().selectAllAccessableOrderBySorting());

            long selectedCalendarId = DefaultsHelper.getSelectedCalendar(this);

            //  PRELOAD BASE CALENDARS
            for (BaseCalendar c : baseCalendarsList) {
                baseCalendars.add(c.title);

                // Create mode preselects the app's default calendar, and edit mode preselects the
                // geofence's own calendar. Without a match the index keeps its current value,
                // which is 0 on the first run.
                if (currentDbGeofence == null) {
                    if (selectedCalendarId == c.id) {
                        selectedCalendar = baseCalendars.size() - 1;
                    }
                } else {
                    if (currentDbGeofence.calendarIdf == c.id) {
                        selectedCalendar = baseCalendars.size() - 1;
                    }
                }
            }

            // onFinish builds rows and views, so it is posted to the main thread.
            AsyncJob.doOnMainThread(onFinish::run);
        });
    }

    /**
     * Builds all rows and their listeners once the calendars are loaded, then wires the save
     * button. In edit mode it must run only after currentDbGeofence is set, because the preloads
     * read from it.
     */
    private void initialize() {
        fetchCalendarsAndTemplates(() -> {
            if (geofenceId == -1) {
                btnDelete.setVisibility(View.GONE);
            } else {
                btnDelete.setOnClickListener(view -> deleteGeofence());
            }

            // ACTIVATED
            SettingsItem settingsItemActivated = new SettingsItem(R.string.activated, 0, true);

            if (currentDbGeofence != null) {
                // The assignment also copies the stored flag into enabled, so saving without
                // touching the checkbox keeps the stored value.
                settingsItemActivated.setChecked(enabled = currentDbGeofence.enabled);
            } else {
                settingsItemActivated.setChecked(true);
            }

            settingsItems.add(settingsItemActivated);

            // NAME
            SettingsItem settingsItemName = new SettingsItem(R.string.name);
            settingsItemName.setShowInput(true);

            if (currentDbGeofence != null) {
                // Seeding name here matters because the watcher only updates it on edits; without
                // this, saving an unedited name would fail the empty-name check.
                settingsItemName.setInputPreload(name = currentDbGeofence.name);
            }

            settingsItemName.setTextWatcher(nameTextWatcher);
            settingsItemName.setShowInput(true);
            settingsItemName.setInputType(InputType.TYPE_CLASS_TEXT);
            settingsItems.add(settingsItemName);

            // RADIUS
            SettingsItem settingsItemRanges = new SettingsItem(R.string.radius);
            settingsItemRanges.setShowSpinner(true);

            // Create mode always uses the standard radius list; edit mode picks the list further
            // below from the stored radius.
            if (geofenceId == -1) {
                settingsItemRanges.setSpinnerEntries(Arrays.asList(getResources().getStringArray(R.array.radius_options)));
                radiusLegacy = false;
            }

            // TRIGGER
            SettingsItem settingsItemTransitionType = new SettingsItem(R.string.trigger_moment);
            settingsItemTransitionType.setShowSpinner(true);
            settingsItemTransitionType.setSpinnerEntries(Arrays.asList(getResources().getStringArray(R.array.geofencing_transition_types)));

            // BASE CALENDARS
            SettingsItem settingsItemBaseCalendars = new SettingsItem(R.string.calendar);
            settingsItemBaseCalendars.setShowSpinner(true);
            settingsItemBaseCalendars.setSpinnerEntries(baseCalendars);
            settingsItemBaseCalendars.setSpinnerPreload(selectedCalendar);

            // Each calendar selection reloads the template list for that calendar, refreshes the
            // template row and then selects the stored template in edit mode, or "no template"
            // otherwise.
            settingsItemBaseCalendars.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    selectedCalendar = position;

                    AsyncJob.doInBackground(() -> {
                        // The lists are rebuilt from scratch on each change, so templates from the
                        // previously selected calendar do not linger.
                        templates.clear();
                        templatesList.clear();

                        templates.add(getResources().getString(R.string.no_template));
                        templatesList.addAll(AMDatabase.get(GeofenceInitActivity.this).templateDao().selectAll(getSelectedCalendar()));

                        for (Template t : templatesList) {
                            templates.add(t.title);
                        }

                        // The null pads index 0, keeping templatesList aligned with templates,
                        // whose first entry is the "no template" label.
                        templatesList.add(0, null);

                        AsyncJob.doOnMainThread(() -> {
                            // Index 5 is the template row; its spinner adapter and spinner are
                            // used only when present.
                            SettingsItemSpinnerAdapter settingsItemSpinnerAdapter = settingsItems.get(5).getSettingsItemSpinnerAdapter();

                            if (settingsItemSpinnerAdapter != null) {
                                settingsItemSpinnerAdapter.updateElements();
                            }

                            Spinner spinner = settingsItems.get(5).getSpinner();
                            if (spinner != null) {
                                int templatePosition = 0;

                                if (currentDbGeofence != null) {
                                    // The loop starts at 1 to skip the null pad. Example: a stored
                                    // templateIdf of 42 found at templatesList index 3 selects
                                    // spinner position 3; with no match, position 0 is selected.
                                    for (int i = 1; i < templatesList.size(); i++) {
                                        if (templatesList.get(i).id == currentDbGeofence.templateIdf) {
                                            templatePosition = i;
                                            break;
                                        }
                                    }
                                }

                                spinner.setSelection(templatePosition);
                            }
                        });
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // TEMPLATES
            SettingsItem settingsItemTemplate = new SettingsItem(R.string.template);
            settingsItemTemplate.setShowSpinner(true);
            settingsItemTemplate.setSpinnerEntries(templates);

            // PRELOAD CONTENT IF CURRENT GEOFENCE NOT NULL
            if (currentDbGeofence != null) {
                // Copies the stored values into the form fields, so a save without edits writes
                // them back unchanged.
                radiusInMeters = currentDbGeofence.radiusInMeters;
                templateIdf = currentDbGeofence.templateIdf;
                selectedLatitude = currentDbGeofence.latitude;
                selectedLongitude = currentDbGeofence.longitude;

                // RADIUS
                // RADIUS
                // RADIUS
                String[] radiusLegacyOptions = getResources().getStringArray(R.array.radius_options_legacy);
                // The stored radius is matched as text against the legacy array, first as "N m"
                // and then as "N km". A match at legacy index 0 or 1 keeps the legacy list; any
                // later match switches to the standard list at index i - 2, so legacy index 4
                // becomes standard position 2.
                String currentRadius = radiusInMeters + " m";

                for (int i = 0; i < radiusLegacyOptions.length; i++) {
                    if (radiusLegacyOptions[i].equals(currentRadius)) {
                        if (i == 0 || i == 1) {
                            settingsItemRanges.setSpinnerEntries(Arrays.asList(getResources().getStringArray(R.array.radius_options_legacy)));
                            radiusLegacy = true;
                            settingsItemRanges.setSpinnerPreload(i);
                        } else {
                            settingsItemRanges.setSpinnerEntries(Arrays.asList(getResources().getStringArray(R.array.radius_options)));
                            radiusLegacy = false;
                            settingsItemRanges.setSpinnerPreload(i - 2);
                        }
                    }
                }

                // Integer division, so 2000 becomes "2 km" while 500 becomes "0 km". A match here
                // replaces any match from the metre loop.
                currentRadius = (radiusInMeters / 1000) + " km";

                for (int i = 0; i < radiusLegacyOptions.length; i++) {
                    if (radiusLegacyOptions[i].equals(currentRadius)) {
                        if (i == 0 || i == 1) {
                            settingsItemRanges.setSpinnerEntries(Arrays.asList(getResources().getStringArray(R.array.radius_options_legacy)));
                            radiusLegacy = true;
                            settingsItemRanges.setSpinnerPreload(i);
                        } else {
                            settingsItemRanges.setSpinnerEntries(Arrays.asList(getResources().getStringArray(R.array.radius_options)));
                            radiusLegacy = false;
                            settingsItemRanges.setSpinnerPreload(i - 2);
                        }
                    }
                }


                // A negative preload means neither loop found a match; the standard list's first
                // entry is used instead.
                if (settingsItemRanges.getSpinnerPreload() < 0) {
                    settingsItemRanges.setSpinnerEntries(Arrays.asList(getResources().getStringArray(R.array.radius_options)));
                    radiusLegacy = false;
                    settingsItemRanges.setSpinnerPreload(0);
                }

                // TRANSITION TYPE
                transitionType = currentDbGeofence.transitionType;
                // A stored -1 is read as dwell.
                if (transitionType == -1) {
                    transitionType = Geofence.GEOFENCE_TRANSITION_DWELL;
                }

                // Dwell needs no preload because it is position 0.
                if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    settingsItemTransitionType.setSpinnerPreload(1);
                }
            } else {
                settingsItemRanges.setSpinnerPreload(0);
            }

            // RADIUS - ON ITEM SELECTED
            // RADIUS - ON ITEM SELECTED
            // RADIUS - ON ITEM SELECTED
            settingsItemRanges.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Parses the selected label from the array that radiusLegacy names: "2 km"
                    // gives 2000 and "100 m" gives 100. The text before the unit must be an
                    // integer, or parseInt throws.
                    String[] items = getResources().getStringArray(radiusLegacy ? R.array.radius_options_legacy : R.array.radius_options);
                    String value = items[position];

                    if (value.contains(" km")) {
                        radiusInMeters = Integer.parseInt(value.substring(0, value.indexOf(" km"))) * 1000;
                    } else {
                        radiusInMeters = Integer.parseInt(value.substring(0, value.indexOf(" m")));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // TEMPLATE - ON ITEM SELECTED
            // TEMPLATE - ON ITEM SELECTED
            // TEMPLATE - ON ITEM SELECTED
            settingsItemTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 is "no template" and stores -1; any other position reads the id
                    // from the aligned templatesList.
                    if (position > 0) {
                        templateIdf = templatesList.get(position).id;
                    } else {
                        templateIdf = -1;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // TRANSITION TYPE - ON ITEM SELECTED
            // TRANSITION TYPE - ON ITEM SELECTED
            // TRANSITION TYPE - ON ITEM SELECTED
            settingsItemTransitionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Only positions 0 and 1 change transitionType; any other position leaves it
                    // as it was.
                    if (position == 0) {
                        transitionType = Geofence.GEOFENCE_TRANSITION_DWELL;
                    } else if (position == 1) {
                        transitionType = Geofence.GEOFENCE_TRANSITION_ENTER;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // These four rows are added only now, after their preloads and listeners are set, and
            // they take indices 2 to 5, right after the name row.
            settingsItems.add(settingsItemRanges);
            settingsItems.add(settingsItemTransitionType);
            settingsItems.add(settingsItemBaseCalendars);
            settingsItems.add(settingsItemTemplate);

            // DETECT TEMPLATE AUTOMATICALLY
            SettingsItem settingsItemDetectTemplateAutomatically = new SettingsItem(R.string.detect_template_automatically, 0, true);

            if (currentDbGeofence != null) {
                settingsItemDetectTemplateAutomatically.setChecked(detectTemplate = currentDbGeofence.detectTemplate);

                // With automatic detection on, the manual template choice is disabled.
                if (detectTemplate) {
                    settingsItemTemplate.setEnabled(false);
                }
            } else {
                settingsItemDetectTemplateAutomatically.setChecked(false);
            }

            settingsItems.add(settingsItemDetectTemplateAutomatically);

            // NOTIFICATIONS
            SettingsItem settingsItemNotifications = new SettingsItem(R.string.notifications, 0, true);

            if (currentDbGeofence != null) {
                settingsItemNotifications.setChecked(notifications = currentDbGeofence.notifications);
            } else {
                settingsItemNotifications.setChecked(false);
            }

            settingsItems.add(settingsItemNotifications);
            // Row 8 opens the map picker, and its label later shows the resolved address.
            settingsItems.add(new SettingsItem(R.string.position, R.drawable.vec_chevron_right));

            // HIDE TITLE
            findViewById(R.id.layout_settings).findViewById(R.id.title).setVisibility(View.GONE);

            // INITIALIZE RECYCLER VIEW
            RecyclerView recycler = findViewById(R.id.layout_settings).findViewById(R.id.recycler);
            recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
            recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

            recycler.setAdapter(adapter = new SettingsItemAdapter(settingsItems));

            // Rows are told apart only by position, so these numbers must match the order of
            // settingsItems. Each checkbox toggle flips the item, copies the new state into its
            // field and redraws the row.
            adapter.setOnItemClickListener((x, position) -> {
                SettingsItem settingsItem = (SettingsItem) x.getTag();

                if (settingsItem.isShowCheckbox()) {
                    if (position == 0) { // ACTIVATED
                        settingsItem.setChecked(!settingsItem.isChecked());
                        enabled = settingsItem.isChecked();

                        adapter.notifyItemChanged(position);
                    } else if (position == 6) { // DETECT TEMPLATE
                        settingsItem.setChecked(!settingsItem.isChecked());
                        // Disables the template row while detection is on, and stores the flag in
                        // detectTemplate in the same step.
                        settingsItemTemplate.setEnabled(!(detectTemplate = settingsItem.isChecked()));

                        adapter.notifyItemChanged(position);
                        adapter.notifyItemChanged(4);
                    } else if (position == 7) { // NOTIFYCATIONS
                        settingsItem.setChecked(!settingsItem.isChecked());
                        notifications = settingsItem.isChecked();

                        adapter.notifyItemChanged(position);
                    }
                } else {
                    // Position row: hides any open keyboard, then opens GeofenceMapActivity with
                    // the current radius; the result comes back through locationResultLauncher.
                    if (position == 8) {
                        if (adapter.currentlyFocuesView != null) {
                            KeyboardHelper.hideKeyboard(this, adapter.currentlyFocuesView);
                        }

                        Intent intent = new Intent(this, GeofenceMapActivity.class);
                        intent.putExtra("radius_in_meters", radiusInMeters);

                        if (selectedLongitude != 0 && selectedLatitude != 0) {
                            // Preset position if already set
                            intent.putExtra("longitude", selectedLongitude);
                            intent.putExtra("latitude", selectedLatitude);
                        }

                        locationResultLauncher.launch(intent);
                    }
                }
            });

            // Checks run in order: a name is required, then a position, where only both
            // coordinates at 0 counts as unset. geofenceId then decides between insert and update.
            findViewById(R.id.btn_save).setOnClickListener(view -> {
                if (name == null || name.length() == 0) {
                    ToastHelper.toast(this, R.string.please_enter_a_name);
                } else if (selectedLongitude == 0 && selectedLatitude == 0) {
                    ToastHelper.toast(this, R.string.please_select_the_position);
                } else if (geofenceId == -1) {
                    addNewGeofence();
                } else {
                    updateExistingGeofence();
                }
            });

            // In edit mode this shows the stored position's address; in create mode both
            // coordinates are 0 and the call returns at once.
            getAddressByLocation(selectedLongitude, selectedLatitude);
        });
    }

    /**
     * Resolves the first address line for the coordinates with Geocoder and puts it on row 8, or
     * "?" when nothing is found or the lookup throws. If either coordinate is 0, the lookup is
     * skipped and the label is left as it is. The lookup runs on the calling thread, which here is
     * the main thread.
     */
    private void getAddressByLocation(double longitude, double latitude) {
        if (longitude == 0 || latitude == 0) {
            return;
        }

        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Geocoder takes latitude first, the reverse of this method's parameter order.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                settingsItems.get(8).setLabel(address);
            } else {
                settingsItems.get(8).setLabel("?");
            }

            // Only refreshes the row once the recycler adapter exists.
            if (adapter != null) {
                adapter.notifyItemChanged(8);
            }
        } catch (Exception e) {
            e.printStackTrace();

            settingsItems.get(8).setLabel("?");

            if (adapter != null) {
                adapter.notifyItemChanged(8);
            }
        }
    }

    /**
     * Builds a new row from the form fields and registers it through GeofenceHelper; the row is
     * inserted into the database only after registration succeeds. Both outcomes return to the
     * list screen and clear the activities above it.
     */
    private void addNewGeofence() {
        DBGeofence dbGeofence = new DBGeofence();
        // nextInt(10000000) yields 0 to 9,999,999, and the +1 shifts the id into 1 to 10,000,000.
        dbGeofence.id = new Random().nextInt(10000000) + 1;
        dbGeofence.name = name;
        if (name.length() == 0) {
            dbGeofence.name = getResources().getString(R.string.unknown);
        }

        dbGeofence.enabled = enabled;
        dbGeofence.latitude = 0;
        dbGeofence.longitude = 0;

        dbGeofence.radiusInMeters = radiusInMeters;
        dbGeofence.templateIdf = templateIdf;
        dbGeofence.detectTemplate = detectTemplate;
        dbGeofence.notifications = notifications;
        dbGeofence.hash = HashHelper.get().generate();
        dbGeofence.transitionType = transitionType;

        dbGeofence.longitude = selectedLongitude;
        dbGeofence.latitude = selectedLatitude;
        // Maps the calendar spinner index to that calendar's id.
        dbGeofence.calendarIdf = getSelectedCalendar();

        GeofenceHelper.get(getApplicationContext()).addGeofence(
                dbGeofence,
                this,
                (volleyResponse) -> AsyncJob.doInBackground(() -> {
                    AMDatabase.get(this).geofenceDao().insert(dbGeofence);

                    AsyncJob.doOnMainThread(() -> {
                        Intent intent = new Intent(this, GeofenceListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    });
                }),
                (e) -> {
                    // Reporting, the toast and the navigation are posted to the main thread. The
                    // toast is skipped when the exception has no message, but the screen still
                    // returns to the list.
                    e.printStackTrace();

                    AsyncJob.doOnMainThread(() -> {
                        Sentry.captureException(e);

                        if (e.getMessage() != null) {
                            ToastHelper.toast(this, getResources().getString(R.string.error) + ": " + e.getMessage());
                        }

                        Intent intent = new Intent(this, GeofenceListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    });
                }
        );
    }

    /**
     * Removes the old registration by its id string, overwrites currentDbGeofence with the form
     * values and registers it again. The database row is updated only in the success callback; on
     * failure, the old registration stays removed and the stored row keeps its previous values.
     */
    private void updateExistingGeofence() {
        // REMOVE OLD GEOFENCE
        GeofenceHelper.get(getApplicationContext()).removeGeofence(Collections.singletonList(String.valueOf(geofenceId)));

        // REFRESH VALUE WITH NEW ONES
        currentDbGeofence.name = name;
        if (name.length() == 0) {
            currentDbGeofence.name = "Unbekannt"; // TODO This needs a string reference
        }
        currentDbGeofence.enabled = enabled;
        currentDbGeofence.longitude = selectedLongitude;
        currentDbGeofence.latitude = selectedLatitude;
        currentDbGeofence.radiusInMeters = radiusInMeters;
        currentDbGeofence.templateIdf = templateIdf;
        currentDbGeofence.detectTemplate = detectTemplate;
        currentDbGeofence.notifications = notifications;
        currentDbGeofence.transitionType = transitionType;
        currentDbGeofence.calendarIdf = getSelectedCalendar();

        GeofenceHelper.get(getApplicationContext()).addGeofence(
                currentDbGeofence,
                this,
                (volleyResponse) -> AsyncJob.doInBackground(() -> {
                    AMDatabase.get(this).geofenceDao().update(currentDbGeofence);

                    AsyncJob.doOnMainThread(() -> {
                        Intent intent = new Intent(this, GeofenceListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    });
                }),
                (e) -> {
                    e.printStackTrace();

                    AsyncJob.doOnMainThread(() -> {
                        Sentry.captureException(e);

                        if (e.getMessage() != null) {
                            ToastHelper.toast(this, getResources().getString(R.string.error) + ": " + e.getMessage());
                        }

                        Intent intent = new Intent(this, GeofenceListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    });
                }
        );
    }

    /**
     * Asks for confirmation; on confirm it removes the registration, deletes the row in the
     * background and returns to the list. Cancel only closes the dialog.
     */
    private void deleteGeofence() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete)
                .setMessage(R.string.confirm_delete_location)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    GeofenceHelper.get(getApplicationContext()).removeGeofence(String.valueOf(geofenceId));

                    AsyncJob.doInBackground(() -> {
                        AMDatabase.get(this).geofenceDao().deleteById(geofenceId);

                        AsyncJob.doOnMainThread(() -> {
                            Intent intent = new Intent(this, GeofenceListActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        });
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    /**
     * Keeps name in sync with each edit of the name row. As an instance field initializer it
     * already exists when initialize hands it to the row.
     */
    private final TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A null sequence is stored as an empty string, which save rejects.
            name = charSequence != null ? charSequence.toString() : "";
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    // goat logo click event which plays the goat sound
    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    // btn back click event which returns to previous screen
    @OnClick(R.id.btn_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Overrides the AMActivity method and returns the id of the calendar at the selected index;
     * the template loading and both save paths call it. With an empty calendar list, get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public long getSelectedCalendar() {
        return baseCalendarsList.get(selectedCalendar).id;
    }
}
