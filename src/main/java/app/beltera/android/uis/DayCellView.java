/*
 * Draws one day tile of a month calendar onto a Canvas from the MonthHolder given to setHolder. It
 * paints the background by weekday and dark mode, an optional Monday week number, a holiday band,
 * the day number with a highlight for today, and summaries of that day's time entries. onDraw runs
 * these steps in a fixed order so each paints over the previous one; a holder with a placeholder
 * string instead draws only a centered header label. Most steps share one Paint, so each sets the
 * alignment, size, typeface, color and alpha it needs. Vertical positions are fractions of the
 * measured height minus an amount set through setAdditionHeightToBeRemoved, while horizontal
 * positions use the full measured width.
 */
package app.beltera.android.uis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.beltera.android.R;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.AppearanceHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.ThemeHelper;
import app.beltera.android.objects.MonthHolder;

import java.util.Calendar;

/**
 * The view has no layout of its own and reads its holder again on every draw, so a redraw reflects
 * whatever the holder holds at that moment.
 */
public class DayCellView extends View {

    /**
     * Source of the day's calendar, reference month, holiday, placeholder and time entries; while
     * it is null, onDraw draws nothing at all.
     */
    private MonthHolder holder;

    /**
     * Shared Paint reused by most drawing steps; its alignment, size, typeface, color, alpha,
     * style and stroke width carry over between calls, which is why each step sets them again.
     */
    private Paint paintGeneral;

    /**
     * Today's day of year and year, captured once in init and compared with the holder's calendar
     * to mark the current day in drawDay and drawDots.
     */
    private int dayOfYear;
    private int year;

    /**
     * Static, so the typefaces are created once and shared by every cell instead of per tile.
     */
    private final static Typeface REGULAR = Typeface.create("sans-serif", Typeface.NORMAL);
    private final static Typeface LIGHT = Typeface.create("sans-serif-light", Typeface.NORMAL);
    private final static Typeface BOLD = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

    /**
     * Light and dark variants come in pairs; each use picks one with AppearanceHelper.isDarkMode
     * at draw time.
     */
    private final int defaultTextColor = Color.parseColor("#757F93");
    private final int defaultTextColorDark = Color.parseColor("#FFFFFF");
    private final int bgWorkdayColor = Color.parseColor("#FFFFFF");
    private final int bgWeekendColor = Color.parseColor("#FAFAFA");
    private final int bgWorkdayColorDark = Color.parseColor("#424242");
    private final int bgWeekendColorDark = Color.parseColor("#626262");
    private final int lineColor = Color.parseColor("#E8ECF0");

    private final int holidayColor = Color.parseColor("#EAEAEA");
    private final int holidayColorDark = Color.parseColor("#2e2e2e");
    private final int holidayTextColor = Color.parseColor("#AAAAAA");
    /**
     * Dedicated paints for holiday names and entry labels, configured once in init; while drawing,
     * only the alpha of the entry paint changes.
     */
    private TextPaint textPaintHoliday;
    private TextPaint textPaintTimeEntry;

    /**
     * Accent color resolved from the theme and used for today's highlight; it is final, so every
     * constructor must assign it before calling init.
     */
    private final int primaryColor;

    /**
     * When true, Monday tiles show the calendar week number in the top-left area.
     */
    private boolean drawCalendarWeek = true;

    /**
     * In template mode, empty entry slots are drawn as grey outlines to show where entries would
     * go.
     */
    private boolean templateMode = false;

    public boolean isDrawCalendarWeek() {
        return drawCalendarWeek;
    }

    public void setDrawCalendarWeek(boolean drawCalendarWeek) {
        this.drawCalendarWeek = drawCalendarWeek;
    }

    public boolean isTemplateMode() {
        return templateMode;
    }

    public void setTemplateMode(boolean templateMode) {
        this.templateMode = templateMode;
    }

    public DayCellView(Context context) {
        super(context);
        primaryColor = ThemeHelper.getColorFromTheme(context, R.attr.colorAccent);
        init();
    }

