/*
 * Schedules and shows reminder notifications for time entries. registerAllTimeEntryNotifications
 * first cancels the alarms whose request codes were saved under the Paper key "alarms". If the
 * preference switches allow, it then loads entries on a background thread and has addAlarm
 * schedule broadcasts to NotificationReceiver for future start, end and pause times, saving the
 * new codes for the next cancellation. Shown notifications carry the tag "amtime" so that
 * clearAllNotifications can find them. A lazily created singleton holds the shared Random.
 */
package app.beltera.android.helpers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.receivers.NotificationReceiver;

import com.arasthel.asyncjob.AsyncJob;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import static app.beltera.android.helpers.CalculationHelper.resetFractionTime;

public class NotificationHelper {

    /**
     * Android keys channel settings by id, so changing an id creates a new channel for the user.
     */
    public static final String CHANNEL_ID = "default";
    /**
     * Name and description are the texts users see in the system notification settings.
     */
    public static final String CHANNEL_NAME = "belteRa Benachrichtigungen";
    public static final String CHANNEL_DESCRIPTION = "belteRa Benachrichtigungskanal";

    /**
     * The second channel, the one that plays the bundled raw sound.
     */
    public static final String CHANNEL_ID_1 = "goat";
    public static final String CHANNEL_NAME_1 = "belteRa Sound Benachrichtigungen";
    public static final String CHANNEL_DESCRIPTION_1 = "belteRa Sound Benachrichtigungskanal";

    /**
     * Id of the channel that createNotification registers and posts to, separate from both
     * channels above.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10001";

    private static NotificationHelper instance;

    /**
     * Created on first call and not synchronized; the instance methods share its random field.
     */
    public static NotificationHelper get() {
        if(instance == null) instance = new NotificationHelper();
        return instance;
    }

    /**
     * Created on first use; it draws both alarm request codes and notification ids.
     */
    private Random random;

    /**
     * Does nothing below Android 8, which has no channels. Re-creating a channel with an existing
     * id keeps the user's settings for it, so this can run repeatedly.
     */
    public static void createNotificationChannel(Context ctx) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if(mNotificationManager != null) {
                Uri alarmSound = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.gojira);

                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();

                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(CHANNEL_DESCRIPTION);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                // Vibration starts at once (0 ms delay) and lasts 500 ms.
                mChannel.setVibrationPattern(new long[]{0, 500});
                mChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(mChannel);

