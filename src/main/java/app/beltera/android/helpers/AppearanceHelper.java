package app.beltera.android.helpers;

import android.content.Context;
import android.content.res.Configuration;

public class AppearanceHelper {

    /**
     * Get dark mode state: 0 = automatic (system), 1 = off, 2 = on.
     *
     * @param context       Context
     * @return              Dark mode state
     */
    public static int getDarkModeState(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("dark_mode", 0);
    }

    public static void setDarkModeState(Context context, int state) {
        DefaultsHelper.getEditor(context).putInt("dark_mode", state).apply();
    }

    /**
     * Check if the app is shown dark, by the chosen state or, if automatic, by the system.
     *
     * @param context       Context
     * @return              True if dark
     */
    public static boolean isDarkMode(Context context) {
        int state = getDarkModeState(context);
        if (state == 1)
            return false;
        else if (state == 2)
            return true;
        else
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
