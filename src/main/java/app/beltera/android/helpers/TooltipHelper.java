/*
 * Builds two kinds of popup UI for the calendar screen: a Balloon menu anchored to a tapped day
 * cell, and a template bar added straight into the calendar activity's root layout. The cell menu
 * lists the day's time entries and overtime corrections and offers buttons that open the add
 * dialogs through DialogHelper. The arrow side is chosen on the builder before build, and the
 * balloon is then shown by a second method that applies the same column and screen-half rules, so
 * arrow and placement agree. The template bar's state lives in static fields (open flag, dismiss
 * listener, inflated view), and its minimized state is a Boolean tag on the minimize icon that
 * close, minimize and maximize all read.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.activities.general.TemplatesActivity;
import app.beltera.android.adapters.TemplateAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.enums.BaseCalendarAccess;
import app.beltera.android.enums.Currency;
import app.beltera.android.interfaces.OnProcessEndListener;
import app.beltera.android.objects.MonthHolder;

import com.arasthel.asyncjob.AsyncJob;
import com.skydoves.balloon.ArrowConstraints;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.OnBalloonDismissListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so there is at most one cell menu reference and one template bar
 * reference for the whole process, shared by all callers.
 */
public class TooltipHelper {
    /**
     * Last cell menu built; openCellMenu dismisses it before building a new one, and the click
     * lambdas read this field at click time, so they dismiss whichever balloon is current then.
     */
    private static Balloon cellMenuBalloon;

    /**
     * Set true by openTemplateTooltip and back to false by closeTemplateTooltip or the edit path;
     * the close guard uses it so removal and the dismiss callback happen once per open.
     */
    private static boolean templateTooltipOpen;
    /**
     * Called when the template bar is closed through closeTemplateTooltip or the edit button.
     */
    private static OnBalloonDismissListener onTemplateBalloonDismissListener;
    /**
     * Inflated template bar that close and the button handlers act on; it is replaced on every
     * openTemplateTooltip call.
     */
    private static View templateTooltipView;
    /**
     * Same view as templateTooltipView after opening, but disableTemplateTooltip can clear it
     * alone, which turns minimizeTemplate into a no-op while closing still works.
     */
    private static View templateView;

