/*
 * Pushes locally changed time entries, templates and calendars to a server and merges the server's
 * answer back into the local database. A sync reads the dirty rows, adds any template or calendar
 * those rows reference, turns all three lists into JSON and sends them through RequestHelper.
 * handleSyncResponse then clears the dirty flags of exactly the hashes that were sent, removes
 * calendars the server no longer lists, writes the returned records, and may acknowledge them with
 * a second request. Until the "first_sync_init" preference is set, sync instead runs rehash, which
 * asks how many devices the user has and either offers a three-way choice dialog or marks the
 * first sync as done and syncs. The static synchronizing flag, the shared dialog field and several
 * preference keys carry state between these calls and threads.
 */
package app.beltera.android.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.joins.TemplateAndCalendar;
import app.beltera.android.database.joins.TimeEntryAndTemplateAndCalendar;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.networking.TextRunnable;

import com.arasthel.asyncjob.AsyncJob;

import io.sentry.Sentry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncHelper {

    /**
     * The dialog from the latest openOptionsMenu call. It stops a second dialog from opening while
     * one is showing, and the Next handlers dismiss the dialog through this field.
     */
    private static AlertDialog syncOptionsDialog;
    /**
     * Passed by rehash into the options dialog and run after the close icon is tapped, when it is
     * not null.
     */
    public static Runnable closeRunnable;

    /**
     * Only passed as the limit to the dirty time entry query. Dirty templates and calendars are
     * queried with no limit.
     */
    private static final int MAX_TIME_ENTRIES_LIMIT = 500;

    /**
     * Set before the background sync starts. It is cleared by handleSyncErrorResponse, by both
     * endings of handleSyncResponse and by the outer catch in sync. While it is true, further sync
     * calls do nothing.
     */
    private static boolean synchronizing = false;

    /**
     * Returns -1 before the first completed response. It holds the request start time of the last
     * response that was handled, and the close icon and removeSyncRelatedData remove it.
     */
    public static long getSyncDate(Context context){
        return DefaultsHelper.getDefaults(context).getLong("sync_date", -1);
    }

    /**
     * Returns -1 when unset. It is written with the request start time only after a successful
     * acknowledgement, or when no acknowledgement was sent.
     */
    public static long getLastValidSyncDatetime(Context context){
        return DefaultsHelper.getDefaults(context).getLong("last_valid_sync_datetime", -1);
    }

    /**
     * Runs a sync with no completion callback and with both delete flags false.
     */
    public static void sync(Context context){
        sync(context, null);
    }

    public static void sync(Context context, TextRunnable textRunnable){
        sync(context, textRunnable, false, false);
    }

    /**
     * The two booleans go unchanged to RequestHelper.sync. The options dialog passes (false, true)
     * for its first two choices and (true, false) after the "lose online data" confirmation. With
     * sync disabled nothing happens; before the first sync is set up, only an Activity context
     * leads anywhere, to rehash.
     */
    public static void sync(Context context, TextRunnable textRunnable, boolean onlineDataDeleted, boolean localDataDeleted){

        try {

            if (!isSyncEnabled(context)) {
                return;
            }

            // rehash sets this to true when the account has one device, and so does any choice
            // confirmed in the options dialog.
            boolean firstSyncEnabled = DefaultsHelper.getDefaults(context).getBoolean("first_sync_init", false);

            if (firstSyncEnabled) {

                // A call made while another sync is running is dropped, and its textRunnable never
                // runs.
                if (!synchronizing) {

                    synchronizing = true;

                    // The database reads and JSON building run off the main thread. The response
                    // callback carries on from there.
                    AsyncJob.doInBackground(() -> {

                        try {

                            List<TimeEntryAndTemplateAndCalendar> changedTimeEntries = AMDatabase.get(context).timeEntryDao().selectByDirtyIgnoreDeleted(MAX_TIME_ENTRIES_LIMIT);
                            List<TemplateAndCalendar> changedTemplates = AMDatabase.get(context).templateDao().selectByDirtyIgnoreDeleted();
                            List<BaseCalendar> changedBaseCalendars = AMDatabase.get(context).baseCalendarDao().selectByDirtyIgnoreDeleted();

                            // Grows changedTemplates and changedBaseCalendars in place, so every
                            // template and calendar that a sent row points to is also sent and can
                            // be resolved by hash.
                            applyRemainingTemplatesAndCalendars(changedTimeEntries, changedTemplates, changedBaseCalendars);

                            JSONArray timeEntriesJSONArray = generateTimeEntriesJSONArray(changedTimeEntries);
                            JSONArray templatesJSONArray = generateTemplatesJSONArray(changedTemplates);
                            JSONArray calendarsJSONArray = generateCalendarsJSONArray(changedBaseCalendars);

                            // Taken before the request is sent. It is later stored as sync_date
                            // and last_valid_sync_datetime, and it is handed to the time entry
                            // dirty-clearing query.
                            long tsRequestTime = System.currentTimeMillis();

                            // The three JSON arrays are passed on so the handler clears dirty
                            // flags for the hashes actually sent, not for rows that turned dirty
                            // while the request was in flight.
                            RequestHelper.get().sync(context, onlineDataDeleted, localDataDeleted, timeEntriesJSONArray, templatesJSONArray, calendarsJSONArray, new ResponseRunnable() {
                                @Override
                                public void run() {
                                    if (isValid()) {
                                        handleSyncResponse(context, getData(), tsRequestTime, textRunnable, templatesJSONArray, timeEntriesJSONArray, calendarsJSONArray);
                                    } else {
                                        // Any invalid response resets the synchronizing flag and
                                        // reports the failure text through textRunnable.
                                        handleSyncErrorResponse(context, textRunnable);
                                    }
                                }
                            });

                        } catch (Exception e) {
                            // A failure while reading or serializing also takes the error path, so
                            // the flag does not stay set.
                            e.printStackTrace();
                            handleSyncErrorResponse(context, textRunnable);
                        }
                    });
                }

            } else if (context instanceof Activity){
                // rehash may open a dialog, which needs an Activity. With any other context, an
                // uninitialised sync does nothing at all.
                rehash(context, textRunnable);
            }

        } catch (Exception e){
            e.printStackTrace();
            // Covers failures thrown before the background job starts, such as reading
            // preferences.
            synchronizing = false;
        }
    }

    /**
     * Uses nested linear scans by id, so the cost is entries × templates plus entries × calendars.
     * Example: an entry with template 7 and calendar 3, changedTemplates empty and
     * changedBaseCalendars [3]. Template 7 is appended with calendar 3, and calendar 3 is found,
     * so it is not added again.
     */
    private static void applyRemainingTemplatesAndCalendars(List<TimeEntryAndTemplateAndCalendar> changedTimeEntries, List<TemplateAndCalendar> changedTemplates, List<BaseCalendar> changedBaseCalendars){

        // Applying remaining associated calendars and templates
        for (TimeEntryAndTemplateAndCalendar timeEntryAndTemplateAndCalendar : changedTimeEntries) {
            if (timeEntryAndTemplateAndCalendar.template != null) {
                boolean foundTemplate = false;
                for (TemplateAndCalendar templateAndCalendar : changedTemplates) {
                    if (templateAndCalendar.template.id == timeEntryAndTemplateAndCalendar.template.id) {
                        foundTemplate = true;
                        break;
                    }
                }
                if (!foundTemplate) {
                    // The new wrapper takes the time entry's calendar as the template's calendar.
                    TemplateAndCalendar templateAndCalendar = new TemplateAndCalendar();
                    templateAndCalendar.template = timeEntryAndTemplateAndCalendar.template;
                    if (timeEntryAndTemplateAndCalendar.calendar != null) {
                        templateAndCalendar.calendar = timeEntryAndTemplateAndCalendar.calendar;
                    }
                    changedTemplates.add(templateAndCalendar);
                }
            }
            if (timeEntryAndTemplateAndCalendar.calendar != null) {
                boolean foundCalendar = false;
                for (BaseCalendar baseCalendar : changedBaseCalendars) {
                    if (baseCalendar.id == timeEntryAndTemplateAndCalendar.calendar.id) {
                        foundCalendar = true;
                        break;
                    }
                }
                if (!foundCalendar) {
                    changedBaseCalendars.add(timeEntryAndTemplateAndCalendar.calendar);
                }
            }
        }

        // This second pass also walks the templates appended above, so their calendars get added
        // as well.
        for (TemplateAndCalendar templateAndCalendar : changedTemplates) {
            if (templateAndCalendar.calendar != null) {
                boolean foundCalendar = false;
                for (BaseCalendar baseCalendar : changedBaseCalendars) {
                    if (baseCalendar.id == templateAndCalendar.calendar.id) {
                        foundCalendar = true;
                        break;
                    }
                }
                if (!foundCalendar) {
                    changedBaseCalendars.add(templateAndCalendar.calendar);
                }
            }
        }
    }

    /**
     * Reads the server's returned records, the three acknowledge lists and the active calendar
     * hashes. Missing keys give null. The sent hashes are collected on the calling thread and all
     * database work runs in a background job.
     */
    private static void handleSyncResponse(Context context, JSONObject jsonObject, long tsRequestTime, TextRunnable textRunnable, JSONArray templatesJSONArray, JSONArray timeEntriesJSONArray, JSONArray calendarsJSONArray){

        JSONArray insertedCalendars = jsonObject.optJSONArray("calendars");
        JSONArray insertedTemplates = jsonObject.optJSONArray("templates");
        JSONArray insertedTimeEntries = jsonObject.optJSONArray("time_entries");
        JSONArray calendarsToAcknowledge = jsonObject.optJSONArray("calendars_acknowledge");
        JSONArray templatesToAcknowledge = jsonObject.optJSONArray("templates_acknowledge");
        JSONArray timeEntriesToAcknowledge = jsonObject.optJSONArray("time_entries_acknowledge");
        JSONArray activeCalendarHashes = jsonObject.optJSONArray("active_calendars");

        // Only the calendar list gets an empty default. The template and time entry acknowledge
        // lists may stay null and are null-checked before the acknowledge request.
        if (calendarsToAcknowledge == null) {
            calendarsToAcknowledge = new JSONArray();
        }

        List<String> changedCalendarHashes = new ArrayList<>();
        List<String> changedTemplateHashes = new ArrayList<>();
        List<String> changedTimeEntryHashes = new ArrayList<>();

        if (calendarsJSONArray != null) {
            for (int i = 0; i < calendarsJSONArray.length(); i++){
                JSONObject jsonOBJ = calendarsJSONArray.optJSONObject(i);
                // Every element was built as a JSONObject by the generate methods, so each one
                // carries the "hash" of a row sent in this request.
                changedCalendarHashes.add(jsonOBJ.optString("hash"));
            }
        }

        if (templatesJSONArray != null) {
            for (int i = 0; i < templatesJSONArray.length(); i++){
                JSONObject jsonOBJ = templatesJSONArray.optJSONObject(i);
                changedTemplateHashes.add(jsonOBJ.optString("hash"));
            }
        }

        if (timeEntriesJSONArray != null) {
            for (int i = 0; i < timeEntriesJSONArray.length(); i++){
                JSONObject jsonOBJ = timeEntriesJSONArray.optJSONObject(i);
                changedTimeEntryHashes.add(jsonOBJ.optString("hash"));
            }
        }

        // An effectively final copy, because the reassigned variable cannot be captured by the
        // lambda below.
        JSONArray finalCalendarsToAcknowledge = calendarsToAcknowledge;

        // Chunk size for the bulk dirty-clearing updates. Example: 120 hashes become the sublists
        // [0,50), [50,100) and [100,120), where the last bound is clamped to the list size.
        final int numberOfEntriesPerBulk = 50;

        AsyncJob.doInBackground(() -> {

            if (changedCalendarHashes.size() > 0) {
                for (int i = 0; i < changedCalendarHashes.size(); i+= numberOfEntriesPerBulk) {
                    int maxIndex = (i + numberOfEntriesPerBulk);
                    List<String> subList = changedCalendarHashes.subList(i, maxIndex > changedCalendarHashes.size() ? changedCalendarHashes.size() : maxIndex);
                    AMDatabase.get(context).baseCalendarDao().updateMarkAsNotDirtyByHashes(subList);
                }
            }

            if (changedTemplateHashes.size() > 0) {
                for (int i = 0; i < changedTemplateHashes.size(); i+= numberOfEntriesPerBulk) {
                    int maxIndex = (i + numberOfEntriesPerBulk);
                    List<String> subList = changedTemplateHashes.subList(i, maxIndex > changedTemplateHashes.size() ? changedTemplateHashes.size() : maxIndex);
                    AMDatabase.get(context).templateDao().updateMarkAsNotDirtyByHashes(subList);
                }
            }

            // Time entries are cleared one hash per call, and the query also receives the request
            // start time, unlike the bulk calendar and template updates.
            for (String hash : changedTimeEntryHashes) {
                AMDatabase.get(context).timeEntryDao().updateMarkAsNotDirtyByHashAndRequestTime(hash, tsRequestTime);
            }

            if (activeCalendarHashes != null) { // Removing accepted calendars not active anymore

                // Runs only when the server sent an active list. An empty list means every local
                // calendar is handled below.
                List<BaseCalendar> existingBaseCalendars = AMDatabase.get(context).baseCalendarDao().selectAll();
                List<String> onlineCalendarHashes = new ArrayList<>();

                for (int i = 0; i < activeCalendarHashes.length(); i++) {
                    onlineCalendarHashes.add(activeCalendarHashes.optString(i));
                }

                for (BaseCalendar baseCalendar : existingBaseCalendars) {
                    if (!onlineCalendarHashes.contains(baseCalendar.hash)){
                        // Calendars with owner 1 go through DatabaseHelper.deleteBaseCalendar and
                        // are then updated, so their rows stay. Any other calendar row is removed
                        // from the table.
                        if (baseCalendar.owner == 1) {
                            DatabaseHelper.deleteBaseCalendar(baseCalendar);
                            AMDatabase.get(context).baseCalendarDao().update(baseCalendar);
                        } else {
                            AMDatabase.get(context).baseCalendarDao().delete(baseCalendar);
                        }
                    }
                }
            }

            // Calendars are written first and outside the transaction, so the template and time
            // entry inserts can turn calendar_hash into local ids.
            final boolean baseCalendarsInserted = insertCalendars(AMDatabase.get(context), insertedCalendars);
            // An AtomicBoolean, because the transaction lambda cannot assign a captured local.
            final AtomicBoolean dataValid = new AtomicBoolean(true);

            // Templates are written before time entries so that template_hash lookups find
            // templates from this same response. The insert methods catch their own exceptions and
            // only return false, so a failure just clears dataValid.
            AMDatabase.get(context).runInTransaction(() -> {
                final boolean templatesInserted = insertTemplates(AMDatabase.get(context), insertedTemplates);
                final boolean timeEntriesInserted = insertTimeEntries(AMDatabase.get(context), insertedTimeEntries);
                if (!baseCalendarsInserted || !templatesInserted || !timeEntriesInserted) {
                    dataValid.set(false);
                }
            });

            BaseCalendarHelper.addOrIgnoreDefaultCalendar(context);

            // If the stored selected calendar no longer exists, for example after the removal
            // above, the first calendar becomes the selected one.
            if (AMDatabase.get(context).baseCalendarDao().selectById(DefaultsHelper.getSelectedCalendar(context)) == null) {
                BaseCalendar firstBaseCalendar = AMDatabase.get(context).baseCalendarDao().selectFirst();
                DefaultsHelper.setSelectedCalendar(context, firstBaseCalendar.id);
            }

            // Written whatever dataValid holds.
            DefaultsHelper.getEditor(context).putLong("sync_date", tsRequestTime).apply();

            // The acknowledgement is sent only if all three inserts succeeded and at least one
            // acknowledge list is non-empty. Otherwise the else branch runs, and it also records
            // last_valid_sync_datetime.
            if (dataValid.get() && (finalCalendarsToAcknowledge.length() > 0 || (templatesToAcknowledge != null && templatesToAcknowledge.length() > 0) || (timeEntriesToAcknowledge != null && timeEntriesToAcknowledge.length() > 0))) {
                RequestHelper.get().acknowledgeSync(context, finalCalendarsToAcknowledge, templatesToAcknowledge, timeEntriesToAcknowledge, new ResponseRunnable() {
                    @Override
                    public void run() {
                        if (isValid()) {
                            // Only a valid acknowledge response updates the last valid time. The
                            // flag reset and the callback happen either way.
                            DefaultsHelper.getEditor(context).putLong("last_valid_sync_datetime", tsRequestTime).apply();
                        }
                        synchronizing = false;
                        // The caller's callback always runs on the main thread here.
                        AsyncJob.doOnMainThread(() -> {
                            if (textRunnable != null) {
                                textRunnable.run();
                            }
                        });
                    }
                });
            } else {

                DefaultsHelper.getEditor(context).putLong("last_valid_sync_datetime", tsRequestTime).apply();
                synchronizing = false;
                AsyncJob.doOnMainThread(() -> {
                    if (textRunnable != null) {
                        textRunnable.run();
                    }
                });
            }
        });
    }

    /**
     * Clears the flag, sets textRunnable's text to the sync_failed string, then runs it on the
     * current thread. The success paths never call setText.
     */
    private static void handleSyncErrorResponse(Context context, TextRunnable textRunnable){
        synchronizing = false;
        if (textRunnable != null) {
            textRunnable.setText(context.getResources().getString(R.string.sync_failed));
            textRunnable.run();
        }
    }

    /**
     * When the "rehash" preference is true, it gives every time entry, template and calendar a new
     * generated hash in a background job. That job runs alongside the device request, which does
     * not wait for it, and this method never clears the preference.
     */
    private static void rehash(Context context, TextRunnable textRunnable){

        boolean rehash = DefaultsHelper.getDefaults(context).getBoolean("rehash", false);
        if (rehash) {
            AsyncJob.doInBackground(() -> {
                List<TimeEntry> timeEntries = AMDatabase.get(context).timeEntryDao().selectAll();
                List<Template> templates = AMDatabase.get(context).templateDao().selectAll();
                List<BaseCalendar> baseCalendars = AMDatabase.get(context).baseCalendarDao().selectAll();
                for (TimeEntry timeEntry : timeEntries) {
                    timeEntry.hash = HashHelper.get().generate();
                    DatabaseHelper.refreshTimeEntry(timeEntry);
                }
                for (Template template : templates) {
                    template.hash = HashHelper.get().generate();
                    DatabaseHelper.refreshTemplate(template);
                }
                for (BaseCalendar baseCalendar : baseCalendars) {
                    baseCalendar.hash = HashHelper.get().generate();
                    DatabaseHelper.refreshBaseCalendar(baseCalendar);
                }
                AMDatabase.get(context).timeEntryDao().update(timeEntries);
                AMDatabase.get(context).templateDao().update(templates);
                AMDatabase.get(context).baseCalendarDao().update(baseCalendars);
            });
        }

        // Asks the server for the user's device count. An invalid response leads to no callback,
        // no dialog and no change to first_sync_init.
        RequestHelper.get().getOwnDevices(context, new ResponseRunnable() {
            @Override
            public void run() {
                if (isValid()) {
                    // A missing count reads as 0, which is handled the same as a single device.
                    int deviceCount = getData().optInt("device_count", 0);
                    if (deviceCount > 1) { // only then offering options
                        openOptionsMenu(context, textRunnable, closeRunnable);
                    } else { // this is the first device of the user that is syncing
                        DefaultsHelper.getEditor(context).putBoolean("first_sync_init", true).apply();
                        // first_sync_init is now true, so this call goes into the real sync
                        // branch.
                        sync(context, textRunnable);
                    }
                }
            }
        });
    }

    /**
     * Shows a new dialog only when none is stored or the stored one is not showing. Exceptions
     * from building or showing it are printed and dropped.
     */
    private static void openOptionsMenu(Context context, TextRunnable textRunnable, Runnable closeRunnable){

        try {

            if (syncOptionsDialog == null || !syncOptionsDialog.isShowing()){

                syncOptionsDialog = buildSyncOptionsDialog(context, textRunnable, closeRunnable);

                syncOptionsDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable dialog with three selectable rows and a Next button. Row tags record
     * which row is chosen, and the first row starts as the chosen one.
     */
    private static AlertDialog buildSyncOptionsDialog(Context context, TextRunnable textRunnable, Runnable closeRunnable){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sync_options, null);
        builder.setView(contentView);

        RelativeLayout layout1 = contentView.findViewById(R.id.layout_1);
        RelativeLayout layout2 = contentView.findViewById(R.id.layout_2);
        RelativeLayout layout3 = contentView.findViewById(R.id.layout_3);
        Button btnNext = contentView.findViewById(R.id.btn_next);
        ImageView imgClose = contentView.findViewById(R.id.img_close);

        // Each tag holds a Boolean, and every click handler leaves exactly one of them true. Next
        // reads them in order, and the casts rely on the tags never being null.
        layout1.setTag(true);
        layout2.setTag(false);layout3.setTag(false);

        btnNext.setAlpha(1f);
        btnNext.setEnabled(true);

        // Each row handler highlights its own row, greys the other two, moves the true tag to
        // itself and enables Next.
        layout1.setOnClickListener(v -> {
            layout1.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
            layout2.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            layout3.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            layout1.setTag(true);layout2.setTag(false);layout3.setTag(false);
            btnNext.setAlpha(1f);
            btnNext.setEnabled(true);
        });

        layout2.setOnClickListener(v -> {
            layout1.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            layout2.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
            layout3.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            layout1.setTag(false);layout2.setTag(true);layout3.setTag(false);
            btnNext.setAlpha(1f);
            btnNext.setEnabled(true);
        });

        layout3.setOnClickListener(v -> {
            layout1.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            layout2.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            layout3.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
            layout1.setTag(false);layout2.setTag(false);layout3.setTag(true);
            btnNext.setAlpha(1f);
            btnNext.setEnabled(true);
        });

        btnNext.setOnClickListener(v -> {

            int selectedIndex = -1;
            if ((boolean)layout1.getTag()) {
                selectedIndex = 0;
            } else if ((boolean)layout2.getTag()) {
                selectedIndex = 1;
            } else if ((boolean)layout3.getTag()) {
                selectedIndex = 2;
            }

            // The first choice only marks the first sync as set up and syncs with localDataDeleted
            // true, with no local changes made.
            if (selectedIndex == 0) {
                DefaultsHelper.getEditor(context).putBoolean("first_sync_init", true).apply();
                syncOptionsDialog.dismiss();
                sync(context, textRunnable, false, true);
            } else if (selectedIndex == 1) {
                // The second choice asks for confirmation, then clears local data with WhipHelper
                // before syncing with the same flags as the first choice.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.attention).setMessage(R.string.you_will_lose_your_local_data)
                        .setPositiveButton(R.string.next, (dialogInterface, i) -> AsyncJob.doInBackground(() -> {
                            WhipHelper.whipDatabaseDataForSync(AMDatabase.get(context));
                            // Preference, dismiss and sync are run back on the main thread,
                            // because dismissing a dialog is UI work.
                            AsyncJob.doOnMainThread(() -> {
                                DefaultsHelper.getEditor(context).putBoolean("first_sync_init", true).apply();
                                syncOptionsDialog.dismiss();
                                sync(context, textRunnable, false, true);
                            });
                        }))
                        .setNegativeButton(R.string.cancel, null).show();
            } else if (selectedIndex == 2) {
                // The third choice asks for confirmation, then gives all local rows new hashes and
                // syncs with onlineDataDeleted true.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.attention).setMessage(R.string.you_will_lose_your_online_data)
                        .setPositiveButton(R.string.next, (dialogInterface, i) -> AsyncJob.doInBackground(() -> {

                            // same re-hashing as for "rehash"
                            List<TimeEntry> timeEntries = AMDatabase.get(context).timeEntryDao().selectAll();
                            List<Template> templates = AMDatabase.get(context).templateDao().selectAll();
                            List<BaseCalendar> baseCalendars = AMDatabase.get(context).baseCalendarDao().selectAll();

                            // The time entry count is stored before the rows are rehashed and
                            // updated.
                            DefaultsHelper.storeTimeEntryCount(context, AMDatabase.get(context));

                            for (TimeEntry timeEntry : timeEntries) {
                                timeEntry.hash = HashHelper.get().generate();
                                DatabaseHelper.refreshTimeEntry(timeEntry);
                            }
                            for (Template template : templates) {
                                template.hash = HashHelper.get().generate();
                                DatabaseHelper.refreshTemplate(template);
                            }
                            for (BaseCalendar baseCalendar : baseCalendars) {
                                baseCalendar.hash = HashHelper.get().generate();
                                DatabaseHelper.refreshBaseCalendar(baseCalendar);
                            }
                            AMDatabase.get(context).timeEntryDao().update(timeEntries);
                            AMDatabase.get(context).templateDao().update(templates);
                            AMDatabase.get(context).baseCalendarDao().update(baseCalendars);

                            AsyncJob.doOnMainThread(() -> {
                                DefaultsHelper.getEditor(context).putBoolean("first_sync_init", true).apply();
                                syncOptionsDialog.dismiss();
                                sync(context, textRunnable, true, false);
                            });
                        }))
                        .setNegativeButton(R.string.cancel, null).show();
            }
        });

        // Back presses and outside taps do not close the dialog. Only the close icon or a
        // confirmed choice does.
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();

        // The window may be null, so the transparent background is applied only when it exists.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Closing turns sync off and removes both sync timestamps, but first_sync_init stays as it
        // was. closeRunnable runs after the dismiss.
        imgClose.setOnClickListener(view -> {
            DefaultsHelper.toggleSync(context, false);
            DefaultsHelper.getEditor(context).remove("sync_date").remove("last_valid_sync_datetime").apply();
            alertDialog.dismiss();
            if (closeRunnable != null) {
                closeRunnable.run();
            }
        });

        return alertDialog;
    }

    /**
     * Inserts or updates one calendar per element, matched by hash. Any exception, such as an
     * unparsable date or color, stops the loop and returns false. Rows written before that point
     * stay, because nothing here rolls them back. A null or empty array returns true.
     */
    private static boolean insertCalendars(AMDatabase amDatabase, JSONArray calendarsJSONArray){

        try {

            // The same UTC formatter the generate methods use to write these date strings.
            SimpleDateFormat sdf = JSONHelper.getUTCSQLDateTimeFormatter();

            if (calendarsJSONArray != null && calendarsJSONArray.length() > 0) {

                boolean newRecord;

                for (int i = 0; i < calendarsJSONArray.length(); i++){

                    JSONObject jsonObject = calendarsJSONArray.optJSONObject(i);

                    BaseCalendar baseCalendar = amDatabase.baseCalendarDao().selectByHashIgnoreDeleted(jsonObject.optString("hash"));

                    newRecord = baseCalendar == null;

                    if (newRecord) {
                        baseCalendar = new BaseCalendar();
                    }

                    baseCalendar.hash = jsonObject.optString("hash");
                    baseCalendar.title = jsonObject.optString("title");
                    baseCalendar.notice = jsonObject.optString("notice");
                    baseCalendar.deleted = jsonObject.optInt("deleted");
                    baseCalendar.sorting = jsonObject.optInt("sorting");
                    baseCalendar.lastEditDate = Objects.requireNonNull(sdf.parse(jsonObject.optString("last_edit_datetime"))).getTime();
                    baseCalendar.dirty = 0; // has to be zero as it is the server state
                    baseCalendar.insertedDate = Objects.requireNonNull(sdf.parse(jsonObject.optString("inserted_datetime"))).getTime();
                    baseCalendar.owner = jsonObject.optInt("owner");
                    baseCalendar.access = jsonObject.optInt("access");
                    baseCalendar.business = jsonObject.optInt("business");
                    // Expects a "#rrggbb" string like the one generateCalendarsJSONArray writes. A
                    // missing color gives "" and throws, so the method returns false.
                    baseCalendar.color = Color.parseColor(jsonObject.optString("color"));
                    baseCalendar.symbol = jsonObject.optString("symbol");

                    if (newRecord) {
                        amDatabase.baseCalendarDao().insert(baseCalendar);
                    } else {
                        amDatabase.baseCalendarDao().update(baseCalendar);
                    }
                }
            }

            return true;

        } catch (Exception e) {
            Sentry.captureException(e);
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Inserts or updates templates by hash, like insertCalendars. It also resolves calendar_hash
     * to a local id and marks the template dirty when it has to fall back to the first owned
     * calendar.
     */
    private static boolean insertTemplates(AMDatabase amDatabase, JSONArray templatesJSONArray) {

        try {

            SimpleDateFormat sdf = JSONHelper.getUTCSQLDateTimeFormatter();

            if (templatesJSONArray != null && templatesJSONArray.length() > 0) {

                boolean newRecord;

                // Fetched once before the loop. If no owned calendar exists and a fallback is
                // needed, reading its id throws and the method returns false.
                BaseCalendar baseCalendar = amDatabase.baseCalendarDao().selectFirstOwned();

                for (int i = 0; i < templatesJSONArray.length(); i++){

                    JSONObject jsonObject = templatesJSONArray.optJSONObject(i);

                    Template template = amDatabase.templateDao().selectByHashIgnoreDeleted(jsonObject.optString("hash"));

                    newRecord = template == null;

                    if (newRecord) {
                        template = new Template();
                    }

                    template.hash = jsonObject.optString("hash");
                    template.setFrom(Objects.requireNonNull(sdf.parse(jsonObject.optString("from"))).getTime());
                    template.setTo(Objects.requireNonNull(sdf.parse(jsonObject.optString("to"))).getTime());
                    // toNextDay is always reset to 0 after from and to are set from the server
                    // values.
                    template.toNextDay = 0;
                    template.breakDuration = jsonObject.optInt("break");
                    // A missing, JSON null or negative hour_rate is stored as null. Example: null
                    // gives the fallback -1 and then null, while 12.5 is kept.
                    template.hourRate = jsonObject.optDouble("hour_rate", -1);
                    if (template.hourRate < 0) {
                        template.hourRate = null;
                    }
                    template.color = Color.parseColor(jsonObject.optString("color"));
                    template.symbol = jsonObject.optString("symbol");
                    template.title = jsonObject.optString("title");
                    template.notice = jsonObject.optString("notice");
                    template.deleted = jsonObject.optInt("deleted");
                    template.timeEntryType = jsonObject.optInt("time_entry_type");
                    template.sorting = jsonObject.optInt("sorting");

                    // optString returns the text "null" for a JSON null, and removing that text
                    // makes it empty. When no usable tz arrives, the timezone is derived from the
                    // start time and the edit time becomes the current time instead of the
                    // server's.
                    if (jsonObject.has("tz") && jsonObject.optString("tz").replace("null", "").length() > 0) {
                        template.tz = jsonObject.optString("tz");
                        template.lastEditDate = Objects.requireNonNull(sdf.parse(jsonObject.optString("last_edit_datetime"))).getTime();
                    } else {
                        template.tz = CalculationHelper.getTimezone(template.getFrom());
                        template.lastEditDate = System.currentTimeMillis();
                    }

                    template.dirty = 0; // has to be zero as it is the server state
                    template.insertedDate = Objects.requireNonNull(sdf.parse(jsonObject.optString("inserted_datetime"))).getTime();
                    template.timeEntrySorting = jsonObject.optInt("time_entry_sorting");

                    // A JSON null arrives as the text "null" and counts as no calendar.
                    String calendarHash = jsonObject.optString("calendar_hash");
                    if (calendarHash.replace("null", "").length() > 0) {
                        BaseCalendar existingBaseCalendar = amDatabase.baseCalendarDao().selectByHashIgnoreDeleted(calendarHash);
                        if (existingBaseCalendar != null) {
                            template.calendarIdf = existingBaseCalendar.id;
                        } else {
                            // unknown calendar: fall back to the first owned one and mark as dirty
                            template.calendarIdf = baseCalendar.id;
                            template.dirty = 1;
                        }
                    } else {
                        // no calendar given: fall back to the first owned one and mark as dirty
                        template.calendarIdf = baseCalendar.id;
                        template.dirty = 1;
                    }

                    if (newRecord) {
                        amDatabase.templateDao().insert(template);
                    } else {
                        amDatabase.templateDao().update(template);
                    }

                }
            }

            return true;

        } catch (Exception e) {
            Sentry.captureException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inserts or updates time entries by hash in the same way as templates. A calendar fallback
     * marks the row dirty, but an unknown template_hash leaves templateIdf unchanged and the row
     * clean.
     */
    private static boolean insertTimeEntries(AMDatabase amDatabase, JSONArray timeEntriesJSONArray){

        try {

            SimpleDateFormat sdf = JSONHelper.getUTCSQLDateTimeFormatter();

            if (timeEntriesJSONArray != null && timeEntriesJSONArray.length() > 0) {

                boolean newRecord;

                // Looked up once. If it is missing and a fallback is needed, the loop throws and
                // false is returned.
                BaseCalendar baseCalendar = amDatabase.baseCalendarDao().selectFirstOwned();

                for (int i = 0; i < timeEntriesJSONArray.length(); i++){

                    JSONObject jsonObject = timeEntriesJSONArray.optJSONObject(i);

                    TimeEntry timeEntry = amDatabase.timeEntryDao().selectByHashIgnoreDeleted(jsonObject.optString("hash"));

                    newRecord = timeEntry == null;

                    if (newRecord) {
                        timeEntry = new TimeEntry();
                    }

                    timeEntry.hash = jsonObject.optString("hash");
                    try {
                        // A missing or null google_id reads as 0, which is also what
                        // generateTimeEntriesJSONArray treats as having no id.
                        timeEntry.googleID = jsonObject.optInt("google_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timeEntry.setFrom(Objects.requireNonNull(sdf.parse(jsonObject.optString("from"))).getTime());
                    timeEntry.setTo(Objects.requireNonNull(sdf.parse(jsonObject.optString("to"))).getTime());
                    timeEntry.toNextDay = 0;
                    timeEntry.minutes = jsonObject.optInt("minutes");
                    timeEntry.breakDuration = jsonObject.optInt("break");
                    // Same rule as for templates: a missing, null or negative rate becomes null.
                    timeEntry.hourRate = jsonObject.optDouble("hour_rate", -1);
                    if (timeEntry.hourRate < 0) {
                        timeEntry.hourRate = null;
                    }
                    timeEntry.color = Color.parseColor(jsonObject.optString("color"));
                    timeEntry.symbol = jsonObject.optString("symbol");
                    timeEntry.title = jsonObject.optString("title");
                    timeEntry.notice = jsonObject.optString("notice");
                    timeEntry.type = jsonObject.optInt("type");
                    timeEntry.deleted = jsonObject.optInt("deleted");

                    // Same timezone fallback as for templates: without a usable tz, the timezone
                    // comes from the start time and lastEditDate becomes the current time.
                    if (jsonObject.has("tz") && jsonObject.optString("tz").replace("null", "").length() > 0) {
                        timeEntry.tz = jsonObject.optString("tz");
                        timeEntry.lastEditDate = Objects.requireNonNull(sdf.parse(jsonObject.optString("last_edit_datetime"))).getTime();
                    } else {
                        timeEntry.tz = CalculationHelper.getTimezone(timeEntry.getFrom());
                        timeEntry.lastEditDate = System.currentTimeMillis();
                    }

                    timeEntry.dirty = 0; // has to be zero as it is the server state
                    timeEntry.insertedDate = Objects.requireNonNull(sdf.parse(jsonObject.optString("inserted_datetime"))).getTime();
                    timeEntry.sorting = jsonObject.optInt("sorting");

                    String templateHash = jsonObject.optString("template_hash");
                    if (templateHash.replace("null", "").length() > 0) { // a missing hash may arrive as the string "null"
                        Template existingTemplate = amDatabase.templateDao().selectByHashIgnoreDeleted(templateHash);
                        if (existingTemplate != null) {
                            timeEntry.templateIdf = existingTemplate.id;
                        }
                    }

                    String calendarHash = jsonObject.optString("calendar_hash");
                    if (calendarHash.replace("null", "").length() > 0) {
                        BaseCalendar existingBaseCalendar = amDatabase.baseCalendarDao().selectByHashIgnoreDeleted(calendarHash);
                        if (existingBaseCalendar != null) {
                            timeEntry.calendarIdf = existingBaseCalendar.id;
                        } else {
                            // unknown calendar: fall back to the first owned one and mark as dirty
                            timeEntry.calendarIdf = baseCalendar.id;
                            timeEntry.dirty = 1;
                        }
                    } else {
                        // no calendar given: fall back to the first owned one and mark as dirty
                        timeEntry.calendarIdf = baseCalendar.id;
                        timeEntry.dirty = 1;
                    }

                    if (newRecord) {
                        amDatabase.timeEntryDao().insert(timeEntry);
                    } else {
                        amDatabase.timeEntryDao().update(timeEntry);
                    }
                }
            }

            return true;

        } catch (Exception e) {
            Sentry.captureException(e);
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Defaults to false, so sync does nothing until this preference is turned on.
     */
    public static boolean isSyncEnabled(Context context){
        return DefaultsHelper.getDefaults(context).getBoolean("sync_enabled", false);
    }

    /**
     * Turns each joined row into one JSON object. A row that throws is printed and skipped, so the
     * array can be shorter than the list. Skipped rows are never named in handleSyncResponse's
     * hash lists and so stay dirty.
     */
    private static JSONArray generateTimeEntriesJSONArray(List<TimeEntryAndTemplateAndCalendar> timeEntryAndTemplateAndCalendars){

        SimpleDateFormat sdf = JSONHelper.getUTCSQLDateTimeFormatter();

        JSONArray timeEntriesJSONArray = new JSONArray();

        for (TimeEntryAndTemplateAndCalendar timeEntryAndTemplateAndCalendar : timeEntryAndTemplateAndCalendars){
            try {

                JSONObject jsonOBJ = new JSONObject();

                jsonOBJ.put("from", sdf.format(CalculationHelper.getCalendarFromMs(timeEntryAndTemplateAndCalendar.timeEntry.getFrom()).getTime()));
                jsonOBJ.put("to", sdf.format(CalculationHelper.getCalendarFromMs(timeEntryAndTemplateAndCalendar.timeEntry.getTo()).getTime()));
                jsonOBJ.put("to_next_day", timeEntryAndTemplateAndCalendar.timeEntry.toNextDay() ? 1 : 0);
                jsonOBJ.put("break", timeEntryAndTemplateAndCalendar.timeEntry.breakDuration);
                // A null rate is sent as JSON null, which insertTimeEntries reads back as null
                // through its -1 fallback.
                jsonOBJ.put("hour_rate", Objects.requireNonNullElse(timeEntryAndTemplateAndCalendar.timeEntry.hourRate, JSONObject.NULL));
                jsonOBJ.put("minutes", timeEntryAndTemplateAndCalendar.timeEntry.minutes);
                // Drops the alpha byte and writes six lowercase hex digits. Example: 0xFF3366CC
                // gives 0x3366CC, then "#3366CC", then "#3366cc".
                jsonOBJ.put("color", String.format("#%06X", (0xFFFFFF & timeEntryAndTemplateAndCalendar.timeEntry.color)).toLowerCase());
                jsonOBJ.put("symbol", timeEntryAndTemplateAndCalendar.timeEntry.symbol);
                jsonOBJ.put("title", timeEntryAndTemplateAndCalendar.timeEntry.title != null ? timeEntryAndTemplateAndCalendar.timeEntry.title : "");
                jsonOBJ.put("notice", timeEntryAndTemplateAndCalendar.timeEntry.notice != null ? timeEntryAndTemplateAndCalendar.timeEntry.notice : "");
                jsonOBJ.put("hash", timeEntryAndTemplateAndCalendar.timeEntry.hash);
                jsonOBJ.put("type", timeEntryAndTemplateAndCalendar.timeEntry.type);
                jsonOBJ.put("deleted", timeEntryAndTemplateAndCalendar.timeEntry.deleted);

                // Zero or negative ids are sent as JSON null.
                if (timeEntryAndTemplateAndCalendar.timeEntry.googleID > 0) {
                    jsonOBJ.put("google_id", timeEntryAndTemplateAndCalendar.timeEntry.googleID);
                } else {
                    jsonOBJ.put("google_id", JSONObject.NULL);
                }

                jsonOBJ.put("tz", timeEntryAndTemplateAndCalendar.timeEntry.tz);
                jsonOBJ.put("sorting", timeEntryAndTemplateAndCalendar.timeEntry.sorting);
                jsonOBJ.put("last_edit_datetime", sdf.format(CalculationHelper.getCalendarFromMs(timeEntryAndTemplateAndCalendar.timeEntry.lastEditDate).getTime()));
                jsonOBJ.put("inserted_datetime", sdf.format(CalculationHelper.getCalendarFromMs(timeEntryAndTemplateAndCalendar.timeEntry.insertedDate).getTime()));

                // The key is left out when there is no template, and the reading side treats the
                // resulting empty string as no template.
                if (timeEntryAndTemplateAndCalendar.template != null) {
                    jsonOBJ.put("template_hash", timeEntryAndTemplateAndCalendar.template.hash);
                }

                if (timeEntryAndTemplateAndCalendar.calendar != null) {
                    jsonOBJ.put("calendar_hash", timeEntryAndTemplateAndCalendar.calendar.hash);
                }

                timeEntriesJSONArray.put(jsonOBJ);

            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return timeEntriesJSONArray;
    }

    /**
     * Serializes templates the same way as time entries. A calendar_hash is added only when a
     * calendar is attached, and rows that throw are skipped.
     */
    private static JSONArray generateTemplatesJSONArray(List<TemplateAndCalendar> templateAndCalendars) {

        SimpleDateFormat sdf = JSONHelper.getUTCSQLDateTimeFormatter();

        JSONArray templatesJSONArray = new JSONArray();

        for (TemplateAndCalendar templateAndCalendar : templateAndCalendars){
            try {
                JSONObject jsonOBJ = new JSONObject();
                jsonOBJ.put("from", sdf.format(CalculationHelper.getCalendarFromMs(templateAndCalendar.template.getFrom()).getTime()));
                jsonOBJ.put("to", sdf.format(CalculationHelper.getCalendarFromMs(templateAndCalendar.template.getTo()).getTime()));
                jsonOBJ.put("to_next_day", templateAndCalendar.template.toNextDay() ? 1 : 0);
                jsonOBJ.put("break", templateAndCalendar.template.breakDuration);
                jsonOBJ.put("hour_rate", Objects.requireNonNullElse(templateAndCalendar.template.hourRate, JSONObject.NULL));
                jsonOBJ.put("color", String.format("#%06X", (0xFFFFFF & templateAndCalendar.template.color)).toLowerCase());
                jsonOBJ.put("symbol", templateAndCalendar.template.symbol);
                jsonOBJ.put("title", templateAndCalendar.template.title != null ? templateAndCalendar.template.title : "");
                jsonOBJ.put("notice", templateAndCalendar.template.notice != null ? templateAndCalendar.template.notice : "");
                jsonOBJ.put("hash", templateAndCalendar.template.hash);
                jsonOBJ.put("time_entry_type", templateAndCalendar.template.timeEntryType);
                jsonOBJ.put("deleted", templateAndCalendar.template.deleted);
                jsonOBJ.put("sorting", templateAndCalendar.template.sorting);
                jsonOBJ.put("tz", templateAndCalendar.template.tz);
                jsonOBJ.put("last_edit_datetime", sdf.format(CalculationHelper.getCalendarFromMs(templateAndCalendar.template.lastEditDate).getTime()));
                jsonOBJ.put("inserted_datetime", sdf.format(CalculationHelper.getCalendarFromMs(templateAndCalendar.template.insertedDate).getTime()));

                if (templateAndCalendar.calendar != null) {
                    jsonOBJ.put("calendar_hash", templateAndCalendar.calendar.hash);
                }

                templatesJSONArray.put(jsonOBJ);

            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return templatesJSONArray;


    }

    /**
     * Serializes calendars with the same color and UTC date rules. Rows that throw are skipped and
     * so stay dirty after the response.
     */
    private static JSONArray generateCalendarsJSONArray(List<BaseCalendar> baseCalendars) {

        SimpleDateFormat sdf = JSONHelper.getUTCSQLDateTimeFormatter();

        JSONArray calendarsJSONArray = new JSONArray();

        for (BaseCalendar baseCalendar : baseCalendars){
            try {
                JSONObject jsonOBJ = new JSONObject();

                jsonOBJ.put("title", baseCalendar.title != null ? baseCalendar.title : "");
                jsonOBJ.put("notice", baseCalendar.notice != null ? baseCalendar.notice : "");
                jsonOBJ.put("deleted", baseCalendar.deleted);
                jsonOBJ.put("hash", baseCalendar.hash);
                jsonOBJ.put("sorting", baseCalendar.sorting);
                jsonOBJ.put("owner", baseCalendar.owner);
                jsonOBJ.put("access", baseCalendar.access);
                jsonOBJ.put("color", String.format("#%06X", (0xFFFFFF & baseCalendar.color)).toLowerCase());
                jsonOBJ.put("symbol", baseCalendar.symbol);
                jsonOBJ.put("last_edit_datetime", sdf.format(CalculationHelper.getCalendarFromMs(baseCalendar.lastEditDate).getTime()));
                jsonOBJ.put("inserted_datetime", sdf.format(CalculationHelper.getCalendarFromMs(baseCalendar.insertedDate).getTime()));

                calendarsJSONArray.put(jsonOBJ);

            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return calendarsJSONArray;
    }

    /**
     * Removes the sync timestamps, first_sync_init and rehash, and turns sync off. It then
     * deletes, in the background, every calendar whose owner is not 1, while owned calendars and
     * all other rows stay.
     */
    public static void removeSyncRelatedData(Context context){

        DefaultsHelper.getEditor(context).remove("sync_date").remove("last_valid_sync_datetime").remove("first_sync_init").remove("rehash").apply();

        DefaultsHelper.toggleSync(context, false);

        AsyncJob.doInBackground(() -> {

            List<BaseCalendar> baseCalendars = AMDatabase.get(context).baseCalendarDao().selectAll();
            List<BaseCalendar> sharedBaseCalendars = new ArrayList<>();

            for (int i = 0; i < baseCalendars.size(); i++) {
                BaseCalendar baseCalendar = baseCalendars.get(i);
                if (baseCalendar.owner != 1) {
                    sharedBaseCalendars.add(baseCalendar);
                }
            }

            if (sharedBaseCalendars.size() > 0) {
                AMDatabase.get(context).baseCalendarDao().delete(sharedBaseCalendars);
            }

        });
    }
}
