/*
 * Registers and removes geofences for DBGeofence rows through the Google Play services location
 * API, and clears geofence data. A lazily created singleton holds one GeofencingClient.
 * addGeofence builds a Geofence from a row, wraps it in a request and registers it with one shared
 * PendingIntent that delivers events to GeofenceBroadcastReceiver. removeGeofence removes
 * registrations by request id, which is the row id as text.
 */
package app.beltera.android.helpers;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.DBGeofence;
import app.beltera.android.receivers.GeofenceBroadcastReceiver;

import com.arasthel.asyncjob.AsyncJob;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Collections;
import java.util.List;

public class GeofenceHelper {

    private static GeofenceHelper instance;
    private GeofencingClient geofencingClient;

    public static GeofenceHelper get(Context context) {
        if (instance == null) {
            instance = new GeofenceHelper();
        }
        // The client is created from the context of the first call that finds it missing, and
        // later contexts are not used for it.
        if (instance.geofencingClient == null) {
            instance.geofencingClient = LocationServices.getGeofencingClient(context);
        }
        return instance;
    }

    public void addGeofence(DBGeofence dbGeofence, Context context, OnSuccessListener<Void> onSuccessListener,
                            OnFailureListener onFailureListener) {
        // A disabled row is not registered but still reports success with null, so callers
        // continue as if it had been added.
        if (dbGeofence.enabled) {
            Geofence geofence = buildGeofence(dbGeofence);

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Without fine location permission neither listener is called, so a caller waiting
                // on them gets no callback.
                return;
            }
            geofencingClient.addGeofences(buildGeofencingRequest(geofence), getGeofencePendingIntent(context))
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener(onFailureListener);
        } else {
            onSuccessListener.onSuccess(null);
        }
    }

    public Geofence buildGeofence(DBGeofence dbGeofence) {
        Geofence.Builder builder = new Geofence.Builder();

        // The request id is the row id as text, so removeGeofence needs String.valueOf of the same
        // id; for example, row 7 is removed with "7".
        builder.setRequestId(String.valueOf(dbGeofence.id));

        builder.setCircularRegion(dbGeofence.latitude, dbGeofence.longitude, dbGeofence.radiusInMeters);

        // A transitionType of 1 fires on enter and exit; any other value fires on exit and on
        // dwell, with dwell reported after 10000 ms inside.
        if (dbGeofence.transitionType == 1) {
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                    Geofence.GEOFENCE_TRANSITION_EXIT);
        } else {
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT |
                    Geofence.GEOFENCE_TRANSITION_DWELL);
        }

        builder.setExpirationDuration(Geofence.NEVER_EXPIRE);
        builder.setLoiteringDelay(10000);

        return builder.build();
    }

    public GeofencingRequest buildGeofencingRequest(Geofence geofence) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With a dwell initial trigger, a device already inside when the fence is added is
        // reported only after the loitering delay, not at once as an enter.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
        builder.addGeofences(Collections.singletonList(geofence));
        return builder.build();
    }

    public PendingIntent getGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        // Request code 0 with the same intent yields one shared PendingIntent for every geofence.
        // On Android 12 and later a mutability flag is required, and it is mutable so location
        // services can add the event details.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    public void removeGeofence(String idf) {
        geofencingClient.removeGeofences(Collections.singletonList(idf));
    }

    public void removeGeofence(List<String> idfList) {
        geofencingClient.removeGeofences(idfList);
    }

    public static void removeGeofenceRelatedData(Context context) {
        // The table is cleared on a background thread, and the preferences are removed only after
        // that, on the main thread.
        AsyncJob.doInBackground(() -> {
            AMDatabase database = AMDatabase.get(context);

            database.geofenceDao().nuke();

            AsyncJob.doOnMainThread(() -> {
                DefaultsHelper.getEditor(context)
                        .remove("geofences_enabled")
                        .remove("foreground_service_enabled")
                        .remove("last_longitude")
                        .remove("last_latitude")
                        .apply();
            });
        });
    }

}
