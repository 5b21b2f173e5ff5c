/*
 * Base activity that applies the chosen theme and gives subclasses short calls for starting
 * activities, reading and editing default preferences, the application object, the selected
 * calendar, and whether AMForegroundService is running.
 */
package app.beltera.android.superclasses;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ThemeHelper;

public abstract class AMActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The chosen color theme has to be set before the views are created
        setTheme(ThemeHelper.getTheme(this).getStyle());
        super.onCreate(savedInstanceState);
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public SharedPreferences getDefaults() {
        return DefaultsHelper.getDefaults(this);
    }

    public SharedPreferences.Editor getEditor() {
        return DefaultsHelper.getEditor(this);
    }

    /**
     * The cast throws ClassCastException unless the app's Application class is AMApplication or a
     * subclass of it.
     */
    public AMApplication getAMApplication() {
        return (AMApplication) getApplication();
    }

    public long getSelectedCalendar() {
        return DefaultsHelper.getSelectedCalendar(this);
    }

    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Since API 26 getRunningServices returns only the caller's own services, which still
        // covers this app's service; Integer.MAX_VALUE lets no entry be cut off.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AMForegroundService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
