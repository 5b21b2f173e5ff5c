package app.beltera.android.helpers;

import android.content.Context;
import android.graphics.Color;

import app.beltera.android.R;

public class ResourceHelper {

    /**
     * Get the symbolic string for time tracking.
     *
     * @param context       Context
     * @return              Symbol string for time tracking
     */
    public static String getTimeTrackingSymbol(Context context) {
        // A symbol stored by the user takes precedence. Otherwise the resource default is used.
        return DefaultsHelper.getDefaults(context).getString("symbol_time_tracking", context.getResources().getString(R.string.default_time_tracking_symbol));
    }

    /**
     * Get the symbolic string for planned time.
     *
     * @param context       Context
     * @return              Symbol string for planned time
     */
    public static String getPlannedTimeSymbol(Context context) {
        return DefaultsHelper.getDefaults(context).getString("symbol_planned_time", context.getResources().getString(R.string.default_planned_time_symbol));
    }

    /**
     * Get the symbolic string for custom time.
     *
     * @param context       Context
     * @return              Symbol string for custom time
     */
    public static String getCustomTimeSymbol(Context context) {
        return DefaultsHelper.getDefaults(context).getString("symbol_custom_time", context.getResources().getString(R.string.default_custom_time_symbol));
    }

    /**
     * Get the symbolic string for base calendar.
     *
     * @param context       Context
     * @return              Symbol string for base calendar
     */
    public static String getBaseCalendarSymbol(Context context) {
        // Unlike the other symbols there is no stored override here. It always reuses the default
        // time-tracking symbol resource.
        return context.getResources().getString(R.string.default_time_tracking_symbol);
    }

    /**
     * Get color int for time tracking.
     *
     * @param context       Context
     * @return              Time tracking color int
     */
    public static int getTimeTrackingColor(Context context) {
        // A colour stored by the user takes precedence over the resource colour. The same applies
        // to the two getters below.
        return DefaultsHelper.getDefaults(context).getInt("color_time_tracking", context.getResources().getColor(R.color.defaultTimeTrackingColor));
    }

    /**
     * Get color int for planned time.
     *
     * @param context       Context
     * @return              Planned time color int
     */
    public static int getPlannedTimeColor(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("color_planned_time", context.getResources().getColor(R.color.defaultPlannedTimeColor));
    }

    /**
     * Get color int for custom time.
     *
     * @param context       Context
     * @return              Custom time color int
     */
    public static int getCustomTimeColor(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("color_custom_time", context.getResources().getColor(R.color.defaultCustomTimeColor));
    }

    /**
     * Get color int for base calendar.
     *
     * @return              Base calendar color int
     */
    public static int getBaseCalendarColor() {
        // This colour is fixed and cannot be overridden by a stored preference.
        return Color.parseColor("#49b675");
    }

    /**
     * Get res ID for the given drawable name.
     *
     * @param context       Context
     * @param drawableName  Drawable name
     * @return              Res ID
     */
    public static int getDrawableName(Context context, String drawableName) {
        // Returns 0 when the context is null or no drawable with this name exists in the app
        // package.
        if (context != null)
            return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        else
            return 0;
    }
}
