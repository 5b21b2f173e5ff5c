/*
 * Runs the app's main screen: a ViewPager of month pages, one CalendarFragment per month counted
 * from January 2000, under a header that shows the month's total time, optional hour-rate text and
 * a bracketed difference. A start/stop button tracks a running time entry. The entry's start is
 * kept in DefaultsHelper preferences and in the application's time-entry calendar, and stopping it
 * opens the add-entry dialog. Template mode is a flag held here, toggled through the FAB and a
 * tooltip and pushed into every live page. Sync, onboarding spotlights, the review prompt,
 * push-token upload and a menu popup hang off the same screen. onResume refreshes calendar access,
 * badges and the time-change receiver, and onPause unregisters the receiver.
 */
package app.beltera.android.activities.general;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.beltera.android.R;
import app.beltera.android.activities.settings.ExportActivity;
import app.beltera.android.activities.settings.GeofenceListActivity;
import app.beltera.android.activities.settings.NotificationsActivity;
import app.beltera.android.activities.settings.SettingsActivity;
import app.beltera.android.activities.settings.StatisticsActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Template;
import app.beltera.android.enums.BaseCalendarAccess;
import app.beltera.android.fragments.dialogs.ProPurchasedDialogFragment;
import app.beltera.android.fragments.general.CalendarFragment;
import app.beltera.android.helpers.AppearanceHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.GoatThemeHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.NotificationHelper;
import app.beltera.android.helpers.OvertimeHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ThemeHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.TooltipHelper;
import app.beltera.android.helpers.ValueHelper;
import app.beltera.android.helpers.ViewUtilHelper;
import app.beltera.android.helpers.WidgetHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.networking.TextRunnable;
import app.beltera.android.superclasses.AMActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnPageChange;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arasthel.asyncjob.AsyncJob;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends AMActivity {

    /**
     * One Calendar per month starting January 2000, indexed the same as pager positions: position
     * p is p / 12 years and p % 12 months after the start. getItem hands these objects to
     * fragments directly, and updateDateAndTime clones an entry before passing it on.
     */
    private final ArrayList<Calendar> months = new ArrayList<>();
    /**
     * Created in initializePager. The methods here that can run before that (updateTimeChangeUi,
     * the silentSync callback, generateMonths) check it for null.
     */
    private AMPagerAdapter adapter;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.img_real_goat)
    ImageView imgRealGoat;
    /**
     * Pager index of today's month. It is set by moveToCurrentMonth and compared in
     * onPagerPageSelected to show or hide the today button.
     */
    private int currentMonth = 0;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.view_calendar)
    View viewCalendar;
    @BindView(R.id.view_news)
    View viewNews;
    @BindView(R.id.text_calendar)
    TextView textCalendar;
    @BindView(R.id.text_hour_rate)
    TextView textHourRate;
    @BindView(R.id.text_diff)
    TextView textDiff;
    @BindView(R.id.img_sync)
    ImageView imgSync;
    @BindView(R.id.layout_time_track)
    LinearLayout layoutTimeTrack;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.text_track_start)
    TextView textTrackStart;
    /**
     * Read by new pages in getItem and pushed into existing pages by displayTemplateMode.
     * selectedTemplate is cleared whenever the mode is switched on or off.
     */
    private boolean templateMode = false;
    private Template selectedTemplate = null;
    /**
     * Screen height in dp, measured once in initializePager and read by callers through
     * getDisplayHeightInDp.
     */
    private float displayHeightInDp = 0;
    /**
     * Built on first need in onResume and then reused, so repeated resumes show the same instance
     * instead of stacking new ones.
     */
    private MaterialDialog correctDialog;
    @BindView(R.id.layout_pager)
    RelativeLayout layoutPager;
    /**
     * Created once and reused; it is registered in onResume and unregistered in onPause.
     */
    private TimeChangeReceiver timeChangeReceiver;
    /**
     * Registered as a field initializer because the AndroidX result API requires registration
     * before the activity is started. The grant result is ignored, and the request is launched
     * only from askNotificationPermission.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                return;
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Binds the annotated view fields; every later step in onCreate touches those views.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        NotificationHelper.createNotificationChannel(getApplicationContext());
        initializeFBToken();
        initializeGoatTheme();
        // Runs before initializePager, so adapter is still null and the page refresh is skipped;
        // only the play/stop icon and start-time text are set.
        updateTimeChangeUi(false);
        // The months list must be filled before the adapter is attached, because getCount reads
        // its size.
        generateMonths();
        initializeTextCalendar();
        initializePager();
        // Needs the adapter in place so setCurrentItem can jump to today's index.
        moveToCurrentMonth();
        DialogHelper.get().openWelcomeDialog(this);
        checkRating();
        checkVersionDialog();
        checkProPurchased();
        // Background sync at start; its callback refreshes the pages once it returns.
        silentSync();
        askNotificationPermission();
    }

    /**
     * Requests POST_NOTIFICATIONS directly only when the runtime permission exists (Android 13 and
     * up), is not granted, and the system does not ask for a rationale. When a rationale is due,
     * nothing is requested here.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // Directly ask for the permission
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Runs a three-step onboarding overlay once. The preference flag is written before anything is
     * shown, so a later call skips the tour even if it was left midway.
     */
    public void checkWelcomeSpotlight() {
        if (!DefaultsHelper.getDefaults(this).getBoolean("spotlight_welcome", false)) {
            DefaultsHelper.getEditor(this).putBoolean("spotlight_welcome", true).apply();
            // Posted to the FAB so its screen position and measured height are known when the
            // anchors are computed.
            fab.post(() -> {
                FrameLayout targetTemplate = new FrameLayout(this);
                FrameLayout targetInsideTemplate = new FrameLayout(this);
                FrameLayout targetAddTemplate = new FrameLayout(this);

                //inflate view
                View viewTemplateTarget = getLayoutInflater().inflate(R.layout.layout_target_template, targetTemplate);
                View viewInsideTemplateTarget = getLayoutInflater().inflate(R.layout.layout_target_inside_template, targetInsideTemplate);
                View viewAddTarget = getLayoutInflater().inflate(R.layout.layout_target_add_template, targetAddTemplate);
                // The first overlay fades in half a second after the spotlight starts; later
                // overlays are faded in by the button handlers as each step ends.
                viewTemplateTarget.setAlpha(0.f);
                viewTemplateTarget.postDelayed(() -> viewTemplateTarget.animate().alpha(1.f).setDuration(500).start(), 500);

                final int[] location = new int[2];
                fab.getLocationOnScreen(location);
                // The horizontal anchor is measured from the right screen edge, 52 dp in, not from
                // the FAB's own x. If dpToPx gives 156 px for 52 dp on a 1080 px wide screen, the
                // anchor x is 924 px.
                final float centerFab = getResources().getDisplayMetrics().widthPixels - ValueHelper.dpToPx(getResources().getDisplayMetrics(), 52);
                final float centerFabY = location[1] + fab.getMeasuredHeight() / 2.f;
                // Dividing the height by 2.2 instead of 2 puts the second anchor slightly above
                // the FAB's centre. For a 168 px tall FAB that is about 76.4 px below its top
                // instead of 84.
                final float centerFabYInside = location[1] + fab.getMeasuredHeight() / 2.2f;

                Target target1 = new Target.Builder()
                        .setAnchor(centerFab, centerFabY)
                        .setShape(new Circle(100F))
                        .setEffect(new RippleEffect(100f, 180f, Color.argb(30, 180, 180, 180)))
                        .setOverlay(viewTemplateTarget)
                        .build();
                // The second step anchors 56 dp from the left edge, at the slightly raised height.
                Target target2 = new Target.Builder()
                        .setAnchor(ValueHelper.dpToPx(getResources().getDisplayMetrics(), 56), centerFabYInside)
                        .setShape(new Circle(130F))
                        .setEffect(new RippleEffect(100f, 180f, Color.argb(30, 180, 180, 180)))
                        .setOverlay(viewInsideTemplateTarget)
                        .build();

                // The third step anchors on the view_focus view itself instead of on computed
                // coordinates.
                Target target3 = new Target.Builder()
                        .setAnchor(findViewById(R.id.view_focus))
                        .setShape(new Circle(130F))
                        .setEffect(new RippleEffect(100f, 180f, Color.argb(30, 180, 180, 180)))
                        .setOverlay(viewAddTarget)
                        .build();

                // The backdrop is darker in dark mode, and the overlay is drawn inside the
                // container view.
                Spotlight spotlight = new Spotlight.Builder(this)
                        .setTargets(target1, target2, target3)
                        .setBackgroundColor(Color.parseColor(AppearanceHelper.isDarkMode(this) ? "#DD000000" : "#DD222222"))
                        .setDuration(500)
                        .setAnimation(new DecelerateInterpolator(2f))
                        .setContainer((ViewGroup) findViewById(R.id.container))
                        .build();

                spotlight.start();
                // The FAB is made inert during the tour so a tap on it cannot open template mode a
                // second time; the last step's button restores it.
                fab.setClickable(false);
                fab.setFocusable(false);

                viewTemplateTarget.findViewById(R.id.btn).setOnClickListener(view -> {
                    spotlight.next();
                    // Advancing from the first step opens template mode with goUnder set, which
                    // hides the FAB and opens the template tooltip while the tour continues.
                    displayTemplateMode(fab, true);
                    viewTemplateTarget.animate().alpha(0.f).setDuration(500).withEndAction(() -> {
                        viewInsideTemplateTarget.setAlpha(0.f);
                        viewInsideTemplateTarget.animate().alpha(1.f).setDuration(500).start();
                    }).start();
                });
                // The second step's button only advances and cross-fades to the third overlay.
                viewInsideTemplateTarget.findViewById(R.id.btn).setOnClickListener(view -> {
                    spotlight.next();
                    viewInsideTemplateTarget.animate().alpha(0.f).setDuration(500).withEndAction(() -> {
                        viewAddTarget.setAlpha(0.f);
                        viewAddTarget.animate().alpha(1.f).setDuration(500).start();
                    }).start();
                });
                viewAddTarget.findViewById(R.id.btn).setOnClickListener(view -> {
                    // Ending the tour also closes the template tooltip and gives the FAB back its
                    // click and focus.
                    spotlight.finish();
                    TooltipHelper.closeTemplateTooltip(this);
                    fab.setClickable(true);
                    fab.setFocusable(true);
                });
            });
        }
    }

    /**
     * Runs once app_launches reaches 10. token_refreshed is written in the same call, before the
     * asynchronous token request completes, so a failed fetch is not retried on later launches.
     * When a push_token is already stored, nothing is fetched but the flag is still set.
     */
    private void initializeFBToken() {
        try {
            if (DefaultsHelper.getDefaults(this).getInt("app_launches", 0) >= 10 &&
                    !DefaultsHelper.getDefaults(this).getBoolean("token_refreshed", false)) {
                if (!DefaultsHelper.getDefaults(this).contains("push_token")) {
                    // The token arrives asynchronously; only a successful, non-null result is
                    // stored and sent to the server through RequestHelper.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        if (token != null) {
                            DefaultsHelper.getEditor(CalendarActivity.this).putString("push_token", token).apply();
                            RequestHelper.get().updatePushToken(CalendarActivity.this, token);
                        }
                    });
                }
                DefaultsHelper.getEditor(this).putBoolean("token_refreshed", true).apply();
            }
        } catch (Exception e) {
            // Any exception, including one from FirebaseMessaging, is logged and startup
            // continues.
            e.printStackTrace();
        }
    }

    /**
     * Tapping any of the three template overlay targets closes the template tooltip.
     */
    @OnClick({R.id.view_template_target, R.id.view_inside_template_target, R.id.view_add_template_target})
    public void onCloseTooltipClick() {
        TooltipHelper.closeTemplateTooltip(this);
    }

    /**
     * Starts a sync with no visible indicator. The result callback posts its page and header
     * refresh to the UI thread with runOnUiThread.
     */
    private void silentSync() {
        SyncHelper.sync(this, new TextRunnable() {
            @Override
            public void run() {
                CalendarActivity.this.runOnUiThread(() -> {
                    try {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            updateDateAndTime();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Underlines the selected calendar's title, which opens the calendar list when tapped.
     */
    private void initializeTextCalendar() {
        textCalendar.setPaintFlags(textCalendar.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Pages use BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible month's fragment
     * reaches the resumed state.
     */
    private void initializePager() {
        displayHeightInDp = ValueHelper.pxToDp(getResources().getDisplayMetrics(), getResources().getDisplayMetrics().heightPixels);
        adapter = new AMPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pager.setAdapter(adapter);
    }

    /**
     * Picks a seasonal goat image from today's date. The checks run in this order and the first
     * match wins, so a date that fits several seasons gets the earlier image; with no match the
     * layout's own image stays. Calendar.MONTH is zero-based, so GoatThemeHelper receives 0 for
     * January.
     */
    private void initializeGoatTheme() {
        try {
            Calendar now = Calendar.getInstance();
            int day = now.get(Calendar.DAY_OF_MONTH);
            int month = now.get(Calendar.MONTH);
            int year = now.get(Calendar.YEAR);

            if (GoatThemeHelper.isSilvesterTime(month, day)) {
                imgRealGoat.setImageResource(R.drawable.img_goat_silvester);
            } else if (GoatThemeHelper.isValentineTime(month, day)) {
                imgRealGoat.setImageResource(R.drawable.img_goat_valentine);
            } else if (GoatThemeHelper.isEasterTime(year, month, day)) {
                imgRealGoat.setImageResource(R.drawable.img_goat_easter);
            } else if (GoatThemeHelper.isChristmasTime(month)) {
                imgRealGoat.setImageResource(R.drawable.img_goat_christmas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap first closes an open template tooltip; a manual sync starts only when no tooltip is
     * open.
     */
    @OnClick(R.id.img_sync)
    public void onSyncClick() {
        if (TooltipHelper.isTemplateTooltipOpen()) {
            TooltipHelper.closeTemplateTooltip(this);
        } else {
            // One full turn from 360 to 0 degrees every 1400 ms around the icon's centre,
            // repeating until the animation is cleared.
            RotateAnimation rotate = new RotateAnimation(
                    360, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1400);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            imgSync.startAnimation(rotate);
            long startTime = System.currentTimeMillis();
            // The result is shown no sooner than one rotation. If sync finishes in 500 ms, the
            // refresh and toast wait another 900 ms; if it takes 2000 ms, they run at once.
            SyncHelper.sync(this, new TextRunnable() {
                @Override
                public void run() {
                    CalendarActivity.this.runOnUiThread(() -> {
                        try {
                            // The calendar title and write access are reloaded right away, before
                            // any delayed page refresh.
                            fetchCalendarForUI();
                            long timeFetching = System.currentTimeMillis() - startTime;

                            if (timeFetching > 1400) {
                                imgSync.clearAnimation();
                                adapter.notifyDataSetChanged();
                                updateDateAndTime();
                                // getText carries the sync message; when it is null, no toast is
                                // shown.
                                if (getText() != null) {
                                    ToastHelper.toast(CalendarActivity.this, getText());
                                }
                            } else {
                                imgSync.postDelayed(() -> {
                                    imgSync.clearAnimation();
                                    adapter.notifyDataSetChanged();
                                    updateDateAndTime();
                                    if (getText() != null) {
                                        ToastHelper.toast(CalendarActivity.this, getText());
                                    }
                                }, 1400 - timeFetching);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            });
        }
    }

    /**
     * Loads the selected calendar and shows its title. The FAB and tracking controls are visible
     * only when its access value equals READWRITE; any other access hides them.
     */
    private void fetchCalendarForUI() {
        DatabaseHelper.getSelectedCalendar(this, calendar -> {
            textCalendar.setText(calendar.title);
            if (calendar.access == BaseCalendarAccess.READWRITE.getValue()) {
                fab.show();
                imgTime.setVisibility(View.VISIBLE);
                textTrackStart.setVisibility(View.VISIBLE);
            } else {
                fab.hide();
                imgTime.setVisibility(View.GONE);
                textTrackStart.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A long press edits the start time of a running tracking session and does nothing otherwise.
     * Returning true marks the long press as handled, so the plain click handler does not also
     * run.
     */
    @OnLongClick(R.id.img_time)
    public boolean onTimeLongClick() {
        if (DefaultsHelper.isTrackingTime(this)) {
            int hours = DefaultsHelper.getTrackingHours(this);
            int minutes = DefaultsHelper.getTrackingMinutes(this);

            DialogHelper.get().openTimePicker(this, getResources().getString(R.string.start), hours, minutes, (timePicker, hours1, minutes1) -> {
                DefaultsHelper.setTrackingHoursAndMinutes(this, hours1, minutes1);
                textTrackStart.setText(DefaultsHelper.getFormattedTrackingTime(this));
            });
        }
        return true;
    }

    /**
     * Counts launches until the review prompt has been recorded. At 5 or 10 launches the prompt is
     * requested and the counter is not incremented, so the count keeps that value and the request
     * repeats each launch until displayRatingDialog sets rating_dialog_displayed. Example:
     * launches with counts 0 to 4 raise the count to 5, and the next start requests the prompt.
     */
    private void checkRating() {
        SharedPreferences defaults = DefaultsHelper.getDefaults(this);
        if (!defaults.getBoolean("rating_dialog_displayed", false)) {
            int appLaunches = defaults.getInt("app_launches", 0);
            if (appLaunches == 5 || appLaunches == 10) {
                displayRatingDialog();
            } else {
                defaults.edit()
                        .putInt("app_launches", ++appLaunches)
                        .apply();
            }
        }
    }

    /**
     * Sets the 2.7_info_dialog preference to true on every start.
     */
    private void checkVersionDialog() {
        DefaultsHelper.getDefaults(this).getBoolean("welcome_setup_executed", false);
        DefaultsHelper.getEditor(this).putBoolean("2.7_info_dialog", true).apply();
    }

    /**
     * Shows the pro thank-you dialog when the activity was restarted with the pro_purchased extra.
     * The buy-pro flow in setupPopupWindow adds that extra.
     */
    private void checkProPurchased() {
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().hasExtra("pro_purchased")) {
            ProPurchasedDialogFragment fragment = ProPurchasedDialogFragment.newInstance();
            fragment.show(getSupportFragmentManager(), "ProPurchased");
        }
    }

    /**
     * Uses the Play in-app review API: it first requests a ReviewInfo, then launches the flow with
     * it. rating_dialog_displayed is written when the launched flow completes, whatever its
     * outcome. If the ReviewInfo request itself fails, nothing is stored and checkRating asks
     * again on the next launch.
     */
    private void displayRatingDialog() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(CalendarActivity.this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        try {
                            // store the key and never do again
                            DefaultsHelper.getDefaults(CalendarActivity.this)
                                    .edit().putBoolean("rating_dialog_displayed", true)
                                    .apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The today button is hidden only on the page that holds today's month.
     */
    @OnPageChange(value = R.id.pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPagerPageSelected(int position) {
        findViewById(R.id.img_today).setVisibility(position == currentMonth ? View.GONE : View.VISIBLE);
        updateDateAndTime();
    }

    /**
     * The pager's current index selects the month, and the entry is cloned so neither the label
     * nor the totals query can change the shared Calendar in months. The label is the long month
     * name in the app's locale plus the year, for example "March 2024".
     */
    public void updateDateAndTime() {
        Calendar calendar = (Calendar) months.get(pager.getCurrentItem()).clone();
        ((TextView) findViewById(R.id.text_date)).setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleHelper.getProperLocale()) + " " + calendar.get(Calendar.YEAR));
        updateMonthsTotalTimeAndHourRate((Calendar) calendar.clone());
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchCalendarForUI();
        // The news and sync controls are re-read on each resume, since settings screens can change
        // them.
        viewNews.setVisibility(DefaultsHelper.hasUnseenNews(this) ? View.VISIBLE : View.GONE);
        imgSync.setVisibility(SyncHelper.isSyncEnabled(this) ? View.VISIBLE : View.GONE);
        // Registered on every resume and unregistered on every pause, so tracking broadcasts
        // update this screen only while it is in the foreground.
        handleRegisterTimeChangeReceiver();
        // Re-reads the tracking state without animation in case it changed while the activity was
        // paused.
        updateTimeChangeUi(false);
        if (DefaultsHelper.isTrackingTime(this)) {
            Calendar from = getAMApplication().getTimeEntryCalendar();
            Calendar now = Calendar.getInstance();
            // Compares day-of-year values only. A session started on day 100 and resumed on day
            // 102 gives -2 and opens the day-exceeded dialog, while day 101 gives -1 and does not.
            // Across New Year, a start on day 365 and a resume on day 1 gives 364, which also
            // opens it.
            int dayOfYear_diff = from.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
            if (dayOfYear_diff < -1 || dayOfYear_diff > 1) {
                if (correctDialog == null) {
                    correctDialog = generateOvertimeDialog();
                }
                if (!correctDialog.isShowing()) {
                    correctDialog.show();
                }
            }
        }
        if (SyncHelper.isSyncEnabled(this)) {
            // The invites badge is fetched only when sync is enabled. A missing calendar_invites
            // key reads as 0 and hides the badge.
            RequestHelper.get().getCalendarInviteCount(this, new ResponseRunnable() {
                @Override
                public void run() {
                    if (isValid()) {
                        try {
                            int invites_count = getData().optInt("calendar_invites");
                            if (invites_count > 0) {
                                viewCalendar.setVisibility(View.VISIBLE);
                            } else {
                                viewCalendar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Clears the app's notifications whenever the main screen is shown.
        NotificationHelper.get().clearAllNotifications(this);
        // Also refreshes the month label and header totals for the current page.
        updateDateAndTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handleUnregisterTimeChangeReceiver();
    }

    /**
     * On Android 13 and up the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
     * from other apps with the same action do not reach it. Older versions use the plain
     * two-argument form.
     */
    private void handleRegisterTimeChangeReceiver() {
        if (timeChangeReceiver == null) {
            timeChangeReceiver = new TimeChangeReceiver();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timeChangeReceiver, new IntentFilter("beltera.timechange"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timeChangeReceiver, new IntentFilter("beltera.timechange"));
        }
    }

    /**
     * Unregisters the same instance that onResume registered; the null check covers a pause with
     * no receiver ever created.
     */
    private void handleUnregisterTimeChangeReceiver() {
        if (timeChangeReceiver != null) {
            unregisterReceiver(timeChangeReceiver);
        }
    }

    /**
     * Reacts to the app's beltera.timechange broadcast by refreshing the tracking UI with the
     * flash animation.
     */
    public class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            updateTimeChangeUi(true);
        }
    }

    /**
     * Builds a non-cancelable choice for a tracking session that spans days. Correct stops
     * tracking and opens the add-entry dialog prefilled from the stored start hour and minute to
     * now. Discard stops tracking without saving. In both cases tracking is turned off before any
     * entry dialog returns.
     */
    private MaterialDialog generateOvertimeDialog() {
        return new MaterialDialog.Builder(this)
                .title(R.string.day_exceeded)
                .content(R.string.day_exceeded_desc)
                .iconRes(R.drawable.vec_goat)
                .positiveText(R.string.correct)
                .onPositive((dialog, which) -> {
                    textTrackStart.setText("");
                    imgTime.setImageResource(R.drawable.vec_play_arrow);
                    DefaultsHelper.setTrackingTime(this, false);
                    DialogHelper.get().openAddTimeEntryDialog(
                            this, null, 0, noChanges -> {
                                // When noChanges is false, the pages and header totals are
                                // refreshed and the tracking reset is applied again.
                                if (!noChanges) {
                                    adapter.notifyDataSetChanged();
                                    updateDateAndTime();
                                    textTrackStart.setText("");
                                    imgTime.setImageResource(R.drawable.vec_play_arrow);
                                    DefaultsHelper.setTrackingTime(this, false);
                                }
                            },
                            DefaultsHelper.getTrackingHours(this),
                            DefaultsHelper.getTrackingMinutes(this),
                            Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                            Calendar.getInstance().get(Calendar.MINUTE),
                            0);
                })
                .onNegative((dialog, which) -> {
                    textTrackStart.setText("");
                    imgTime.setImageResource(R.drawable.vec_play_arrow);
                    DefaultsHelper.setTrackingTime(this, false);
                })
                .negativeText(R.string.discard)
                .cancelable(false)
                .build();
    }

    /**
     * A FAB tap enters template mode with the tooltip opened with goUnder false.
     */
    @OnClick(R.id.fab)
    public void onFabClick(View view) {
        displayTemplateMode(view, false);
    }

    @OnClick(R.id.text_calendar)
    public void onTextCalendarClick(View view) {
        // Like the other header controls, a tap closes an open template tooltip instead of
        // navigating.
        if (TooltipHelper.isTemplateTooltipOpen()) {
            TooltipHelper.closeTemplateTooltip(this);
        } else {
            startActivity(CalendarsActivity.class);
        }
    }

    /**
     * Switching template mode on clears any selected template and pushes the new mode into every
     * live page from the adapter's registered-fragments map; pages created later read the flag in
     * getItem. The tooltip is placed at the screen width minus 45 dp, and its close callback runs
     * the reverse steps and shows the FAB again.
     */
    private void displayTemplateMode(View view, boolean goUnder) {
        setTemplateMode(true);
        setSelectedTemplate(null);
        for (int i = 0; i < adapter.getRegisteredFragments().size(); i++) {
            int position = adapter.getRegisteredFragments().keyAt(i);
            CalendarFragment fragment = (CalendarFragment) adapter.getRegisteredFragments().get(position);
            fragment.updateAdapter(isTemplateMode());
        }
        // The passed view is the FAB (from onFabClick or the welcome tour), so it is cast and
        // hidden. This local shadows the field of the same name.
        FloatingActionButton fab = (FloatingActionButton) view;
        fab.hide();
        TooltipHelper.openTemplateTooltip(this,
                getResources().getDisplayMetrics().widthPixels - (int) CalculationHelper.getDpSize(this, 45),
                () -> {
                    // Closing the tooltip disables it before template mode is turned off and the
                    // pages are updated.
                    TooltipHelper.disableTemplateTooltip();
                    setTemplateMode(false);
                    setSelectedTemplate(null);
                    for (int i = 0; i < adapter.getRegisteredFragments().size(); i++) {
                        int position = adapter.getRegisteredFragments().keyAt(i);
                        CalendarFragment fragment = (CalendarFragment) adapter.getRegisteredFragments().get(position);
                        fragment.updateAdapter(isTemplateMode());
                    }
                    fab.show();
                }, goUnder
        );
    }

    /**
     * Sets the play/stop icon and start-time text from the stored tracking flag. With animate
     * true, the layoutTimeTrack overlay fades to 0.85 alpha in 250 ms, holds for 600 ms, then
     * fades out. During that time the tracking button is disabled and an empty click listener on
     * the overlay swallows taps. Afterwards the listener is removed and clickable is reset, since
     * setting a listener had made the overlay clickable.
     */
    private void updateTimeChangeUi(boolean animate) {
        if (DefaultsHelper.isTrackingTime(this)) {
            imgTime.setImageResource(R.drawable.vec_stop);
            textTrackStart.setText(DefaultsHelper.getFormattedTrackingTime(this));
            if (animate) {
                imgTime.setClickable(false);
                imgTime.setEnabled(false);
                layoutTimeTrack.setOnClickListener(v -> {
                });
                layoutTimeTrack.animate().alpha(0.85f).setDuration(250).withEndAction(() -> {
                    layoutTimeTrack.postDelayed(() -> {
                        layoutTimeTrack.animate().alpha(0.f).setDuration(250).withEndAction(() -> {
                            imgTime.setEnabled(true);
                            imgTime.setClickable(true);
                            layoutTimeTrack.setOnClickListener(null);
                            layoutTimeTrack.setClickable(false);
                        });
                    }, 600);
                }).start();
            }
        } else {
            imgTime.setImageResource(R.drawable.vec_play_arrow);
            textTrackStart.setText("");
        }
        // The adapter is null during the first call from onCreate. Afterwards every page is
        // rebuilt, because getItemPosition returns POSITION_NONE.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.img_today)
    public void onImgTodayClick() {
        moveToCurrentMonth();
    }

    /**
     * Maps today to a pager index counted from January 2000. For March 2024, Calendar.MONTH is 2,
     * giving (2024 - 2000) * 12 + 2 = 290.
     */
    private void moveToCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        currentMonth = (calendar.get(Calendar.YEAR) - 2000) * 12 + calendar.get(Calendar.MONTH);
        pager.setCurrentItem(currentMonth);
    }

    @OnClick(R.id.img_more)
    public void onMoreClick() {
        if (TooltipHelper.isTemplateTooltipOpen()) {
            TooltipHelper.closeTemplateTooltip(this);
        } else {
            // The popup is built on the UI thread from the more button's tap, unless a template
            // tooltip is open.
            runOnUiThread(this::setupPopupWindow);
        }
    }

    /**
     * Builds a drop-down menu under the more button from a light or dark layout. Each entry
     * dismisses the popup before starting its screen.
     */
    private void setupPopupWindow() {
        LayoutInflater inflater = (LayoutInflater)
                getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(AppearanceHelper.isDarkMode(this) ?
                R.layout.popup_calendar_dark : R.layout.popup_calendar, null);

        /*
         * Initialize a new instance of popup window
         */
        final PopupWindow mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // Set the click listeners for the menu entries inside PopupWindow
        customView.findViewById(R.id.layout_settings)
                .setOnClickListener(view -> {
                    mPopupWindow.dismiss();
                    startActivity(SettingsActivity.class);
                });
        customView.findViewById(R.id.layout_news)
                .setOnClickListener(view -> {
                    mPopupWindow.dismiss();
                    startActivity(NewsActivity.class);
                });
        // The news dot inside the menu is shown only when DefaultsHelper reports unseen news;
        // otherwise the layout's default visibility stays.
        if (DefaultsHelper.hasUnseenNews(this)) {
            customView.findViewById(R.id.view_news).setVisibility(View.VISIBLE);
        }
        customView.findViewById(R.id.layout_export)
                .setOnClickListener(view -> {
                    mPopupWindow.dismiss();
                    startActivity(ExportActivity.class);
                });
        customView.findViewById(R.id.layout_geofences)
                .setOnClickListener(view -> {
                    mPopupWindow.dismiss();
                    startActivity(GeofenceListActivity.class);
                });
        customView.findViewById(R.id.layout_notifications)
                .setOnClickListener(view -> {
                    mPopupWindow.dismiss();
                    startActivity(NotificationsActivity.class);
                });
        customView.findViewById(R.id.layout_statistics)
                .setOnClickListener(view -> {
                    mPopupWindow.dismiss();
                    startActivity(StatisticsActivity.class);
                });
        // The buy-pro row is hidden for pro users; otherwise its badge background is tinted with
        // the theme's primary colour.
        if (ProHelper.isPro(this)) {
            customView.findViewById(R.id.layout_buy_pro).setVisibility(View.GONE);
        } else {
            ((TextView) customView.findViewById(R.id.text_pro)).getBackground()
                    .setColorFilter(ThemeHelper.getColorFromTheme(this, R.attr.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            customView.findViewById(R.id.layout_buy_pro)
                    .setOnClickListener(view -> {
                        mPopupWindow.dismiss();
                        // After a completed purchase the activity marks pro, finishes and restarts
                        // itself with CLEAR_TOP and the pro_purchased extra. checkProPurchased
                        // turns that extra into the thank-you dialog.
                        DialogHelper.get().openProDialog(this, () -> {
                            runOnUiThread(() -> {
                                ProHelper.setPurchasedPro(this, true);
                                ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
                                finish();
                                Intent intent = new Intent(this, CalendarActivity.class);
                                intent.putExtra("pro_purchased", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            });
                        });
                    });
        }

        // Finally, show the popup window on app
        mPopupWindow.showAsDropDown(findViewById(R.id.img_more), 0, 0);
    }

    /**
     * Chooses a time range, then queries sums on a background thread and writes the header on the
     * main thread. With overtime state 0 the range is the whole month of the given date, from day
     * 1 reset to the start of the day to the last day finalized. Otherwise it runs from the stored
     * overtime start date to the end of today, whatever page is shown.
     */
    private void updateMonthsTotalTimeAndHourRate(Calendar calendar) {
        long from_temp, to_temp;
        if (OvertimeHelper.getOvertimeState(this) == 0) {
            Calendar from = (Calendar) calendar.clone();
            from.set(Calendar.DAY_OF_MONTH, 1);
            CalculationHelper.resetTime(from);
            from_temp = from.getTimeInMillis();
            from.set(Calendar.DAY_OF_MONTH, from.getActualMaximum(Calendar.DAY_OF_MONTH));
            CalculationHelper.finalizeTime(from);
            to_temp = from.getTimeInMillis();
        } else {
            Calendar from = Calendar.getInstance();
            from.setTimeInMillis(OvertimeHelper.getOvertimeFromDate(this));
            CalculationHelper.resetTime(from);
            from_temp = from.getTimeInMillis();
            from.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
            CalculationHelper.finalizeTime(from);
            to_temp = from.getTimeInMillis();
        }
        // Copied into effectively final locals so the background lambda can capture them.
        long from = from_temp;
        long to = to_temp;

        AsyncJob.doInBackground(() -> {
            try {
                // Type 0 rows give the entry list and the total minutes; type 1 rows give the sum
                // subtracted as pause minutes. Both queries use the same range and the selected
                // calendar.
                List timeEntries = AMDatabase.get(getApplicationContext()).timeEntryDao().selectByFromAndToAndType(getSelectedCalendar(), from, to, 0);
                long totalMinutes = AMDatabase.get(getApplicationContext()).timeEntryDao().selectMinutesSumByFromAndToAndType(getSelectedCalendar(), from, to, 0);
                // Example: 125 total minutes splits into 2 hours and 5 minutes.
                long hours = totalMinutes / 60;
                long minutes = totalMinutes % 60;
                long totalPauseMinutes = AMDatabase.get(getApplicationContext()).timeEntryDao().selectMinutesSumByFromAndToAndType(getSelectedCalendar(), from, to, 1);
                long minutesDiff = totalMinutes - totalPauseMinutes;
                // Java division truncates toward zero, so quotient and remainder share the sign
                // and their absolute values split the difference. For -95, the division gives -1
                // and -35, shown as 1 h 35 min with a minus sign.
                long hoursDiffAbs = Math.abs(minutesDiff / 60);
                long minutesDiffAbs = Math.abs(minutesDiff % 60);
                // The stored entry count is refreshed here too, so pro checks elsewhere see the
                // current number.
                DefaultsHelper.storeTimeEntryCount(this, AMDatabase.get(getApplicationContext()));
                AsyncJob.doOnMainThread(() -> {
                    if (HourRateHelper.isHourRateEnabled(this)) {
                        String formattedCalculation = HourRateHelper.getFormattedCalculation(timeEntries, this);
                        textHourRate.setText(formattedCalculation);
                        textHourRate.setVisibility(View.VISIBLE);
                    } else {
                        textHourRate.setText("");
                        textHourRate.setVisibility(View.GONE);
                    }

                    // Green for a zero or positive difference, red for a negative one; the colour
                    // is set even when the difference is hidden.
                    if (minutesDiff >= 0) {
                        textDiff.setTextColor(Color.parseColor("#2ECC71"));
                    } else {
                        textDiff.setTextColor(Color.parseColor("#C0392B"));
                    }
                    ((TextView) findViewById(R.id.text_time)).setText(CalculationHelper.getFormattedTime(this, (int) hours, (int) minutes));
                    // The bracketed difference appears only when some type 1 minutes exist in the
                    // range.
                    if (totalPauseMinutes <= 0) {
                        textDiff.setVisibility(View.GONE);
                    } else {
                        textDiff.setVisibility(View.VISIBLE);
                        textDiff.setText(new StringBuilder()
                                .append("(")
                                .append(minutesDiff >= 0 ? "+" : "-")
                                .append(CalculationHelper.getFormattedTime(this, (int) hoursDiffAbs, (int) minutesDiffAbs))
                                .append(")")
                                .toString()
                        );
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds 1200 month starts, January 2000 through December 2099, each with the user's first day
     * of the week. set(2000, 0, 1) keeps the current time of day, so every entry carries the time
     * at which this ran.
     */
    private void generateMonths() {
        months.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
        calendar.set(2000, 0, 1);
        for (int i = 0; i < 1200; i++) { // 100 years
            months.add((Calendar) calendar.clone());
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        // Null during onCreate, where the pager is attached only after this list is filled.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles tracking. Both branches count all time entries on a background thread, then decide
     * on the main thread whether ProHelper requires pro before going further.
     */
    @OnClick(R.id.img_time)
    public void onTimeClick(View view) {
        ViewUtilHelper.preventDoubleClick(view);
        if (TooltipHelper.isTemplateTooltipOpen()) {
            TooltipHelper.closeTemplateTooltip(this);
        } else {
            if (!DefaultsHelper.isTrackingTime(this)) {
                // check if pro is required
                AsyncJob.doInBackground(() -> {
                    try {
                        int timeEntryCountTemp = AMDatabase.get(this).timeEntryDao().countAll();
                        DefaultsHelper.storeTimeEntryCount(this, AMDatabase.get(this));
                        AsyncJob.doOnMainThread(() -> {
                            if (ProHelper.hasToBuyPro(this, timeEntryCountTemp)) {
                                ToastHelper.toast(this, R.string.you_have_to_buy_pro);
                            } else {
                                // On start, the current time goes into the shared application
                                // calendar and into preferences, stored as a day plus an hour and
                                // minute. onResume, the stop branch and the long-press editor read
                                // it back from there.
                                textTrackStart.setText(TimeFormatHelper.getFormattedTime(this, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE)));
                                imgTime.setImageResource(R.drawable.vec_stop);
                                getAMApplication().getTimeEntryCalendar().setTimeInMillis(Calendar.getInstance().getTimeInMillis());
                                DefaultsHelper.setTrackingTime(this, true);
                                DefaultsHelper.setTrackingDay(this, getAMApplication().getTimeEntryCalendar().getTimeInMillis());
                                DefaultsHelper.setTrackingHoursAndMinutes(this,
                                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                                        Calendar.getInstance().get(Calendar.MINUTE)
                                );
                                // Same flash overlay as updateTimeChangeUi, but no blocking click
                                // listener is set here before the fade.
                                imgTime.setClickable(false);
                                imgTime.setEnabled(false);
                                layoutTimeTrack.animate().alpha(0.85f).setDuration(250).withEndAction(() -> {
                                    layoutTimeTrack.postDelayed(() -> {
                                        layoutTimeTrack.animate().alpha(0.f).setDuration(250).withEndAction(() -> {
                                            imgTime.setEnabled(true);
                                            imgTime.setClickable(true);
                                            layoutTimeTrack.setOnClickListener(null);
                                            layoutTimeTrack.setClickable(false);
                                            // After the first start only, a one-time spotlight
                                            // points at the tracking button. Its flag is stored
                                            // before it is shown.
                                            if (!DefaultsHelper.getDefaults(this).
                                                    getBoolean("spotlight_long_press_play", false)) {
                                                DefaultsHelper.getEditor(this).
                                                        putBoolean("spotlight_long_press_play", true).apply();

                                                FrameLayout targetPlay = new FrameLayout(this);

                                                //inflate view
                                                View viewPlayTarget = getLayoutInflater().inflate(R.layout.layout_target_play, targetPlay);
                                                viewPlayTarget.setAlpha(0.f);
                                                viewPlayTarget.postDelayed(() -> viewPlayTarget.animate().alpha(1.f).setDuration(500).start(), 500);

                                                Target target1 = new Target.Builder()
                                                        .setAnchor(imgTime)
                                                        .setShape(new Circle(100F))
                                                        .setEffect(new RippleEffect(100f, 180f, Color.argb(30, 180, 180, 180)))
                                                        .setOverlay(viewPlayTarget)
                                                        .build();

                                                Spotlight spotlight = new Spotlight.Builder(this)
                                                        .setTargets(target1)
                                                        .setBackgroundColor(Color.parseColor("#DD222222"))
                                                        .setDuration(500)
                                                        .setAnimation(new DecelerateInterpolator(2f))
                                                        .setContainer((ViewGroup) findViewById(R.id.container))
                                                        .build();

                                                spotlight.start();
                                                // The FAB is disabled while this spotlight is up and
                                                // re-enabled by its button.
                                                fab.setClickable(false);
                                                fab.setFocusable(false);

                                                viewPlayTarget.findViewById(R.id.btn).setOnClickListener(v1 -> {
                                                    spotlight.finish();
                                                    fab.setClickable(true);
                                                    fab.setFocusable(true);
                                                });
                                            }
                                        });
                                    }, 600);
                                }).start();
                                // Widgets are refreshed as soon as tracking starts, without
                                // waiting for the animation.
                                WidgetHelper.updateWidgets(this);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // check if pro is required
                AsyncJob.doInBackground(() -> {
                    try {
                        int timeEntryCountTemp = AMDatabase.get(this).timeEntryDao().countAll();
                        DefaultsHelper.storeTimeEntryCount(this, AMDatabase.get(this));
                        AsyncJob.doOnMainThread(() -> {
                            // Stopping while pro is required cancels the session without saving an
                            // entry.
                            if (ProHelper.hasToBuyPro(this, timeEntryCountTemp)) {
                                ToastHelper.toast(this, R.string.you_have_to_buy_pro);
                                textTrackStart.setText("");
                                imgTime.setImageResource(R.drawable.vec_play_arrow);
                                DefaultsHelper.setTrackingTime(this, false);
                                WidgetHelper.updateWidgets(this);
                            } else {
                                // Rebuilds the start from the stored day plus the stored hour and
                                // minute; resetFractionTime then receives both ends before the
                                // days are compared.
                                Calendar from = Calendar.getInstance();
                                from.setTimeInMillis(DefaultsHelper.getTrackingDay(this));
                                from.set(Calendar.HOUR_OF_DAY, DefaultsHelper.getTrackingHours(this));
                                from.set(Calendar.MINUTE, DefaultsHelper.getTrackingMinutes(this));
                                Calendar to = Calendar.getInstance();
                                CalculationHelper.resetFractionTime(from, to);
                                // Only day-of-year is compared, so a session that crossed midnight
                                // gives dayChanged true and the dialog's last argument is 1; a
                                // same-day session passes 0.
                                boolean dayChanged = to.get(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR) != 0;
                                DialogHelper.get().openAddTimeEntryDialog(
                                        this, null, 0,
                                        noChanges -> {
                                            // Tracking ends only when the dialog reports changes;
                                            // cancelling it leaves the session running.
                                            if (!noChanges) {
                                                adapter.notifyDataSetChanged();
                                                textTrackStart.setText("");
                                                imgTime.setImageResource(R.drawable.vec_play_arrow);
                                                DefaultsHelper.setTrackingTime(this, false);
                                                WidgetHelper.updateWidgets(this);
                                            }
                                        },
                                        DefaultsHelper.getTrackingHours(this),
                                        DefaultsHelper.getTrackingMinutes(this),
                                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                                        Calendar.getInstance().get(Calendar.MINUTE),
                                        dayChanged ? 1 : 0);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    public AMPagerAdapter getAdapter() {
        return adapter;
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    public boolean isTemplateMode() {
        return templateMode;
    }

    /**
     * Only changes the flag; pages that already exist see it once displayTemplateMode pushes it to
     * them.
     */
    public void setTemplateMode(boolean templateMode) {
        this.templateMode = templateMode;
    }

    public Template getSelectedTemplate() {
        return selectedTemplate;
    }

    public void setSelectedTemplate(Template selectedTemplate) {
        this.selectedTemplate = selectedTemplate;
    }

    public ImageView getImgGoat() {
        return findViewById(R.id.img_goat);
    }

    public ImageView getImgRealGoat() {
        return imgRealGoat;
    }

    public RelativeLayout getLayoutRoot() {
        return findViewById(R.id.layout_root);
    }

    public float getDisplayHeightInDp() {
        return displayHeightInDp;
    }

    /**
     * Rebuilds all month pages on every notifyDataSetChanged. getItemPosition returns
     * POSITION_NONE, so each page is destroyed, and getItemId returns the current time, so
     * FragmentPagerAdapter's tag lookup misses and getItem makes a fresh fragment.
     * registeredFragments keeps the currently instantiated pages for displayTemplateMode.
     */
    public class AMPagerAdapter extends FragmentPagerAdapter {

        /**
         * Live page fragments keyed by pager position; filled in instantiateItem and cleared in
         * destroyItem.
         */
        private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public AMPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public SparseArray<Fragment> getRegisteredFragments() {
            return registeredFragments;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Recorded after the superclass has either found or created the fragment for this
            // position.
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
            // Beyond the superclass's detach, the fragment is removed from the manager outright.
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved.
            getSupportFragmentManager().beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }

        /**
         * The fragment the pager last made primary, meaning the visible page.
         */
        private Fragment mCurrentFragment;

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Only a different object replaces the stored reference before the superclass handles
            // the primary switch.
            if (getCurrentFragment() != object) {
                mCurrentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            CalendarFragment fragment = new CalendarFragment();
            // Passes the shared Calendar from months, not a copy, together with the current
            // template mode.
            fragment.calendarReference = months.get(position);
            fragment.setTemplateMode(templateMode);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // A new id on each call keeps FragmentPagerAdapter from reusing a stored fragment for
            // this position.
            return System.currentTimeMillis();
        }

        @Override
        public int getCount() {
            // Always 1200 after generateMonths, which covers every pager index from January 2000
            // onward.
            return months.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}
