/*
 * Decides whether the small-device layout applies: a stored state of 1 forces no, 2 forces yes,
 * and 0 measures the screen, treating a diagonal under 3.8 inches as small; any other stored value
 * yields no.
 */
package app.beltera.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

public class SmallDeviceHelper {

    public static boolean isSmallDevice(Activity activity) {
        int state = getSmallDeviceState(activity);

        switch (state) {
            case 0: return !checkScreenSize(activity);
            case 1: return false;
            case 2: return true;
            default: return false;
        }
    }

    private static boolean checkScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Both operands are int, so each side is truncated to whole inches before squaring: 1080
        // by 2340 pixels at 420 dpi gives 2 and 5, a diagonal of about 5.39.
        double x = Math.pow(dm.widthPixels / dm.densityDpi, 2);
        double y = Math.pow(dm.heightPixels / dm.densityDpi, 2);
        double screenInches = Math.sqrt(x + y);

        return screenInches >= 3.8;
    }

    public static int getSmallDeviceState(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("small_device", 0);
    }

    public static void setSmallDeviceState(Context context, int state) {
        DefaultsHelper.getEditor(context).putInt("small_device", state).apply();
    }
}
