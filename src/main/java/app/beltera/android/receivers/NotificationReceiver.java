/*
 * Shows a reminder notification for an alarm to start, end or pause tracking, but only if it still
 * applies. The start reminder appears only when no time is being tracked, and the end and pause
 * reminders only when it is. The intent's "extra" string picks the reminder. An unknown value, a
 * missing extra or an intent without extras shows nothing.
 */
package app.beltera.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.beltera.android.R;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.NotificationHelper;

/**
 * NotificationReceiver -- Reminds the user to start, end or pause time tracking
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String value = intent.getStringExtra("extra");

            boolean isTracking = DefaultsHelper.isTrackingTime(context);

            if (value != null) {
                if (value.equals("start") && !isTracking) {
                    createNotification(context, R.string.noti_forgot_start);
                } else if (value.equals("end") && isTracking) {
                    createNotification(context, R.string.noti_forgot_end);
                } else if (value.equals("pause") && isTracking) {
                    createNotification(context, R.string.noti_forgot_pause);
                }
            }
        }
    }

    private void createNotification(final Context context, int noti) {
        // The fixed text "belteRa" is the title, and the string resource id is the message.
        NotificationHelper.get().createNotification(context, "belteRa", noti);
    }

}