                NotificationChannel mSoundChannel = new NotificationChannel(CHANNEL_ID_1, CHANNEL_NAME_1, NotificationManager.IMPORTANCE_HIGH);
                mSoundChannel.setDescription(CHANNEL_DESCRIPTION_1);
                mSoundChannel.enableLights(true);
                mSoundChannel.setLightColor(Color.RED);
                mSoundChannel.setVibrationPattern(new long[]{0, 500});
                mSoundChannel.enableVibration(true);
                // Only this channel carries the custom sound; on Android 8 and later the channel's
                // sound is the one that plays.
                mSoundChannel.setSound(alarmSound, attributes);
                mNotificationManager.createNotificationChannel(mSoundChannel);
            }
        }
    }

    /**
     * Cancels each alarm listed under "alarms". PendingIntent matching ignores extras, so a bare
     * Intent to NotificationReceiver with the same request code finds the one addAlarm created.
     * The stored list itself is left in place.
     */
    public void unregisterNotifications(Context ctx) {
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Service.ALARM_SERVICE);
        //Delete all currently existing alarms
        ArrayList<Integer> alarms = Paper.book().read("alarms", new ArrayList<Integer>());
        if(alarmManager != null && alarms != null) {
            for(int alarm : alarms) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    PendingIntent pi = PendingIntent.getBroadcast(ctx, alarm, new Intent(ctx, NotificationReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pi);
                } else {
                    PendingIntent pi = PendingIntent.getBroadcast(ctx, alarm, new Intent(ctx, NotificationReceiver.class), 0);
                    alarmManager.cancel(pi);
                }
            }
        }
    }

    public void registerAllTimeEntryNotifications(Context ctx) {

        SharedPreferences prefs = DefaultsHelper.getDefaults(ctx);
        boolean startEnabled = prefs.getBoolean("notifications_bind_start", false);
        boolean endEnabled = prefs.getBoolean("notifications_bind_end", false);
        boolean pauseEnabled = prefs.getBoolean("notifications_bind_pause", false);

        // Runs before the enable checks, so turning reminders off still cancels existing alarms.
        unregisterNotifications(ctx);

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Service.ALARM_SERVICE);
        // With the master switch off, or with all three kinds off, no new alarms are set and the
        // stored list is not rewritten.
        if(!DefaultsHelper.getDefaults(ctx).getBoolean("notifications_enabled", false)) return;
        if(!startEnabled && !endEnabled && !pauseEnabled) return;
        if(alarmManager != null) {
            //Re-create new Alarms
            AsyncJob.doInBackground(() -> {

                // The list is written only after all entries are handled, and it replaces the
                // previous one.
                ArrayList<Integer> alarms = new ArrayList<>();

                // Entries of type 1 from the currently selected calendar, loaded off the main
                // thread.
                List<TimeEntry> entries = AMDatabase.get(ctx).timeEntryDao().selectByType(DefaultsHelper.getSelectedCalendar(ctx), 1);
                if(entries != null) {
                    for(TimeEntry entry : entries) {
                        if(startEnabled) {
                            // The start reminder fires the stored delay (default 5 minutes) after
                            // the entry begins; the end reminder below works the same way from
                            // getTo.
                            int id = addAlarm(ctx, entry.id, entry.getFrom(), alarmManager, "start", DefaultsHelper.getDefaults(ctx).getInt("notification_reminder_delay_start", 5));
                            if(id != -1) alarms.add(id);
                        }
                        if(endEnabled) {
                            int id = addAlarm(ctx, entry.id, entry.getTo(), alarmManager, "end", DefaultsHelper.getDefaults(ctx).getInt("notification_reminder_delay_end", 5));
                            if(id != -1) alarms.add(id);
                        }

                        if(pauseEnabled) {
                            // The pause delay is added here and addAlarm receives 0. For example,
                            // a 240-minute delay on an entry starting at 08:00 gives a reminder at
                            // 12:00.
                            long calcFrom = entry.getFrom()+ (DefaultsHelper.getDefaults(ctx).getInt("notification_reminder_delay_pause", 0) * 60000L);
                            int id = addAlarm(ctx, entry.id, calcFrom, alarmManager, "pause", 0);
                            if(id != -1) alarms.add(id);
                        }
                    }
                }
                Paper.book().write("alarms", alarms);
            });
        }
    }

    /**
     * Returns the request code of the scheduled alarm, or -1 when the time plus delay is already
     * past or scheduling throws.
     */
    private int addAlarm(Context ctx, long entryId, long timeInMilliseconds, AlarmManager alarmManager, String extra, int delayMinutes) {
        try {
            Calendar calc = Calendar.getInstance();
            calc.setTimeInMillis(timeInMilliseconds);
            if(delayMinutes != 0) calc.add(Calendar.MINUTE, delayMinutes);
            resetFractionTime(calc);
            // Past times are skipped, so only upcoming entries get reminders.
            if(calc.getTimeInMillis() >= Calendar.getInstance().getTimeInMillis()) {
                if(random == null) random = new Random();
                Intent intent= new Intent(ctx, NotificationReceiver.class);
                intent.putExtra("entry_id", entryId);
                // The entry id and the kind (start, end or pause) reach NotificationReceiver as
                // extras.
                intent.putExtra("extra", extra);

                // nextInt(9999991) yields 0..9999990, so ids span 10000000..19999990, apart from
                // the 1000..1990 range used for shown notifications.
                int id = random.nextInt(9999991) + 10000000;

                PendingIntent pi;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // A mutability flag is required from Android 12 on. FLAG_UPDATE_CURRENT
                    // replaces the extras if the same code is used again.
                    pi = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }


                // From Android 12, exact alarms need a permission the user can revoke. Without it,
                // an inexact idle-allowed alarm is set instead of throwing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calc.getTimeInMillis(), pi);
                    } else {
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calc.getTimeInMillis(), pi);
                    }
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calc.getTimeInMillis(), pi);
                } else {
                    // Before Android 6 there is no Doze, so setExact is enough.
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calc.getTimeInMillis(), pi);
                }

                return id;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Resolves a string resource id to text for the String overload.
     */
    public void createNotification(Context ctx, String title, int message) {
        createNotification(ctx, title, ctx.getResources().getString(message));
    }



    public void createNotification(Context ctx, String title, String message) {
        final Intent intent = new Intent();
        Uri alarmSound = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.gojira);

        PendingIntent pi;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            pi = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setSmallIcon(R.drawable.img_goat_white);

        builder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(pi);

        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8 and later the notification goes to channel 10001, which is created on each
        // call with a green light and a sonification sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "BELTERA_CHANNEL",
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);

            mChannel.setSound(alarmSound, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());

            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        if(random == null) random = new Random();
        // Tag "amtime" plus a random id in 1000..1990, so a new notification replaces an older one
        // only when the ids repeat.
        mNotificationManager.notify("amtime", random.nextInt(991)+1000, builder.build());
    }

    /**
     * Cancels each active notification id under the "amtime" tag; one posted under another tag is
     * not matched.
     */
    public void clearAllNotifications(Context ctx) {
        //Only possible for API levels >= 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null) {
                StatusBarNotification[] notifications = notificationManager.getActiveNotifications();

                for(StatusBarNotification notification : notifications) {
                    notificationManager.cancel("amtime", notification.getId());
                }

            }

        }
    }


    /**
     * Clears every reminder preference, so the getters fall back to their defaults. Alarms that
     * are already scheduled are not cancelled here.
     */
    public static void removeNotificationRelatedData(Context ctx) {
        DefaultsHelper.getEditor(ctx).remove("notifications_enabled")
                .remove("notifications_bind_start")
                .remove("notification_reminder_delay_start")
                .remove("notifications_bind_end")
                .remove("notification_reminder_delay_end")
                .remove("notifications_bind_pause")
                .remove("notification_reminder_delay_pause")
                .apply();
    }

}