    public DayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryColor = ThemeHelper.getColorFromTheme(context, R.attr.colorAccent);
        init();
    }

    public DayCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryColor = ThemeHelper.getColorFromTheme(context, R.attr.colorAccent);
        init();
    }

    /**
     * Builds the paints once; text sizes are converted from sp here, so they follow the font scale
     * in effect when the view is created.
     */
    private void init(){
        dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        year = Calendar.getInstance().get(Calendar.YEAR);

        paintGeneral = new Paint();
        paintGeneral.setAntiAlias(true);
        paintGeneral.setStyle(Paint.Style.FILL_AND_STROKE);
        paintGeneral.setTextAlign(Paint.Align.CENTER);

        textPaintHoliday = new TextPaint();
        textPaintHoliday.setAntiAlias(true);
        textPaintHoliday.setStyle(Paint.Style.FILL);
        textPaintHoliday.setLinearText(true);
        textPaintHoliday.setTextAlign(Paint.Align.CENTER);
        textPaintHoliday.setTextSize(getSpTextSize(8));
        textPaintHoliday.setColor(holidayTextColor);
        textPaintHoliday.setTypeface(REGULAR);

        textPaintTimeEntry = new TextPaint();
        textPaintTimeEntry.setAntiAlias(true);
        textPaintTimeEntry.setStyle(Paint.Style.FILL);
        textPaintTimeEntry.setLinearText(true);
        textPaintTimeEntry.setTextAlign(Paint.Align.CENTER);
        textPaintTimeEntry.setTextSize(getSpTextSize(11));
        textPaintTimeEntry.setColor(Color.WHITE);
        textPaintTimeEntry.setTypeface(BOLD);
    }

    /**
     * Converts sp to pixels with the display metrics; for example, 8 sp at density 2 and font
     * scale 1 gives 16 px.
     */
    private float getSpTextSize(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, this.getResources().getDisplayMetrics());
    }

    public void setHolder(MonthHolder holder) {
        this.holder = holder;
    }

    /**
     * Pixels subtracted from the measured height before any vertical position is computed; zero by
     * default.
     */
    private float additionHeightToBeRemoved = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a holder the tile stays blank, including its background.
        if (holder != null) {
            drawCellBackground(canvas);

            // A null placeholder means a real day tile; a non-null placeholder makes this a header
            // cell that shows only that label.
            if (holder.getPlaceholder() == null) {
                // The week label, holiday band and today highlight are painted before the entry
                // boxes and the dot, so the later steps appear on top of them.
                drawCalendarWeeks(canvas);
                drawHoliday(canvas);
                drawDay(canvas);
                drawTimeEntries(canvas);
            } else {
                drawWeekdayLabels(canvas);
            }
        }
    }

    private void drawCalendarWeeks(Canvas canvas) {
        // The week number appears only on Monday tiles and only when enabled; WEEK_OF_YEAR follows
        // the holder calendar's own first-day and minimal-days settings.
        if (isDrawCalendarWeek() && holder.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            paintGeneral.setTextAlign(Paint.Align.LEFT);
            paintGeneral.setTextSize(getSpTextSize(8));
            paintGeneral.setAlpha(255);
            paintGeneral.setColor(AppearanceHelper.isDarkMode(getContext()) ? defaultTextColorDark : defaultTextColor);
            paintGeneral.setTypeface(LIGHT);
            // Left-aligned at one twelfth of the width, with the baseline at one eighth of the
            // reduced height, so the label grows rightwards from the left edge.
            canvas.drawText(getContext().getResources().getString(R.string.calendar_week_short) + " " + holder.getCalendar().get(Calendar.WEEK_OF_YEAR), getMeasuredWidth() / 12f, getCalcMeasuredHeight() / 8f, paintGeneral);
        }
    }

    /**
     * The header label is drawn at 16 sp, and its baseline is the vertical middle plus half of 14
     * sp, which pushes the text down so it sits near the center.
     */
    private void drawWeekdayLabels(Canvas canvas) {
        paintGeneral.setTextAlign(Paint.Align.CENTER);
        paintGeneral.setTextSize(getSpTextSize(16));
        paintGeneral.setAlpha(255);
        paintGeneral.setTypeface(REGULAR);
        paintGeneral.setColor(AppearanceHelper.isDarkMode(getContext()) ? defaultTextColorDark : defaultTextColor);
        canvas.drawText(holder.getPlaceholder(), getMeasuredWidth() / 2f, (getCalcMeasuredHeight() / 2f) + getSpTextSize(14) / 2, paintGeneral);
    }

    /**
     * Sums holder.getTimeEntries(): type 0 entries add to worked minutes, type 1 entries add to
     * countdown minutes, and type 2 entries are only counted. The result selects one of three
     * layouts: a single entry box, one combined box when work and countdown entries both exist, or
     * two stacked boxes for the first two entries. With no entries, template mode draws two empty
     * outlines instead.
     */
    private void drawTimeEntries(Canvas canvas) {
        // The loop skips null entries, but they still count toward size() when the layout is
        // chosen.
        if (holder.getTimeEntries().size() > 0) {

            int workingMinutes = 0;
            int countWork = 0;
            int countdownMinutes = 0;
            int countTimeEntry = 0;
            int countCountdown = 0;

            for (TimeEntry timeEntry : holder.getTimeEntries()) {
                if (timeEntry != null) {
                    if (timeEntry.type == 0) {
                        countWork++;

                        // entries spanning midnight only count the part that falls on this day
                        if (timeEntry.toNextDay()) {
                            // For an overnight entry, only the minutes on this tile's day are
                            // added. The end day gets the time after midnight minus the break,
                            // unless that would go negative, in which case the start day takes the
                            // break. Example: 20:00 to 01:00 with a 90 min break gives 60 on the
                            // end day, because 60-90 is negative, and 1440-(1200+90)=150 on the
                            // start day.
                            Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                            Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                            // Day of year alone decides which side of midnight this tile is on.
                            if ((holder.getCalendar().get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR))) {
                                int minutesTotal = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;

                                if (minutesTotal < 0)
                                    minutesTotal += timeEntry.breakDuration;

                                workingMinutes += minutesTotal;
                            } else {
                                int minutesTotal = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);

                                if ((calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration < 0)
                                    minutesTotal += timeEntry.breakDuration;

                                workingMinutes += 1440 - minutesTotal;
                            }

                        } else {
                            // Entries within a single day use their stored minutes value directly.
                            workingMinutes += timeEntry.minutes;
                        }

                    } else if (timeEntry.type == 1) {
                        // Countdown entries follow the same midnight split as work entries and are
                        // summed separately into countdownMinutes.
                        countCountdown++;

                        if (timeEntry.toNextDay()) {
                            Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                            Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                            if ((holder.getCalendar().get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR))) {
                                int minutesTotal = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;

                                if (minutesTotal < 0)
                                    minutesTotal += timeEntry.breakDuration;

                                countdownMinutes += minutesTotal;
                            } else {
                                int minutesTotal = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);

                                if ((calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration < 0)
                                    minutesTotal += timeEntry.breakDuration;

                                countdownMinutes += 1440 - minutesTotal;
                            }

                        } else {
                            countdownMinutes += timeEntry.minutes;
                        }

                    } else if (timeEntry.type == 2) {
                        // Type 2 entries add no minutes; they only decide whether the dot appears
                        // in the combined layout.
                        countTimeEntry++;
                    }
                }
            }

            // Integer division splits the worked total; for example, 485 minutes gives 8 hours and
            // 5 minutes.
            int hoursForDisplay = workingMinutes / 60;
            int minutesForDisplay = workingMinutes % 60;

            // difference is worked minus countdown minutes. For example, 450 worked against 480
            // gives -30, so hoursDifference is 0 and minutesDifference is 30. The sign is taken
            // later from difference itself because it is lost once the hours truncate to 0.
            int difference = -(countdownMinutes - workingMinutes);
            int hoursDifference = Math.abs(difference / 60);
            int minutesDifference = Math.abs(difference % 60);

            // With a single entry, the tile shows its box, its title or duration, and, for a work
            // entry, the difference line beneath.
            if (holder.getTimeEntries().size() == 1) {
                if (holder.getTimeEntries().get(0) != null) {
                    TimeEntry timeEntry = holder.getTimeEntries().get(0);

                    drawTimeEntryRect(canvas, timeEntry.color, timeEntry);

                    // Days outside the reference month draw their label at alpha 100 of 255 to
                    // fade them.
                    if (holder.getCalendar().get(Calendar.MONTH) != holder.getCalendarReference().get(Calendar.MONTH)) {
                        textPaintTimeEntry.setAlpha(100);
                    } else {
                        textPaintTimeEntry.setAlpha(255);
                    }

                    // A non-empty title replaces the duration; either text is shortened in the
                    // middle to fit five sixths of the width.
                    if (timeEntry.title != null && timeEntry.title.length() > 0) {
                        CharSequence data = TextUtils.ellipsize(timeEntry.title, textPaintTimeEntry, getMeasuredWidth() - getMeasuredWidth() / 6f, TextUtils.TruncateAt.MIDDLE);
                        canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.46f - getCalcMeasuredHeight() / 15f, textPaintTimeEntry);
                    } else {
                        int hours;
                        int minutes;

                        // The duration is recomputed for this entry with the same midnight split
                        // and break rule as the totals loop.
                        if (timeEntry.toNextDay()) {
                            Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                            Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                            if ((holder.getCalendar().get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR))) {
                                int minutesTotal = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;

                                if (minutesTotal < 0)
                                    minutesTotal += timeEntry.breakDuration;

                                hours = minutesTotal / 60;
                                minutes = minutesTotal % 60;
                            } else {
                                int minutesTotal = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);

                                if ((calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration < 0)
                                    minutesTotal += timeEntry.breakDuration;

                                hours = (1440 - minutesTotal) / 60;
                                minutes = (1440 - minutesTotal) % 60;
                            }
                        } else {
                            hours = timeEntry.minutes / 60;
                            minutes = timeEntry.minutes % 60;
                        }

                        // Java division truncates toward zero, so -90 minutes gives hours -1 and
                        // minutes -30; the sign is pulled out here and the absolute values are
                        // formatted.
                        String hoursString = (hours < 0 || minutes < 0 ? "-" : "");

                        CharSequence data = TextUtils.ellipsize(hoursString + CalculationHelper.getFormattedTimeShort(getContext(), Math.abs(hours), Math.abs(minutes)), textPaintTimeEntry, getMeasuredWidth() - getMeasuredWidth() / 6f, TextUtils.TruncateAt.MIDDLE);
                        canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.46f - getCalcMeasuredHeight() / 15f, textPaintTimeEntry);

                    }
                    // Restores full opacity so a faded alpha does not carry into later drawing
                    // with this paint.
                    textPaintTimeEntry.setAlpha(255);

                    // Only a work entry gets a difference line. With one entry, countdownMinutes
                    // stays 0, so difference equals the worked minutes, and the line is green with
                    // a plus unless those minutes are negative.
                    if (timeEntry.type == 0){
                        int diffColor = (difference >= 0 ? Color.parseColor("#2ECC71") : Color.parseColor("#C0392B"));

                        paintGeneral.setTextAlign(Paint.Align.CENTER);
                        paintGeneral.setTextSize(getSpTextSize(10));
                        paintGeneral.setTypeface(REGULAR);

                        // hoursDifference and minutesDifference are already non-negative, so only
                        // difference supplies the sign.
                        String diffString = (difference >= 0 ? "+" : "-") + CalculationHelper.getFormattedTimeShort(getContext(), Math.abs(hoursDifference), Math.abs(minutesDifference));

                        // setColor replaces the paint's alpha with the color's own alpha, so the
                        // fade to 100 must come after it.
                        paintGeneral.setColor(diffColor);

                        if (holder.getCalendar().get(Calendar.MONTH) != holder.getCalendarReference().get(Calendar.MONTH)) {
                            paintGeneral.setAlpha(100);
                        }
                        canvas.drawText(diffString, getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.15f, paintGeneral);
                    }

                }

                // When the single entry is not a work entry, template mode outlines the lower
                // slot, marking where a second entry would sit.
                if (isTemplateMode() && countWork == 0) {
                    paintGeneral.setAlpha(255);
                    paintGeneral.setColor(Color.parseColor("#B1B7C3"));
                    paintGeneral.setStyle(Paint.Style.STROKE);
                    // The corner radius is a fixed 30 px and does not scale with density.
                    canvas.drawRoundRect(getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.94f + getCalcMeasuredHeight() / 4.8f, getMeasuredWidth() - getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.78f + getCalcMeasuredHeight() / 4.8f + getCalcMeasuredHeight() / 12f + getSpTextSize(8), 30, 30, paintGeneral);
                    paintGeneral.setStyle(Paint.Style.FILL_AND_STROKE);
                }

            } else if (holder.getTimeEntries().size() >= 2) {

                // Mixed work and countdown entries collapse into one box, colored green or red by
                // the sign of difference, showing total worked time and the difference; individual
                // titles are not shown.
                if (countCountdown >= 1 && countWork >= 1) {
                    int color = difference >= 0 ? Color.parseColor("#2ECC71") : Color.parseColor("#C0392B");

                    // Passing null skips the overnight stripe, since this box stands for several
                    // entries.
                    drawTimeEntryRect(canvas, color, null);

                    paintGeneral.setTextAlign(Paint.Align.CENTER);
                    paintGeneral.setTextSize(getSpTextSize(10));
                    paintGeneral.setTypeface(REGULAR);

                    String diffString = (difference < 0 ? "-" : "+") + CalculationHelper.getFormattedTimeShort(getContext(), Math.abs(hoursDifference), Math.abs(minutesDifference));

                    paintGeneral.setColor(color);

                    if (holder.getCalendar().get(Calendar.MONTH) != holder.getCalendarReference().get(Calendar.MONTH)) {
                        paintGeneral.setAlpha(100);
                    }
                    canvas.drawText(diffString, getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.15f, paintGeneral);

                    String hoursString = (hoursForDisplay < 0 || minutesForDisplay < 0 ? "-" : "");
                    CharSequence data = TextUtils.ellipsize(hoursString + CalculationHelper.getFormattedTimeShort(getContext(), Math.abs(hoursForDisplay), Math.abs(minutesForDisplay)), textPaintTimeEntry, getMeasuredWidth() - getMeasuredWidth() / 6f, TextUtils.TruncateAt.MIDDLE);
                    canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.46f - getCalcMeasuredHeight() / 15f, textPaintTimeEntry);

                    // In this layout the dot marks type 2 entries, which get no box of their own.
                    if (countTimeEntry > 0) {
                        drawDots(canvas);
                    }

                } else {
                    // Otherwise the first entry goes in the upper slot and the second in the lower
                    // slot, each showing its title or duration; entries beyond the second appear
                    // only as the dot.
                    if (holder.getTimeEntries().get(0) != null) {
                        TimeEntry timeEntry = holder.getTimeEntries().get(0);

                        drawTimeEntryRect(canvas, timeEntry.color, timeEntry);

                        if (timeEntry.title != null && timeEntry.title.length() > 0) {
                            CharSequence data = TextUtils.ellipsize(timeEntry.title, textPaintTimeEntry, getMeasuredWidth() - getMeasuredWidth() / 6f, TextUtils.TruncateAt.MIDDLE);
                            canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.46f - getCalcMeasuredHeight() / 15f, textPaintTimeEntry);
                        } else {
                            int hours;
                            int minutes;

                            if (timeEntry.toNextDay()) {
                                Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                                Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                                if ((holder.getCalendar().get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR))) {
                                    int minutesTotal = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;

                                    if (minutesTotal < 0)
                                        minutesTotal += timeEntry.breakDuration;

                                    hours = minutesTotal / 60;
                                    minutes = minutesTotal % 60;
                                } else {
                                    int minutesTotal = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);

                                    if ((calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration < 0)
                                        minutesTotal += timeEntry.breakDuration;

                                    hours = (1440 - minutesTotal) / 60;
                                    minutes = (1440 - minutesTotal) % 60;
                                }

                            } else {
                                hours = timeEntry.minutes / 60;
                                minutes = timeEntry.minutes % 60;
                            }

                            String hoursString = (hours < 0 || minutes < 0 ? "-" : "");
                            CharSequence data = TextUtils.ellipsize(hoursString + CalculationHelper.getFormattedTimeShort(getContext(), Math.abs(hours), Math.abs(minutes)), textPaintTimeEntry, getMeasuredWidth() - getMeasuredWidth() / 6f, TextUtils.TruncateAt.MIDDLE);
                            canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.46f - getCalcMeasuredHeight() / 15f, textPaintTimeEntry);
                        }
                    }

                    // The lower slot's text baseline sits h/4.8 + h/15 below the upper one; at a
                    // reduced height of 300 px that is 62.5 + 20 = 82.5 px.
                    if (holder.getTimeEntries().get(1) != null) {
                        TimeEntry timeEntry = holder.getTimeEntries().get(1);

                        drawTimeEntryRect2(canvas, timeEntry.color, timeEntry);

                        if (timeEntry.title != null && timeEntry.title.length() > 0) {
                            CharSequence data = TextUtils.ellipsize(timeEntry.title, textPaintTimeEntry, getMeasuredWidth() - getMeasuredWidth() / 6f, TextUtils.TruncateAt.MIDDLE);
                            canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.46f + getCalcMeasuredHeight() / 4.8f, textPaintTimeEntry);
                        } else {
                            int hours;
                            int minutes;

                            if (timeEntry.toNextDay()) {
                                Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                                Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                                if ((holder.getCalendar().get(Calendar.DAY_OF_YEAR) == calendarTo.get(Calendar.DAY_OF_YEAR))) {
                                    int minutesTotal = (calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration;

                                    if (minutesTotal < 0)
                                        minutesTotal += timeEntry.breakDuration;

                                    hours = minutesTotal / 60;
                                    minutes = minutesTotal % 60;
                                } else {
                                    int minutesTotal = calendarFrom.get(Calendar.HOUR_OF_DAY) * 60 + calendarFrom.get(Calendar.MINUTE);

                                    if ((calendarTo.get(Calendar.HOUR_OF_DAY) * 60 + calendarTo.get(Calendar.MINUTE)) - timeEntry.breakDuration < 0)
                                        minutesTotal += timeEntry.breakDuration;

                                    hours = (1440 - minutesTotal) / 60;
                                    minutes = (1440 - minutesTotal) % 60;
                                }

                            } else {
                                hours = timeEntry.minutes / 60;
                                minutes = timeEntry.minutes % 60;
                            }

                            String hoursString = (hours < 0 || minutes < 0 ? "-" : "");
                            CharSequence data = TextUtils.ellipsize(hoursString + CalculationHelper.getFormattedTimeShort(getContext(), Math.abs(hours), Math.abs(minutes)), textPaintTimeEntry, getMeasuredWidth() - getMeasuredWidth() / 6f, TextUtils.TruncateAt.MIDDLE);
                            canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 1.46f + getCalcMeasuredHeight() / 4.8f, textPaintTimeEntry);
                        }

                    }

                    // Three or more entries add the dot, whatever their types.
                    if (holder.getTimeEntries().size() >= 3) {
                        drawDots(canvas);
                    }

                }

            }

        } else if (isTemplateMode()) {
            // With no entries, both slots are stroked as outlines, then the style is set back to
            // FILL_AND_STROKE because later steps share this paint.
            paintGeneral.setAlpha(255);
            paintGeneral.setColor(Color.parseColor("#B1B7C3"));
            paintGeneral.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.94f - getCalcMeasuredHeight() / 15f, getMeasuredWidth() - getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.78f - getCalcMeasuredHeight() / 15f + getCalcMeasuredHeight() / 12f + getSpTextSize(8), 30, 30, paintGeneral);
            canvas.drawRoundRect(getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.94f + getCalcMeasuredHeight() / 4.8f, getMeasuredWidth() - getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.78f + getCalcMeasuredHeight() / 4.8f + getCalcMeasuredHeight() / 12f + getSpTextSize(8), 30, 30, paintGeneral);
            paintGeneral.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    /**
     * Draws a circle at 74% of the width and about 29% of the reduced height, with a radius of one
     * twentieth of the width; the text settings made here do not affect the circle.
     */
    private void drawDots(Canvas canvas) {
        paintGeneral.setTextAlign(Paint.Align.CENTER);
        paintGeneral.setTextSize(getSpTextSize(24));
        paintGeneral.setTypeface(REGULAR);
        paintGeneral.setColor(ThemeHelper.getColorFromTheme(getContext(), R.attr.colorPrimary));
        // White on today's tile, whose accent highlight from drawDay spans w/5.5 to w - w/5.5
        // horizontally and so covers the dot's x position of w/1.35.
        if (holder.getCalendar().get(Calendar.DAY_OF_YEAR) == dayOfYear && holder.getCalendar().get(Calendar.YEAR) == year) {
            paintGeneral.setColor(Color.WHITE);
        }
        canvas.drawCircle(getMeasuredWidth() / 1.35f, getCalcMeasuredHeight() / 3.5f, getMeasuredWidth() / 20f, paintGeneral);
    }

    /**
     * Upper slot box: a rounded rectangle inset by 1/30 of the width on each side, with its top at
     * h/1.94 - h/15, which is about 134.6 px at a reduced height of 300. The color's own alpha
     * applies first and is then faded to 100 outside the reference month.
     */
    private void drawTimeEntryRect(Canvas canvas, int color, TimeEntry timeEntry) {
        paintGeneral.setAlpha(255);
        paintGeneral.setColor(color);
        if (holder.getCalendar().get(Calendar.MONTH) != holder.getCalendarReference().get(Calendar.MONTH)) {
            paintGeneral.setAlpha(100);
        }
        canvas.drawRoundRect(getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.94f - getCalcMeasuredHeight() / 15f, getMeasuredWidth() - getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.78f - getCalcMeasuredHeight() / 15f + getCalcMeasuredHeight() / 12f + getSpTextSize(8), 30, 30, paintGeneral);

        // An entry whose start and end fall on different days of the year gets a striped overlay
        // at alpha 90, placed on the same bounds as the box.
        if (timeEntry != null) {
            // Any exception while reading the times or loading the drawable is printed and
            // otherwise ignored, so the plain box still shows.
            try {
                Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                if (calendarFrom.get(Calendar.DAY_OF_YEAR) != calendarTo.get(Calendar.DAY_OF_YEAR)) {
                    // The stripe drawable is fetched again on every draw of such an entry.
                    Drawable mDivider = ContextCompat.getDrawable(getContext(), R.drawable.img_stripe);
                    if (mDivider != null) {
                        mDivider.setBounds(new Rect((int) (getMeasuredWidth() / 30f), (int) (getCalcMeasuredHeight() / 1.94f - getCalcMeasuredHeight() / 15f), (int) (getMeasuredWidth() - getMeasuredWidth() / 30f), (int) (getCalcMeasuredHeight() / 1.78f - getCalcMeasuredHeight() / 15f + getCalcMeasuredHeight() / 12f + getSpTextSize(8))));
                        mDivider.setAlpha(90);
                        mDivider.draw(canvas);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Leaves the shared paint opaque for the next step.
        paintGeneral.setAlpha(255);
    }

    /**
     * Lower slot version of drawTimeEntryRect; both the box and the stripe are shifted down by
     * h/4.8 + h/15 so they line up with the lower text baseline.
     */
    private void drawTimeEntryRect2(Canvas canvas, int color, TimeEntry timeEntry) {
        paintGeneral.setAlpha(255);
        paintGeneral.setColor(color);
        if (holder.getCalendar().get(Calendar.MONTH) != holder.getCalendarReference().get(Calendar.MONTH)) {
            paintGeneral.setAlpha(100);
        }
        canvas.drawRoundRect(getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.94f + getCalcMeasuredHeight() / 4.8f, getMeasuredWidth() - getMeasuredWidth() / 30f, getCalcMeasuredHeight() / 1.78f + getCalcMeasuredHeight() / 12f + getSpTextSize(8) + getCalcMeasuredHeight() / 4.8f, 30, 30, paintGeneral);

        if (timeEntry != null) {
            try {
                Calendar calendarFrom = CalculationHelper.getCalendarFromMs(timeEntry.getFrom());
                Calendar calendarTo = CalculationHelper.getCalendarFromMs(timeEntry.getTo());

                if (calendarFrom.get(Calendar.DAY_OF_YEAR) != calendarTo.get(Calendar.DAY_OF_YEAR)) {
                    Drawable mDivider = ContextCompat.getDrawable(getContext(), R.drawable.img_stripe);
                    if (mDivider != null) {
                        mDivider.setBounds(new Rect((int) (getMeasuredWidth() / 30f), (int) (getCalcMeasuredHeight() / 1.94f + getCalcMeasuredHeight() / 4.8f), (int) (getMeasuredWidth() - getMeasuredWidth() / 30f), (int) (getCalcMeasuredHeight() / 1.78f + getCalcMeasuredHeight() / 12f + getSpTextSize(8) + getCalcMeasuredHeight() / 4.8f)));
                        mDivider.setAlpha(90);
                        mDivider.draw(canvas);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        paintGeneral.setAlpha(255);
    }

    /**
     * Day number centered at a baseline of h/2.83. Today gets an accent rounded rectangle behind
     * it with white regular text, while other days use light text in the normal text color.
     */
    private void drawDay(Canvas canvas) {
        if (holder.getCalendar().get(Calendar.DAY_OF_YEAR) == dayOfYear && holder.getCalendar().get(Calendar.YEAR) == year) {
            paintGeneral.setColor(primaryColor);
            paintGeneral.setAlpha(255);
            canvas.drawRoundRect(getMeasuredWidth() / 5.5f, getCalcMeasuredHeight() / 6f, getMeasuredWidth() - getMeasuredWidth() / 5.5f, (getCalcMeasuredHeight() / 7.5f) + getCalcMeasuredHeight() / 15f + getSpTextSize(16), 30, 30, paintGeneral);
            paintGeneral.setColor(Color.WHITE);
            paintGeneral.setTypeface(REGULAR);
        } else {
            paintGeneral.setColor(AppearanceHelper.isDarkMode(getContext()) ? defaultTextColorDark : defaultTextColor);
            paintGeneral.setTypeface(LIGHT);
        }
        paintGeneral.setTextAlign(Paint.Align.CENTER);
        paintGeneral.setTextSize(getSpTextSize(16));

        // These alphas are applied after setColor, which resets alpha, and today's tile is then
        // forced to 255 regardless of month.
        if (holder.getCalendar().get(Calendar.MONTH) == holder.getCalendarReference().get(Calendar.MONTH)) {
            paintGeneral.setAlpha(220);     //current month
        } else {
            paintGeneral.setAlpha(77);      //not current month
        }

        if (holder.getCalendar().get(Calendar.DAY_OF_YEAR) == dayOfYear && holder.getCalendar().get(Calendar.YEAR) == year) {
            paintGeneral.setAlpha(255);
        }
        canvas.drawText(String.valueOf(holder.getCalendar().get(Calendar.DAY_OF_MONTH)), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 2.83f, paintGeneral);
    }

    /**
     * Holiday band across the top sixth of the reduced height, starting 1 dp from the left edge.
     * The holiday name is centered at a baseline of h/8 and shortened in the middle to fit the
     * width minus 5 dp.
     */
    private void drawHoliday(Canvas canvas) {
        if (holder.getHoliday() != null) {
            paintGeneral.setAlpha(255);
            paintGeneral.setColor(AppearanceHelper.isDarkMode(getContext()) ? holidayColorDark : holidayColor);
            canvas.drawRect(CalculationHelper.getDpSize(getContext(), 1F), 0, getMeasuredWidth(), getCalcMeasuredHeight() / 6f, paintGeneral);

            CharSequence data = TextUtils.ellipsize(holder.getHoliday().name, textPaintHoliday, getMeasuredWidth() - CalculationHelper.getDpSize(getContext(), 5F), TextUtils.TruncateAt.MIDDLE);
            canvas.drawText(data, 0, data.length(), getMeasuredWidth() / 2f, getCalcMeasuredHeight() / 8f, textPaintHoliday);
        }
    }

    /**
     * Fills the whole canvas with the weekend or workday color, chosen from holder.getDayOfWeek()
     * and dark mode.
     */
    private void drawCellBackground(Canvas canvas) {
        if (holder.getDayOfWeek() == Calendar.SATURDAY || holder.getDayOfWeek() == Calendar.SUNDAY) {
            canvas.drawColor(AppearanceHelper.isDarkMode(getContext()) ? bgWeekendColorDark : bgWeekendColor);
        } else {
            canvas.drawColor(AppearanceHelper.isDarkMode(getContext()) ? bgWorkdayColorDark : bgWorkdayColor);
        }
        // The border uses the full measured height, not the reduced one, so it lies on the view's
        // real bottom edge; a missing or non-Integer tag skips the border.
        if (getTag() != null && getTag() instanceof Integer && ((int) getTag()) < 42) {     // draw bottom border line - as long as we have not 42 tile
            paintGeneral.setColor(lineColor);

            // The stroke width is saved and restored so the 1 dp line does not change later
            // drawing with this paint.
            float defaultStrokeWidth = paintGeneral.getStrokeWidth();
            paintGeneral.setStrokeWidth(CalculationHelper.getDpSize(getContext(), 1F));
            canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paintGeneral);
            paintGeneral.setStrokeWidth(defaultStrokeWidth);
        }
    }

    /**
     * Takes effect on the next draw; every position derived from getCalcMeasuredHeight then scales
     * with the remaining height.
     */
    public void setAdditionHeightToBeRemoved(float heightToBeRemoved) {
        additionHeightToBeRemoved = heightToBeRemoved;
    }

    /**
     * The cast truncates; for example, 300 measured minus 20.5 gives 279.
     */
    private int getCalcMeasuredHeight() {
        return (int) ((this.getMeasuredHeight() - additionHeightToBeRemoved));
    }
}
