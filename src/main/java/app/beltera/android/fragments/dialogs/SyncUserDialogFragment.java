/*
 * Shows the signed-in account and the last sync time in a centered dialog and lets the user start
 * a sync, close the dialog, or log out. Views are bound in onCreateView and filled from stored
 * defaults. onSyncClick swaps the sync text for a progress bar, calls SyncHelper.sync and, in its
 * callback, restores the text with the new time on the UI thread. Logging out first asks whether
 * to also erase local data, then calls the server, clears the stored session keys and runs the
 * runnable passed to newInstance.
 */
package app.beltera.android.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.helpers.WhipHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.networking.TextRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;

import java.text.SimpleDateFormat;

public class SyncUserDialogFragment extends DialogFragment {

    @BindView(R.id.text_mail) TextView textMail;

    /**
     * Holds the formatted last sync time or a dash; it is hidden while loading is shown during a
     * sync.
     */
    @BindView(R.id.text_sync) TextView textSync;
    @BindView(R.id.loading) ProgressBar loading;

    /**
     * Run after a logout completes; it is set only by newInstance and is not put in the arguments
     * bundle, so it is null when the fragment is built any other way.
     */
    private Runnable runnable;

    /**
     * Created lazily on the main looper by the first sync and used to delay hiding the progress
     * bar.
     */
    private Handler handler;

    public static SyncUserDialogFragment newInstance(Runnable runnable) {
        Bundle args = new Bundle();
        SyncUserDialogFragment fragment = new SyncUserDialogFragment();
        fragment.runnable = runnable;
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is about 90 percent of the screen; the integer division runs first, so
                // 1080 pixels gives 1080 / 100 = 10, times 90 = 900.
                window.setLayout(getResources().getDisplayMetrics().widthPixels / 100 * 90, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    @OnClick(R.id.btn_sync) public void onSyncClick() {
        // Does nothing when the fragment is not attached.
        if (getContext() != null) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // The activity is captured now so the callback can still post to its UI thread; it may
            // be null, which the callback checks.
            Activity context = getActivity();
            textSync.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            // Start time for the minimum-display rule applied in the callback.
            long startMs = System.currentTimeMillis();
            // The callback is not assumed to run on the main thread, so all view changes are
            // posted through runOnUiThread.
            SyncHelper.sync(context, new TextRunnable() {
                @Override public void run() {
                    try {
                        if (context != null) {
                            context.runOnUiThread(() -> {
                                // Keep the progress indicator visible for at least one second
                                long durationMs = System.currentTimeMillis() - startMs;
                                // Example: a sync returning after 300 ms delays the restore by
                                // another 700 ms; one taking 1500 ms restores at once.
                                if (durationMs > 1_000) {
                                    textSync.setVisibility(View.VISIBLE);
                                    loading.setVisibility(View.GONE);
                                } else {
                                    handler.postDelayed(() -> {
                                        textSync.setVisibility(View.VISIBLE);
                                        loading.setVisibility(View.GONE);
                                    }, 1_000 - durationMs);
                                }

                                // The time is read again after the sync; a value of 0 or less is
                                // shown as a dash.
                                long syncDate = SyncHelper.getSyncDate(SyncUserDialogFragment.this.getContext());
                                if (syncDate > 0) {
                                    // The pattern is the user's date format plus a 24-hour or
                                    // 12-hour am/pm time, in the locale from LocaleHelper; the
                                    // text is set right away even while it stays hidden until a
                                    // delayed restore runs.
                                    SimpleDateFormat sdf = new SimpleDateFormat(DateFormatHelper.getFormattedDate(context) + " " + (TimeFormatHelper.is24HourFormat(context) ? "HH:mm" : "hh:mm a"), LocaleHelper.getProperLocale());
                                    String dateFormatted = sdf.format(CalculationHelper.getCalendarFromMs(syncDate).getTime());
                                    textSync.setText(dateFormatted);
                                } else {
                                    textSync.setText("-");
                                }
                            });
                        }
                    } catch (Exception e) {
                        // This catch covers only posting the block; the posted block runs later,
                        // outside this try.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_cancel) public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btn_logout) public void onLogoutClick() {
        if (getContext() != null) {
            // Captured before the dialog is dismissed so the button actions can still use it after
            // the fragment detaches.
            Context context = getContext();
            new AlertDialog.Builder(context)
                    .setTitle(R.string.logout)
                    .setMessage(R.string.whip_data_desc)
                    .setPositiveButton(R.string.delete_data, (dialog1, which) -> {
                        dismiss();
                        whipDataLocal(context);
                        logout(context);
                    })
                    .setNegativeButton(R.string.logout_only, (dialog12, which) -> {
                        dismiss();
                        logout(context);
                    })
                    .setNeutralButton(R.string.cancel, null)
                    .show();
        }
    }

    private void logout(Context context) {
        // Indeterminate progress dialog on the captured context, dismissed in the response
        // callback.
        ProgressDialog dialog = ProgressDialog.show(context, context.getResources().getString(R.string.logout), context.getResources().getString(R.string.please_wait), true);
        RequestHelper.get().logout(context, new ResponseRunnable() {
            @Override public void run() {
                dialog.dismiss();
                // The mail is copied to last_mail before the session keys are removed, so it
                // survives the logout.
                if (DefaultsHelper.getDefaults(context).contains("user_mail")) {
                     DefaultsHelper.getEditor(context).putString("last_mail", DefaultsHelper.getDefaults(context).getString("user_mail", "")).apply();
                }
                // Session, mail, login type and sync date are removed together in one apply.
                DefaultsHelper.getEditor(context)
                        .remove("user_session")
                        .remove("user_mail")
                        .remove("user_social_login")
                        .remove("sync_date")
                        .apply();
                // Null check needed because the runnable exists only when the fragment came from
                // newInstance.
                if (SyncUserDialogFragment.this.runnable != null) {
                    SyncUserDialogFragment.this.runnable.run();
                }
            }
        });
    }

    private void whipDataLocal(Context context) {
        // The database is opened on the calling thread and closed by the background job once its
        // data is wiped.
        AMDatabase database = AMDatabase.create(context);
        AsyncJob.doInBackground(() -> {
            WhipHelper.whipDatabaseData(context, database);
            database.close();
            // Defaults are erased only after the database wipe, back on the main thread.
            AsyncJob.doOnMainThread(() -> {
                WhipHelper.whipDefaultsData(context);
            });
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before the fields are used below; the returned unbinder is not kept.
        View view = inflater.inflate(R.layout.dialog_sync_user, container);
        ButterKnife.bind(this, view);

        if (getContext() != null) {
            // Google sign-in accounts show a fixed label instead of the mail address.
            boolean socialLogin = DefaultsHelper.getDefaults(getContext()).getBoolean("user_social_login", false);
            if (socialLogin) {
                textMail.setText(R.string.connected_with_google);
            } else {
                textMail.setText(DefaultsHelper.getDefaults(getContext()).getString("user_mail", ""));
            }

            // Uses the same formatting as the sync callback, so the two places must change
            // together.
            long syncDate = SyncHelper.getSyncDate(getContext());
            if (syncDate > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat(DateFormatHelper.getFormattedDate(getContext()) + " " + (TimeFormatHelper.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm a"), LocaleHelper.getProperLocale());
                String dateFormatted = sdf.format(CalculationHelper.getCalendarFromMs(syncDate).getTime());
                textSync.setText(dateFormatted);
            } else {
                textSync.setText("-");
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
