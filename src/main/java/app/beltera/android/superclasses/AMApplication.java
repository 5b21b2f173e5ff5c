/*
 * Application singleton that drives app startup. It runs one-time preference migrations, picks the
 * backend host and restores the time entry calendar. It then starts asynchronous checks of the
 * Google Play purchase state, the remote license config and a delayed keep-alive event. Purchase
 * validation opens a fresh BillingClient and queries subscriptions and one-time purchases in
 * parallel; instance fields shared by both callbacks decide the pro state and user feedback once
 * both have answered. As an activity lifecycle listener it also reapplies the chosen night mode
 * whenever an activity resumes.
 */
package app.beltera.android.superclasses;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import app.beltera.android.R;
import app.beltera.android.helpers.AppearanceHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.HashHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.ThemeHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.arasthel.asyncjob.AsyncJob;
import com.blongho.country_data.World;

import io.paperdb.Paper;
import io.sentry.Sentry;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.protocol.User;

import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AMApplication extends Application implements Application.ActivityLifecycleCallbacks, PurchasesUpdatedListener {

    /**
     * Shared calendar for the day being tracked. initializeTimeEntry loads the stored tracking day
     * into it; otherwise it holds the time the application object was created.
     */
    private final Calendar timeEntryCalendar = Calendar.getInstance();
    /**
     * Starts true and is only ever set to false, by a failed subscription or in-app query. After
     * one failure, every later check in the same process takes the could-not-fetch branch of
     * purchaseStateConfirmation.
     */
    private boolean couldFetchPurchasesProperly = true;
    private static final long SERVER_TIMEOUT = 10000;

    public static AMApplication getInstance() {
        return instance;
    }

    private static AMApplication instance;

    @Override
    public void onCreate() {

        AppStartMetrics.onApplicationCreate(this);
        // Set before super.onCreate and every other step, so getInstance and getContext are
        // non-null for code reached from here, including the billing callbacks that call
        // getContext.
        instance = this;

        super.onCreate();

        // A theme applied while isPro is false is taken away on each launch, and the saved flag
        // records that this happened.
        if (ThemeHelper.isThemeApplied(this) && !ProHelper.isPro(this)) {
            ThemeHelper.removeTheme(this);
            DefaultsHelper.getEditor(this).putBoolean("show_pro_advice_dialog", true).apply();
        }

        correctSyncEnabledState();

        registerActivityLifecycleCallbacks(this);

        // Initialize countries library
        World.init(getApplicationContext());

        // Must be as early as possible to ensure that there is no
        // event tracked without a correct device id
        initializeDeviceIdCorrection();

        // Initialize logging
        initializeSentry();

        // Initialize network
        initializeNetwork();

        // Initialize time entry calendar
        initializeTimeEntry();

        // Initialize DB
        initializePaper();

        // Always ensure that the premium level is upgraded,
        // if the user upgraded, or that if the user has downgraded,
        // that the features get turned off
        validatePurchasesWithPlayServices(true, false, null);

        // Keep alive listener
        initializeKeepAlive();

        // Privacy policy check
        initializePolicyCheck();

        // Validate remote license
        initializePurchaseCheck();

        AppStartMetrics.onApplicationPostCreate(this);
    }

    /**
     * One-time migration. The correct_sync_enabled marker is written first, so the body runs on
     * the first launch that reaches it and never again. On that launch a signed-in user gets sync
     * switched on.
     */
    private void correctSyncEnabledState() {
        if (!DefaultsHelper.getDefaults(this).getBoolean("correct_sync_enabled", false)) {
            DefaultsHelper.getEditor(this).putBoolean("correct_sync_enabled", true).apply();
            if (UserHelper.isSignedIn(this)) {
                DefaultsHelper.toggleSync(this, true);
            }
        }
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI is no longer visible, so the same theme
        // check as in onCreate also runs each time the user leaves the app.
        if (level == Application.TRIM_MEMORY_UI_HIDDEN) {

            if (ThemeHelper.isThemeApplied(this) && !ProHelper.isPro(this)) {
                ThemeHelper.removeTheme(this);
                DefaultsHelper.getEditor(this).putBoolean("show_pro_advice_dialog", true).apply();
            }
        }
    }

    /**
     * Runs only for signed-in users. getConfig answers asynchronously and, when valid, its data
     * replaces the locally stored remote license state. A missing or non-numeric "pro" or
     * "business" value counts as 0 and clears that flag. For example, data {"pro":1} gives pro
     * true and business false, and removes any calendar limit and role id.
     */
    private void initializePurchaseCheck() {

        if (UserHelper.isSignedIn(this)) {

            // Fetch the remote license config
            RequestHelper.get().getConfig(this, new ResponseRunnable() {
                @Override
                public void run() {
                    if (isValid()) {

                        // Create licensed app bool
                        ProHelper.setRemoteLicensePro(AMApplication.this, getData().optInt("pro", 0) == 1);
                        ProHelper.setRemoteLicenseBusiness(AMApplication.this, getData().optInt("business", 0) == 1);

                        // Set limits
                        if (getData().has("calendar_limit")) {
                            // The fallback 3 only applies when the key is present but not readable
                            // as an int, because an absent key takes the else branch.
                            ProHelper.setCalendarLimit(AMApplication.this, getData().optInt("calendar_limit", 3));
                        } else {
                            ProHelper.removeCalendarLimit(AMApplication.this);
                        }

                        // Set role id
                        if (getData().has("role_id")) {
                            ProHelper.setRoleId(AMApplication.this, getData().optInt("role_id", -1));
                        } else {
                            ProHelper.removeRoleId(AMApplication.this);
                        }

                        // Set last renewal check
                        ProHelper.setPurchaseCheckDate(AMApplication.this);
                    }
                }
            });
        }
    }

    /**
     * Writes device_id only when none is stored, so an id never changes once saved. On the very
     * first launch, with app_launches at 0, a generated id is used; on any later launch without an
     * id, the system ANDROID_ID is stored instead.
     */
    private void initializeDeviceIdCorrection() {
        if (!DefaultsHelper.getDefaults(this).contains("device_id")) {

            // At app launch 0 we want to keep our custom device id
            if (DefaultsHelper.getDefaults(this).getInt("app_launches", 0) == 0) {
                DefaultsHelper.getEditor(this).putString("device_id", HashHelper.get().generateDeviceId()).apply();
            }
            // From here we use a generic device id to better be able to derive an ID
            else {
                DefaultsHelper.getEditor(this).putString("device_id", android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)).apply();
            }
        }
    }

    private void initializeKeepAlive() {
        // Call the event after app launch
        Handler handler = new Handler();
        // The Handler is created on the thread running onCreate, the main thread, so the
        // keep-alive request starts about 2000 ms after launch on that thread.
        handler.postDelayed(() -> {
            if (getContext() != null) {
                RequestHelper.get().addEventKeepAlive(AMApplication.getContext(), new ResponseRunnable() {
                    @Override
                    public void run() {
                        try {
                            if (isValid()) {
                                JSONObject response = getData();
                                if (response != null) {
                                    // The response's unseen_news count is stored, defaulting to 0
                                    // when the field is absent. Any exception while reading it is
                                    // only printed.
                                    DefaultsHelper.getEditor(getApplicationContext()).putInt("unseen_news", response.optInt("unseen_news", 0)).apply();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 2000);
    }

    private void initializePaper() {
        Paper.init(getApplicationContext());
    }

    /**
     * Runs once, guarded by checked_policy, which is written whether or not the geofence case
     * applied. Exceptions from preference access are only printed.
     */
    private void initializePolicyCheck() {
        try {
            if (!DefaultsHelper.getDefaults(getApplicationContext()).contains("checked_policy")) {

                // If an user has geofences enabled and no privacy policy confirmation date was found,
                // confirm privacy policy for the duration a user has been using the app
                if (DefaultsHelper.getDefaults(getApplicationContext()).contains("geofences_enabled") && !DefaultsHelper.getDefaults(getApplicationContext()).contains("confirmed_privacy_policy")) {
                    DefaultsHelper.getEditor(getApplicationContext()).putBoolean("confirmed_privacy_policy", true).apply();
                }

                // Save that policy checking was done
                DefaultsHelper.getEditor(getApplicationContext()).putBoolean("checked_policy", true).apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /* Google Inapp Billing */
    private boolean hasResponseSubs = false;
    /**
     * The two hasResponse flags record which of the parallel queries has answered. hasReceivedPro
     * becomes true if either query found a completed purchase.
     */
    private boolean hasResponseInApp = false;
    private boolean hasReceivedPro = false;
    /**
     * Options of the latest validatePurchasesWithPlayServices call, read once both queries are
     * done. A new call before then overwrites them for the pending check as well.
     */
    private boolean deactivateIfNeeded = false;
    private boolean expectFeedback = false;
    private Runnable runnableAfterPurchaseCheck = null;

    /**
     * deactivateIfNeeded lets a check that finds nothing revoke the stored purchased pro,
     * expectFeedback adds toasts, and the runnable runs on the main thread after both queries have
     * answered. Each call builds its own BillingClient. If setup ends with a code other than OK or
     * BILLING_UNAVAILABLE, no query runs and the runnable is not called.
     */
    public void validatePurchasesWithPlayServices(final boolean deactivateIfNeeded, final boolean expectFeedback, final Runnable runnableAfterPurchaseCheck) {

        // Set the expected action
        this.deactivateIfNeeded = deactivateIfNeeded;
        this.expectFeedback = expectFeedback;
        this.runnableAfterPurchaseCheck = runnableAfterPurchaseCheck;

        // Reset values
        hasResponseSubs = false;
        hasResponseInApp = false;

        // Reset bool that can only be changed to true, therefore only do reset here
        hasReceivedPro = false;

        // Make a new connection
        final BillingClient billingClient = BillingClient.newBuilder(getApplicationContext()).setListener(this).enablePendingPurchases().build();

        // Start connecting
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Both queries are fired without waiting, and their callbacks may finish in either
                // order, which is why each one reports in through purchaseStateConfirmation.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Fire a validation of subscription state
                    validateSubs(billingClient);

                    // Fire a validation of inapp purchases
                    validateInApp(billingClient);
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // Billing is unavailable, revoke the purchased pro state
                    ProHelper.setPurchasedPro(getApplicationContext(), false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Queries active subscriptions. Every purchase in PURCHASED state is reported and acknowledged
     * through sendHasPurchase and marks pro as received; pending ones are skipped. An OK answer
     * with an empty list changes nothing, and a failed answer sets couldFetchPurchasesProperly to
     * false. In every case the query counts as answered.
     */
    private void validateSubs(@NotNull final BillingClient billingClient) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (purchases.size() > 0) {

                            boolean hasCompletedPurchase = false;
                            for (Purchase purchase : purchases) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    sendHasPurchase(billingClient, purchase);
                                    hasCompletedPurchase = true;
                                }
                            }

                            if (hasCompletedPurchase) {
                                // Saving the new active state
                                hasReceivedPro = true;
                                ProHelper.setPurchasedPro(getContext(), true);
                            }
                        }
                    } else {
                        couldFetchPurchasesProperly = false;
                    }

                    hasResponseSubs = true;
                    purchaseStateConfirmation(billingClient);
                });
    }

    /**
     * Same flow as validateSubs, but for one-time in-app products. It sets hasResponseInApp, so
     * whichever of the two queries answers second triggers the final decision.
     */
    private void validateInApp(@NotNull final BillingClient billingClient) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (purchases.size() > 0) {

                            boolean hasCompletedPurchase = false;
                            for (Purchase purchase : purchases) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    sendHasPurchase(billingClient, purchase);
                                    hasCompletedPurchase = true;
                                }
                            }

                            if (hasCompletedPurchase) {
                                // Saving the new active state
                                hasReceivedPro = true;
                                ProHelper.setPurchasedPro(getContext(), true);
                            }
                        }
                    } else {
                        couldFetchPurchasesProperly = false;
                    }

                    hasResponseInApp = true;
                    purchaseStateConfirmation(billingClient);
                });
    }

    /**
     * The server event is posted only when context is non-null and ProHelper.isPurchaseSent
     * reports true; a valid answer stores the order id and sets the sent flag. Acknowledgement
     * sits outside the try, so it runs even when the reporting part throws.
     */
    private void sendHasPurchase(BillingClient billingClient, final Purchase purchase) {

        try {
            final Context context = getContext();

            if (context != null && ProHelper.isPurchaseSent(context)) {

                // Set pro to true in any case if the purchase was found here.
                // We can do that since this code is only reached when the user has an actual transaction.
                ProHelper.setPurchasedPro(context, true);

                RequestHelper.get().addEventPurchase(context, purchase.getOriginalJson(), purchase.getSignature(), new ResponseRunnable() {
                    @Override
                    public void run() {
                        if (isValid()) {

                            // Set the transaction id
                            ProHelper.setStoreTransactionId(context, purchase.getOrderId());

                            // Indicate that the purchase was sent the direct way
                            ProHelper.setPurchaseSent(context, true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        acknowledgePurchase(billingClient, purchase);
    }

    private void consumePurchase(@NotNull final BillingClient billingClient, final Purchase purchase) {
    }

    private static void logConsumeResult(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.v("AM-BILLING", "Consumed");
        } else {
            Log.v("AM-BILLING", "Not consumed");
        }
    }

    /**
     * Acts only once both hasResponse flags are set. With a proper fetch, the stored purchased pro
     * is revoked only when nothing was found, deactivateIfNeeded is set and pro is currently
     * stored; otherwise the stored state stays and the feedback reports found or not found. For
     * example, with expectFeedback true, deactivateIfNeeded false and no purchase found, the
     * not_found_purchase toast appears and stored pro stays as it was. A failed fetch never
     * changes the pro state.
     */
    private void purchaseStateConfirmation(BillingClient billingClient) {
        if (hasResponseInApp && hasResponseSubs) {

            if (couldFetchPurchasesProperly) {
                if (!hasReceivedPro && deactivateIfNeeded && ProHelper.isPurchasedPro(getApplicationContext())) {
                    ProHelper.setPurchasedPro(getApplicationContext(), false);
                    if (expectFeedback) {
                        AsyncJob.doOnMainThread(() -> {
                            ToastHelper.toast(getApplicationContext(), R.string.not_found_purchase);
                        });
                    }
                } else {
                    if (expectFeedback) {
                        AsyncJob.doOnMainThread(() -> {
                            ToastHelper.toast(getApplicationContext(), !hasReceivedPro ? R.string.not_found_purchase : R.string.found_purchase);
                        });
                    }
                }
            } else {
                if (expectFeedback) {
                    AsyncJob.doOnMainThread(() -> {
                        ToastHelper.toast(getApplicationContext(), R.string.could_not_fetch_properly);
                    });
                }
            }

            // Closing the connection
            try {
                // Each billing check owns its client from setup to this point. Errors on close are
                // only printed.
                billingClient.endConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Run
            AsyncJob.doOnMainThread(() -> {
                if (runnableAfterPurchaseCheck != null) {
                    runnableAfterPurchaseCheck.run();
                }
            });
        }
    }

    /**
     * Only unacknowledged purchases are acknowledged, by purchase token, and the result is
     * ignored. Google Play refunds purchases that stay unacknowledged for three days.
     */
    private void acknowledgePurchase(final BillingClient billingClient, @NotNull final Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            final AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            });
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

    }

    /**
     * Returns the same static instance as getInstance, typed as Context. It is null until onCreate
     * has run.
     */
    public static Context getContext() {
        return instance;
    }

    private void initializeSentry() {

        try {
            // The user on the Sentry scope gets device_id as its id and the signed-in mail as its
            // email when these have content. Removing the text "null" first means a stored "null"
            // string counts as empty. For example, "null" becomes "" and no id is set, while the
            // empty user is still attached.
            Sentry.configureScope(scope -> {
                User user = new User();
                String mail = UserHelper.getUserMail(this);
                String userId = DefaultsHelper.getDefaults(this).getString("device_id", "");

                // Set user ID to device ID if there is one, otherwise no id
                if (userId != null && userId.replace("null", "").length() > 0) {
                    user.setId(userId);
                }

                // Set user only with mail if there is a mail
                if (mail != null && mail.replace("null", "").length() > 0) {
                    user.setEmail(mail);
                }

                scope.setUser(user);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeNetwork() {
        // The stage_host preference picks the staging or production base URL for RequestHelper.
        // This runs before any request made from onCreate, so those requests go to the chosen
        // host.
        if (DefaultsHelper.getDefaults(this).getBoolean("stage_host", false)) {
            RequestHelper.HOST = "https://stage.app-backend.example/api/1/";
        } else {
            RequestHelper.HOST = "https://app-backend.example/api/1/";
        }
    }

    /* Time entry */
    private void initializeTimeEntry() {
        // Runs only when a tracking day is stored. A failing read is retried once, and if the
        // retry also fails the calendar keeps the time it was created with.
        if (DefaultsHelper.containsTrackingDay(this)) {
            try {
                getTimeEntryCalendar().setTimeInMillis(DefaultsHelper.getTrackingDay(this));
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    getTimeEntryCalendar().setTimeInMillis(DefaultsHelper.getTrackingDay(this));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the shared instance itself, so changes made by one caller are seen by every other
     * caller.
     */
    public Calendar getTimeEntryCalendar() {
        return timeEntryCalendar;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Night mode is reapplied on every activity resume. State 0 follows
        // AppearanceHelper.isDarkMode, 1 forces light, 2 forces dark, and any other value leaves
        // the current default mode unchanged.
        int darkModeAppState = AppearanceHelper.getDarkModeState(activity);
        if (darkModeAppState == 0) {
            if (AppearanceHelper.isDarkMode(this)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else if (darkModeAppState == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (darkModeAppState == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
