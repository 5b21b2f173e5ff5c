/*
 * Tests the reminder and foreground notifications. plannedEntryTomorrow stores a planned entry
 * from 08:00 to 16:00 tomorrow in the default calendar, and scheduleStartReminders turns reminders
 * on as a Pro user in NotificationsActivity until an alarm exists; the tests then read that alarm,
 * fire its PendingIntent and check the posted notification. Other tests check that opening the
 * calendar clears active notifications, that the foreground service posts its own notification and
 * broadcasts a restart request when destroyed, and that the calendar creates both notification
 * channels.
 */
package app.beltera.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.general.StartScreenActivity;
import app.beltera.android.activities.settings.NotificationsActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.receivers.NotificationReceiver;
import app.beltera.android.receivers.RestartReceiver;
import app.beltera.android.superclasses.AMForegroundService;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class NotificationTest extends AppTest {

    @Test
    public void plannedEntryGetsAStartReminderAlarm() throws Exception {
        long from = plannedEntryTomorrow();
        scheduleStartReminders();

        ScheduledAlarm alarm = shadowOf(alarms()).getScheduledAlarms().get(0);
        // The alarm fires five minutes after the planned start: from + 300,000 ms.
        assertEquals(from + 5 * 60000L, alarm.getTriggerAtMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("start", intent.getStringExtra("extra"));
        // The alarm is also recorded in the Paper book under alarms, which holds exactly one
        // value.
        assertEquals(1, Paper.book().read("alarms", new ArrayList<Integer>()).size());
    }

    @Test
    public void firedStartReminderPostsItsNotification() throws Exception {
        plannedEntryTomorrow();
        scheduleStartReminders();

        // Sending the alarm's PendingIntent delivers the same broadcast the alarm would, without
        // moving the clock.
        shadowOf(alarms()).getScheduledAlarms().get(0).operation.send();
        settle();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.noti_forgot_start), posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("amtime", notifications().getActiveNotifications()[0].getTag());
    }

    @Test
    public void openingTheCalendarClearsReminders() throws Exception {
        // The start reminder is posted by broadcasting straight to NotificationReceiver, without
        // any alarm.
        context.sendBroadcast(new Intent(context, NotificationReceiver.class).putExtra("extra", "start"));
        settle();
        assertEquals(1, notifications().getActiveNotifications().length);

        startCalendar();
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    @Test
    public void foregroundServiceShowsItsNotificationAndAsksForRestartWhenEnded() {
        ServiceController<AMForegroundService> controller = Robolectric.buildService(AMForegroundService.class).create();
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        // create alone is enough for the service to go to the foreground with notification ID 2.
        assertEquals(2, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals(AMForegroundService.CHANNEL_ID, notification.getChannelId());
        assertNotNull(notifications().getNotificationChannel(AMForegroundService.CHANNEL_ID));
        assertEquals(StartScreenActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // the ended service asks RestartReceiver to start it again (which it does only below Android 12; this host runs 15)
        controller.destroy();
        // Taken as the first broadcast intent, so destroy must be the first thing to send one in
        // this test.
        Intent restart = shadowOf((Application) context).getBroadcastIntents().get(0);
        assertEquals("restartservice", restart.getAction());
        assertEquals(RestartReceiver.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void calendarCreatesTheNotificationChannels() throws Exception {
        startCalendar();
        NotificationChannel goat = notifications().getNotificationChannel(NotificationHelper.CHANNEL_ID_1);
        assertNotNull(notifications().getNotificationChannel(NotificationHelper.CHANNEL_ID));
        // The CHANNEL_ID_1 channel's sound is the raw resource URI built from the package name and
        // the resource ID.
        assertEquals("android.resource://" + context.getPackageName() + "/" + R.raw.gojira, goat.getSound().toString());
    }

    private long plannedEntryTomorrow() throws Exception {
        Calendar from = Calendar.getInstance();
        // Adding a day keeps the current time, so hour, minute, second and millisecond are all set
        // to land on exactly 08:00:00.000.
        from.add(Calendar.DAY_OF_MONTH, 1);
        from.set(Calendar.HOUR_OF_DAY, 8);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = (Calendar) from.clone();
        // to is a clone, so only the hour changes and the entry spans eight hours.
        to.set(Calendar.HOUR_OF_DAY, 16);
        db(() -> {
            BaseCalendarHelper.addOrIgnoreDefaultCalendar(context);
            TimeEntry entry = new TimeEntry();
            entry.setFrom(from);
            entry.setTo(to);
            entry.type = TimeEntry.TYPE_PLANNED_TIME;
            entry.title = "Early shift";
            entry.symbol = "";
            entry.calendarIdf = DefaultsHelper.getSelectedCalendar(context);
            return AMDatabase.get(context).timeEntryDao().insert(entry);
        });
        return from.getTimeInMillis();
    }

    // the reminder settings as a Pro user turns them on: reminders, then the start reminder
    private void scheduleStartReminders() throws InterruptedException {
        ProHelper.setPurchasedPro(context, true);
        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Row 0 is clicked before row 1; each is found only after item lays the list out.
        item(recycler, 0).performClick();
        item(recycler, 1).performClick();
        // The alarm may be set after the click returns, so the test waits for it before settling.
        await(() -> !shadowOf(alarms()).getScheduledAlarms().isEmpty());
        settle();
    }

    private void startCalendar() throws Exception {
        prepareCalendar();
        open();
    }

    private AlarmManager alarms() {
        return context.getSystemService(AlarmManager.class);
    }

    private NotificationManager notifications() {
        return context.getSystemService(NotificationManager.class);
    }

    private static View item(RecyclerView recycler, int position) {
        // An exact 1080-pixel width and an unspecified height let the list measure all its rows
        // instead of only those fitting a screen.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        // Without the measure and layout no view holders exist and this lookup would return null.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
