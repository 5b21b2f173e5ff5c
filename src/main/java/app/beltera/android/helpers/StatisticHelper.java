/*
 * Clears the two stored statistic range timestamps, as part of the cleanup disableProFeatures
 * runs.
 */
package app.beltera.android.helpers;

import android.content.Context;

public class StatisticHelper {

    public static void removeStatisticRelatedData(Context context) {
        DefaultsHelper.getEditor(context).remove("stat_from_ts").remove("stat_to_ts").apply();
    }
}
