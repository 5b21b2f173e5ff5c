/*
 * Runs after the device finishes booting. It re-registers the geofences the database returns for
 * the selected calendar, and on Android versions below 12 it restarts the foreground service when
 * the user has enabled it. Geofence registration runs on a background job because it reads the
 * database, while the service start happens directly in onReceive.
 */
package app.beltera.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.DBGeofence;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.GeofenceHelper;
import app.beltera.android.superclasses.AMForegroundService;

import com.arasthel.asyncjob.AsyncJob;

import java.util.List;
import java.util.Objects;

/**
 * BootReceiver -- Receives the information when a reboot completed
 * and registers the geofences again and restarts the foreground service.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction() ;

        // Objects.equals accepts a null action, so an intent without an action, like any other
        // action, does nothing.
        if (Objects.equals(action, Intent.ACTION_BOOT_COMPLETED)) {
            // Restart geofences
            initializeGeofences(context);

            // Restart foreground service
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                boolean foregroundServiceEnabled = DefaultsHelper.getDefaults(context).getBoolean("foreground_service_enabled", false);

                if (foregroundServiceEnabled) {
                    // From API 26 a service started from a receiver must go through
                    // startForegroundService; older versions use plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, AMForegroundService.class));
                    } else {
                        context.startService(new Intent(context, AMForegroundService.class));
                    }
                }
            }
        }
    }

    private void initializeGeofences(final Context context) {
        // onReceive returns before this job finishes; the database read and each registration
        // happen off the main thread.
        AsyncJob.doInBackground(() -> {
            AMDatabase db = AMDatabase.get(context);
            long calendarIdf = DefaultsHelper.getSelectedCalendar(context);
            List<DBGeofence> geofences = db.geofenceDao().selectAll(calendarIdf);

            for (DBGeofence geofence : geofences) {
                // Both completion callbacks are empty, so a failed registration is neither retried
                // nor reported.
                GeofenceHelper.get(context).addGeofence(geofence, context, task -> {
                }, task -> {
                });
            }
        });
    }

}
