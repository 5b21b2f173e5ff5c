/*
 * Stores the chosen ColorTheme under one key by its getKey value, reads it back through
 * ColorTheme.getByKey, and resolves attribute values from a context's current theme.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.util.TypedValue;

import app.beltera.android.enums.ColorTheme;

public class ThemeHelper {

    public static int getColorFromTheme(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        Theme theme = context.getTheme();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static void setTheme(Context context, ColorTheme colorTheme) {
        DefaultsHelper.getEditor(context).putInt("current_theme", colorTheme.getKey()).apply();
    }

    public static void removeTheme(Context context) {
        DefaultsHelper.getEditor(context).remove("current_theme").apply();
    }

    /**
     * Checks only that the key exists, so a stored key of 0 counts as applied, while getTheme maps
     * an absent key to 0 as well.
     */
    public static boolean isThemeApplied(Context context) {
        return DefaultsHelper.getDefaults(context).contains("current_theme");
    }

    public static ColorTheme getTheme(Context context) {
        return ColorTheme.getByKey(DefaultsHelper.getDefaults(context).getInt("current_theme", 0));
    }
}
