/*
 * Turns incoming Firebase push messages that carry a notification payload into local system
 * notifications. It also stores each refreshed push token before passing it to the server through
 * RequestHelper. Data-only messages, whose getNotification() is null, show nothing here.
 */
package app.beltera.android.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.beltera.android.R;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.NotificationHelper;
import app.beltera.android.networking.RequestHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class AMFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the notification part of the message is read, and its title and body become the
        // notification text.
        if (remoteMessage.getNotification() != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // NotificationHelper sets up the channel before anything is posted, because on
                // Android O and later a notification is only shown on a channel that already
                // exists.
                NotificationHelper.createNotificationChannel(getApplicationContext());
                Intent intent = new Intent();

                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE is only defined from API 23, so older devices get a PendingIntent
                // without it.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "goat");
                // The second setDefaults call replaces the first, so only the default sound and
                // lights are used. setWhen stamps the current time.
                mBuilder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis())
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setAutoCancel(true)
                        .setSmallIcon(R.drawable.img_goat).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setContentIntent(pendingIntent).setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody());

                Notification notif = mBuilder.build();
                // The id is random in 0 to 4999, so separate messages usually show as separate
                // notifications; a repeated id replaces the earlier notification.
                notificationManager.notify(new Random().nextInt(5000), notif);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

        // Save in prefs in order be send later
        DefaultsHelper.getEditor(AMFirebaseMessagingService.this).putString("push_token", s).apply();

        // Update the token
        RequestHelper.get().updatePushToken(this, s);
    }
}
