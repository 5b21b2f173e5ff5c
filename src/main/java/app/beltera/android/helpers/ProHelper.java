/*
 * Keeps the app's pro licensing state in the shared defaults from DefaultsHelper: a purchased
 * flag, two remote license ints and a forced flag, plus a calendar limit, role id, store
 * transaction id and purchase-sent flag. isPro treats any one of the four license flags as enough.
 * Each license setter that switches a flag off calls disableProFeatures, which clears pro-only
 * data across other helpers only if no remaining flag still grants pro. A stored day string lets
 * callers run the purchase check once per calendar day.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.beltera.android.R;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.TextRunnable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProHelper {

    /**
     * A null context returns false before any defaults are read; otherwise the four checks run
     * left to right and stop at the first true one.
     */
    public static boolean isPro(Context context) {
        if (context == null)
            return false;

        return isPurchasedPro(context) || isRemoteLicensePro(context) || isRemoteLicenseBusiness(context) || isForcePro(context);
    }

    public static boolean isForcePro(Context context) {
        return DefaultsHelper.getDefaults(context).getBoolean("force_pro", false);
    }

    /**
     * Stored as an int, and only exactly 1 counts; setRemoteLicensePro writes 1 or 0.
     */
    public static boolean isRemoteLicensePro(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("remote_license_pro", 0) == 1;
    }

    public static boolean isRemoteLicenseBusiness(Context context) {
        return DefaultsHelper.getDefaults(context).getInt("remote_license_business", 0) == 1;
    }

    public static int getCalendarLimit(Context context) {
        // Falls back to 3 while no limit is stored, which is also what removeCalendarLimit brings
        // back.
        return DefaultsHelper.getDefaults(context).getInt("calendar_limit", 3);
    }

    public static int getRoleId(Context context) {
        // Returns -1 while no role is stored, for example after removeRoleId.
        return DefaultsHelper.getDefaults(context).getInt("role_id", -1);
    }

    public static boolean isPurchasedPro(Context context) {
        return DefaultsHelper.getDefaults(context).getBoolean("pro_active", false);
    }

    /**
     * Turning the flag on only stores it; turning it off also calls disableProFeatures, which does
     * nothing while another license flag still makes isPro true.
     */
    public static void setForcePro(Context context, boolean state) {
        DefaultsHelper.getEditor(context).putBoolean("force_pro", state).apply();

        if (!state)
            disableProFeatures(context);
    }

    public static void setRemoteLicensePro(Context context, boolean state) {
        DefaultsHelper.getEditor(context).putInt("remote_license_pro", state ? 1 : 0).apply();

        if (!state)
            disableProFeatures(context);
    }

    public static void setRemoteLicenseBusiness(Context context, boolean state) {
        DefaultsHelper.getEditor(context).putInt("remote_license_business", state ? 1 : 0).apply();

        if (!state)
            disableProFeatures(context);
    }

    public static void setCalendarLimit(Context context, int calendarLimit) {
        DefaultsHelper.getEditor(context).putInt("calendar_limit", calendarLimit).apply();
    }

    public static void setRoleId(Context context, int roleId) {
        DefaultsHelper.getEditor(context).putInt("role_id", roleId).apply();
    }

    public static void removeCalendarLimit(Context context) {
        DefaultsHelper.getEditor(context).remove("calendar_limit").apply();
    }

    public static void removeRoleId(Context context) {
        DefaultsHelper.getEditor(context).remove("role_id").apply();
    }

    public static void setPurchasedPro(Context context, boolean state) {
        DefaultsHelper.getEditor(context).putBoolean("pro_active", state).apply();

        if (!state)
            disableProFeatures(context);
    }

    /**
     * Compares the stored day with today's date formatted with the same pattern and locale that
     * setPurchaseCheckDate writes, so the result is true only on the same calendar day in the
     * device's default time zone.
     */
    public static boolean isPurchaseCheckDate(Context context) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        String purchaseCheckDate = DefaultsHelper.getDefaults(context).getString("purchase_check_date", "");

        return purchaseCheckDate != null && purchaseCheckDate.equals(df.format(new Date()));
    }

    public static void setPurchaseCheckDate(Context context) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        DefaultsHelper.getEditor(context).putString("purchase_check_date", df.format(new Date())).apply();
    }

    public static boolean hasToBuyPro(Context context, int currentNumberOfTimeEntries) {
        if (isPro(context))
            return false;

        // True on every nonzero multiple of the resource value: were it 10, counts 10, 20 and 30
        // return true while 0, 9 and 15 return false. The resource must not be 0, or the modulo
        // throws ArithmeticException.
        return (currentNumberOfTimeEntries != 0 && currentNumberOfTimeEntries % context.getResources().getInteger(R.integer.max_time_entries_before_pro) == 0);
    }

    /**
     * The cleanup runnable is posted on the main looper for one second later and is also run from
     * the sync callback, so cleanup happens whether or not sync reports back within that second.
     */
    public static void disableProFeatures(Context context) {
        if (!isPro(context)) {
            Handler h = new Handler(Looper.getMainLooper());

            Runnable runnable = () -> {
                ProHelper.removeProRelatedData(context);
                SyncHelper.removeSyncRelatedData(context);
                NotificationHelper.removeNotificationRelatedData(context);
                StatisticHelper.removeStatisticRelatedData(context);
                GeofenceHelper.removeGeofenceRelatedData(context);
                BreakHelper.removeBreakRelatedProData(context);
                BaseCalendarHelper.removeBaseCalendarRelatedData(context);
                RequestHelper.get().addEventToggle(context, "ENABLE_GEOFENCES", 0);
                RequestHelper.get().addEventToggle(context, "ENABLE_NOTIFICATIONS", 0);
                RequestHelper.get().addEventToggle(context, "ENABLE_SYNC", 0);
            };

            h.postDelayed(runnable, 1000);

            SyncHelper.sync(context, new TextRunnable() {
                @Override
                public void run() {
                    // The handler is created per call, so clearing it with a null token drops only
                    // the delayed cleanup posted above before running it directly.
                    h.removeCallbacksAndMessages(null);
                    runnable.run();
                }
            });
        }
    }

    /**
     * Drops the store transaction id and purchase-sent flag, so isPurchaseSent reads false again
     * afterwards.
     */
    public static void removeProRelatedData(Context context) {
        DefaultsHelper.getEditor(context).remove("store_transaction_id").remove("purchase_sent").apply();
    }

    public static void setStoreTransactionId(Context context, String storeTransactionId) {
        DefaultsHelper.getEditor(context).putString("store_transaction_id", storeTransactionId).apply();
    }

    public static void setPurchaseSent(Context context, boolean isPurchaseSent) {
        DefaultsHelper.getEditor(context).putBoolean("purchase_sent", isPurchaseSent).apply();
    }

    public static boolean isPurchaseSent(Context context) {
        return DefaultsHelper.getDefaults(context).getBoolean("purchase_sent", false);
    }
}