    /**
     * open cell menu tooltip
     *
     * @param context           activity
     * @param holder            holder that was selected
     * @param view              view that was selected
     * @param onProcessEndListener   process end listener
     */
    public static void openCellMenu(Context context, final MonthHolder holder, View view, OnProcessEndListener onProcessEndListener) {
        // The selected calendar arrives in a callback; the menu is only built for a writable
        // calendar or a day that already has time entries, so a read-only calendar with an empty
        // day shows nothing.
        DatabaseHelper.getSelectedCalendar(context, calendar -> {
            if (calendar.access == BaseCalendarAccess.READWRITE.getValue() || holder.getTimeEntries().size() > 0) {
                try {
                    // A previous menu is dismissed first so menus do not stack; any exception is
                    // printed and opening continues.
                    if (cellMenuBalloon != null) {
                        cellMenuBalloon.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean hourRateEnabled = HourRateHelper.isHourRateEnabled(context);
                // The larger layout variant is used when hour rates are enabled, leaving room for
                // the currency line of each entry.
                View root = LayoutInflater.from(context).inflate(hourRateEnabled ? R.layout.tooltip_calendar_interaction_big : R.layout.tooltip_calendar_interaction, null);

                // Read-only calendars lose the edit section but still list entries, with the extra
                // divider shown in its place.
                if (calendar.access != BaseCalendarAccess.READWRITE.getValue()) {
                    root.findViewById(R.id.layout_edit).setVisibility(View.GONE);
                    root.findViewById(R.id.div_extra).setVisibility(View.VISIBLE);
                }

                LinearLayout layoutEntries = root.findViewById(R.id.layout_entries);
                View divGeneral = root.findViewById(R.id.div_general);

                // day before the first day of week, i.e. the last column of the week
                Calendar firstDayOfWeek = Calendar.getInstance();
                // Setting DAY_OF_WEEK moves within the current week, and the minus one day gives
                // the weekday before the first day; e.g. first day Monday gives Sunday. Only
                // DAY_OF_WEEK of this calendar is read later.
                firstDayOfWeek.set(Calendar.DAY_OF_WEEK, DefaultsHelper.getFirstDayOfWeek(context));
                firstDayOfWeek.add(Calendar.DAY_OF_YEAR, -1);

                TextView textHoliday = root.findViewById(R.id.text_holiday);
                textHoliday.setBackgroundColor(ThemeHelper.getColorFromTheme(context, R.attr.colorPrimaryDark));
                // The holiday label is only shown for a non-empty name; otherwise it keeps the
                // layout's visibility.
                if (holder.getHoliday() != null && holder.getHoliday().name.length() > 0) {
                    textHoliday.setVisibility(View.VISIBLE);
                    textHoliday.setText(holder.getHoliday().name);
                }

                final Balloon.Builder balloonBuilder = new Balloon.Builder(context)
                        .setLayout(root)
                        .setCornerRadius(20f)
                        .setBackgroundColor(ThemeHelper.getColorFromTheme(context, R.attr.colorPrimary))
                        .setDismissWhenTouchOutside(true)
                        .setBalloonAnimation(BalloonAnimation.OVERSHOOT);

                int userFirstDayOfWeek = DefaultsHelper.getFirstDayOfWeek(context);
                // The arrow orientation has to be set on the builder here, before build() on the
                // next line creates the balloon.
                showArrowAtCorrectPosition(holder, userFirstDayOfWeek, view, balloonBuilder, firstDayOfWeek, context);

                cellMenuBalloon = balloonBuilder.build();
                // Each entry turns the entry section and divider visible, so with no entries and
                // no overtime rows both stay as inflated.
                for (TimeEntry entry : holder.getTimeEntries()) {
                    layoutEntries.setVisibility(View.VISIBLE);
                    divGeneral.setVisibility(View.VISIBLE);

                    View entryView = LayoutInflater.from(context).inflate(R.layout.item_calendar_interaction, null);

                    ImageView image = entryView.findViewById(R.id.image);
                    ImageView image2 = entryView.findViewById(R.id.image_2);
                    image.setBackgroundTintList(ColorStateList.valueOf(entry.color));
                    // The symbol name is resolved to a drawable id at run time by
                    // getDrawableByName.
                    image.setImageResource(getDrawableByName(context, entry.symbol));

                    Calendar calFrom = CalculationHelper.getCalendarFromMs(entry.getFrom());
                    Calendar calTo = CalculationHelper.getCalendarFromMs(entry.getTo());
                    // A second icon marks an entry whose start and end fall on different
                    // DAY_OF_YEAR values.
                    if (calFrom.get(Calendar.DAY_OF_YEAR) != calTo.get(Calendar.DAY_OF_YEAR)) {
                        image2.setVisibility(View.VISIBLE);
                    }

                    TextView textView = entryView.findViewById(R.id.text);
                    TextView textView2 = entryView.findViewById(R.id.text2);
                    // Integer division truncates toward zero, so both parts carry the sign: -90
                    // minutes gives hours -1 and minutes -30, and -30 gives hours 0 and minutes
                    // -30.
                    int hours = entry.minutes / 60;
                    int minutes = entry.minutes % 60;

                    StringBuilder text = new StringBuilder();
                    // One minus sign is written when either part is negative, then the absolute
                    // values are formatted; -90 becomes "-" followed by 1 h 30 min.
                    if (hours < 0 || minutes < 0) {
                        text.append("-");
                    }

                    text.append(CalculationHelper.getFormattedTime(context, Math.abs(hours), Math.abs(minutes)));
                    textView.setText(text.toString());

                    if (entry.title != null && entry.title.length() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(entry.title);
                    }

                    TextView textTimeRange = entryView.findViewById(R.id.text_diff);
                    TextView textCurrency = entryView.findViewById(R.id.text_diff_2);

                    Date dateFrom = new Date();
                    dateFrom.setTime(entry.getFrom());
                    Date dateTo = new Date();
                    dateTo.setTime(entry.getTo());

                    // The pattern follows the user's 24-hour setting, while the locale is fixed to
                    // German regardless of device locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimeFormatHelper.is24HourFormat(context) ? "HH:mm" : "hh:mm a", Locale.GERMAN);

                    textTimeRange.setText(simpleDateFormat.format(dateFrom) + "\n" + simpleDateFormat.format(dateTo));
                    // Only type 0 entries show money: a set hour rate gives the calculated amount,
                    // a missing rate gives the empty calculation, and other types or a disabled
                    // feature hide the line.
                    if (entry.type == 0 && HourRateHelper.isHourRateEnabled(context) && entry.hourRate != null) {
                        Currency currency = HourRateHelper.getCurrency(context);
                        textCurrency.setVisibility(View.VISIBLE);
                        textCurrency.setText(HourRateHelper.getFormattedCalculation(entry, currency));
                    } else if (entry.type == 0 && HourRateHelper.isHourRateEnabled(context)) {
                        Currency currency = HourRateHelper.getCurrency(context);
                        textCurrency.setVisibility(View.VISIBLE);
                        textCurrency.setText(HourRateHelper.getFormattedEmptyCalculation(currency));
                    } else {
                        textCurrency.setVisibility(View.GONE);
                    }

                    layoutEntries.addView(entryView);
                    // The entry is stored as the row's tag and read back from the clicked view in
                    // the listener.
                    entryView.setTag(entry);
                    entryView.setOnClickListener(v -> {
                        TimeEntry timeEntry = (TimeEntry) v.getTag();

                        // The menu closes before the calendar is read again and the update dialog
                        // opens, so the dialog is not covered by the balloon.
                        cellMenuBalloon.dismiss();

                        DatabaseHelper.getSelectedCalendar(context, calendar1 -> {
                            DialogHelper.get().openUpdateTimeEntryDialog(calendar1, context, holder, timeEntry, onProcessEndListener);
                        });
                    });
                }

                // Overtime corrections use the same row layout but are display-only, with a fixed
                // grey tint and no click handling.
                for (CorrectOvertime overtime : holder.getCorrectOvertimes()) {
                    layoutEntries.setVisibility(View.VISIBLE);
                    divGeneral.setVisibility(View.VISIBLE);

                    View entryView = LayoutInflater.from(context).inflate(R.layout.item_calendar_interaction, null);

                    ImageView image = entryView.findViewById(R.id.image);
                    TextView textView = entryView.findViewById(R.id.text);
                    TextView textView2 = entryView.findViewById(R.id.text2);
                    image.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#888888")));
                    textView2.setVisibility(View.VISIBLE);
                    // Positive minutes show the add icon and correction text; zero or negative
                    // minutes show the minus icon and reduce text.
                    if (overtime.minutes > 0) {
                        image.setImageResource(R.drawable.vec_add);
                        textView2.setText(R.string.correct_overtime_short);
                    } else {
                        image.setImageResource(R.drawable.vec_minus);
                        textView2.setText(R.string.reduce_overtime_short);
                    }

                    // Hours keep their own sign, so a prefix is needed only when hours truncate to
                    // zero: -30 gives "-" plus 0 h 30 min, while -90 gives -1 h with 30 min and no
                    // prefix.
                    textView.setText((overtime.minutes < 0 && overtime.minutes > -60 ? "-" : "") + CalculationHelper.getFormattedTime(context, overtime.minutes / 60, Math.abs(overtime.minutes % 60)));

                    layoutEntries.addView(entryView);
                    entryView.setBackground(null);
                    entryView.setClickable(false);
                    entryView.setFocusable(false);
                }

                // Shown only after all rows are added, using the same branch rules that set the
                // arrow.
                showBalloonAtCorrectPosition(cellMenuBalloon, holder, userFirstDayOfWeek, view, firstDayOfWeek, context);

                try {
                    // Legend icons are tinted and given the user's colors and symbols; a failure
                    // is printed and the menu stays usable.
                    root.findViewById(R.id.img_1).getBackground().setColorFilter(ResourceHelper.getTimeTrackingColor(context), PorterDuff.Mode.SRC_ATOP);
                    root.findViewById(R.id.img_2).getBackground().setColorFilter(ResourceHelper.getPlannedTimeColor(context), PorterDuff.Mode.SRC_ATOP);
                    root.findViewById(R.id.img_3).getBackground().setColorFilter(ResourceHelper.getCustomTimeColor(context), PorterDuff.Mode.SRC_ATOP);
                    ((ImageView) root.findViewById(R.id.img_1)).setImageResource(ResourceHelper.getDrawableName(context, ResourceHelper.getTimeTrackingSymbol(context)));
                    ((ImageView) root.findViewById(R.id.img_2)).setImageResource(ResourceHelper.getDrawableName(context, ResourceHelper.getPlannedTimeSymbol(context)));
                    ((ImageView) root.findViewById(R.id.img_3)).setImageResource(ResourceHelper.getDrawableName(context, ResourceHelper.getCustomTimeSymbol(context)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The day holder is stored on each add button and read back from the tag in the
                // handlers.
                root.findViewById(R.id.layout_add_time_entry).setTag(holder);
                root.findViewById(R.id.layout_add_planned_time).setTag(holder);
                root.findViewById(R.id.layout_add_vacation).setTag(holder);

                root.findViewById(R.id.layout_add_time_entry).setOnClickListener(v -> {
                    // Type codes 0, 1 and 2 select the kind of entry the add dialog creates; the
                    // helper dismisses the current balloon first.
                    openAddTimeEntryDialog(cellMenuBalloon, context, (MonthHolder) v.getTag(), 0, onProcessEndListener);
                });

                root.findViewById(R.id.layout_add_planned_time).setOnClickListener(v -> {
                    openAddTimeEntryDialog(cellMenuBalloon, context, (MonthHolder) v.getTag(), 1, onProcessEndListener);
                });

                root.findViewById(R.id.layout_add_vacation).setOnClickListener(v -> {
                    openAddTimeEntryDialog(cellMenuBalloon, context, (MonthHolder) v.getTag(), 2, onProcessEndListener);
                });
            }
        });
    }

    /**
     * Shows the same add menu without day data above the anchor, and opens the add template dialog
     * instead of the add entry dialog. Time entry and planned time start from the user's default
     * hours, falling back to 8:00 to 17:00, while vacation uses a fixed 0:00 to 23:59 range.
     */
    public static void openCellMenuTemplateToolip(Context context, View startPos, OnProcessEndListener onProcessEndListener) {
        View root = LayoutInflater.from(context).inflate(R.layout.tooltip_calendar_interaction, null);

        final Balloon.Builder balloonBuilder = new Balloon.Builder(context)
                .setLayout(root)
                .setCornerRadius(20f)
                .setBackgroundColor(ThemeHelper.getColorFromTheme(context, R.attr.colorPrimary))
                .setDismissWhenTouchOutside(true)
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT);
        // The arrow points down because the balloon is placed above the anchor with showAlignTop.
        balloonBuilder.setArrowOrientation(ArrowOrientation.BOTTOM);

        Balloon balloon = balloonBuilder.build();
        balloon.showAlignTop(startPos);

        // Only the icon tints are set here; the symbol images stay as in the layout.
        try {
            root.findViewById(R.id.img_1).getBackground().setColorFilter(ResourceHelper.getTimeTrackingColor(context), PorterDuff.Mode.SRC_ATOP);
            root.findViewById(R.id.img_2).getBackground().setColorFilter(ResourceHelper.getPlannedTimeColor(context), PorterDuff.Mode.SRC_ATOP);
            root.findViewById(R.id.img_3).getBackground().setColorFilter(ResourceHelper.getCustomTimeColor(context), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        root.findViewById(R.id.layout_add_time_entry).setOnClickListener(v -> {
            balloon.dismiss();

            // Preference reads fall back to 8, 0, 17 and 0 when the keys are missing.
            DialogHelper.get().openAddTemplateDialog(context, onProcessEndListener, DefaultsHelper.getDefaults(context).getInt("default_start_hours", 8), DefaultsHelper.getDefaults(context).getInt("default_start_minutes", 0), DefaultsHelper.getDefaults(context).getInt("default_end_hours", 17), DefaultsHelper.getDefaults(context).getInt("default_end_minutes", 0), 0);
        });

        root.findViewById(R.id.layout_add_planned_time).setOnClickListener(v -> {
            balloon.dismiss();

            DialogHelper.get().openAddTemplateDialog(context, onProcessEndListener, DefaultsHelper.getDefaults(context).getInt("default_start_hours", 8), DefaultsHelper.getDefaults(context).getInt("default_start_minutes", 0), DefaultsHelper.getDefaults(context).getInt("default_end_hours", 17), DefaultsHelper.getDefaults(context).getInt("default_end_minutes", 0), 1);
        });

        root.findViewById(R.id.layout_add_vacation).setOnClickListener(v -> {
            balloon.dismiss();

            // Vacation templates always span the whole day from 0:00 to 23:59.
            DialogHelper.get().openAddTemplateDialog(context, onProcessEndListener, 0, 0, 23, 59, 2);
        });
    }

    /**
     * show correct arrow depending on the position of the selected cell
     *
     * @param holder           holder that was selected
     * @param firstDayOfWeek   int of first day of week
     * @param view             view that was selected
     * @param balloonBuilder   tooltip builder
     * @param weekendCalendar  calendar set to the last day of week
     */
    private static void showArrowAtCorrectPosition(MonthHolder holder, int firstDayOfWeek, View view, Balloon.Builder balloonBuilder, Calendar weekendCalendar, Context context) {
        // First column gets a left arrow, last column a right arrow, every other column a top or
        // bottom arrow by screen half; e.g. a cell at y 400 on a 1920 px display is in the upper
        // half and gets a top arrow.
        if (holder.getCalendar().get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
            balloonBuilder.setArrowOrientation(ArrowOrientation.LEFT);
        } else if (holder.getCalendar().get(Calendar.DAY_OF_WEEK) == weekendCalendar.get(Calendar.DAY_OF_WEEK)) {
            balloonBuilder.setArrowOrientation(ArrowOrientation.RIGHT);
        } else {
            int[] yPos = new int[2];
            view.getLocationOnScreen(yPos);

            if (yPos[1] < getDisplayHeight(context) / 2) {
                balloonBuilder.setArrowOrientation(ArrowOrientation.TOP);
            } else {
                balloonBuilder.setArrowOrientation(ArrowOrientation.BOTTOM);
            }
        }
        // The arrow is aligned to the anchor view rather than to the balloon's center.
        balloonBuilder.setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR);
    }

    /**
     * show balloon at correct position depending on the position of the selected cell
     *
     * @param balloon        tooltip balloon
     * @param holder         holder that was selected
     * @param firstDayOfWeek int of first day of week
     * @param view           view that was selected
     * @param weekendCalendar  calendar set to the last day of week
     */
    private static void showBalloonAtCorrectPosition(Balloon balloon, MonthHolder holder, int firstDayOfWeek, View view, Calendar weekendCalendar, Context context) {
        // Branches must stay in step with showArrowAtCorrectPosition: first column shows to the
        // right of the cell, last column to the left, upper half below and lower half above, so
        // the arrow always faces the cell.
        if (holder.getCalendar().get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
            balloon.showAlignRight(view, 0, 0);
        } else if (holder.getCalendar().get(Calendar.DAY_OF_WEEK) == weekendCalendar.get(Calendar.DAY_OF_WEEK)) {
            balloon.showAlignLeft(view, 0, 0);
        } else {
            int[] yPos = new int[2];
            view.getLocationOnScreen(yPos);

            if (yPos[1] < getDisplayHeight(context) / 2) {
                balloon.showAlignBottom(view);
            } else {
                balloon.showAlignTop(view);
            }
        }
    }

    /**
     * opens add time entry dialog
     *
     * @param balloon            tooltip balloon to dismiss
     * @param context            activity
     * @param holder             holder that was selected
     * @param type               0 = time entry, 1 = planned time, 2 = vacation
     * @param onProcessEndListener    process end listener
     */
    private static void openAddTimeEntryDialog(Balloon balloon, Context context, MonthHolder holder, int type, OnProcessEndListener onProcessEndListener) {
        // The menu is dismissed before the dialog opens so the dialog is not covered by it.
        balloon.dismiss();

        DialogHelper.get().openAddTimeEntryDialog(context, holder, type, onProcessEndListener);
    }

    /**
     * @return true if template tooltip is open
     */
    public static boolean isTemplateTooltipOpen() {
        return templateTooltipOpen;
    }

    /**
     * close template tooltip
     *
     * @param activity Activity
     */
    public static void closeTemplateTooltip(CalendarActivity activity) {
        // Guarding on the flag and view makes repeated calls do nothing until the bar is opened
        // again.
        if (templateTooltipOpen && templateTooltipView != null) {
            // Cleared before the animation starts, so calls made during the fade or shrink do
            // nothing.
            templateTooltipOpen = false;

            // A tag of true means minimized: a minimized bar fades out over 250 ms, an expanded
            // one shrinks to its center over 300 ms, and both remove the view from the root when
            // done.
            if ((boolean) templateTooltipView.findViewById(R.id.img_minimize).getTag()) {
                templateTooltipView.animate()
                        .alpha(0f)
                        .setDuration(250)
                        .withEndAction(() -> activity.getLayoutRoot().removeView(templateTooltipView))
                        .start();
            } else {
                descaleView(templateTooltipView, () -> {
                    activity.getLayoutRoot().removeView(templateTooltipView);
                });
            }

            // The listener fires right away, not after the closing animation ends.
            if (onTemplateBalloonDismissListener != null) {
                onTemplateBalloonDismissListener.onBalloonDismiss();
            }
        }
    }

    /**
     * open the template tooltip
     *
     * @param activity Activity
     * @param width    width of the tooltip layout
     * @param onDismissListener        listener called when the tooltip is closed
     * @param bottom   if should be inserted below the last child of the root layout
     */
    public static void openTemplateTooltip(CalendarActivity activity, int width, OnBalloonDismissListener
            onDismissListener, boolean bottom) {
        // State is set before inflating, so isTemplateTooltipOpen reports true from this point.
        templateTooltipOpen = true;
        onTemplateBalloonDismissListener = onDismissListener;

        templateTooltipView = LayoutInflater.from(activity).inflate(R.layout.tooltip_template, null);
        RelativeLayout layout = templateTooltipView.findViewById(R.id.layout);
        // The given width applies to the inner layout; the outer view's params are set later by
        // applyTemplateViewLayoutParams.
        layout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = templateTooltipView.findViewById(R.id.recycler);
        // Templates scroll horizontally in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        templateTooltipView.findViewById(R.id.img_close).setOnClickListener(v -> {
            closeTemplateTooltip(activity);
        });

        templateTooltipView.findViewById(R.id.img_edit).setOnClickListener(v -> {
            // The bar is removed 800 ms later without animation while TemplatesActivity starts;
            // until then isTemplateTooltipOpen still returns true.
            templateTooltipView.postDelayed(() -> {
                try {
                    templateTooltipOpen = false;
                    activity.getLayoutRoot().removeView(templateTooltipView);
                    if (onTemplateBalloonDismissListener != null) {
                        onTemplateBalloonDismissListener.onBalloonDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 800);

            activity.startActivity(TemplatesActivity.class);
        });

        // The tag must start as false (expanded) because close, minimize and maximize cast it to
        // boolean.
        templateTooltipView.findViewById(R.id.img_minimize).setTag(false);
        templateTooltipView.findViewById(R.id.img_minimize).setOnClickListener(v -> {
            // Minimize and maximize toggle only when the activity has a selected template;
            // otherwise a toast asks for one.
            if (activity.getSelectedTemplate() != null) {
                if (!(boolean) v.getTag()) {
                    minimizeTemplateView(templateTooltipView);
                } else {
                    maximizeTemplateView(templateTooltipView);
                }
            } else {
                ToastHelper.toast(templateTooltipView.getContext(), R.string.please_select_a_template);
            }
        });

        // The view is added to the root before the scale animation starts and before it is stored
        // as templateView.
        applyTemplateViewLayoutParams(activity, templateTooltipView, bottom);
        scaleView(templateTooltipView);
        setTemplateView(templateTooltipView);

        // Templates of the selected calendar are loaded off the main thread; the list and adapter
        // are then built on the main thread.
        AsyncJob.doInBackground(() -> {
            List<Template> templates = AMDatabase.get(activity).templateDao().selectAllOrderBySorting(DefaultsHelper.getSelectedCalendar(activity));

            AsyncJob.doOnMainThread(() -> {
                // Two extra items with ids -1 and -2 are appended after the stored templates; the
                // click handler tells them apart through isAdd and isDelete.
                templates.add(new Template(-1, false, true));
                templates.add(new Template(-2, true, false));

                TemplateAdapter adapter = new TemplateAdapter(templates);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener((itemView, position) -> {
                    // The position indexes the same list the adapter was created with.
                    Template template = templates.get(position);

                    if (template.isAdd()) {
                        openCellMenuTemplateToolip(activity, itemView, cancelled -> {
                            if (!cancelled) {
                                // The selected id is captured before reloading so the selection
                                // survives it; -3 stands for none and matches neither appended
                                // item's id.
                                final long[] selected = {-3};
                                for (Template templateSelected : templates) {
                                    if (templateSelected.isSelected()) {
                                        selected[0] = templateSelected.id;
                                        break;
                                    }
                                }

                                AsyncJob.doInBackground(() -> {
                                    List<Template> loaded = AMDatabase.get(activity).templateDao().selectAllOrderBySorting(DefaultsHelper.getSelectedCalendar(activity));

                                    AsyncJob.doOnMainThread(() -> {
                                        // The list object is refilled in place rather than
                                        // replaced because the click handler and this closure hold
                                        // that same list.
                                        templates.clear();
                                        templates.addAll(loaded);
                                        templates.add(new Template(-1, false, true));
                                        templates.add(new Template(-2, true, false));
                                        // Selection is restored by id; if the selected template is
                                        // gone after the reload, nothing is marked selected.
                                        for (Template templateSelected : templates) {
                                            if (templateSelected.id == selected[0]) {
                                                templateSelected.setSelected(true);
                                                break;
                                            }
                                        }

                                        adapter.notifyDataSetChanged();
                                    });
                                });
                            }
                        });
                    } else if (template.isDelete()) {
                        startDeletingTemplate(templates, template, activity, adapter);
                    } else {
                        startApplyingTemplate(templates, template, activity, adapter);
                    }
                });

                // The size check always passes since two items were appended; the first item
                // becomes the selected template unless it is a delete item.
                if (templates.size() > 0 && !templates.get(0).isDelete()) {
                    startApplyingTemplate(templates, templates.get(0), activity, adapter);
                }
            });
        });
    }

    /**
     * apply layout params to template tooltip
     *
     * @param activity Activity
     * @param view     view that should be modified
     * @param bottom   if should be inserted below the last child of the root layout
     */
    private static void applyTemplateViewLayoutParams(CalendarActivity activity, View view, boolean bottom) {
        // The value is truncated to whole pixels before tripling: at density 2.625, 5 dp is
        // 13.125, cast to 13, giving 39 px margins.
        int dp15 = (int) CalculationHelper.getDpSize(activity, 5) * 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(dp15, 0, dp15, dp15);

        RelativeLayout root = activity.getLayoutRoot();

        if (bottom) {
            // Inserting before the last child keeps that child drawn above the bar; with an empty
            // root the index is -1, which ViewGroup treats as appending at the end.
            activity.getLayoutRoot().addView(view, root.getChildCount() - 1);
        } else {
            activity.getLayoutRoot().addView(view);
        }

        // Params are set after adding and replace those addView assigned, pinning the bar to the
        // bottom with 15 dp side and bottom margins.
        view.setLayoutParams(layoutParams);
    }

    /**
     * start deleting selected template
     */
    private static void startDeletingTemplate(List<Template> templates, Template template, CalendarActivity activity, TemplateAdapter adapter) {
        // Exactly one item is left selected: all flags are cleared, the chosen one is set, and the
        // activity is told which template is active.
        for (Template t : templates) {
            t.setSelected(false);
        }

        template.setSelected(true);

        activity.setSelectedTemplate(template);
        adapter.notifyDataSetChanged();
    }

    /**
     * start applying selected template
     *
     * @param templates template list
     * @param template  template
     * @param activity  Activity
     * @param adapter   adapter
     */
    private static void startApplyingTemplate(List<Template> templates, Template template, CalendarActivity activity, TemplateAdapter adapter) {
        // Same steps as startDeletingTemplate: clear every flag, select the given template, store
        // it on the activity and refresh the list.
        for (Template t : templates) {
            t.setSelected(false);
        }

        template.setSelected(true);

        activity.setSelectedTemplate(template);
        adapter.notifyDataSetChanged();
    }

    /**
     * scale over view
     *
     * @param view view that should be scaled
     */
    private static void scaleView(View view) {
        // Grows the view from zero to full size around its center over 300 ms; fillAfter keeps the
        // final scale once the animation ends.
        Animation anime = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        anime.setFillAfter(true);
        anime.setDuration(300);

        view.startAnimation(anime);
    }

    /**
     * descale over view
     *
     * @param view     view that should be descaled
     * @param runnable runnable
     */
    private static void descaleView(View view, final Runnable runnable) {
        // Reverse of scaleView; fillAfter keeps the view at zero size until the runnable, used to
        // remove it from the root, runs when the animation ends.
        Animation anime = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        anime.setFillAfter(true);
        anime.setDuration(300);
        anime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(anime);
    }

    /**
     * @return template view
     */
    private static View getTemplateView() {
        return templateView;
    }

    /**
     * @param view template view
     */
    private static void setTemplateView(View view) {
        templateView = view;
    }

    /**
     * disable template tooltip
     */
    public static void disableTemplateTooltip() {
        // Only templateView is cleared; templateTooltipView and the open flag stay, so
        // closeTemplateTooltip still works.
        setTemplateView(null);
    }

    /**
     * minimize template tooltip
     */
    public static void minimizeTemplate() {
        // With templateView cleared by disableTemplateTooltip, this does nothing.
        if (getTemplateView() != null) {
            minimizeTemplateView(templateView);
        }
    }

    /**
     * minimize template view
     */
    private static void minimizeTemplateView(View view) {
        // Slides templateView down by the measured content height plus 15 dp, e.g. 300 px plus 45
        // px at density 3 gives 345 px, then flips the icon and sets the tag to true.
        if (!(boolean) view.findViewById(R.id.img_minimize).getTag()) {
            getTemplateView().animate().yBy(view.findViewById(R.id.layout_content).getMeasuredHeight() + CalculationHelper.getDpSize(view.getContext(), 15)).setDuration(250).start();
            ((ImageView) view.findViewById(R.id.img_minimize)).setImageResource(R.drawable.vec_window_maximize);

            view.findViewById(R.id.img_minimize).setTag(true);
        }
    }

    /**
     * maximize template view
     */
    private static void maximizeTemplateView(View view) {
        if ((boolean) view.findViewById(R.id.img_minimize).getTag()) {
            // Moves up by the content height measured now, so it returns exactly to the start only
            // if that height has not changed since minimizing.
            getTemplateView().animate().yBy(-(view.findViewById(R.id.layout_content).getMeasuredHeight() + CalculationHelper.getDpSize(view.getContext(), 15))).setDuration(250).start();
            ((ImageView) view.findViewById(R.id.img_minimize)).setImageResource(R.drawable.vec_window_minimize);

            view.findViewById(R.id.img_minimize).setTag(false);
        }
    }

    /**
     * @return display height
     */
    private static float getDisplayHeight(Context context) {
        // Height in pixels, compared with the cell's screen y to pick the upper or lower half.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * return image resource id by name
     *
     * @param context activity
     * @param symbol  name of image
     * @return id of resource
     */
    private static int getDrawableByName(Context context, String symbol) {
        // Resource lookup by name at run time; getIdentifier returns 0 when no drawable has that
        // name.
        return context.getResources().getIdentifier(symbol, "drawable", context.getPackageName());
    }
}
