/*
 * Starts the foreground service again whenever any broadcast arrives, since the action is never
 * checked. This only happens on Android versions below 12, when the foreground_service_enabled
 * preference is on, and when the service is not already listed as running.
 */
package app.beltera.android.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.superclasses.AMForegroundService;

public class RestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context and API 31 and above are both skipped, so there nothing is restarted.
        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Only restart the foreground service if it's enabled
            boolean foregroundServiceEnabled = DefaultsHelper.getDefaults(context).getBoolean("foreground_service_enabled", false);

            // The running check keeps a repeated broadcast from starting the service a second
            // time.
            if (foregroundServiceEnabled && !isServiceRunning(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, AMForegroundService.class));
                } else {
                    context.startService(new Intent(context, AMForegroundService.class));
                }
            }
        }
    }

    /**
     * Matches by the fully qualified class name of AMForegroundService and returns false when no
     * running service has that name.
     */
    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // From API 26 getRunningServices returns only the caller's own services, which is enough
        // to find this app's service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AMForegroundService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
