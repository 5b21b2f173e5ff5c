/*
 * Converts between density-independent pixels and physical pixels for a given display.
 */
package app.beltera.android.helpers;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ValueHelper {
    public static float dpToPx(DisplayMetrics displayMetrics, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static float pxToDp(DisplayMetrics displayMetrics, float px) {
        // 160 dpi is the baseline where 1 dp equals 1 px. At 320 dpi, 64 px becomes 32 dp.
        return px / (displayMetrics.densityDpi / 160f);
    }
}
