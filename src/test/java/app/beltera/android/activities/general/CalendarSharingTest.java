/*
 * Robolectric tests of managing calendars and sharing them through the test server, driven by
 * clicks on the real screens. Owner and invitee live in the same app process. The tests switch
 * between them by rewriting the stored session and mail, and the owner's local data is wiped so
 * the invitee starts like a fresh device. The invite tests share one setup chain: openInvite
 * stores calendarHash, ownerSession and inviteeSession and opens inviteeCalendars, and
 * acceptInvite builds on that with an accept and a sync. Every result is polled through await,
 * because saves, requests and syncs finish only after the main looper has run.
 */
package app.beltera.android.activities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.enums.BaseCalendarAccess;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.helpers.WhipHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.networking.TextRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CalendarSharingTest extends AppTest {

    /**
     * Addresses of the two accounts; signIn registers each one anew on the test server.
     */
    private static final String OWNER = "owner@example.org";
    private static final String INVITEE = "invitee@example.org";

    /**
     * Filled by openInvite and read later to find the shared calendar and to switch users with
     * signInAs.
     */
    private String calendarHash, ownerSession, inviteeSession;
    /**
     * The invitee's calendars screen, kept so that invitesGone can check its invite section.
     */
    private CalendarsActivity inviteeCalendars;

    @Before
    public void setUpCalendar() throws Exception {
        // Each test starts with the default calendar selected and the welcome setup marked as
        // done.
        prepareCalendar();
    }

    @Test
    public void addedCalendarNeedsALongerTitle() throws Exception {
        // Set before the screen starts: without Pro the app keeps to the first own calendar (see
        // removeBaseCalendarRelatedData).
        ProHelper.setPurchasedPro(context, true);
        CalendarsActivity activity = start(CalendarsActivity.class);
        activity.findViewById(R.id.img_add).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.input_title)).setText("Work");
        // "Work" has four characters, under the minimum of six named by the toast, so the same
        // form is filled again for the second try.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(activity.getString(R.string.please_enter_title_min_6), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.input_title)).setText("Work calendar");
        form.findViewById(R.id.btn_save).performClick();
        // Two rows: the default calendar from setUpCalendar plus the new one.
        await(() -> calendarsList(activity).getAdapter().getItemCount() == 2);
        // Index 1 in sorting order. The default calendar has sorting 1
        // (generateDefaultBaseCalendar), so the added one is expected to get 2.
        BaseCalendar added = db(() -> AMDatabase.get(context).baseCalendarDao().selectAllOrderBySorting()).get(1);
        assertEquals("Work calendar", added.title);
        assertEquals(2, added.sorting);
    }

    @Test
    public void editedCalendarKeepsItsNewTitle() throws Exception {
        // The default calendar is the only one, so row 0 is the calendar being edited.
        long id = DefaultsHelper.getSelectedCalendar(context);
        Dialog form = openCalendarForm(start(CalendarsActivity.class), 0);
        ((EditText) form.findViewById(R.id.input_title)).setText("Office hours");
        form.findViewById(R.id.btn_save).performClick();
        // Polled, since the new title may reach the database only after the looper has run.
        await(() -> "Office hours".equals(calendar(id).title));
    }

    @Test
    public void deletedCalendarTakesItsEntriesAlongAndSelectsAnother() throws Exception {
        long first = DefaultsHelper.getSelectedCalendar(context);
        TimeEntry entry = new TimeEntry();
        entry.title = "";
        entry.notice = "";
        entry.from = System.currentTimeMillis() - 3600000L;
        entry.to = System.currentTimeMillis();
        CalculationHelper.calculateMinutes(entry);
        // DatabaseHelper prepares each object before its Room insert, which db runs off the main
        // thread.
        DatabaseHelper.insertTimeEntry(context, entry);
        BaseCalendar second = new BaseCalendar();
        second.title = "Second calendar";
        // Sorting 2 keeps the second calendar after the default, so row 0 below is still the first
        // calendar.
        second.sorting = 2;
        DatabaseHelper.insertBaseCalendar(second);
        second.id = db(() -> {
            AMDatabase.get(context).timeEntryDao().insert(entry);
            return AMDatabase.get(context).baseCalendarDao().insert(second);
        });

        // Row 0's image opens the form of the default calendar; its delete icon asks for a
        // confirmation, which is accepted next.
        openCalendarForm(start(CalendarsActivity.class), 0).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Deleting the selected calendar moves the selection to the one that is left.
        await(() -> DefaultsHelper.getSelectedCalendar(context) == second.id);
        assertNull(calendar(first));
        // The entry's row is kept with deleted set to 1 instead of being removed, which is why the
        // lookup ignores the deleted flag.
        assertEquals(1, db(() -> AMDatabase.get(context).timeEntryDao().selectByHashIgnoreDeleted(entry.hash)).deleted);
    }

    @Test
    public void sharingByMailListsTheInvite() throws Exception {
        String hash = signInWithSyncedCalendar();
        CalendarUsersActivity activity = openMembers();
        // The hash of the synced calendar travels to the members screen as its calendar extra.
        assertEquals(hash, activity.getIntent().getStringExtra("calendar"));
        Dialog form = openShareForm(activity);
        ((EditText) form.findViewById(R.id.input_mail)).setText("not a mail");
        form.findViewById(R.id.btn_save).performClick();
        // An invalid address is refused with a toast, and the same form is used again.
        assertEquals(activity.getString(R.string.please_enter_valid_mail), ShadowToast.getTextOfLatestToast());

        ((Spinner) form.findViewById(R.id.spinner_permission)).setSelection(1);
        share(form, INVITEE);
        RecyclerView members = members(activity);
        await(() -> members.findViewHolderForAdapterPosition(0) != null);
        View row = members.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(INVITEE, ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals(activity.getString(R.string.read_only), ((TextView) row.findViewById(R.id.text_label)).getText().toString());
        // text_subtitle shows while the list is empty (see openMembers) and is hidden once the
        // invite is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.text_subtitle).getVisibility());
    }

    @Test
    public void revokedInviteLeavesTheList() throws Exception {
        signInWithSyncedCalendar();
        CalendarUsersActivity activity = openMembers();
        share(openShareForm(activity), INVITEE);
        RecyclerView members = members(activity);
        await(() -> members.findViewHolderForAdapterPosition(0) != null);

        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Revoking the pending invite empties the list and brings text_subtitle back.
        await(() -> members.getAdapter().getItemCount() == 0
                && activity.findViewById(R.id.text_subtitle).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pendingInviteShowsTheBadgeOnTheCalendarScreen() throws Exception {
        signInWithSyncedCalendar();
        share(openShareForm(openMembers()), INVITEE);
        // The app now holds the invitee's session, so the calendar screen started next belongs to
        // the invitee.
        signIn(INVITEE);

        CalendarActivity activity = start(CalendarActivity.class);
        // view_calendar becoming visible is the badge the test waits for.
        await(() -> activity.findViewById(R.id.view_calendar).getVisibility() == View.VISIBLE);
    }

    // the invitee answers in its calendars screen, the owner manages the member
    @Test
    public void acceptedInviteMakesTheInviteeAMember() throws Exception {
        // acceptInvite ends signed in as the owner on the members screen, with the member in row
        // 0.
        View row = members(acceptInvite(0)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(INVITEE, ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals(context.getString(R.string.read_and_write), ((TextView) row.findViewById(R.id.text_label)).getText().toString());
        // The accepted member's row offers image_edit to change access
        // (changedAccessShowsOnTheMember uses it).
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_edit).getVisibility());

        // what the member writes in the calendar reaches the owner's next sync, here on another phone of the owner
        signInAs(INVITEE, inviteeSession);
        // The member's copy of the shared calendar is looked up by hash and selected, so the new
        // entry lands in it.
        DefaultsHelper.setSelectedCalendar(context, db(() -> AMDatabase.get(context).baseCalendarDao().selectByHashIgnoreDeleted(calendarHash)).id);
        TimeEntry entry = addEntry(day(10), 0, 8, 0, 12, 0, "Member's entry");
        syncNow();
        signInAs(OWNER, ownerSession);
        // A new device id and a database wiped for sync make the owner's next sync load everything
        // from the server, so the title asserted below must come from the member's upload.
        DefaultsHelper.getEditor(context).putString("device_id", "owner-phone").apply();
        db(() -> { WhipHelper.whipDatabaseDataForSync(AMDatabase.get(context)); return null; });
        syncNow();
        assertEquals("Member's entry", stored(entry).title);
    }

    // the member's device gets the calendar with the owner's entry, read only, until the owner removes the member
    @Test
    public void sharedCalendarReachesTheMembersDeviceUntilUnshared() throws Exception {
        // Added before openInvite, in the default calendar that is about to be synced and shared.
        addEntry(day(10), 0, 8, 0, 12, 0, "Owner's entry");
        CalendarUsersActivity users = acceptInvite(1); // read only
        BaseCalendar shared = db(() -> AMDatabase.get(context).baseCalendarDao().selectByHashIgnoreDeleted(calendarHash));
        // After the accept sync the device holds the shared calendar as not owned (owner 0) with
        // READ access, and the owner's entry is downloaded into it.
        assertEquals(0, shared.owner);
        assertEquals(BaseCalendarAccess.READ.getValue(), shared.access);
        TimeEntry entry = db(() -> AMDatabase.get(context).timeEntryDao().selectAll()).get(0);
        assertEquals("Owner's entry", entry.title);
        assertEquals(shared.id, (long) entry.calendarIdf);

        signInAs(INVITEE, inviteeSession);
        DefaultsHelper.setSelectedCalendar(context, shared.id);
        CalendarActivity calendar = open();
        // With read access the calendar screen hides img_time and the fab.
        assertEquals(View.GONE, calendar.findViewById(R.id.img_time).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.fab).getVisibility());

        // Back in the owner's session, the members screen that is still open can remove the member
        // on the server.
        signInAs(OWNER, ownerSession);
        members(users).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> members(users).getAdapter().getItemCount() == 0);
        signInAs(INVITEE, inviteeSession);
        // The member's next sync drops the calendar from the device, so selectById returns null.
        syncNow();
        assertNull(calendar(shared.id));
    }

    @Test
    public void declinedInviteLeavesTheCalendarsScreen() throws Exception {
        View row = openInvite(0);
        // No Pro here (only acceptInvite sets it), and the confirm icon stays hidden while decline
        // can still be used.
        assertEquals(View.GONE, row.findViewById(R.id.image_confirm).getVisibility());
        row.findViewById(R.id.image_decline).performClick();
        // Declining leaves no invite, so the invite section goes GONE.
        await(this::invitesGone);
    }

    @Test
    public void removedMemberLeavesTheList() throws Exception {
        CalendarUsersActivity activity = acceptInvite(0);
        RecyclerView members = members(activity);
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Removing an accepted member empties the list the same way as revoking a pending invite.
        await(() -> members.getAdapter().getItemCount() == 0
                && activity.findViewById(R.id.text_subtitle).getVisibility() == View.VISIBLE);
    }

    @Test
    public void changedAccessShowsOnTheMember() throws Exception {
        RecyclerView members = members(acceptInvite(0));
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_edit).performClick();
        // The member was accepted with read and write (0); in this dialog the negative button sets
        // read only, and the test waits for the new label.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> members.findViewHolderForAdapterPosition(0) != null && context.getString(R.string.read_only).equals(
                ((TextView) members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_label)).getText().toString()));
    }

    // the owner shares its calendar with INVITEE (permission: 0 read and write, 1 read only),
    // who signs in on its own device (the owner's local data gone) and opens the calendars screen
    private View openInvite(int permission) throws Exception {
        // The hash and both sessions are kept in fields for the later switches with signInAs.
        calendarHash = signInWithSyncedCalendar();
        ownerSession = UserHelper.getUserSession(context);
        // Read before the wipe below, since the invite row must show the owner's calendar title.
        String title = calendar(DefaultsHelper.getSelectedCalendar(context)).title;
        Dialog form = openShareForm(openMembers());
        ((Spinner) form.findViewById(R.id.spinner_permission)).setSelection(permission);
        share(form, INVITEE);
        // If the wipe leaves no calendar, addOrIgnoreDefaultCalendar inserts and selects a default
        // one, so the screens below have a selected calendar.
        db(() -> { WhipHelper.whipDatabaseDataForSync(AMDatabase.get(context)); BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
        signIn(INVITEE);
        // The invitee's session now replaces the owner's stored one.
        inviteeSession = UserHelper.getUserSession(context);
        inviteeCalendars = start(CalendarsActivity.class);
        RecyclerView invites = inviteeCalendars.findViewById(R.id.recycler_invites);
        await(() -> invites.findViewHolderForAdapterPosition(0) != null);
        // Checked only once a row is bound, since the invite section fills after loading.
        assertEquals(View.VISIBLE, inviteeCalendars.findViewById(R.id.layout_invites).getVisibility());
        View row = invites.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.text)).getText().toString());
        return row;
    }

    // a Pro invitee accepts (the app syncs), then the owner opens the calendar's members
    private CalendarUsersActivity acceptInvite(int permission) throws Exception {
        ProHelper.setPurchasedPro(context, true);
        View row = openInvite(permission);
        // The last valid sync time before the click; a changed value shows that the sync started
        // by accepting has run.
        long synced = SyncHelper.getLastValidSyncDatetime(context);
        row.findViewById(R.id.image_confirm).performClick();
        await(() -> invitesGone() && SyncHelper.getLastValidSyncDatetime(context) != synced);
        signInAs(OWNER, ownerSession);
        // Back as the owner, the members screen is started directly with the calendar hash, the
        // same extra that openMembers produces.
        CalendarUsersActivity activity = start(CalendarUsersActivity.class,
                new Intent(context, CalendarUsersActivity.class).putExtra("calendar", calendarHash));
        await(() -> members(activity).findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    private boolean invitesGone() {
        // True once the invitee's invite section is hidden, that is when no invite is left.
        return inviteeCalendars.findViewById(R.id.layout_invites).getVisibility() == View.GONE;
    }

    // the user signs in, turns sync on and the calendar reaches the server
    private String signInWithSyncedCalendar() throws Exception {
        signIn(OWNER);
        DefaultsHelper.toggleSync(context, true);
        syncNow();
        // The selected calendar is the default from setUpCalendar; after the sync its hash
        // identifies it on the server.
        return calendar(DefaultsHelper.getSelectedCalendar(context)).hash;
    }

    private void syncNow() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        TextRunnable synced = new TextRunnable() {
            @Override
            public void run() {
                done.set(true);
            }
        };
        // sync reports through the runnable: run marks it done, and a text handed back makes the
        // assertNull below fail.
        SyncHelper.sync(context, synced);
        await(done::get);
        assertNull(synced.getText());
    }

    private void signInAs(String mail, String session) {
        // Only the stored session and mail change: no server call is made and local data stays as
        // it is.
        DefaultsHelper.getEditor(context).putString("user_session", session).putString("user_mail", mail).apply();
    }

    private void signIn(String mail) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        ResponseRunnable registered = new ResponseRunnable() {
            @Override
            public void run() {
                done.set(true);
            }
        };
        // registerUser creates the account on the test server; the session is taken from its
        // response data.
        RequestHelper.get().registerUser(context, mail, "Worker", "secret123", registered);
        await(done::get);
        DefaultsHelper.getEditor(context).putString("user_session", registered.getData().optString("session"))
                .putString("user_mail", mail).putBoolean("first_sync_init", true).apply();
    }

    // calendars screen → edit icon of the calendar → "share"
    private CalendarUsersActivity openMembers() throws Exception {
        CalendarsActivity calendars = start(CalendarsActivity.class);
        RecyclerView list = calendarsList(calendars);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        // Item 1 of the option list starts CalendarUsersActivity. Robolectric records the intent
        // instead of launching it, so the activity is started by hand.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent next = nextStarted(calendars);
        assertEquals(CalendarUsersActivity.class.getName(), next.getComponent().getClassName());
        CalendarUsersActivity activity = start(CalendarUsersActivity.class, next);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The screen shows a progress dialog while it loads; once it closes, the list and
        // text_subtitle are final.
        await(() -> !progress.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_subtitle).getVisibility());
        return activity;
    }

    private static Dialog openShareForm(CalendarUsersActivity activity) {
        // Called directly instead of through a view click.
        activity.onAddClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void share(Dialog form, String mail) throws Exception {
        ((EditText) form.findViewById(R.id.input_mail)).setText(mail);
        form.findViewById(R.id.btn_save).performClick();
        // The form closing marks the share as done.
        await(() -> !form.isShowing());
    }

    private static Dialog openCalendarForm(CalendarsActivity activity, int position) throws Exception {
        RecyclerView list = calendarsList(activity);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        // The looper runs once so the dialog opened by the click is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Wraps db so lambdas given to await can call it, since a BooleanSupplier cannot throw checked
     * exceptions; a deleted calendar gives null.
     */
    private BaseCalendar calendar(long id) {
        try {
            return db(() -> AMDatabase.get(context).baseCalendarDao().selectById(id));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both screens nest a RecyclerView with id recycler inside different layouts, so the lookup
     * starts from the outer layout.
     */
    private static RecyclerView calendarsList(CalendarsActivity activity) {
        return activity.findViewById(R.id.layout_calendars).findViewById(R.id.recycler);
    }

    /**
     * Same lookup as calendarsList, inside layout_users.
     */
    private static RecyclerView members(CalendarUsersActivity activity) {
        return activity.findViewById(R.id.layout_users).findViewById(R.id.recycler);
    }
}
