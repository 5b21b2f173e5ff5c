/*
 * Reads and clears the signed-in user's state kept in the shared defaults, where the session
 * token, the mail, the social-login flag and the last used mail are stored. The has* checks need
 * both the key present and a non-empty value, while isSignedIn only looks at the value.
 * removeUserRelatedData first saves the current mail as the last mail, then removes the session
 * keys and resets the license values through ProHelper. It then deletes calendars on a background
 * job.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.List;

public class UserHelper {
    public static boolean isSignedIn(Context context) {
        String user_session = getUserSession(context);
        // The "null" text is stripped before checking length, so a stored "null" (or "nullnull")
        // counts as signed out, while "abc" counts as signed in.
        return user_session != null && user_session.replace("null", "").length() > 0;
    }

    public static boolean hasUserSession(Context context) {
        // Both the key check and the empty check are needed: a key stored as "" exists but still
        // yields false.
        return DefaultsHelper.getDefaults(context).contains("user_session") && !getUserSession(context).isEmpty();
    }

    public static String getUserSession(Context context) {
        return DefaultsHelper.getDefaults(context).getString("user_session", "");
    }

    public static boolean hasUserMail(Context context) {
        return DefaultsHelper.getDefaults(context).contains("user_mail") && !getUserMail(context).isEmpty();
    }

    public static String getUserMail(Context context) {
        return DefaultsHelper.getDefaults(context).getString("user_mail", "");
    }

    public static boolean hasLastMail(Context context) {
        return DefaultsHelper.getDefaults(context).contains("last_mail") && !getLastMail(context).isEmpty();
    }

    public static String getLastMail(Context context) {
        return DefaultsHelper.getDefaults(context).getString("last_mail", "");
    }

    public static void setLastMail(Context context, String mail) {
        DefaultsHelper.getEditor(context).putString("last_mail", mail).apply();
    }

    public static boolean isSocialLogin(Context context) {
        return DefaultsHelper.getDefaults(context).getBoolean("user_social_login", false);
    }

    public static void removeUserRelatedData(Context context)
    {
        // This runs before the removal below, so the mail survives as last_mail and can prefill a
        // later sign-in.
        if(UserHelper.hasUserMail(context))
        {
            UserHelper.setLastMail(context, UserHelper.getUserMail(context));
        }

        SharedPreferences.Editor defaultsEditor = DefaultsHelper.getEditor(context);
        defaultsEditor.remove("user_session")
                .remove("user_mail")
                .remove("user_social_login")
                .remove("sync_date")
                .remove("last_valid_sync_datetime")
                .apply();

        // License and role values live in ProHelper's storage, so they must be reset there and not
        // through the editor above.
        ProHelper.setRemoteLicenseBusiness(context, false);
        ProHelper.setRemoteLicensePro(context, false);
        ProHelper.removeCalendarLimit(context);
        ProHelper.removeRoleId(context);

        // Delete all calendars whose owner value is not 1
        AsyncJob.doInBackground(() -> {
            // This runs on a background thread, so the method returns before any calendar is
            // deleted.
            List<BaseCalendar> baseCalendars =  AMDatabase.get(context).baseCalendarDao().selectAll();
            List<BaseCalendar> toDelete = new ArrayList<>();

            for(int i = 0; i < baseCalendars.size(); i++)
            {
                BaseCalendar baseCalendar = baseCalendars.get(i);
                if(baseCalendars.get(i).owner != 1) {
                    toDelete.add(baseCalendar);
                }
            }

            // Matching rows are collected first and deleted in one batch call, which is skipped
            // when nothing matched.
            if(toDelete.size() > 0) { AMDatabase.get(context).baseCalendarDao().delete(toDelete); }
        });
    }
}
