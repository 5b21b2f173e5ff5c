/*
 * Runs as a sticky foreground service with an ongoing notification that opens StartScreenActivity,
 * declared with the location foreground type on Android Q and later. START_STICKY asks the system
 * to recreate the service after it is killed, and onDestroy broadcasts a "restartservice" action
 * to RestartReceiver. Binding is not supported, because onBind returns null.
 */
package app.beltera.android.superclasses;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.beltera.android.R;
import app.beltera.android.activities.general.StartScreenActivity;
import app.beltera.android.receivers.RestartReceiver;

public class AMForegroundService extends Service {
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Before Android O no channel is needed, so an empty Notification with id 1 is posted.
        // From O on, startMyOwnForeground creates the channel before posting its notification with
        // id 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        } else {
            startForeground(1, new Notification());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, StartScreenActivity.class);

        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);
        }

        // The notification goes on CHANNEL_ID, the channel created just above. Tapping it launches
        // StartScreenActivity through an immutable PendingIntent.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("belteRa")
                .setContentText(getResources().getString(R.string.service_running))
                .setSmallIcon(R.drawable.img_goat_white)
                .setContentIntent(pendingIntent)
                .build();

        // From Q on, the service type is passed to startForeground, and the location type must
        // also be declared for this service in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(2, notification);
        }

    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a duplicate, so this can
            // run on every start.
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sending the service to the start receiver again
        Intent broadcastIntent = new Intent();
        // The explicit class targets RestartReceiver directly, with "restartservice" as the action
        // it receives.
        broadcastIntent.setAction("restartservice");
        broadcastIntent.setClass(this, RestartReceiver.class);

        // Send the receiver data
        this.sendBroadcast(broadcastIntent);

    }
}
