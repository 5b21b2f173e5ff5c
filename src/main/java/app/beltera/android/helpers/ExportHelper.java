/*
 * Deletes, from the shared preferences, the export range timestamps, the export layout and column
 * settings, the five left and five right header lines, and the signature name and path, all in one
 * editor and one apply.
 */
package app.beltera.android.helpers;

import android.content.Context;

public class ExportHelper {

    public static void removeExportRelatedData(Context context) {
        // Removing a key that is not present does nothing, so this can run repeatedly or before
        // any export was set up.
        DefaultsHelper.getEditor(context)
                .remove("export_from_ts")
                .remove("export_to_ts")
                .remove("settings_orientation_horizontal")
                .remove("settings_show_kw")
                .remove("settings_show_wd")
                .remove("settings_show_break")
                .remove("settings_show_duration")
                .remove("settings_show_title")
                .remove("settings_show_icon")
                .remove("settings_show_notice")
                .remove("settings_show_overtime")
                .remove("settings_show_hour_rate")
                .remove("settings_export_page_break")
                .remove("header_left_1")
                .remove("header_left_2")
                .remove("header_left_3")
                .remove("header_left_4")
                .remove("header_left_5")
                .remove("header_right_1")
                .remove("header_right_2")
                .remove("header_right_3")
                .remove("header_right_4")
                .remove("header_right_5")
                .remove("signature_name")
                .remove("signature_path")
                .apply();
    }

}
