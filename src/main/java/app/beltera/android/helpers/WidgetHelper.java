/*
 * Asks the home screen widget providers to redraw by sending each one an explicit update broadcast
 * with the IDs of its placed widgets. updateWidgets covers AppWidget and AppWidgetSmall, and
 * updateWidgetsCalendar covers AppWidgetCalendar.
 */
package app.beltera.android.helpers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.beltera.android.widget.AppWidget;
import app.beltera.android.widget.AppWidgetCalendar;
import app.beltera.android.widget.AppWidgetSmall;

public class WidgetHelper {

    /**
     * Refresh the tracking widgets (start/stop state).
     *
     * @param context       Context
     */
    public static void updateWidgets(Context context) {
        updateWidget(context, AppWidget.class);
        updateWidget(context, AppWidgetSmall.class);
    }

    /**
     * Refresh the calendar widget (entries changed).
     *
     * @param context       Context
     */
    public static void updateWidgetsCalendar(Context context) {
        updateWidget(context, AppWidgetCalendar.class);
    }

    private static void updateWidget(Context context, Class<?> providerClass) {
        // These are the IDs for this provider only; with no widget placed the array is empty and
        // the broadcast is still sent.
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, providerClass));

        // Naming the provider class makes the broadcast reach only that receiver.
        Intent intent = new Intent(context, providerClass);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
