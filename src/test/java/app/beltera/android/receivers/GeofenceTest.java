/*
 * Robolectric tests for location-based time tracking. They cover the geofence editor with its
 * checks, map-picker handoff, save, edit and delete, the foreground-service switch, the receiver
 * that turns dwell and exit transitions into a time entry, and re-arming on boot. Play services
 * are absent on the test host, so tests save deactivated geofences wherever storing must succeed.
 * Transitions are simulated by sending the receiver's PendingIntent an intent shaped like the one
 * Play services send. The helpers store a geofence with a set id in the default calendar and lay
 * out the settings list in full, so any item can be clicked by position.
 */
package app.beltera.android.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.settings.GeofenceAdvancedActivity;
import app.beltera.android.activities.settings.GeofenceInitActivity;
import app.beltera.android.activities.settings.GeofenceListActivity;
import app.beltera.android.activities.settings.GeofenceMapActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.DBGeofence;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.GeofenceHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.superclasses.AMForegroundService;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GeofenceTest extends AppTest {

    /**
     * A set id lets the edit and delete tests open the editor through the "id" extra.
     */
    private static final long ID = 4711;

    @Test
    public void newGeofenceNeedsNameAndPositionThenIsSaved() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        long calendar = calendar();
        GeofenceInitActivity activity = start(GeofenceInitActivity.class);
        RecyclerView recycler = settings(activity);

        activity.findViewById(R.id.btn_save).performClick();
        // On an empty form the name is checked first, the position second.
        assertEquals(context.getString(R.string.please_enter_a_name), ShadowToast.getTextOfLatestToast());
        ((EditText) item(recycler, 1).findViewById(R.id.input)).setText("Office");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.please_select_the_position), ShadowToast.getTextOfLatestToast());

        // the position item opens the map picker, whose result is the position
        item(recycler, 8).performClick();
        Intent picker = nextStarted(activity);
        assertEquals(GeofenceMapActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives the default radius of 150 meters.
        assertEquals(150, picker.getIntExtra("radius_in_meters", 0));
        // Returns the picked position as the activity result: latitude 47.8, longitude 13.05.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("longitude", 13.05).putExtra("latitude", 47.8));

        // an activated geofence goes to Google Play services, which this host lacks: error shown, nothing stored
        activity.findViewById(R.id.btn_save).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(context.getString(R.string.error)));
        // Even after the error the screen goes on to the geofence list.
        awaitList(activity);
        assertNull(geofence());

        // Item 0 is the activation switch; this click turns it off.
        item(recycler, 0).performClick(); // deactivated: stored without Play services
        activity.findViewById(R.id.btn_save).performClick();
        await(() -> geofence() != null);
        DBGeofence stored = geofence();
        assertEquals("Office", stored.name);
        assertEquals(47.8, stored.latitude, 0);
        assertEquals(13.05, stored.longitude, 0);
        assertEquals(150, stored.radiusInMeters);
        assertEquals(calendar, (long) stored.calendarIdf);
        // The position, radius and calendar are stored as chosen; the geofence stays deactivated.
        assertFalse(stored.enabled);
    }

    @Test
    public void editedGeofenceIsUpdated() throws Exception {
        DBGeofence stored = store(false); // deactivated: saving needs no Play services
        stored.templateIdf = addTemplate("Office day", 1).id;
        db(() -> { AMDatabase.get(context).geofenceDao().update(stored); return null; });
        GeofenceInitActivity activity = start(GeofenceInitActivity.class, new Intent(context, GeofenceInitActivity.class).putExtra("id", ID));
        RecyclerView recycler = settings(activity);
        // Opened with an id, the screen shows the edit title and the stored values.
        assertEquals(context.getString(R.string.edit_location), ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        EditText name = item(recycler, 1).findViewById(R.id.input);
        assertEquals("Office", name.getText().toString());

        name.setText("Head office");
        activity.findViewById(R.id.btn_save).performClick();
        await(() -> "Head office".equals(geofence().name));
        assertEquals(stored.templateIdf, geofence().templateIdf); // the stored template is kept
        awaitList(activity);
    }

    @Test
    public void deletedGeofenceIsGoneAfterConfirm() throws Exception {
        store(true);
        GeofenceInitActivity activity = start(GeofenceInitActivity.class, new Intent(context, GeofenceInitActivity.class).putExtra("id", ID));
        settings(activity);
        activity.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> geofence() == null);
        awaitList(activity);
    }

    @Test
    public void mapPickerOpensWithItsSearch() {
        // the map itself needs Google Play services: without them it stays empty and back has no position to return
        Intent intent = new Intent(context, GeofenceMapActivity.class).putExtra("radius_in_meters", 250)
                .putExtra("longitude", 13.05).putExtra("latitude", 47.8);
        GeofenceMapActivity activity = start(GeofenceMapActivity.class, intent);
        assertFalse(activity.isFinishing());
        View search = activity.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        // A height above zero shows the search view is laid out, not only visible.
        assertTrue(search.getHeight() > 0); // floats over the map
    }

    @Test
    public void foregroundServiceSwitchStartsAndStopsTheService() {
        GeofenceAdvancedActivity activity = start(GeofenceAdvancedActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.layout_general).findViewById(R.id.recycler);
        item(recycler, 0).performClick();
        // The first click enables the preference and starts the service; the second click disables
        // it and stops the service.
        assertTrue(DefaultsHelper.getDefaults(context).getBoolean("foreground_service_enabled", false));
        assertEquals(AMForegroundService.class.getName(), shadowOf((Application) context).getNextStartedService().getComponent().getClassName());

        item(recycler, 0).performClick();
        assertFalse(DefaultsHelper.getDefaults(context).getBoolean("foreground_service_enabled", true));
        assertEquals(AMForegroundService.class.getName(), shadowOf((Application) context).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void transitionsStartAndEndTrackingOnlyWithPro() throws Exception {
        DBGeofence geofence = store(true);
        DefaultsHelper.toggleGeofences(context, true);

        // Without pro a dwell transition starts no tracking.
        transition(geofence, Geofence.GEOFENCE_TRANSITION_DWELL);
        settle();
        assertFalse(DefaultsHelper.isTrackingTimeByCalendarIdf(context, geofence.calendarIdf));

        ProHelper.setPurchasedPro(context, true);
        Template template = addTemplate("Office", 0);
        template.breakDuration = 30;
        db(() -> { AMDatabase.get(context).templateDao().update(template); return null; });
        geofence.templateIdf = template.id;
        db(() -> { AMDatabase.get(context).geofenceDao().update(geofence); return null; });
        transition(geofence, Geofence.GEOFENCE_TRANSITION_DWELL);
        await(() -> DefaultsHelper.isTrackingTimeByCalendarIdf(context, geofence.calendarIdf));
        // Waits for the receiver's job to write the start time before the test overwrites it.
        settle(); // the receiver's job writes the start time after the flag
        Calendar start = Calendar.getInstance(); // a stay of 2:30 h
        start.add(Calendar.MINUTE, -150);
        // Moves the tracked start 150 minutes back, so the exit closes a stay of 2 h 30.
        DefaultsHelper.setTrackingDayByCalendarIdf(context, geofence.calendarIdf, start.getTimeInMillis());
        DefaultsHelper.setTrackingHoursAndMinutesByCalendarIdf(context, geofence.calendarIdf, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        transition(geofence, Geofence.GEOFENCE_TRANSITION_EXIT);
        await(() -> entries() == 1);
        assertFalse(DefaultsHelper.isTrackingTimeByCalendarIdf(context, geofence.calendarIdf));
        TimeEntry entry = db(() -> AMDatabase.get(context).timeEntryDao().selectAll().get(0));
        assertEquals(geofence.calendarIdf, entry.calendarIdf);
        assertEquals(template.id, entry.templateIdf);
        // the stay less the template's 0:30 break: 120 (121 if the clock passed a minute meanwhile)
        assertEquals((entry.getTo() - entry.getFrom()) / 60000 - 30, entry.minutes);
        assertEquals(120, entry.minutes, 1);
    }

    @Test
    public void bootReArmsTheStoredGeofences() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        store(true);
        // FLAG_NO_CREATE returns null while no matching PendingIntent exists, so this lookup
        // creates none.
        assertNull(geofencePendingIntent());
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        // the geofence goes to Play services (absent here) with the receiver's PendingIntent
        await(() -> geofencePendingIntent() != null);
    }

    // the intent Google Play services sends to the geofence PendingIntent on a transition
    private void transition(DBGeofence geofence, int transition) throws Exception {
        Parcel parcel = Parcel.obtain();
        ((Parcelable) GeofenceHelper.get(context).buildGeofence(geofence)).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        Intent fillIn = new Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
        // Sending the PendingIntent with a fill-in intent delivers these extras to the receiver as
        // if Play services had sent them.
        GeofenceHelper.get(context).getGeofencePendingIntent(context).send(context, 0, fillIn);
    }

    private PendingIntent geofencePendingIntent() {
        // Looks up the receiver's PendingIntent under request code 0 without creating one; the
        // flags are part of the lookup.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceBroadcastReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    private int entries() {
        try {
            // Counts rows through the DAO and rethrows checked exceptions unchecked, so the count
            // can be polled inside await.
            return db(() -> AMDatabase.get(context).timeEntryDao().countAll());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores one geofence with the test id, the position used above and a 150-meter radius, placed
     * in the default calendar.
     */
    private DBGeofence store(boolean enabled) throws Exception {
        DBGeofence geofence = new DBGeofence();
        geofence.id = ID;
        geofence.name = "Office";
        geofence.enabled = enabled;
        geofence.latitude = 47.8;
        geofence.longitude = 13.05;
        geofence.radiusInMeters = 150;
        geofence.templateIdf = -1;
        geofence.calendarIdf = calendar();
        db(() -> AMDatabase.get(context).geofenceDao().insert(geofence));
        return geofence;
    }

    // the one stored geofence, or null
    private DBGeofence geofence() {
        try {
            List<DBGeofence> all = db(() -> AMDatabase.get(context).geofenceDao().selectAll());
            // The tests store at most one geofence, so the first row is the one.
            return all.isEmpty() ? null : all.get(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void awaitList(Activity activity) throws InterruptedException {
        // Saving or deleting ends by starting the geofence list screen, which this waits for and
        // checks.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GeofenceListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    private long calendar() throws Exception {
        // Makes sure the default calendar exists, then returns the selected calendar's id.
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
        return DefaultsHelper.getSelectedCalendar(context);
    }

    private static RecyclerView settings(Activity activity) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.layout_settings).findViewById(R.id.recycler);
        await(() -> recycler.getAdapter() != null);
        // Lets the adapter's posted work finish before items are looked up.
        settle();
        return recycler;
    }

    // lays the whole list out, as the screen's scroll view shows it
    private static View item(RecyclerView recycler, int position) {
        // An exact width with an unspecified height lets the list measure to its full content
        // height, so every holder is bound and any position can be found without scrolling.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
