/*
 * Builds and runs the app's bottom-sheet dialogs for creating and editing time entries, templates,
 * base calendars, holidays and overtime corrections. It also runs the small pickers these forms
 * open: time, break, duration, hour rate, currency, symbol and color. Each form inflates a view
 * binding, styles the sheet with initializeDialog, and wires its fields through the private
 * initialize* helpers. Those helpers write the user's choices straight into a working TimeEntry
 * (or BaseCalendar) and recompute its minutes through CalculationHelper. When a helper opens a
 * sub-picker, it dismisses the parent sheet and shows it again from the picker's result or dismiss
 * callback, so one sheet is on screen at a time. Saving runs the database writes on a background
 * thread through AsyncJob, then returns to the main thread to refresh widgets, dismiss the sheet
 * and call OnProcessEndListener with false; where a dismiss listener is attached, closing without
 * saving reports true.
 */
package app.beltera.android.helpers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.adapters.ColorItemAdapter;
import app.beltera.android.adapters.SymbolItemAdapter;
import app.beltera.android.adapters.TemplateSpinnerAdapter;
import app.beltera.android.adapters.TypeSpinnerAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.CustomColor;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.database.model.VariableBreak;
import app.beltera.android.databinding.DialogAddCorrectOvertimeBinding;
import app.beltera.android.databinding.DialogAddHolidayBinding;
import app.beltera.android.databinding.DialogBaseCalendarBinding;
import app.beltera.android.databinding.DialogBreakPickerBinding;
import app.beltera.android.databinding.DialogCurrencyPickerBinding;
import app.beltera.android.databinding.DialogDurationBinding;
import app.beltera.android.databinding.DialogHourRatePickerBinding;
import app.beltera.android.databinding.DialogNoticeBinding;
import app.beltera.android.databinding.DialogShareCalendarBinding;
import app.beltera.android.databinding.DialogSymbolBinding;
import app.beltera.android.databinding.DialogTimeEntryBinding;
import app.beltera.android.databinding.DialogTimePickerBinding;
import app.beltera.android.databinding.DialogVariableBreakBinding;
import app.beltera.android.enums.BaseCalendarAccess;
import app.beltera.android.enums.Currency;
import app.beltera.android.enums.Role;
import app.beltera.android.fragments.dialogs.ForgotPasswordDialogFragment;
import app.beltera.android.fragments.dialogs.VersionInfoDialogFragment;
import app.beltera.android.fragments.new_pro.NewProDialogFragment;
import app.beltera.android.fragments.welcome.WelcomeDialogFragment;
import app.beltera.android.interfaces.OnDateRangeSelected;
import app.beltera.android.interfaces.OnIntSelectedListener;
import app.beltera.android.interfaces.OnProcessEndListener;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.interfaces.OnTextUpdatedListener;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.MonthHolder;
import app.beltera.android.objects.SymbolColorHolder;
import app.beltera.android.superclasses.NonScrollableGridLayoutManager;
import app.beltera.android.uis.ExtraListenerEditText;

import at.obteto.amcalendar.base.AMCalendar;
import at.obteto.amcalendar.prepared.LastMonthRangeShortcut;
import at.obteto.amcalendar.prepared.LastWeekRangeShortcut;
import at.obteto.amcalendar.prepared.TodayRangeShortcut;

import com.arasthel.asyncjob.AsyncJob;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Holds no dialog references between calls, only the text-watcher state fields (lastString,
 * prevString, delAction, caretPos). Those fields are shared by every hour-rate field opened
 * through the single instance, which is why each hour-rate dialog resets them before attaching a
 * watcher.
 */
public class DialogHelper {

    /**
     * Created on the first call to get() and then reused for the rest of the process.
     */
    private static DialogHelper instance;

    /**
     * Last text an hour-rate watcher accepted. When an edit would add a second decimal separator,
     * the watcher puts this text back. It is reset to empty whenever a new hour-rate field is
     * initialized.
     */
    String lastString = "";

    /**
     * Lazy creation without locking; callers reach it from UI code.
     */
    public static DialogHelper get() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * Picks the preset start and end times by entry type, then delegates to the full overload.
     * Types 0 and 1 use the stored default start and end, falling back to 8:00 and 17:00. Type 2
     * spans the whole day. Any other type opens nothing. The trailing -1 means the end stays on
     * the start's day.
     */
    public void openAddTimeEntryDialog(Context ctx, final MonthHolder day, int type, final OnProcessEndListener onProcessEndListener) {
        if (type == 0 /* Time Tracking */) {
            SharedPreferences prefs = DefaultsHelper.getDefaults(ctx);
            openAddTimeEntryDialog(ctx, day, type, onProcessEndListener, prefs.getInt("default_start_hours", 8), prefs.getInt("default_start_minutes", 0), prefs.getInt("default_end_hours", 17), prefs.getInt("default_end_minutes", 0), -1);
        } else if (type == 1 /* Planned Time */) {
            SharedPreferences prefs = DefaultsHelper.getDefaults(ctx);
            openAddTimeEntryDialog(ctx, day, type, onProcessEndListener, prefs.getInt("default_start_hours", 8), prefs.getInt("default_start_minutes", 0), prefs.getInt("default_end_hours", 17), prefs.getInt("default_end_minutes", 0), -1);
        } else if (type == 2 /* Custom Time */) {
            // Custom time defaults to 00:00–23:59 on the target day, with no preference lookup.
            openAddTimeEntryDialog(ctx, day, type, onProcessEndListener, 0, 0, 23, 59, -1);
        }
    }

    /**
     * Shares the calendar identified by hash with the address typed by the user. The address must
     * match the platform email pattern before any request is sent. A progress dialog blocks the
     * sheet until the ResponseRunnable runs on completion.
     */
    public void openShareCalendarDialog(final Context __context, String hash, final OnProcessEndListener onProcessEndListener) {
        DialogShareCalendarBinding b = DialogShareCalendarBinding.inflate(getInflater(__context));

        BottomSheetDialog bsd = new BottomSheetDialog(__context);

        bsd.setContentView(b.getRoot());
        bsd.show();

        // Makes the sheet's window full size, centered, and resized when the keyboard opens.
        initializeDefaultWindow(bsd.getWindow());

        // Final preparation
        initializeDialog(bsd);
        initializeDialogViews(bsd);

        // Closing the sheet without a successful share reports true. The success path removes this
        // listener before dismissing, so the caller gets exactly one report.
        bsd.setOnDismissListener(di -> {
            if (onProcessEndListener != null) {
                onProcessEndListener.onEnd(true);
            }
        });

        // The order of these two labels defines the permission code sent below. Position 0 (read
        // and write) is sent as 1, and position 1 (read only) is sent as 2.
        ArrayList<String> spinnerList = new ArrayList<>();
        spinnerList.add(__context.getResources().getString(R.string.read_and_write));
        spinnerList.add(__context.getResources().getString(R.string.read_only));
        b.spinnerPermission.setAdapter(new TypeSpinnerAdapter(__context, spinnerList));

        b.btnSave.setOnClickListener(view -> {

            String mail = b.inputMail.getText().toString();
            // Invalid addresses only show a toast and leave the sheet open for correction.
            if (Patterns.EMAIL_ADDRESS.matcher(mail).matches() == false) {
                ToastHelper.toast(__context, R.string.please_enter_valid_mail);
            } else {
                ProgressDialog pd = ProgressDialog.show(__context, __context.getResources().getString(R.string.request_data), __context.getResources().getString(R.string.please_wait), true);
                // The permission code is the spinner index plus one. For example, choosing "read
                // only" (index 1) sends 2.
                RequestHelper.get().shareCalendar(__context, hash, mail, b.spinnerPermission.getSelectedItemPosition() + 1, new ResponseRunnable() {

                    @Override
                    public void run() {

                        // The progress dialog is closed before the result is examined, so it
                        // disappears on success and on failure alike.
                        pd.dismiss();

                        // isValid() comes from ResponseRunnable and decides between closing the
                        // sheet and the error path.
                        if (isValid()) {
                            // Clearing the dismiss listener first keeps the success from also
                            // being reported as a cancel (true).
                            bsd.setOnDismissListener(null);
                            bsd.dismiss();

                            if (onProcessEndListener != null) {
                                onProcessEndListener.onEnd(false);
                            }
                        } else {
                            // On failure the share sheet stays open so the user can try again, and
                            // errorFallback receives the context.
                            errorFallback(__context);
                        }
                    }
                });
            }
        });
    }

    /**
     * Full add-entry form. preEndH or preEndM below zero means no end time yet.
     * legacyHackForEndNextDay above zero moves the preset end to the day after the start. The
     * entry is filled with defaults first. The form is wired only inside the BreakHelper callback,
     * once the break for the preset times is known, so nothing is interactive before that callback
     * runs.
     */
    public void openAddTimeEntryDialog(final Context __context, final MonthHolder day, final int type, final OnProcessEndListener onProcessEndListener, int preStartH, int preStartM, int preEndH, int preEndM, final int legacyHackForEndNextDay) {

        DialogTimeEntryBinding b = DialogTimeEntryBinding.inflate(getInflater(__context));

        final BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        // Final preparation
        initializeDialog(bsd);
        initializeDialogViews(bsd);

        // Any dismissal other than a save reports true; the save and delete paths clear this
        // listener before closing.
        bsd.setOnDismissListener(di -> {
            if (onProcessEndListener != null) {
                onProcessEndListener.onEnd(true);
            }
        });

        // In dark mode the save label is forced to white.
        if (AppearanceHelper.isDarkMode(__context)) {
            b.textSave.setTextColor(Color.WHITE);
        }

        final SymbolColorHolder symbolColorHolder = new SymbolColorHolder();

        // With no target day, the delete icon is shown as a way out of the form. It closes the
        // sheet without saving and reports false, the same value a save reports.
        if (day == null) {
            b.imgDelete.setVisibility(ImageView.VISIBLE);
            b.imgDelete.setOnClickListener(view -> {
                bsd.setOnDismissListener(null);
                bsd.dismiss();
                if (onProcessEndListener != null) {
                    onProcessEndListener.onEnd(false);
                }
            });
        }

        // Target day: the given day's calendar if present, otherwise the stored tracking day,
        // otherwise today.
        final Calendar calCurrentDay;
        if (day != null) {
            calCurrentDay = day.getCalendar();
        } else {
            if (DefaultsHelper.containsTrackingDay(__context)) {
                calCurrentDay = Calendar.getInstance();
                calCurrentDay.setTimeInMillis(DefaultsHelper.getTrackingDay(__context));
            } else {
                calCurrentDay = Calendar.getInstance();
            }
        }

        final Calendar calStart;
        // Start time = target day's date with the preset hour and minute. For example, a tracking
        // day of the 12th with preset 8:00 gives 08:00 on the 12th.
        calStart = CalculationHelper.getCalendarFromSource(calCurrentDay, preStartH, preStartM);

        final Calendar calEnd;

        // A negative hour or minute creates an open-ended entry. The sheet is made non-cancelable
        // so back presses and outside taps don't close it; the close icon still works.
        if (preEndH < 0 || preEndM < 0) {
            calEnd = null;
            bsd.setCancelable(false);
        } else {
            calEnd = CalculationHelper.getCalendarFromSource(calCurrentDay, preEndH, preEndM);
        }

        final TimeEntry entry = new TimeEntry();

        if (HourRateHelper.isHourRateEnabled(__context)) {
            SharedPreferences prefs = DefaultsHelper.getDefaults(__context);
            // -1 is the fallback when no default rate is stored. Only a stored non-negative rate
            // is copied to the entry; otherwise the entry keeps its own initial hourRate.
            double hourRate = DefaultsHelper.getDouble(prefs, "default_hour_rate", -1);
            if (hourRate >= 0) {
                entry.hourRate = hourRate;
            }
        } else {
            // With hour rates disabled, the entry carries no rate at all.
            entry.hourRate = null;
        }

        // -1 means "no template" and matches the id of the placeholder item that
        // initializeTemplates puts first in the template spinner.
        entry.templateIdf = -1;

        entry.setFrom(calStart);

        if (calEnd != null) {
            // The end date is reset to the start's date and then moved forward one day. For
            // example, a start of 22:00 on the 5th with a preset end of 06:00 gives an end of
            // 06:00 on the 6th, which is 8 hours.
            if (legacyHackForEndNextDay > 0) {
                calEnd.set(Calendar.YEAR, calStart.get(Calendar.YEAR));
                calEnd.set(Calendar.MONTH, calStart.get(Calendar.MONTH));
                calEnd.set(Calendar.DAY_OF_MONTH, calStart.get(Calendar.DAY_OF_MONTH));
                calEnd.add(Calendar.DAY_OF_MONTH, 1);
            }

            entry.setTo(calEnd);
        } else {
            // -1 marks the missing end; the save handler refuses to save while getTo() is
            // negative.
            entry.setTo(-1);
        }
        // The next-day flag starts off; initializeEndNextDay later normalizes it from the entry
        // and the checkbox toggles it.
        entry.toNextDay = 0;

        // The type selects both the stored type code and the default color and symbol that
        // ResourceHelper provides for that type.
        if (type == 0 /* Time Tracking */) {
            entry.type = 0;
            entry.color = ResourceHelper.getTimeTrackingColor(__context);
            entry.symbol = ResourceHelper.getTimeTrackingSymbol(__context);
        } else if (type == 1 /* Planned Time */) {
            entry.type = 1;
            entry.color = ResourceHelper.getPlannedTimeColor(__context);
            entry.symbol = ResourceHelper.getPlannedTimeSymbol(__context);
        } else if (type == 2 /* Custom Time */) {
            entry.type = 2;
            entry.color = ResourceHelper.getCustomTimeColor(__context);
            entry.symbol = ResourceHelper.getCustomTimeSymbol(__context);
        }

        // First minutes calculation, made before the break is known; every time, break or template
        // change and the save recalculate it.
        CalculationHelper.calculateMinutes(entry);

        // BreakHelper works out the break that applies to this entry's preset times and hands it
        // back asynchronously. All view wiring below runs inside this callback.
        BreakHelper.getCurrentBreak(__context, entry, minutes -> {

            entry.breakDuration = minutes;

            initializeDateHeader(calCurrentDay, b.textDate);

            initializeSymbolAndColor(entry, b.imgSymbol, b.imgColor, bsd, symbolColorHolder);

            // Passing true makes a start or end change look up the break again and offer it in a
            // confirmation dialog when it differs from the current one.
            initializeTimePickStart(entry, b.textStart, calStart, bsd, true, b.textBreak);
            initializeTimePickEnd(entry, b.textEnd, calEnd, bsd, true, b.textBreak);

            initializeBreak(entry, b.textBreak, bsd);
            // The hour-rate row is shown only when hour rates are enabled; initializeHourRateInput
            // then also hides it for every type other than 0.
            if (HourRateHelper.isHourRateEnabled(__context)) {
                initializeHourRateInput(entry, b.layoutHourRate, b.inputHourRate);
            } else {
                b.layoutHourRate.setVisibility(View.GONE);
            }

            initializeTitle(entry, b.inputTitle);
            initializeNotice(entry, b.textNotice, b.inputTitle, bsd);

            initializeEndNextDay(entry, b.textEndNextDay, b.imageEndNextDay);

            // The holder mirrors the symbol and color currently chosen in the picker. The save
            // handler reads symbol and color from the holder, not from the entry.
            symbolColorHolder.setColor(entry.color);
            symbolColorHolder.setSymbol(entry.symbol);

            // Shared by the type spinner and initializeTemplates. A type change writes the index
            // into entry.type and re-evaluates the hour-rate row, because only type 0 carries a
            // rate.
            final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int index, long id) {
                    entry.type = index;
                    if (HourRateHelper.isHourRateEnabled(adapter.getContext())) {
                        initializeHourRateInput(entry, b.layoutHourRate, b.inputHourRate);
                    } else {
                        b.layoutHourRate.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapter) {
                    // DO NOTHING
                }
            };

            // Init priority dropdown
            ArrayList<String> spinnerListPriority = new ArrayList<>();
            // Priorities 0 to 10, so each spinner index equals its priority value.
            for (int i = 0; i <= 10; i++) {
                spinnerListPriority.add(String.valueOf(i));
            }
            b.spinnerPriority.setAdapter(new TypeSpinnerAdapter(__context, spinnerListPriority));
            // New entries start at the default priority from PriorityHelper.
            b.spinnerPriority.setSelection(PriorityHelper.getDefaultPriority());

            // Init type dropdown
            ArrayList<String> spinnerList = new ArrayList<>();
            spinnerList.add(__context.getResources().getString(R.string.worktime));
            spinnerList.add(__context.getResources().getString(R.string.planned_time));
            spinnerList.add(__context.getResources().getString(R.string.custom_time));
            b.spinnerType.setAdapter(new TypeSpinnerAdapter(__context, spinnerList));

            // Starts loading the selected calendar's templates in the background; the template
            // spinner fills when the load returns.
            initializeTemplates(__context, b, entry, calStart, calEnd, bsd, symbolColorHolder, onItemSelectedListener);

            // Selects entry.type in the type spinner without firing the listener during that
            // selection, then attaches it.
            initializeTypeSpinner(entry, b.spinnerType, onItemSelectedListener);

            // The target day travels on the save button's tag so the save handler can add the new
            // entry to that day's in-memory list.
            if (day != null) {
                b.btnSave.setTag(day);
            }

            b.btnSave.setOnClickListener(view -> {

                // The save first counts the stored entries on a background thread, because the pro
                // check below depends on that count.
                AsyncJob.doInBackground(() -> {
                    final int currentEntries = AMDatabase.get(__context).timeEntryDao().countAll();

                    // Also stores the current entry count in the defaults.
                    DefaultsHelper.storeTimeEntryCount(__context, AMDatabase.get(__context));

                    AsyncJob.doOnMainThread(() -> {

                        // When ProHelper says the count requires pro, saving is refused with a
                        // toast and the sheet stays open.
                        if (ProHelper.hasToBuyPro(__context, currentEntries)) {
                            ToastHelper.toast(__context, R.string.you_have_to_buy_pro);
                        } else {
                            // A negative end means the user never picked one for an open-ended
                            // entry.
                            if (entry.getTo() < 0) {
                                ToastHelper.toast(__context, R.string.please_select_end_time);
                            } else {

                                // An end before the start is allowed only with the next-day flag
                                // set. The check runs only when a preset end calendar exists.
                                if (calEnd != null && calEnd.getTimeInMillis() < calStart.getTimeInMillis() && entry.toNextDay == 0) {
                                    ToastHelper.toast(b.textEnd.getContext(), R.string.end_must_be_after_start);
                                } else {
                                    // When a template is linked (id above 0), the type taken from
                                    // the template is kept; otherwise the spinner's current
                                    // position decides the type.
                                    if (entry.templateIdf <= 0) {
                                        entry.type = b.spinnerType.getSelectedItemPosition();
                                    }

                                    // The end picker always places the end on the start's date, so
                                    // the flag is turned into a real date here. For example, 22:00
                                    // to 06:00 with the flag set becomes 06:00 on the following
                                    // day, which is 480 minutes before the break.
                                    if (entry.toNextDay == 1 && calEnd != null) {
                                        // The end lies on the day after the start
                                        calEnd.set(Calendar.YEAR, calStart.get(Calendar.YEAR));
                                        calEnd.set(Calendar.MONTH, calStart.get(Calendar.MONTH));
                                        calEnd.set(Calendar.DAY_OF_MONTH, calStart.get(Calendar.DAY_OF_MONTH));
                                        calEnd.add(Calendar.DAY_OF_MONTH, 1);
                                        entry.setTo(calEnd);
                                    }

                                    // Recomputed after the end date may have moved.
                                    CalculationHelper.calculateMinutes(entry);

                                    entry.title = b.inputTitle.getText().toString();
                                    // Symbol and color come from the holder, which the
                                    // symbol/color dialog and template application keep current.
                                    entry.symbol = symbolColorHolder.getSymbol();
                                    entry.color = symbolColorHolder.getColor();
                                    entry.notice = b.textNotice.getText().toString();
                                    // The time zone is derived from the entry's start.
                                    entry.tz = CalculationHelper.getTimezone(entry.from);
                                    // The flag is cleared because the extra day is now part of the
                                    // stored end time.
                                    entry.toNextDay = 0;

                                    // Priority is stored as the spinner position, which equals the
                                    // value 0 to 10.
                                    entry.sorting = b.spinnerPriority.getSelectedItemPosition();

                                    // The day's list is updated right away on the main thread,
                                    // before the database insert has run.
                                    if (view.getTag() != null) {
                                        ((MonthHolder) view.getTag()).getTimeEntries().add(entry);
                                    }

                                    AsyncJob.doInBackground(() -> {

                                        // DatabaseHelper prepares the entry for insertion, then a
                                        // fresh hash is assigned. The id is zeroed and then
                                        // replaced by the id the DAO insert returns.
                                        DatabaseHelper.insertTimeEntry(__context, entry);

                                        entry.hash = HashHelper.get().generate();
                                        entry.id = 0;

                                        entry.id = AMDatabase.get(__context).timeEntryDao().insert(entry);

                                        // After the insert: sync starts, notifications for all
                                        // time entries are registered again from the stored data,
                                        // and widgets are refreshed on the main thread.
                                        SyncHelper.sync(__context);

                                        // also (re)register all notifications
                                        NotificationHelper.get().registerAllTimeEntryNotifications(__context);

                                        AsyncJob.doOnMainThread(() -> {
                                            WidgetHelper.updateWidgetsCalendar(__context);

                                            // The dismiss listener is cleared so the successful
                                            // save is reported once, as false.
                                            bsd.setOnDismissListener(null);
                                            bsd.dismiss();

                                            if (onProcessEndListener != null) {
                                                onProcessEndListener.onEnd(false);
                                            }
                                        });
                                    });
                                }
                            }
                        }
                    });
                });
            });
        });

    }

    /**
     * Edit form for an existing entry. It is wired synchronously from the stored values, with no
     * break lookup first. Changes go straight into entryToEdit while the user edits. If the
     * calendar's access is not read-write, an overlay is shown and save and delete are hidden,
     * making the form view-only.
     */
    public void openUpdateTimeEntryDialog(final BaseCalendar baseCalendar, final Context __context, final MonthHolder day, final TimeEntry entryToEdit, final OnProcessEndListener onProcessEndListener) {

        DialogTimeEntryBinding b = DialogTimeEntryBinding.inflate(getInflater(__context));

        final BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        final SymbolColorHolder symbolColorHolder = new SymbolColorHolder();

        // Final preparation
        initializeDialog(bsd);
        initializeDialogViews(bsd);

        bsd.setOnDismissListener(di -> {
            if (onProcessEndListener != null) {
                onProcessEndListener.onEnd(true);
            }
        });

        if (AppearanceHelper.isDarkMode(__context)) {
            b.textSave.setTextColor(Color.WHITE);
        }

        // Start and end calendars come from the stored entry; the header date is the start's date.
        final Calendar calStart = Calendar.getInstance();
        calStart.setTimeInMillis(entryToEdit.getFrom());
        final Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(entryToEdit.getTo());
        final Calendar calCurrentDay = Calendar.getInstance();
        calCurrentDay.setTimeInMillis(entryToEdit.getFrom());

        initializeDateHeader(calCurrentDay, b.textDate);

        initializeSymbolAndColor(entryToEdit, b.imgSymbol, b.imgColor, bsd, symbolColorHolder);

        initializeTimePickStart(entryToEdit, b.textStart, calStart, bsd, true, b.textBreak);
        initializeTimePickEnd(entryToEdit, b.textEnd, calEnd, bsd, true, b.textBreak);

        initializeBreak(entryToEdit, b.textBreak, bsd);
        if (HourRateHelper.isHourRateEnabled(__context)) {
            initializeHourRateInput(entryToEdit, b.layoutHourRate, b.inputHourRate);
        } else {
            b.layoutHourRate.setVisibility(View.GONE);
        }

        initializeTitle(entryToEdit, b.inputTitle);
        initializeNotice(entryToEdit, b.textNotice, b.inputTitle, bsd);

        // Wires the delete icon; day is dereferenced there, so this dialog needs a non-null day.
        initializeDelete(__context, day, entryToEdit, b.imgDelete, bsd, onProcessEndListener);

        symbolColorHolder.setColor(entryToEdit.color);
        symbolColorHolder.setSymbol(entryToEdit.symbol);

        final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int index, long id) {
                entryToEdit.type = index;
                if (HourRateHelper.isHourRateEnabled(adapter.getContext())) {
                    initializeHourRateInput(entryToEdit, b.layoutHourRate, b.inputHourRate);
                } else {
                    b.layoutHourRate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                // DO NOTHING
            }
        };

        // Init priority dropdown
        ArrayList<String> spinnerListPriority = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            spinnerListPriority.add(String.valueOf(i));
        }
        b.spinnerPriority.setAdapter(new TypeSpinnerAdapter(__context, spinnerListPriority));

        // A stored priority outside 0 to 10 falls back to the default priority.
        if (entryToEdit.sorting >= 0 && entryToEdit.sorting <= 10) {
            b.spinnerPriority.setSelection(entryToEdit.sorting);
        } else {
            b.spinnerPriority.setSelection(PriorityHelper.getDefaultPriority());
        }

        // Init type dropdown
        ArrayList<String> spinnerList = new ArrayList<>();
        spinnerList.add(__context.getResources().getString(R.string.worktime));
        spinnerList.add(__context.getResources().getString(R.string.planned_time));
        spinnerList.add(__context.getResources().getString(R.string.custom_time));
        b.spinnerType.setAdapter(new TypeSpinnerAdapter(__context, spinnerList));

        // Templates load in the background; the stored templateIdf is preselected without
        // triggering the apply-template prompt.
        initializeTemplates(__context, b, entryToEdit, calStart, calEnd, bsd, symbolColorHolder, onItemSelectedListener);

        initializeTypeSpinner(entryToEdit, b.spinnerType, onItemSelectedListener);

        initializeEndNextDay(entryToEdit, b.textEndNextDay, b.imageEndNextDay);

        // Entries linked to a template hide the type row, because the type follows the template.
        if(entryToEdit.templateIdf >= 0) {
            b.layoutTop2.setVisibility(View.GONE);
        }

        // Any access value other than READWRITE makes the form view-only.
        if(baseCalendar.access != BaseCalendarAccess.READWRITE.getValue()) { // Disable if calendar access is only for reading!
            b.viewEnabled.setVisibility(View.VISIBLE);
            b.btnSave.setVisibility(View.GONE);
            b.imgDelete.setVisibility(View.GONE);
        }

        b.btnSave.setOnClickListener(view -> {

            // The end picker changes only the hour and minute, so the saved end is rebuilt on the
            // start's date with the end calendar's time. For example, an entry stored as 22:00 on
            // the 5th to 06:00 on the 6th rebuilds to 06:00 on the 5th, which is before the start.
            // It then needs the next-day flag, which initializeEndNextDay derived from
            // entryToEdit.toNextDay().
            Calendar calEndMixed = Calendar.getInstance();
            calEndMixed.setTimeInMillis(entryToEdit.getFrom());
            calEndMixed.set(Calendar.HOUR_OF_DAY, calEnd.get(Calendar.HOUR_OF_DAY));
            calEndMixed.set(Calendar.MINUTE, calEnd.get(Calendar.MINUTE));

            if(calEndMixed.getTimeInMillis() < calStart.getTimeInMillis() && entryToEdit.toNextDay == 0) {
                ToastHelper.toast(b.textEnd.getContext(), R.string.end_must_be_after_start);
            } else {

                if (entryToEdit.templateIdf <= 0) {
                    entryToEdit.type = b.spinnerType.getSelectedItemPosition();
                }

                // With the flag set, the rebuilt end moves forward one day, so the previous
                // example becomes 06:00 on the 6th again.
                if (entryToEdit.toNextDay == 1) {
                    calEndMixed.add(Calendar.DAY_OF_MONTH, 1);
                }

                entryToEdit.setTo(calEndMixed);
                CalculationHelper.calculateMinutes(entryToEdit);

                entryToEdit.title = b.inputTitle.getText().toString();
                entryToEdit.symbol = symbolColorHolder.getSymbol();
                entryToEdit.color = symbolColorHolder.getColor();
                entryToEdit.notice = b.textNotice.getText().toString();
                // The flag is cleared because the end time now holds the extra day.
                entryToEdit.toNextDay = 0;

                entryToEdit.sorting = b.spinnerPriority.getSelectedItemPosition();

                AsyncJob.doInBackground(() -> {
                    // DatabaseHelper prepares the changed entry, then the DAO writes it.
                    DatabaseHelper.refreshTimeEntry(entryToEdit);
                    AMDatabase.get(__context).timeEntryDao().update(entryToEdit);

                    SyncHelper.sync(__context);

                    // also (re)register all notifications
                    NotificationHelper.get().registerAllTimeEntryNotifications(__context);

                    // Widgets are refreshed and the sheet closed only after the update, sync start
                    // and notification registration have run.
                    AsyncJob.doOnMainThread(() -> {

                        WidgetHelper.updateWidgetsCalendar(__context);

                        bsd.setOnDismissListener(null);
                        bsd.dismiss();

                        if (onProcessEndListener != null) {
                            onProcessEndListener.onEnd(false);
                        }
                    });
                });
            }
        });
    }

    public void openWelcomeDialog(final CalendarActivity activity) {
        // The welcome fragment opens only while the welcome_setup_executed preference is missing
        // or false.
        if (DefaultsHelper.getDefaults(activity).getBoolean("welcome_setup_executed", false) == false) {
            WelcomeDialogFragment.newInstance(activity).show(activity.getSupportFragmentManager(), "Welcome");
        }
    }

    public void openVersionInfoDialog(AppCompatActivity __ctx) {
        VersionInfoDialogFragment.newInstance().show(__ctx.getSupportFragmentManager(), "VersionInfo");
    }

    public void openProDialog(AppCompatActivity __ctx, Runnable afterPurchase) {
        // afterPurchase is handed to the pro dialog, which decides when to run it.
        NewProDialogFragment.newInstance(__ctx, afterPurchase).show(__ctx.getSupportFragmentManager(), "Pro");
    }

    public void openForgotPasswordDialog(AppCompatActivity __ctx) {
        ForgotPasswordDialogFragment.newInstance().show(__ctx.getSupportFragmentManager(), "Forgot Password");
    }

    /**
     * Create form for a base calendar. A scratch TimeEntry carries color and symbol through the
     * shared symbol/color dialog and is copied into the calendar on save. No dismiss listener is
     * set here, so closing without saving never calls onProcessEndListener.
     */
    public void openAddBaseCalendarDialog(final Context __context, final OnProcessEndListener onProcessEndListener) {
        DialogBaseCalendarBinding b = DialogBaseCalendarBinding.inflate(getInflater(__context));

        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        initializeDefaultWindow(bsd.getWindow());

        // Final preparation
        initializeDialog(bsd);
        initializeDialogViews(bsd);

        final BaseCalendar baseCalendar = new BaseCalendar();
        final TimeEntry entry = new TimeEntry();

        // Initial color and symbol are the base-calendar defaults from ResourceHelper.
        entry.color = ResourceHelper.getBaseCalendarColor();
        entry.symbol = ResourceHelper.getBaseCalendarSymbol(__context);

        // A null holder is passed: the picker writes directly into the scratch entry.
        initializeSymbolAndColor(entry, b.imgSymbol, b.imgColor, bsd, null);

        b.textTitle.setText(R.string.create);
        initializeTitle(baseCalendar, b.inputTitle);
        initializeNotice(baseCalendar, b.textNotice, b.inputTitle, bsd);

        // Only business-role users see the private/business choice; index 1 means business.
        if(ProHelper.getRoleId(__context) == Role.BUSINESS.getValue()) {
            b.layoutTop2.setVisibility(View.VISIBLE);
            ArrayList<String> spinnerList = new ArrayList<>();
            spinnerList.add(__context.getResources().getString(R.string.text_private));
            spinnerList.add(__context.getResources().getString(R.string.text_business));
            b.spinnerType.setAdapter(new TypeSpinnerAdapter(__context, spinnerList));
        }

        b.btnSave.setOnClickListener(view -> {
            // Titles need at least 6 characters; five or fewer only show a toast.
            if (b.inputTitle.getText().length() <= 5) {
                ToastHelper.toast(__context, R.string.please_enter_title_min_6);
            } else {
                baseCalendar.title = b.inputTitle.getText().toString();
                baseCalendar.notice = b.textNotice.getText().toString();
                baseCalendar.color = entry.color;
                baseCalendar.symbol = entry.symbol;
                // The role is checked again at save, so a non-business user always gets business 0
                // even if the spinner has a position.
                if(ProHelper.getRoleId(__context) == Role.BUSINESS.getValue() && b.spinnerType.getSelectedItemPosition() == 1) {
                    baseCalendar.business = 1;
                } else {
                    baseCalendar.business = 0;
                }

                // DatabaseHelper prepares the new calendar on the main thread before the
                // background insert.
                DatabaseHelper.insertBaseCalendar(baseCalendar);

                AsyncJob.doInBackground(() -> {

                    // New calendars sort after all existing ones. For example, with 3 stored
                    // calendars the new one gets sorting 4.
                    baseCalendar.sorting = AMDatabase.get(__context).baseCalendarDao().selectAll().size() + 1;
                    // The id returned by the insert is written back into the object.
                    baseCalendar.id = AMDatabase.get(__context).baseCalendarDao().insert(baseCalendar);

                    AsyncJob.doOnMainThread(() -> {

                        SyncHelper.sync(__context);

                        bsd.setOnDismissListener(null);
                        bsd.dismiss();

                        if (onProcessEndListener != null) {
                            onProcessEndListener.onEnd(false);
                        }
                    });
                });
            }
        });
    }

    /**
     * Edit form for a base calendar. isOnly true hides the delete icon, so at least one calendar
     * always remains. Color and symbol go through a scratch TimeEntry exactly as in the create
     * form.
     */
    public void openUpdateBaseCalendarDialog(final Context __context, final BaseCalendar baseCalendar, final OnProcessEndListener onProcessEndListener, boolean isOnly) {

        DialogBaseCalendarBinding b = DialogBaseCalendarBinding.inflate(getInflater(__context));

        final BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        initializeDefaultWindow(bsd.getWindow());

        // Final preparation
        initializeDialog(bsd);
        initializeDialogViews(bsd);

        bsd.setOnDismissListener(di -> {
            if (onProcessEndListener != null) {
                onProcessEndListener.onEnd(true);
            }
        });

        b.textTitle.setText(R.string.edit);
        initializeTitle(baseCalendar, b.inputTitle);
        initializeNotice(baseCalendar, b.textNotice, b.inputTitle, bsd);

        final TimeEntry entry = new TimeEntry();

        // The scratch entry starts from the calendar's own color and symbol.
        entry.color = baseCalendar.color;
        entry.symbol = baseCalendar.symbol;

        initializeSymbolAndColor(entry, b.imgSymbol, b.imgColor, bsd, null);

        // only possible if there is at least one other calendar than this one
        if (isOnly == false) {

            b.imgDelete.setVisibility(ImageView.VISIBLE);
            // Deletion asks for confirmation first. Cancel just closes the alert and leaves the
            // edit sheet open.
            b.imgDelete.setOnClickListener(view -> {

                // Are you sure?

                new AlertDialog.Builder(__context)
                    .setTitle(R.string.attention)
                    .setMessage(R.string.confirm_delete_calendar)
                    .setPositiveButton(R.string.confirm, (di, which) -> {

                        di.dismiss();

                        AsyncJob.doInBackground(() -> {
                            // The id is captured before DatabaseHelper.deleteBaseCalendar runs and
                            // is used for all dependent updates.
                            long oldBaseCalendarId = baseCalendar.id;

                            // The calendar row is updated, not removed. Its templates and time
                            // entries go through updateDeleteByCalendarIdf with the current time,
                            // and its geofences are deleted outright.
                            DatabaseHelper.deleteBaseCalendar(baseCalendar);
                            AMDatabase.get(__context).baseCalendarDao().update(baseCalendar);
                            AMDatabase.get(__context).templateDao().updateDeleteByCalendarIdf(oldBaseCalendarId, System.currentTimeMillis());
                            AMDatabase.get(__context).timeEntryDao().updateDeleteByCalendarIdf(oldBaseCalendarId, System.currentTimeMillis());
                            AMDatabase.get(__context).geofenceDao().deleteByCalendarIdf(oldBaseCalendarId);

                            // If the deleted calendar was the selected one, the selection moves to
                            // the first calendar selectFirst returns. isOnly false means another
                            // calendar exists.
                            if (DefaultsHelper.getSelectedCalendar(__context) == oldBaseCalendarId) {
                                DefaultsHelper.setSelectedCalendar(__context, AMDatabase.get(__context).baseCalendarDao().selectFirst().id);
                            }

                            // Sync starts on the main thread after all database work, then the
                            // sheet closes with a single false report.
                            AsyncJob.doOnMainThread(() -> {
                                SyncHelper.sync(__context);

                                bsd.setOnDismissListener(null);
                                bsd.dismiss();

                                if (onProcessEndListener != null) {
                                    onProcessEndListener.onEnd(false);
                                }
                            });
                        });
                    }).setNegativeButton(R.string.cancel, null).show();
            });
        }

        b.btnSave.setOnClickListener(view -> {
            // Same minimum of 6 title characters as in creation.
            if (b.inputTitle.getText().length() <= 5) {
                ToastHelper.toast(__context, R.string.please_enter_title_min_6);
            } else {

                baseCalendar.title = b.inputTitle.getText().toString();
                baseCalendar.notice = b.textNotice.getText().toString();
                baseCalendar.color = entry.color;
                baseCalendar.symbol = entry.symbol;

                // DatabaseHelper prepares the edited calendar before the background update.
                DatabaseHelper.refreshBaseCalendar(baseCalendar);

                AsyncJob.doInBackground(() -> {

                    AMDatabase.get(__context).baseCalendarDao().update(baseCalendar);

                    AsyncJob.doOnMainThread(() -> {

                        SyncHelper.sync(__context);

                        bsd.setOnDismissListener(null);
                        bsd.dismiss();

                        if (onProcessEndListener != null) {
                            onProcessEndListener.onEnd(false);
                        }
                    });
                });
            }
        });
    }

    /**
     * Create form for a template, reusing the time-entry layout with the template row hidden.
     * Times are built on today's date from the presets. The break comes straight from the
     * default_break preference, with no BreakHelper lookup. No dismiss listener is set, so only a
     * save calls onProcessEndListener.
     */
    public void openAddTemplateDialog(final Context __context, final OnProcessEndListener onProcessEndListener, int preStartH, int preStartM, int preEndH, int preEndM, final int type) {

        DialogTimeEntryBinding b = DialogTimeEntryBinding.inflate(getInflater(__context));

        final BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        // Final preparation
        initializeDialog(bsd);
        initializeDialogViews(bsd);

        if (AppearanceHelper.isDarkMode(__context)) {
            b.textSave.setTextColor(Color.WHITE);
        }

        b.layoutTemplate.setVisibility(View.GONE);

        final Calendar calNow = Calendar.getInstance();

        // Only the hour and minute matter to a template, but both calendars share today's date so
        // they can be compared.
        final Calendar calStart = CalculationHelper.getCalendarFromSource(calNow, preStartH, preStartM);
        final Calendar calEnd = CalculationHelper.getCalendarFromSource(calNow, preEndH, preEndM);

        final TimeEntry entry = new TimeEntry();

        if (type == 0 /* Time Tracking */) {
            entry.type = 0;
            entry.color = ResourceHelper.getTimeTrackingColor(__context);
            entry.symbol = ResourceHelper.getTimeTrackingSymbol(__context);
        } else if (type == 1 /* Planned Time */) {
            entry.type = 1;
            entry.color = ResourceHelper.getPlannedTimeColor(__context);
            entry.symbol = ResourceHelper.getPlannedTimeSymbol(__context);
        } else if (type == 2 /* Custom Time */) {
            entry.type = 2;
            entry.color = ResourceHelper.getCustomTimeColor(__context);
            entry.symbol = ResourceHelper.getCustomTimeSymbol(__context);
        }

        entry.setFrom(calStart);
        entry.setTo(calEnd);
        entry.toNextDay = 0;

        SharedPreferences prefs = DefaultsHelper.getDefaults(__context);
        // Missing default_break means no break (0 minutes).
        entry.breakDuration = prefs.getInt("default_break", 0);

        if (HourRateHelper.isHourRateEnabled(__context)) {
            double hourRate = DefaultsHelper.getDouble(prefs, "default_hour_rate", -1);
            if (hourRate >= 0) {
                entry.hourRate = hourRate;
            }
        } else {
            entry.hourRate = null;
        }

        CalculationHelper.calculateMinutes(entry);

        // The header shows the word for template instead of a date.
        b.textDate.setText(R.string.template);
        // INVISIBLE rather than GONE keeps the icon's space in the header layout.
        b.imgDelete.setVisibility(ImageView.INVISIBLE);

        initializeSymbolAndColor(entry, b.imgSymbol, b.imgColor, bsd, null);

        // The short overloads pass getBreak false, so time changes never offer a stored break
        // here.
        initializeTimePickStart(entry, b.textStart, calStart, bsd);
        initializeTimePickEnd(entry, b.textEnd, calEnd, bsd);

        initializeBreak(entry, b.textBreak, bsd);
        if (HourRateHelper.isHourRateEnabled(__context)) {
            initializeHourRateInput(entry, b.layoutHourRate, b.inputHourRate);
        } else {
            b.layoutHourRate.setVisibility(View.GONE);
        }

        initializeTitle(entry, b.inputTitle);
        initializeNotice(entry, b.textNotice, b.inputTitle, bsd);

        initializeEndNextDay(entry, b.textEndNextDay, b.imageEndNextDay);

        // Init priority dropdown
        ArrayList<String> spinnerListPriority = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            spinnerListPriority.add(String.valueOf(i));
        }
        b.spinnerPriority.setAdapter(new TypeSpinnerAdapter(__context, spinnerListPriority));
        b.spinnerPriority.setSelection(PriorityHelper.getDefaultPriority());

        // Init type dropdown
        ArrayList<String> spinnerList = new ArrayList<>();
        spinnerList.add(__context.getResources().getString(R.string.worktime));
        spinnerList.add(__context.getResources().getString(R.string.planned_time));
        spinnerList.add(__context.getResources().getString(R.string.custom_time));
        b.spinnerType.setAdapter(new TypeSpinnerAdapter(__context, spinnerList));

        initializeTypeSpinner(entry, b.spinnerType, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int index, long id) {
                entry.type = index;
                if (HourRateHelper.isHourRateEnabled(adapter.getContext())) {
                    initializeHourRateInput(entry, b.layoutHourRate, b.inputHourRate);
                } else {
                    b.layoutHourRate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                // DO NOTHING
            }
        });

        b.btnSave.setOnClickListener(view -> {

            // Templates need a non-empty title.
            if (b.inputTitle.getText().length() <= 0) {
                ToastHelper.toast(__context, R.string.please_enter_title);
            } else {

                // As with entries, an end before the start is accepted only with the next-day
                // flag.
                if (calEnd.getTimeInMillis() < calStart.getTimeInMillis() && entry.toNextDay == 0) {
                    ToastHelper.toast(b.textEnd.getContext(), R.string.end_must_be_after_start);
                } else {

                    // The next-day flag moves the end one day forward before minutes are
                    // recalculated. For example, 22:00 to 06:00 gives 480 minutes before the
                    // break.
                    if (entry.toNextDay == 1) {
                        calEnd.add(Calendar.DAY_OF_MONTH, 1);
                        entry.setTo(calEnd);

                        CalculationHelper.calculateMinutes(entry);
                    }

                    entry.title = b.inputTitle.getText().toString();
                    entry.notice = b.textNotice.getText().toString();

                    // Copies the form state into a new Template. toNextDay is stored as 0 because
                    // the template's end time already includes any extra day.
                    final Template template = new Template();

                    template.title = entry.title;
                    template.timeEntryType = entry.type;
                    template.setFrom(entry.getFrom());
                    template.setTo(entry.getTo());
                    template.notice = entry.notice;
                    template.breakDuration = entry.breakDuration;
                    template.hourRate = entry.hourRate;
                    template.color = entry.color;
                    template.toNextDay = 0;
                    template.symbol = entry.symbol;
                    // The template remembers the priority that entries created from it will get.
                    template.timeEntrySorting = b.spinnerPriority.getSelectedItemPosition();

                    // DatabaseHelper prepares the template on the main thread before the
                    // background insert.
                    DatabaseHelper.insertTemplate(__context, template);

                    AsyncJob.doInBackground(() -> {

                        // Sorting places the template after the selected calendar's existing
                        // templates (count + 1).
                        template.sorting = AMDatabase.get(__context).templateDao().selectAll(DefaultsHelper.getSelectedCalendar(__context)).size() + 1;
                        template.id = AMDatabase.get(__context).templateDao().insert(template);

                        AsyncJob.doOnMainThread(() -> {

                            SyncHelper.sync(__context);

                            bsd.setOnDismissListener(null);
                            bsd.dismiss();

                            if (onProcessEndListener != null) {
                                onProcessEndListener.onEnd(false);
                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * Edit form for a template. The template is copied into a scratch TimeEntry so the shared
     * entry widgets can edit it. Saving asks whether entries created from the template should
     * change too, and deleting asks whether they should be deleted or only unlinked.
     */
    public void openUpdateTemplateDialog(final Context ctx, final Template template, final OnProcessEndListener onProcessEndListener) {

        DialogTimeEntryBinding b = DialogTimeEntryBinding.inflate(getInflater(ctx));

        final BottomSheetDialog bsd = new BottomSheetDialog(ctx);
        bsd.setContentView(b.getRoot());
        bsd.show();

        // Final preparation
        initializeDialog(bsd);
        initializeDialogViews(bsd);

        bsd.setOnDismissListener(di -> {
            if (onProcessEndListener != null) {
                onProcessEndListener.onEnd(true);
            }
        });

        if (AppearanceHelper.isDarkMode(ctx)) {
            b.textSave.setTextColor(Color.WHITE);
        }

        b.layoutTemplate.setVisibility(View.GONE);

        final Calendar calStart = Calendar.getInstance();
        calStart.setTimeInMillis(template.getFrom());
        final Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(template.getTo());

        final TimeEntry entry = new TimeEntry();

        entry.title = template.title;
        entry.notice = template.notice;
        entry.setFrom(template.getFrom());
        entry.setTo(template.getTo());
        entry.breakDuration = template.breakDuration;
        entry.hourRate = template.hourRate;
        entry.color = template.color;
        entry.symbol = template.symbol;
        entry.type = template.timeEntryType;
        // The scratch entry starts with the flag off; initializeEndNextDay then derives it from
        // the entry's own times.
        entry.toNextDay = 0;
        entry.sorting = template.timeEntrySorting;

        b.textDate.setText(R.string.template);
        b.imgDelete.setVisibility(ImageView.VISIBLE);
        // Delete offers three choices: delete the template together with all its entries, delete
        // only the template and unlink its entries, or cancel.
        b.imgDelete.setOnClickListener(view -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.want_to_delete_all_entries_from_template_relation);

            builder.setPositiveButton(R.string.delete_all, (dialog, which) -> {
                dialog.dismiss();

                AsyncJob.doInBackground(() -> {

                    // DatabaseHelper.deleteTemplate runs first, then template.lastEditDate is
                    // passed as the timestamp for the dependent entry update.
                    DatabaseHelper.deleteTemplate(template);

                    // Every entry created from this template goes through
                    // updateDeleteByTemplateIdf, then the template row itself is updated.
                    AMDatabase.get(b.imgDelete.getContext()).timeEntryDao().updateDeleteByTemplateIdf(template.id, template.lastEditDate);
                    AMDatabase.get(b.imgDelete.getContext()).templateDao().update(template);

                    SyncHelper.sync(ctx);

                    // also (re)register all notifications
                    NotificationHelper.get().registerAllTimeEntryNotifications(ctx);

                    AsyncJob.doOnMainThread(() -> {
                        WidgetHelper.updateWidgetsCalendar(ctx);

                        bsd.setOnDismissListener(null);
                        bsd.dismiss();

                        if (onProcessEndListener != null) {
                            onProcessEndListener.onEnd(false);
                        }
                    });
                });
            });

            builder.setNegativeButton(R.string.delete_only_template, (dialog, which) -> {
                dialog.dismiss();

                AsyncJob.doInBackground(() -> {

                    DatabaseHelper.deleteTemplate(template);

                    // The entries stay but lose their link to the template.
                    AMDatabase.get(b.imgDelete.getContext()).timeEntryDao().updateRemoveTemplateIdfByTemplateIdf(template.id, template.lastEditDate);
                    AMDatabase.get(b.imgDelete.getContext()).templateDao().update(template);

                    SyncHelper.sync(ctx);

                    AsyncJob.doOnMainThread(() -> {
                        WidgetHelper.updateWidgetsCalendar(ctx);

                        bsd.setOnDismissListener(null);
                        bsd.dismiss();

                        if (onProcessEndListener != null) {
                            onProcessEndListener.onEnd(false);
                        }
                    });
                });
            });

            builder.setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

            AlertDialog alert = builder.create();
            alert.show();
        });

        initializeSymbolAndColor(entry, b.imgSymbol, b.imgColor, bsd, null);

        initializeTimePickStart(entry, b.textStart, calStart, bsd);
        initializeTimePickEnd(entry, b.textEnd, calEnd, bsd);
        initializeBreak(entry, b.textBreak, bsd);
        if (HourRateHelper.isHourRateEnabled(ctx)) {
            initializeHourRateInput(entry, b.layoutHourRate, b.inputHourRate);
        } else {
            b.layoutHourRate.setVisibility(View.GONE);
        }

        initializeTitle(entry, b.inputTitle);
        initializeNotice(entry, b.textNotice, b.inputTitle, bsd);

        initializeEndNextDay(entry, b.textEndNextDay, b.imageEndNextDay);

        // Init priority dropdown
        ArrayList<String> spinnerListPriority = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            spinnerListPriority.add(String.valueOf(i));
        }
        b.spinnerPriority.setAdapter(new TypeSpinnerAdapter(ctx, spinnerListPriority));

        if (entry.sorting >= 0 && entry.sorting <= 10) {
            b.spinnerPriority.setSelection(entry.sorting);
        } else {
            b.spinnerPriority.setSelection(PriorityHelper.getDefaultPriority());
        }

        // Init type dropdown
        ArrayList<String> spinnerList = new ArrayList<>();
        spinnerList.add(ctx.getResources().getString(R.string.worktime));
        spinnerList.add(ctx.getResources().getString(R.string.planned_time));
        spinnerList.add(ctx.getResources().getString(R.string.custom_time));
        b.spinnerType.setAdapter(new TypeSpinnerAdapter(ctx, spinnerList));

        initializeTypeSpinner(entry, b.spinnerType, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int index, long id) {
                entry.type = index;
                if (HourRateHelper.isHourRateEnabled(adapter.getContext())) {
                    initializeHourRateInput(entry, b.layoutHourRate, b.inputHourRate);
                } else {
                    b.layoutHourRate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                // DO NOTHING
            }
        });

        // Validation order: title first, then end-after-start on the rebuilt end.
        b.btnSave.setOnClickListener(view -> {

            // The end picker changes only the time of day, so the end is rebuilt on the start's
            // date with the end's hour and minute before it is compared with the start.
            Calendar calEndMixed = Calendar.getInstance();
            calEndMixed.setTimeInMillis(entry.getFrom());
            calEndMixed.set(Calendar.HOUR_OF_DAY, calEnd.get(Calendar.HOUR_OF_DAY));
            calEndMixed.set(Calendar.MINUTE, calEnd.get(Calendar.MINUTE));

            if (b.inputTitle.getText().length() <= 0) {
                ToastHelper.toast(ctx, R.string.please_enter_title);
            } else if (calEndMixed.getTimeInMillis() < calStart.getTimeInMillis() && entry.toNextDay == 0) {
                ToastHelper.toast(b.textEnd.getContext(), R.string.end_must_be_after_start);
            } else {

                if (entry.toNextDay == 1) {
                    // With the next-day flag, the rebuilt end moves forward one day before minutes
                    // are recalculated.
                    calEndMixed.add(Calendar.DAY_OF_MONTH, 1);
                }

                entry.setTo(calEndMixed);
                CalculationHelper.calculateMinutes(entry);

                // Ask whether all entries created from this template should be updated too
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(ctx.getResources().getString(R.string.app_name));
                builder.setMessage(R.string.want_to_change_all_entried_from_template_relation);

                // "Change all" copies the form into the template and then rewrites every linked
                // entry in the selected calendar.
                builder.setPositiveButton(R.string.change_all, (dialog, which) -> {

                    dialog.dismiss();

                    entry.title = b.inputTitle.getText().toString();
                    entry.notice = b.textNotice.getText().toString();

                    template.title = entry.title;
                    template.timeEntryType = entry.type;
                    template.setFrom(entry.getFrom());
                    template.setTo(entry.getTo());
                    template.notice = entry.notice;
                    template.breakDuration = entry.breakDuration;
                    template.hourRate = entry.hourRate;
                    template.color = entry.color;
                    template.symbol = entry.symbol;
                    template.toNextDay = entry.toNextDay;
                    // The time zone is derived from the template's start and later copied onto
                    // each linked entry.
                    template.tz = CalculationHelper.getTimezone(template.from);
                    template.timeEntrySorting = b.spinnerPriority.getSelectedItemPosition();

                    // DatabaseHelper prepares the template before the background update.
                    DatabaseHelper.refreshTemplate(template);

                    AsyncJob.doInBackground(() -> {

                        AMDatabase.get(ctx).templateDao().update(template);

                        // Only entries of the currently selected calendar whose templateIdf
                        // matches this template are rewritten.
                        for(TimeEntry __entry : AMDatabase.get(ctx).timeEntryDao().selectByTemplateIdf(DefaultsHelper.getSelectedCalendar(ctx), template.id)) {

                            __entry.title = template.title;

                            Calendar entryStart = Calendar.getInstance();
                            Calendar entryEnd = Calendar.getInstance();
                            Calendar tempStart = Calendar.getInstance();
                            Calendar tempEnd = Calendar.getInstance();

                            entryStart.setTimeInMillis(__entry.getFrom());
                            entryEnd.setTimeInMillis(__entry.getTo());
                            tempStart.setTimeInMillis(template.getFrom());
                            tempEnd.setTimeInMillis(template.getTo());

                            // Each entry keeps its own date and takes the template's clock times.
                            // For example, an entry on the 12th at 08:00–16:00 with the template
                            // now at 09:00–17:30 becomes 09:00–17:30 on the 12th.
                            entryStart.set(Calendar.HOUR_OF_DAY, tempStart.get(Calendar.HOUR_OF_DAY));
                            entryStart.set(Calendar.MINUTE, tempStart.get(Calendar.MINUTE));
                            entryEnd.set(Calendar.HOUR_OF_DAY, tempEnd.get(Calendar.HOUR_OF_DAY));
                            entryEnd.set(Calendar.MINUTE, tempEnd.get(Calendar.MINUTE));
                            // The end is first put on the entry's start date and then moved one
                            // day forward if the template's toNextDay() reports true.
                            entryEnd.set(Calendar.YEAR, entryStart.get(Calendar.YEAR));
                            entryEnd.set(Calendar.MONTH, entryStart.get(Calendar.MONTH));
                            entryEnd.set(Calendar.DAY_OF_MONTH, entryStart.get(Calendar.DAY_OF_MONTH));
                            if (template.toNextDay()) {
                                entryEnd.add(Calendar.DAY_OF_MONTH, 1);
                            }

                            __entry.setFrom(entryStart);
                            __entry.setTo(entryEnd);

                            __entry.notice = template.notice;
                            __entry.breakDuration = template.breakDuration;
                            __entry.hourRate = template.hourRate;
                            __entry.color = template.color;
                            __entry.symbol = template.symbol;
                            __entry.toNextDay = 0;
                            __entry.tz = template.tz;
                            __entry.sorting = template.timeEntrySorting;

                            // Each rewritten entry is prepared by DatabaseHelper, its minutes are
                            // recalculated, and it is written back one by one.
                            DatabaseHelper.refreshTimeEntry(__entry);

                            CalculationHelper.calculateMinutes(__entry);

                            AMDatabase.get(ctx).timeEntryDao().update(__entry);
                        }

                        SyncHelper.sync(ctx);

                        // also (re)register all notifications
                        NotificationHelper.get().registerAllTimeEntryNotifications(ctx);

                        AsyncJob.doOnMainThread(() -> {
                            WidgetHelper.updateWidgetsCalendar(ctx);

                            bsd.setOnDismissListener(null);
                            bsd.dismiss();

                            if (onProcessEndListener != null) {
                                onProcessEndListener.onEnd(false);
                            }
                        });
                    });
                });

                // "Change only template" updates the template row alone; linked entries keep their
                // current values.
                builder.setNegativeButton(R.string.change_only_template, (dialog, which) -> {

                    dialog.dismiss();

                    entry.title = b.inputTitle.getText().toString();
                    entry.notice = b.textNotice.getText().toString();

                    template.title = entry.title;
                    template.timeEntryType = entry.type;
                    template.setFrom(entry.getFrom());
                    template.setTo(entry.getTo());
                    template.notice = entry.notice;
                    template.breakDuration = entry.breakDuration;
                    template.hourRate = entry.hourRate;
                    template.color = entry.color;
                    template.symbol = entry.symbol;
                    // Unlike the "change all" branch, the flag is stored as 0 here.
                    template.toNextDay = 0;
                    template.timeEntrySorting = b.spinnerPriority.getSelectedItemPosition();

                    DatabaseHelper.refreshTemplate(template);

                    AsyncJob.doInBackground(() -> {

                        AMDatabase.get(ctx).templateDao().update(template);

                        SyncHelper.sync(ctx);

                        AsyncJob.doOnMainThread(() -> {

                            bsd.setOnDismissListener(null);
                            bsd.dismiss();

                            if (onProcessEndListener != null) {
                                onProcessEndListener.onEnd(false);
                            }
                        });
                    });
                });

                builder.setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

                AlertDialog alert = builder.create();
                alert.show();

            }
        });
    }

    /**
     * Adds a custom holiday on a picked date. Marking it annual stores one row per year, from two
     * years before the current year to ten years after (13 rows), each on the picked month and
     * day. onAdd runs on the main thread after the inserts; the sheet is closed before the inserts
     * start.
     */
    public void openAddHolidayDialog(AppCompatActivity __context, Runnable onAdd) {
        DialogAddHolidayBinding b = DialogAddHolidayBinding.inflate(getInflater(__context));

        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        initializeDialog(bsd);
        initializeDialogViews(bsd);

        final Calendar calNow = Calendar.getInstance();

        // The annual toggle keeps its boolean state in the view's tag. It must start as false
        // because the toggle and the save both cast the tag to boolean.
        b.textDesc5.setTag(false);

        // The visible date uses the user's date format; the stored date uses yyyy-MM-dd.
        SimpleDateFormat sdfDate = new SimpleDateFormat(DateFormatHelper.getFormattedDate(__context), LocaleHelper.getProperLocale());
        b.textDate.setText(sdfDate.format(calNow.getTime()));
        b.textDate.setOnClickListener(view -> {

            AMCalendar dialog = AMCalendar.Companion.singleSelect(__context, aCalendar -> {

                // A null result from the calendar picker keeps the previous date.
                if (aCalendar != null) {
                    calNow.setTimeInMillis(aCalendar.getTimeInMillis());
                    b.textDate.setText(sdfDate.format(calNow.getTime()));
                }
            });

            dialog.show();
        });

        b.textDesc5.setOnClickListener(view -> {

            // Tapping the toggle also drops focus from the title and hides the keyboard.
            if(b.inputTitle.hasFocus()) {
                b.inputTitle.clearFocus();
                InputMethodManager imm = (InputMethodManager) __context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(b.inputTitle.getWindowToken(), 0);
                }
            }

            // Flips the stored state; the checkmark image shows true.
            boolean useGlobalOvertime = !(boolean)view.getTag();

            if (useGlobalOvertime) {
                b.imgAnnually.setImageResource(R.drawable.vec_check);
            } else {
                b.imgAnnually.setImageDrawable(null);
            }

            view.setTag(useGlobalOvertime);

        });

        b.btnSave.setOnClickListener(view -> {

            if (b.inputTitle.getText().length() <= 0) {
                ToastHelper.toast(__context, R.string.please_enter_title);
            } else {
                bsd.dismiss();

                // Read on the main thread before the background job starts.
                boolean recurring = (boolean) b.textDesc5.getTag();

                AsyncJob.doInBackground(() -> {

                    SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());

                    if (recurring) {

                        Calendar calTmp = Calendar.getInstance();

                        // The year range is built around the current year, not the picked date's
                        // year; only the picked day and month carry over.
                        int thisYear = calTmp.get(Calendar.YEAR);

                        for (int i = -2; i <= 10; i++) {
                            int useYear = thisYear + i;
                            // calNow's year is overwritten on each pass, so the rows differ only
                            // in year.
                            calNow.set(Calendar.YEAR, useYear);

                            Holiday holiday = new Holiday();
                            holiday.name = b.inputTitle.getText().toString();
                            // The short name is the name without spaces in lower case. For
                            // example, "New Year" becomes "newyear".
                            holiday.shortName = holiday.name.replace(" ", "").toLowerCase();
                            holiday.date = sdfDate1.format(calNow.getTime());
                            holiday.isCustom = true;

                            AMDatabase.get(__context).holidayDao().insert(holiday);
                        }
                    } else {
                        Holiday holiday = new Holiday();
                        holiday.name = b.inputTitle.getText().toString();
                        holiday.shortName = holiday.name.replace(" ", "").toLowerCase();
                        holiday.date = sdfDate1.format(calNow.getTime());
                        holiday.isCustom = true;

                        AMDatabase.get(__context).holidayDao().insert(holiday);
                    }

                    AsyncJob.doOnMainThread(() -> {
                        onAdd.run();
                    });
                });
            }
        });
    }

    /**
     * Adds an overtime correction: a signed duration on a picked date, with an optional hour rate.
     * A zero duration is refused. The row gets a new hash, a deleted flag of 0 and both timestamps
     * set to now, and onAdd runs on the main thread after the insert.
     */
    public void openAddCorrectOvertimeDialog(AppCompatActivity __context, Runnable onAdd) {
        DialogAddCorrectOvertimeBinding b = DialogAddCorrectOvertimeBinding.inflate(getInflater(__context));

        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        initializeDialog(bsd);
        initializeDialogViews(bsd);

        final Calendar calNow = Calendar.getInstance();

        SimpleDateFormat sdfDate = new SimpleDateFormat(DateFormatHelper.getFormattedDate(__context), LocaleHelper.getProperLocale());
        b.textDate.setText(sdfDate.format(calNow.getTime()));
        b.textDate.setOnClickListener(view -> {

            AMCalendar dialog = AMCalendar.Companion.singleSelect(__context, aCalendar -> {

                if (aCalendar != null) {
                    calNow.setTimeInMillis(aCalendar.getTimeInMillis());
                    b.textDate.setText(sdfDate.format(calNow.getTime()));
                }
            });

            dialog.show();
        });

        // The TimeEntry only carries minutes and hourRate between the pickers and the save; it is
        // never stored.
        final TimeEntry entry = new TimeEntry();

        initializeDuration(entry, b.textDuration, bsd);

        if (HourRateHelper.isHourRateEnabled(__context)) {
            // 0.0 means "no selection": initializeHourRate then shows the no-selection label.
            entry.hourRate = 0.0;
            initializeHourRate(entry, b.layoutHourRate, b.textHourRate, bsd);
        } else {
            entry.hourRate = null;
            b.layoutHourRate.setVisibility(View.GONE);
        }

        b.btnSave.setOnClickListener(view -> {

            // Negative durations pass; only exactly zero is refused.
            if (entry.minutes == 0) {
                ToastHelper.toast(__context, R.string.no_duration_entered);
            } else {
                bsd.dismiss();

                AsyncJob.doInBackground(() -> {

                    SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());

                    CorrectOvertime _correctOvertime = new CorrectOvertime();
                    _correctOvertime.minutes = entry.minutes;
                    _correctOvertime.hourRate = entry.hourRate;
                    // Stored as yyyy-MM-dd using the proper locale.
                    _correctOvertime.date = sdfDate1.format(calNow.getTime());
                    _correctOvertime.hash = HashHelper.get().generate();
                    _correctOvertime.deleted = 0;
                    _correctOvertime.insertedDate = System.currentTimeMillis();
                    _correctOvertime.lastEditDate = System.currentTimeMillis();

                    AMDatabase.get(__context).correctOvertimeDao().insert(_correctOvertime);

                    AsyncJob.doOnMainThread(() -> {
                        onAdd.run();
                    });
                });
            }
        });
    }

    public void openTimePicker(Context ctx, String title, int preHours, int preMinutes, OnTimeSetListener onTimeSetListener) {
        // Overload with an empty dismiss listener.
        openTimePicker(ctx, title, preHours, preMinutes, onTimeSetListener, di -> {
        });
    }

    /**
     * Wheel-style time picker. Results are always reported in 24-hour form through
     * onTimeSetListener, and only on save. Back and outside dismissal call onDismissListener
     * instead. In 12-hour mode the hour wheel runs 0 to 11, with 0 labelled "12", plus an AM/PM
     * wheel.
     */
    public void openTimePicker(Context __context, String title, int preHours, int preMinutes, OnTimeSetListener onTimeSetListener, OnDismissListener onDismissListener) {
        DialogTimePickerBinding b = DialogTimePickerBinding.inflate(getInflater(__context));

        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        // Save removes this listener before dismissing, so a confirmed time never also triggers
        // the dismiss callback.
        bsd.setOnDismissListener(onDismissListener);

        // Final preparation
        initializeDialog(bsd);

        boolean is24HourFormat = TimeFormatHelper.is24HourFormat(__context);

        b.textTitle.setText(title);

        // Converts the preset to the 12-hour wheel. For example, 15 shows as 3 PM, 12 shows as 0
        // (labelled 12) PM, and 0 shows as 12 AM.
        int shownHours = preHours;
        if (is24HourFormat == false && preHours > 11) {
            shownHours -= 12;
        }

        // makeShift12 true labels wheel value 0 as "12" in 12-hour mode.
        initializeTimeNumberPicker(b.npHours, is24HourFormat ? 23 : 11, shownHours, true);
        initializeTimeNumberPicker(b.npMinutes, 59, preMinutes, true);

        if (is24HourFormat == false) {
            b.npDaytime.setVisibility(View.VISIBLE);

            b.npDaytime.setMinValue(0);
            b.npDaytime.setMaxValue(1);
            b.npDaytime.setFormatter(value -> {
                if (value == 0) {
                    return "AM";
                } else {
                    return "PM";
                }
            });
            // Hours above 11 select PM (1).
            b.npDaytime.setValue(preHours > 11 ? 1 : 0);

            // Hide the picker's internal input field
            b.npDaytime.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Reads NumberPicker's private mInputText field through reflection to hide the
            // typed-input box. Any failure is only printed, and the wheel still works.
            try {
                Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mInputText");
                selectorWheelPaintField.setAccessible(true);
                EditText mInputText = (EditText) selectorWheelPaintField.get(b.npDaytime);
                if (mInputText != null) {
                    mInputText.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fixed shortcuts set the wheels directly. In 12-hour mode the AM/PM wheel is left as it
        // is.
        b.textSh1.setOnClickListener(view -> {
            b.npHours.setValue(8);
            b.npMinutes.setValue(0);
        });
        b.textSh2.setOnClickListener(view -> {
            b.npHours.setValue(8);
            b.npMinutes.setValue(15);
        });
        b.textSh3.setOnClickListener(view -> {
            b.npHours.setValue(8);
            b.npMinutes.setValue(45);
        });
        b.textSh4.setOnClickListener(view -> {
            b.npHours.setValue(9);
            b.npMinutes.setValue(0);
        });

        b.textSh5.setOnClickListener(view -> {
            // The "now" shortcut acts only when the view is nearly opaque, so its alpha serves as
            // its enabled state.
            if (view.getAlpha() > 0.9F) {
                b.npHours.setValue(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                b.npMinutes.setValue(Calendar.getInstance().get(Calendar.MINUTE));
            }
        });

        // Adds 15 minutes with a carry into the hour and clamps at 23:59. For example, 10:50
        // becomes 11:05, and 23:50 becomes 23:59.
        b.textSh7.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes + 15;
            if (newMinutes >= 60) {
                newMinutes = minutes + 15 - 60;
                ++hours;
            }
            if (hours >= 24) {
                hours = 23;
                newMinutes = 59;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Same as the 15-minute step, but adds 30 minutes.
        b.textSh8.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes + 30;
            if (newMinutes >= 60) {
                newMinutes = minutes + 30 - 60;
                ++hours;
            }
            if (hours >= 24) {
                hours = 23;
                newMinutes = 59;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Subtracts 5 minutes with a borrow from the hour and stops at 00:00. For example, 9:02
        // becomes 8:57, and 0:03 becomes 0:00.
        b.textSh9.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes - 5;
            if (newMinutes < 0) {
                newMinutes = minutes - 5 + 60;
                --hours;
            }
            if (hours < 0) {
                hours = 0;
                newMinutes = 0;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Same as the 5-minute step, but subtracts 15 minutes.
        b.textSh10.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes - 15;
            if (newMinutes < 0) {
                newMinutes = minutes - 15 + 60;
                --hours;
            }
            if (hours < 0) {
                hours = 0;
                newMinutes = 0;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Same as the 5-minute step, but subtracts 30 minutes.
        b.textSh11.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes - 30;
            if (newMinutes < 0) {
                newMinutes = minutes - 30 + 60;
                --hours;
            }
            if (hours < 0) {
                hours = 0;
                newMinutes = 0;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });

        // Back dismisses with the listener still attached, so the caller's dismiss callback runs.
        b.imgBack.setOnClickListener(view -> {
            bsd.dismiss();
        });

        b.btnSave.setOnClickListener(view -> {

            bsd.setOnDismissListener(null);
            bsd.dismiss();

            // In 12-hour mode PM adds 12. For example, wheel 0 PM gives 12 and wheel 3 PM gives
            // 15, while 0 AM stays 0.
            if (is24HourFormat) {
                onTimeSetListener.onTimeSet(null, b.npHours.getValue(), b.npMinutes.getValue());
            } else {
                if (b.npDaytime.getValue() == 1) {
                    onTimeSetListener.onTimeSet(null, b.npHours.getValue() + 12, b.npMinutes.getValue());
                } else {
                    onTimeSetListener.onTimeSet(null, b.npHours.getValue(), b.npMinutes.getValue());
                }
            }
        });
    }

    /**
     * Free-text hour-rate entry with a comma as the decimal separator. The value is reported
     * through onValueSetListener, and -1 means the rate was removed. Text that fails to parse
     * closes the sheet with a toast instead of reporting a value.
     */
    public void openHourRatePicker(Context __context, Double preValue, final OnHourRateListener onValueSetListener, OnDismissListener onDismissListener) {

        DialogHourRatePickerBinding b = DialogHourRatePickerBinding.inflate(getInflater(__context));
        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        bsd.setOnDismissListener(onDismissListener);

        initializeDefaultWindow(bsd.getWindow());

        // Final preparation
        initializeDialog(bsd);

        // Clears text left over from an earlier hour-rate field so the watcher can't restore it
        // here.
        lastString = "";

        b.imgBack.setOnClickListener(view -> {
            bsd.dismiss();
        });

        // Only positive presets are shown, written with a comma. For example, 12.5 shows as
        // "12,5".
        if (preValue != null && preValue > 0) {
            b.inputValue.setText(String.format("%s", preValue).replace(".", ","));
        }

        // The watcher keeps the text to one separator and at most 5 integer and 2 decimal digits.
        b.inputValue.addTextChangedListener(getHourRateTextWatcher(b.inputValue));

        b.inputValue.requestFocus();
        // The keyboard request is delayed 100 ms, after focus has been requested on the newly
        // shown sheet.
        b.inputValue.postDelayed(() -> ((InputMethodManager) __context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(b.inputValue, InputMethodManager.SHOW_IMPLICIT), 100);

        b.imgDelete.setOnClickListener(view -> {

            bsd.setOnDismissListener(null);
            bsd.dismiss();

            // -1 tells the caller to clear the rate.
            onValueSetListener.onValueSet(-1);
        });

        b.btnSave.setOnClickListener(view -> {

            try {
                bsd.setOnDismissListener(null);
                bsd.dismiss();

                // The comma goes back to a dot for parsing. For example, "12,5" gives 12.5. Empty
                // text throws and takes the toast path.
                onValueSetListener.onValueSet(Double.parseDouble(b.inputValue.getText().toString().replace(",", ".")));
            } catch (Exception e) {
                e.printStackTrace();
                bsd.dismiss();
                ToastHelper.toast(__context, R.string.invalid_input);
            }
        });
    }

    /**
     * Currency chooser on a NumberPicker whose values are Currency keys. The wheel runs from 0 to
     * list size minus one, so keys must be contiguous from 0. The preset is the stored
     * selected_currency or the default currency's key.
     */
    public void openCurrencyPicker(Context __context, final OnCurrencyListener onCurrencyListener, OnDismissListener onDismissListener) {

        DialogCurrencyPickerBinding b = DialogCurrencyPickerBinding.inflate(getInflater(__context));
        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        bsd.setOnDismissListener(onDismissListener);

        initializeDialog(bsd);

        // Each wheel value is labelled with the symbol of the Currency whose key equals it.
        b.np.setFormatter(value -> {
            return Currency.getByKey(value).getSymbol();
        });

        b.np.setMinValue(0);
        b.np.setMaxValue(Currency.list.size() - 1);
        SharedPreferences prefs = DefaultsHelper.getDefaults(__context);
        b.np.setValue(prefs.getInt("selected_currency", HourRateHelper.getDefaultCurrency().getKey()));

        // Hide the picker's internal input field
        b.np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Same reflective hiding of the picker's text box as in the time picker.
        try {
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mInputText");
            selectorWheelPaintField.setAccessible(true);
            EditText mInputText = (EditText) selectorWheelPaintField.get(b.np);
            if (mInputText != null) {
                mInputText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        b.imgBack.setOnClickListener(view -> {
            bsd.dismiss();
        });

        b.btnSave.setOnClickListener(view -> {

            try {
                bsd.setOnDismissListener(null);
                bsd.dismiss();

                // Reports the selected key; storing it is left to the caller.
                onCurrencyListener.onValueSet(b.np.getValue());
            } catch (Exception e) {
                e.printStackTrace();
                bsd.dismiss();
                ToastHelper.toast(__context, R.string.invalid_input);
            }
        });
    }

    public void openAMCalendarDatePicker(AppCompatActivity appCompatActivity, Calendar calFrom, Calendar calTo, final OnDateRangeSelected onDateRangeSelected) {
        // Range calendar with today, last-week and last-month shortcuts, preselected to
        // calFrom–calTo. Both ends are forwarded unchanged.
        AMCalendar.Companion.rangeSelect(appCompatActivity, (from, to) -> {
            onDateRangeSelected.onSelect(from, to);
        }).shortcuts(new TodayRangeShortcut(appCompatActivity), new LastWeekRangeShortcut(appCompatActivity), new LastMonthRangeShortcut(appCompatActivity)).preselect(calFrom, calTo).show();
    }

    public void openBreakPicker(Context context, int preHours, int preMinutes, OnTimeSetListener onTimeSetListener, OnDismissListener onDismissListener) {
        // A null title makes the picker use the "pause" label.
        openBreakPicker(context, preHours, preMinutes, null, onTimeSetListener, onDismissListener);
    }

    /**
     * Hours-and-minutes picker for durations. It is capped at 11:59 because the hour wheel runs 0
     * to 11 with no "12" relabelling. Results go out through onTimeSetListener on save only; back
     * and outside dismissal call onDismissListener.
     */
    public void openBreakPicker(Context __context, int preHours, int preMinutes, String title, OnTimeSetListener onTimeSetListener, OnDismissListener onDismissListener) {
        DialogBreakPickerBinding b = DialogBreakPickerBinding.inflate(getInflater(__context));

        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        bsd.setOnDismissListener(onDismissListener);

        initializeDialog(bsd);

        if (title == null) {
            b.textTitle.setText(__context.getResources().getString(R.string.pause));
        } else {
            b.textTitle.setText(title);
        }

        initializeTimeNumberPicker(b.npHours, 11, preHours, false);
        initializeTimeNumberPicker(b.npMinutes, 59, preMinutes, false);

        // Shortcuts set fixed break lengths of 15, 30, 45 and 60 minutes.
        b.textSh1.setOnClickListener(view -> {
            b.npHours.setValue(0);
            b.npMinutes.setValue(15);
        });
        b.textSh2.setOnClickListener(view -> {
            b.npHours.setValue(0);
            b.npMinutes.setValue(30);
        });
        b.textSh3.setOnClickListener(view -> {
            b.npHours.setValue(0);
            b.npMinutes.setValue(45);
        });
        b.textSh4.setOnClickListener(view -> {
            b.npHours.setValue(1);
            b.npMinutes.setValue(0);
        });
        // Adds 15 minutes with a carry and clamps at 11:59. For example, 11:50 becomes 11:59
        // rather than 12:05.
        b.textSh6.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes + 15;
            if (newMinutes >= 60) {
                newMinutes = minutes + 15 - 60;
                ++hours;
            }
            if (hours >= 12 || hours == 11 && newMinutes > 59) {
                hours = 11;
                newMinutes = 59;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Same as the 15-minute step, but adds 30 minutes.
        b.textSh7.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes + 30;
            if (newMinutes >= 60) {
                newMinutes = minutes + 30 - 60;
                ++hours;
            }
            if (hours >= 12 || hours == 11 && newMinutes > 59) {
                hours = 11;
                newMinutes = 59;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Same as the 15-minute step, but adds 45 minutes. For example, 0:30 becomes 1:15.
        b.textSh8.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes + 45;
            if (newMinutes >= 60) {
                newMinutes = minutes + 45 - 60;
                ++hours;
            }
            if (hours >= 12 || hours == 11 && newMinutes > 59) {
                hours = 11;
                newMinutes = 59;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Subtracts 15 minutes with a borrow and stops at 0:00. For example, 1:10 becomes 0:55.
        b.textSh9.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes - 15;
            if (newMinutes < 0) {
                newMinutes = minutes - 15 + 60;
                --hours;
            }
            if (hours < 0) {
                hours = 0;
                newMinutes = 0;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Same as the 15-minute subtraction, but subtracts 30 minutes.
        b.textSh10.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes - 30;
            if (newMinutes < 0) {
                newMinutes = minutes - 30 + 60;
                --hours;
            }
            if (hours < 0) {
                hours = 0;
                newMinutes = 0;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });
        // Same as the 15-minute subtraction, but subtracts 45 minutes.
        b.textSh11.setOnClickListener(view -> {
            int hours = b.npHours.getValue();
            int minutes = b.npMinutes.getValue();

            int newMinutes = minutes - 45;
            if (newMinutes < 0) {
                newMinutes = minutes - 45 + 60;
                --hours;
            }
            if (hours < 0) {
                hours = 0;
                newMinutes = 0;
            }

            b.npHours.setValue(hours);
            b.npMinutes.setValue(newMinutes);
        });

        b.imgBack.setOnClickListener(view -> {
            bsd.dismiss();
        });

        b.btnSave.setOnClickListener(view -> {

            bsd.setOnDismissListener(null);
            bsd.dismiss();

            onTimeSetListener.onTimeSet(null, b.npHours.getValue(), b.npMinutes.getValue());
        });
    }

    /**
     * Creates a VariableBreak that pairs a time length (minutes) with a break length
     * (breakDuration). Each field opens the break picker while this sheet is hidden and shows the
     * sheet again afterwards. Saving rejects a zero length and any length already stored, and
     * otherwise inserts the row. The caller learns of the result only through onDismissListener.
     */
    public void openVariableBreakPicker(Context __context, OnDismissListener onDismissListener) {

        DialogVariableBreakBinding b = DialogVariableBreakBinding.inflate(getInflater(__context));
        BottomSheetDialog bsd = new BottomSheetDialog(__context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        bsd.setOnDismissListener(onDismissListener);

        initializeDefaultWindow(bsd.getWindow());

        // Final preparation
        initializeDialog(bsd);

        final VariableBreak vb = new VariableBreak();
        vb.minutes = 360; // 6h
        vb.breakDuration = 30; // 30 min

        // The first label shows whole hours only; the default of 360 is exactly 6 hours.
        b.textSelect1.setText(CalculationHelper.getFormattedTime(__context, vb.minutes / 60, 0));
        b.textSelect2.setText(CalculationHelper.getFormattedTime(__context, vb.breakDuration / 60, vb.breakDuration % 60));

        b.textSelect1.setOnClickListener(view -> {
            // The caller's dismiss listener is removed for the moment the sheet hides to open the
            // sub-picker, then attached again so later dismissals reach the caller.
            bsd.setOnDismissListener(null);
            bsd.dismiss();

            // -----------------------------------------------------------------------------------------------------------------
            // Get Time
            // -----------------------------------------------------------------------------------------------------------------

            bsd.setOnDismissListener(onDismissListener);

            // The values pass through the break picker, so the length is limited to 11:59 (719
            // minutes). For example, 7:30 is stored as 450.
            openBreakPicker(__context, vb.minutes / 60, vb.minutes % 60, __context.getResources().getString(R.string.time_short), (view1, hour, minute) -> {

                bsd.show();

                vb.minutes = hour * 60 + minute;

                b.textSelect1.setText(CalculationHelper.getFormattedTime(__context, vb.minutes / 60, vb.minutes % 60));
            }, di -> {
                // Whether the picker is confirmed or dismissed, this sheet comes back.
                bsd.show();
            });
        });
        b.textSelect2.setOnClickListener(view -> {
            bsd.setOnDismissListener(null);
            bsd.dismiss();

            // -----------------------------------------------------------------------------------------------------------------
            // Get Time
            // -----------------------------------------------------------------------------------------------------------------

            bsd.setOnDismissListener(onDismissListener);

            openBreakPicker(__context, vb.breakDuration / 60, vb.breakDuration % 60, (view1, hour, minute) -> {

                bsd.show();

                vb.breakDuration = hour * 60 + minute;

                b.textSelect2.setText(CalculationHelper.getFormattedTime(__context, vb.breakDuration / 60, vb.breakDuration % 60));
            }, di -> {
                bsd.show();
            });
        });

        b.imgBack.setOnClickListener(view -> {
            bsd.dismiss();
        });

        b.btnSave.setOnClickListener(view -> {

            try {
                // A length of zero or less is refused; the break length may be zero.
                if (vb.minutes <= 0) {
                    ToastHelper.toast(__context, R.string.error_variable_breaks_no_minutes);
                } else {
                    AsyncJob.doInBackground(() -> {

                        // The duplicate check by length runs on the background thread; a match
                        // shows a toast on the main thread and nothing is inserted.
                        VariableBreak vbTmp = AMDatabase.get(__context).variableBreakDao().selectByMinutes(vb.minutes);
                        if (vbTmp != null) {

                            AsyncJob.doOnMainThread(() -> {
                                ToastHelper.toast(__context, R.string.error_variable_breaks_exists_already);
                            });
                        } else {

                            // A new row gets a fresh hash, a deleted flag of 0 and both timestamps
                            // set to now.
                            vb.hash = HashHelper.get().generate();
                            vb.deleted = 0;
                            vb.insertedDate = System.currentTimeMillis();
                            vb.lastEditDate = System.currentTimeMillis();

                            AMDatabase.get(__context).variableBreakDao().insert(vb);

                            AsyncJob.doOnMainThread(() -> {

                                // This dismiss still has the caller's listener attached, so the
                                // caller is notified after a successful insert.
                                bsd.dismiss();
                            });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.toast(__context, R.string.invalid_input);
            }
        });
    }

    /**
     * Reads a duration from separate hour and minute fields and reports signed total minutes
     * through onDurationListener. Empty fields count as 0. Minutes of 60 or more are refused, and
     * the second radio button makes the value negative. For example, 1 h 30 min with minus
     * selected reports -90.
     */
    public void openDurationPicker(Context context, OnDurationListener onDurationListener, OnDismissListener onDismissListener) {

        DialogDurationBinding b = DialogDurationBinding.inflate(getInflater(context));
        BottomSheetDialog bsd = new BottomSheetDialog(context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        bsd.setOnDismissListener(onDismissListener);

        initializeDefaultWindow(bsd.getWindow());

        // Final preparation
        initializeDialog(bsd);

        b.inputHours.requestFocus();
        // The keyboard for the hours field is requested 100 ms after focus.
        b.inputHours.postDelayed(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(b.inputHours, InputMethodManager.SHOW_IMPLICIT), 100);

        b.imgBack.setOnClickListener(view -> {
            bsd.dismiss();
        });

        b.btnSave.setOnClickListener(view -> {

            try {
                String hour = b.inputHours.getText().toString();
                String min = b.inputMinutes.getText().toString();

                if (hour.length() == 0) {
                    hour = "0";
                }

                if (min.length() == 0) {
                    min = "0";
                }

                // Non-numeric text throws and ends in the invalid-input toast with the sheet still
                // open.
                int hoursAsInt = Integer.parseInt(hour);
                int minsAsInt = Integer.parseInt(min);

                if (minsAsInt >= 60) {
                    ToastHelper.toast(context, R.string.invalid_input);
                } else {
                    // Hours are not capped; only the minutes field is range-checked.
                    int delta = (hoursAsInt * 60) + minsAsInt;
                    if (b.rb2.isChecked()) {
                        delta *= -1; // minus (-)
                    }

                    bsd.setOnDismissListener(null);
                    bsd.dismiss();

                    onDurationListener.onValueSet(delta);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.toast(context, R.string.invalid_input);
            }
        });
    }

    /**
     * Opens the color wheel seeded with a random opaque color. A picked color goes to
     * onIntSelectedListener unless it is pure white.
     */
    private void openCustomColorPicker(Context context, OnIntSelectedListener onIntSelectedListener) {
        Spannable buttonSelect = new SpannableString(context.getResources().getString(R.string.select));
        Spannable buttonCancel = new SpannableString(context.getResources().getString(R.string.cancel));
        // In dark mode both button labels are tinted white through spans.
        if (AppearanceHelper.isDarkMode(context)) {
            buttonSelect.setSpan(new ForegroundColorSpan(Color.WHITE), 0, buttonSelect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buttonCancel.setSpan(new ForegroundColorSpan(Color.WHITE), 0, buttonCancel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(context)
                .setTitle(R.string.select_color)
                .setPositiveButton(buttonSelect, (ColorEnvelopeListener) (envelope, fromUser) -> {

                    int color = envelope.getColor();
                    // Because white is refused here, a custom color can never collide with the
                    // white tile.
                    if (color == Color.WHITE) { // white marks the entry that opens the custom color picker
                        ToastHelper.toast(context, R.string.color_not_allowed);
                    } else {
                        onIntSelectedListener.onSelected(color);
                    }
                })
                .setNegativeButton(buttonCancel, (di, which) -> {
                    di.dismiss();
                })
                .attachAlphaSlideBar(false)
                .attachBrightnessSlideBar(true)
                .setBottomSpace(12);

        builder.getColorPickerView().setInitialColor(getRandomColor());

        builder.show();
    }

    /**
     * Symbol and color chooser for the given entry. A color tap applies at once to the entry, the
     * symbol preview and imgColor. A symbol choice stays in the symbol adapter until back is
     * pressed, which then commits both to the entry, the holder and the preview images. The color
     * list is kept in the order presets, stored custom colors, then a white tile that opens the
     * custom color picker.
     */
    public void openSymbolAndColorDialog(Context context, final TimeEntry entry, ImageView imgSymbol, ImageView imgColor, DialogInterface.OnDismissListener onDismissListener, SymbolColorHolder symbolColorHolder) {

        DialogSymbolBinding b = DialogSymbolBinding.inflate(getInflater(context));
        BottomSheetDialog bsd = new BottomSheetDialog(context);
        bsd.setContentView(b.getRoot());
        bsd.show();

        bsd.setOnDismissListener(onDismissListener);

        String[] symbolData = context.getResources().getStringArray(R.array.symbols_array);

        // Symbol names are drawable resource names; getDrawableName resolves them when the preview
        // is drawn.
        List<String> symbols = new ArrayList<>(Arrays.asList(symbolData));
        final ArrayList<Integer> colors = new ArrayList<>();
        final ArrayList<CustomColor> customColors = new ArrayList<>();

        int[] colorsTmp = context.getResources().getIntArray(R.array.colorSelectorArray);
        for (int c : colorsTmp) {
            colors.add(c);
        }
        // White is appended before the custom colors load, so the add tile is visible immediately.
        colors.add(Color.WHITE);

        SymbolItemAdapter symbolItemAdapter = new SymbolItemAdapter(symbols);
        // The symbol tiles are drawn on the entry's current color.
        symbolItemAdapter.bgColor = entry.color;

        final ColorItemAdapter colorItemAdapter = new ColorItemAdapter(colors);
        colorItemAdapter.setOnItemLongClickListener((view, pos) -> {

            // custom colors follow the 20 preset colors
            final int delPos = pos - 20;
            // The bounds check leaves only custom-color positions. For example, with 3 custom
            // colors, positions 20–22 are deletable; position 23 (the white tile) and all presets
            // return false.
            if (delPos < 0 || delPos >= customColors.size()) {
                return false;
            }
            AsyncJob.doInBackground(() -> {

                // Both counts run off the main thread; a color still used by any time entry or
                // template is not deleted.
                long timeEntryCount = AMDatabase.get(context).timeEntryDao().countByColor(customColors.get(delPos).color);
                long templateCount = AMDatabase.get(context).templateDao().countByColor(customColors.get(delPos).color);

                AsyncJob.doOnMainThread(() -> {

                    if (timeEntryCount > 0) {
                        ToastHelper.toast(context, R.string.color_in_use_in_time_entries);
                    } else if (templateCount > 0) {
                        ToastHelper.toast(context, R.string.color_in_use_in_templates);
                    } else {

                        new AlertDialog.Builder(context)
                            .setTitle(R.string.delete)
                            .setMessage(R.string.delete_color_confirm)
                            .setPositiveButton(R.string.confirm, (di, which) -> {
                                AsyncJob.doInBackground(() -> {
                                    // updateDeleteById is called with the current time, then the
                                    // custom list is reloaded from the database.
                                    AMDatabase.get(context).customColorDao().updateDeleteById(customColors.get(delPos).id, System.currentTimeMillis());
                                    customColors.clear();
                                    customColors.addAll(AMDatabase.get(context).customColorDao().selectAll());

                                    AsyncJob.doOnMainThread(() -> {
                                        // The color list is rebuilt in the same order (presets,
                                        // custom colors, white), so positions stay consistent with
                                        // the deletion offset above.
                                        colors.clear();
                                        for (int c : colorsTmp) {
                                            colors.add(c);
                                        }

                                        for (CustomColor cc : customColors) {
                                            colors.add(cc.color);
                                        }

                                        colors.add(Color.WHITE);

                                        colorItemAdapter.notifyDataSetChanged();
                                        symbolItemAdapter.notifyDataSetChanged();
                                    });
                                });
                            })
                            .setNegativeButton(R.string.cancel, null).show();
                    }
                });
            });

            // Returning true marks the long press as handled even while the background checks are
            // still running.
            return true;
        });
        OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = (view, pos) -> {

            // Position indexes the shared color list that the adapter displays.
            int clickedColor = colors.get(pos);

            if (clickedColor == Color.WHITE) {
                openCustomColorPicker(context, color -> {

                    // check if color already exists list of custom color
                    // if yes, notify user and exit
                    for(CustomColor __color : customColors) {
                        if(__color.color == color) {

                            ToastHelper.toast(context, R.string.color_already_used);
                            return; // exit the method
                        }
                    }

                    // color not contained in custom colors
                    // therefore we add the color

                    CustomColor customColor = new CustomColor();
                    customColor.color = color;
                    customColor.deleted = 0;
                    customColor.hash = HashHelper.get().generate();
                    customColor.lastEditDate = System.currentTimeMillis();

                    AsyncJob.doInBackground(() -> {

                        AMDatabase.get(context).customColorDao().insert(customColor);

                        // After the insert the list is reloaded from the database, so the new
                        // color appears in database order.
                        customColors.clear();
                        customColors.addAll(AMDatabase.get(context).customColorDao().selectAll());

                        AsyncJob.doOnMainThread(() -> {

                            colors.clear();
                            for (int c : colorsTmp) {
                                colors.add(c);
                            }

                            for (CustomColor cc : customColors) {
                                colors.add(cc.color);
                            }

                            colors.add(Color.WHITE);

                            colorItemAdapter.notifyDataSetChanged();
                        });
                    });
                });
            } else {

                // Applies the color at once; the symbol adapter redraws its tiles on the new
                // background.
                entry.color = clickedColor;

                symbolItemAdapter.bgColor = entry.color;

                if (imgColor != null) {
                    imgColor.clearColorFilter();
                    imgColor.setColorFilter(entry.color, PorterDuff.Mode.SRC_ATOP);
                }

                symbolItemAdapter.notifyDataSetChanged();
            }
        };

        colorItemAdapter.setOnItemClickListener(onRecyclerViewItemClickListener);

        // Preselects the symbol whose name equals the entry's symbol; if none matches, the adapter
        // keeps its own initial selection.
        for (int i = 0; i < symbols.size(); i++) {
            if (symbols.get(i).equals(entry.symbol)) {
                symbolItemAdapter.selectedPosition = i;
                symbolItemAdapter.selectedSymbol = symbols.get(i);
                break;
            }
        }

        b.recycler.setHasFixedSize(true);
        // Up to 200 item views stay cached per grid.
        b.recycler.setItemViewCacheSize(200);
        // Both grids use 5 columns and don't scroll by themselves.
        NonScrollableGridLayoutManager lm = new NonScrollableGridLayoutManager(context, 5);
        b.recycler.setLayoutManager(lm);
        b.recycler.setAdapter(symbolItemAdapter);

        b.recycler2.setHasFixedSize(true);
        b.recycler2.setItemViewCacheSize(200);
        NonScrollableGridLayoutManager lm2 = new NonScrollableGridLayoutManager(context, 5);
        b.recycler2.setLayoutManager(lm2);
        b.recycler2.setAdapter(colorItemAdapter);

        // Final preparation
        initializeDialog(bsd);

        // Initial load of stored custom colors; until it returns, the grid shows presets plus the
        // white tile.
        AsyncJob.doInBackground(() -> {

            customColors.clear();
            customColors.addAll(AMDatabase.get(context).customColorDao().selectAll());

            AsyncJob.doOnMainThread(() -> {

                colors.clear();
                for (int c : colorsTmp) {
                    colors.add(c);
                }

                for (CustomColor cc : customColors) {
                    colors.add(cc.color);
                }

                colors.add(Color.WHITE);

                colorItemAdapter.notifyDataSetChanged();
            });
        });

        b.imgBack.setOnClickListener(view -> {
            // Back is the only path that writes the chosen symbol into the entry; the color is
            // written again from the adapter's background color.
            entry.color = symbolItemAdapter.bgColor;
            entry.symbol = symbolItemAdapter.selectedSymbol;

            if (symbolColorHolder != null) {
                symbolColorHolder.setColor(entry.color);
                symbolColorHolder.setSymbol(entry.symbol);
            }

            if (imgSymbol != null) {
                // getDrawableName returns 0 when no drawable of that name exists.
                imgSymbol.setImageResource(getDrawableName(context, entry.symbol));
            }

            if (imgColor != null) {
                imgColor.setColorFilter(entry.color, PorterDuff.Mode.SRC_ATOP);
            }

            // This dismiss runs the parent's listener, which shows the parent form again.
            bsd.dismiss();
        });
    }

    /**
     * Multi-line notice editor. Save hands the text to onTextUpdatedListener and suppresses the
     * dismiss listener. Back or any other dismissal calls processEndListener.onEnd(false) instead.
     */
    private void openNotice(Context __ctx, String notice, OnTextUpdatedListener onTextUpdatedListener, final OnProcessEndListener processEndListener) {

        DialogNoticeBinding b = DialogNoticeBinding.inflate(getInflater(__ctx));

        BottomSheetDialog bsd = new BottomSheetDialog(__ctx);
        bsd.setContentView(b.getRoot());
        bsd.show();

        initializeDefaultWindow(bsd.getWindow());

        bsd.setOnDismissListener(dialog -> {
            processEndListener.onEnd(false);
        });

        // Final preparation
        initializeDialog(bsd);

        if (notice != null) {
            b.input.setText(notice);
            // The cursor is placed after the existing text.
            b.input.setSelection(b.input.getText().length());
        }

        b.input.requestFocus();
        // The keyboard is requested 100 ms after focus, as in the other input dialogs.
        b.input.postDelayed(() -> ((InputMethodManager) __ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(b.input, InputMethodManager.SHOW_IMPLICIT), 100);

        b.imgBack.setOnClickListener(view -> {
            // Focus is cleared before closing so the field releases the keyboard.
            b.input.clearFocus();
            bsd.dismiss();
        });
        b.btnSave.setOnClickListener(view -> {

            b.input.clearFocus();

            bsd.setOnDismissListener(null);
            bsd.dismiss();

            onTextUpdatedListener.onUpdate(b.input.getText().toString());
        });
    }

    /**
     * Draws the symbol and color preview and makes the symbol icon open the symbol/color dialog.
     * The parent sheet is hidden while that dialog is open and shown again when it is dismissed.
     */
    private void initializeSymbolAndColor(final TimeEntry entry, final ImageView imgSymbol, final ImageView imgColor, final BottomSheetDialog bottomSheetDialog, final SymbolColorHolder symbolColorHolder) {
        // The symbol name is resolved to a drawable id at runtime.
        imgSymbol.setImageResource(getDrawableName(imgSymbol.getContext(), entry.symbol));
        imgColor.setColorFilter(entry.color, PorterDuff.Mode.SRC_ATOP);

        imgSymbol.setOnClickListener(view1 -> {

            bottomSheetDialog.dismiss();

            OnDismissListener symbolColorDismissListener = di -> {
                bottomSheetDialog.show();
            };

            openSymbolAndColorDialog(imgSymbol.getContext(), entry, imgSymbol, imgColor, symbolColorDismissListener, symbolColorHolder);
        });
    }

    private void initializeTimePickStart(TimeEntry entry, TextView textStart, Calendar calStart, BottomSheetDialog bottomSheetDialog) {
        initializeTimePickStart(entry, textStart, calStart, bottomSheetDialog, false, null);
    }

    /**
     * Start-time picker. It changes only calStart's hour and minute (keeping its date), mirrors
     * the new start into entry.from and recomputes minutes. With getBreak true it then asks
     * BreakHelper for the break that fits the new times and, if it differs from the entry's,
     * offers it in a confirmation dialog.
     */
    private void initializeTimePickStart(TimeEntry entry, TextView textStart, Calendar calStart, BottomSheetDialog bottomSheetDialog, boolean getBreak, TextView textBreak) {

        textStart.setText(TimeFormatHelper.getFormattedTime(textStart.getContext(), calStart.get(Calendar.HOUR_OF_DAY), calStart.get(Calendar.MINUTE)));
        textStart.setOnClickListener(view1 -> {

            // The parent sheet is hidden while the picker is open; the picker's result or dismiss
            // callback shows it again.
            bottomSheetDialog.dismiss();

            OnTimeSetListener onTimeSetListener = (view, hours, minutes) -> {

                Calendar calTmp = (Calendar) calStart.clone();
                calTmp.set(Calendar.HOUR_OF_DAY, hours);
                calTmp.set(Calendar.MINUTE, minutes);

                calStart.set(Calendar.HOUR_OF_DAY, hours);
                calStart.set(Calendar.MINUTE, minutes);

                textStart.setText(TimeFormatHelper.getFormattedTime(textStart.getContext(), hours, minutes));

                entry.setFrom(calStart);

                CalculationHelper.calculateMinutes(entry);

                bottomSheetDialog.show();

                if (getBreak) {
                    // The stored-break lookup runs after the parent is visible again, so the
                    // prompt appears over the form.
                    BreakHelper.getCurrentBreak(textStart.getContext(), entry, currentBreakDuration -> {
                        // The prompt appears only when the looked-up break differs from the
                        // current one. For example, current 30 min and looked-up 45 min prompts
                        // with 0:45.
                        if (currentBreakDuration != entry.breakDuration) {
                            int currentWorkhours = currentBreakDuration / 60;
                            int currentWorkminutes = currentBreakDuration % 60;

                            final String message = String.format(textStart.getResources().getString(R.string.use_stored_break), CalculationHelper.getFormattedTime(textStart.getContext(), currentWorkhours, currentWorkminutes));

                            // Not cancelable, so the user must choose apply or no.
                            new AlertDialog.Builder(textStart.getContext())
                                .setTitle(R.string.change)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.apply, (di, which) -> {
                                    // Apply sets the break, recomputes minutes and refreshes the
                                    // break label; no leaves everything as it was.
                                    entry.breakDuration = currentBreakDuration;

                                    CalculationHelper.calculateMinutes(entry);

                                    if (entry.breakDuration == 0) {
                                        textBreak.setText(R.string.no_pause);
                                    } else {
                                        int hHours = entry.breakDuration / 60;
                                        int mMins = entry.breakDuration % 60;
                                        textBreak.setText(CalculationHelper.getFormattedTime(textBreak.getContext(), hHours, mMins));
                                    }
                                })
                                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                                    // do nothing
                                })
                                .show();
                        }
                    });
                } else {
                    bottomSheetDialog.show();
                }
            };

            openTimePicker(textStart.getContext(), textStart.getContext().getResources().getString(R.string.start),
                           calStart.get(Calendar.HOUR_OF_DAY), calStart.get(Calendar.MINUTE), onTimeSetListener, di -> {
                                bottomSheetDialog.show();
                           });
        });
    }

    private void initializeTimePickEnd(TimeEntry entry, TextView textEnd, Calendar calEnd, BottomSheetDialog bottomSheetDialog) {
        initializeTimePickEnd(entry, textEnd, calEnd, bottomSheetDialog, false, null);
    }

    /**
     * End-time picker. The picked time is placed on entry.from's date, so the entry's end always
     * lands on the start's day; saves apply the next-day flag. An open-ended entry (calEnd null)
     * opens the picker at 17:00. The break lookup and prompt work as in the start picker.
     */
    private void initializeTimePickEnd(TimeEntry entry, TextView textEnd, Calendar calEnd, BottomSheetDialog bottomSheetDialog, boolean getBreak, TextView textBreak) {

        if (calEnd == null) {
            textEnd.setText("");
        } else {
            textEnd.setText(TimeFormatHelper.getFormattedTime(textEnd.getContext(), calEnd.get(Calendar.HOUR_OF_DAY), calEnd.get(Calendar.MINUTE)));
        }
        textEnd.setOnClickListener(view1 -> {

            bottomSheetDialog.dismiss();

            OnTimeSetListener onTimeSetListener = (view, hours, minutes) -> {

                Calendar calTmp = Calendar.getInstance();
                // The end is built from the entry's start date, not from calEnd's date.
                calTmp.setTimeInMillis(entry.getFrom());
                Calendar calTmp2 = (Calendar) calTmp.clone();
                calTmp2.set(Calendar.HOUR_OF_DAY, hours);
                calTmp2.set(Calendar.MINUTE, minutes);

                calTmp.set(Calendar.HOUR_OF_DAY, hours);
                calTmp.set(Calendar.MINUTE, minutes);

                // calEnd is kept in step because the save handlers compare and rebuild from it.
                if (calEnd != null) {
                    calEnd.set(Calendar.HOUR_OF_DAY, hours);
                    calEnd.set(Calendar.MINUTE, minutes);
                }

                textEnd.setText(TimeFormatHelper.getFormattedTime(textEnd.getContext(), hours, minutes));

                // entry.to changes even when calEnd is null, which is how an open-ended entry gets
                // its end.
                entry.setTo(calTmp);

                CalculationHelper.calculateMinutes(entry);

                bottomSheetDialog.show();

                if (getBreak) {
                    BreakHelper.getCurrentBreak(textEnd.getContext(), entry, currentBreakDuration -> {
                        if (currentBreakDuration != entry.breakDuration) {
                            int currentWorkhours = currentBreakDuration / 60;
                            int currentWorkminutes = currentBreakDuration % 60;
                            // Same prompt as for the start, shown when the looked-up break
                            // differs.
                            final String message = String.format(textEnd.getResources().getString(R.string.use_stored_break), CalculationHelper.getFormattedTime(textEnd.getContext(), currentWorkhours, currentWorkminutes));

                            new AlertDialog.Builder(textEnd.getContext())
                                .setTitle(R.string.change)
                                .setMessage(message)
                                .setPositiveButton(R.string.apply, (di, which) -> {
                                    entry.breakDuration = currentBreakDuration;

                                    CalculationHelper.calculateMinutes(entry);

                                    if (entry.breakDuration == 0) {
                                        textBreak.setText(R.string.no_pause);
                                    } else {
                                        int hHours = entry.breakDuration / 60;
                                        int mMins = entry.breakDuration % 60;
                                        textBreak.setText(CalculationHelper.getFormattedTime(textBreak.getContext(), hHours, mMins));
                                    }
                                })
                                .setNegativeButton(R.string.no, (di, which) -> {
                                    // do nothing
                                })
                                .show();
                        }
                    });
                } else {
                    bottomSheetDialog.show();
                }
            };

            openTimePicker(textEnd.getContext(), textEnd.getContext().getString(R.string.end),
                           calEnd == null ? 17 : calEnd.get(Calendar.HOUR_OF_DAY), calEnd == null ? 0 : calEnd.get(Calendar.MINUTE), onTimeSetListener, di -> {
                bottomSheetDialog.show();
            });
        });
    }

    /**
     * Shows the break as "no pause" or as formatted minutes, and opens the break picker on tap. A
     * picked break is accepted only if it does not exceed the entry's duration from
     * CalculationHelper. For example, on an 8-hour entry (480 min), 9:00 (540 min) is refused with
     * a toast.
     */
    private void initializeBreak(TimeEntry entry, TextView textBreak, BottomSheetDialog bottomSheetDialog) {
        if (entry.breakDuration == 0) {
            textBreak.setText(R.string.no_pause);
        } else {
            textBreak.setText(CalculationHelper.getFormattedMinutes(entry.breakDuration));
        }

        textBreak.setOnClickListener(view -> {

            bottomSheetDialog.dismiss();

            OnTimeSetListener onTimeSetListener = (view1, hours, minutes) -> {
                // The parent sheet is shown again before the value is checked, so a refused break
                // still returns to the form.
                bottomSheetDialog.show();

                int x = hours * 60 + minutes; // break duration

                if (x <= CalculationHelper.getTimeEntryDurationInMinutes(entry)) {

                    entry.breakDuration = x;

                    CalculationHelper.calculateMinutes(entry);

                    // Calls itself to refresh the label; this also replaces the click listener
                    // with an identical one.
                    initializeBreak(entry, textBreak, bottomSheetDialog);
                } else {
                    ToastHelper.toast(textBreak.getContext(), R.string.pause_must_be_shorter_than_worktime);
                }
            };

            openBreakPicker(textBreak.getContext(), entry.breakDuration / 60, entry.breakDuration % 60, onTimeSetListener, di -> {
                bottomSheetDialog.show();
            });
        });
    }

    /**
     * Shows the signed correction duration and opens the duration picker on tap. Whole hours keep
     * the sign and the minutes are shown as absolute. For example, -90 shows as hours -1 and
     * minutes 30.
     */
    private void initializeDuration(TimeEntry entry, TextView textDuration, BottomSheetDialog bottomSheetDialog) {

        if (entry.minutes == 0) {
            textDuration.setText(R.string.no_selection);
        } else {
            int hours = entry.minutes / 60;
            int minutes = entry.minutes % 60;
            textDuration.setText(CalculationHelper.getFormattedTime(textDuration.getContext(), hours, minutes));
        }

        textDuration.setOnClickListener(view -> {

            bottomSheetDialog.dismiss();

            OnDurationListener onDurationListener = x -> {
                bottomSheetDialog.show();
                entry.minutes = x;
                // Integer division truncates toward zero, so the hour part keeps the sign while
                // Math.abs strips it from the minutes.
                textDuration.setText(CalculationHelper.getFormattedTime(view.getContext(), x / 60, Math.abs(x % 60)));
            };

            openDurationPicker(view.getContext(), onDurationListener, di -> {
                bottomSheetDialog.show();
            });
        });
    }

    /**
     * Hour-rate text field, used only for type 0. For other types it clears entry.hourRate and
     * hides the row. Any earlier watchers are removed before the special watcher is added, so
     * repeated type or template changes don't stack watchers. The watcher is attached before the
     * text is set, so the initial value is formatted and gets its currency symbol.
     */
    private void initializeHourRateInput(TimeEntry entry, RelativeLayout layoutHourRate, ExtraListenerEditText inputHourRate) {

        if (entry.type == 0 /* worktime */) {
            layoutHourRate.setVisibility(View.VISIBLE);
            inputHourRate.clearTextChangedListeners();

            // Resets the instance-wide watcher state, which is shared with any other hour-rate
            // field opened before.
            lastString = "";

            // Other for next steps
            prevString = "";
            delAction = false;
            caretPos = 0;

            inputHourRate.addTextChangedListener(getSpecialHourRateTextWatcher(inputHourRate, layoutHourRate.findViewById(R.id.text_hour_rate_prefix), layoutHourRate.findViewById(R.id.text_hour_rate_suffix), layoutHourRate.findViewById(R.id.text_fake_hour_rate), entry));

            if (entry.hourRate != null && entry.hourRate > 0) {
                // Positive rates are written with a comma. For example, 12.5 becomes "12,5", which
                // the watcher formats and parses back into entry.hourRate.
                inputHourRate.setText(String.format("%s", entry.hourRate).replace(".", ","));
            } else {
                // Zero or missing rates leave the field empty; the watcher then stores 0.0.
                inputHourRate.setText("");
            }
        } else {
            entry.hourRate = null;
            layoutHourRate.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only hour-rate label that opens openHourRatePicker on tap. A null or non-positive rate
     * shows "no selection". A returned rate of 0 or more is stored, and -1 clears it to null. The
     * label is redrawn by calling this method again.
     */
    private void initializeHourRate(TimeEntry entry, RelativeLayout layoutHourRate, TextView textHourRate, BottomSheetDialog bottomSheetDialog) {

        // Only for worktime!
        if (entry.type == 0 /* worktime */) {
            layoutHourRate.setVisibility(View.VISIBLE);
        } else {
            entry.hourRate = null;
            layoutHourRate.setVisibility(View.GONE);
        }

        Context context = textHourRate.getContext();

        if (entry.hourRate == null) {
            textHourRate.setText(R.string.no_selection);
        } else if (entry.hourRate > 0) {
            Currency currency = HourRateHelper.getCurrency(context);
            // The rate is formatted with the currency chosen in settings.
            textHourRate.setText(HourRateHelper.getFormattedValue(entry.hourRate, currency));
        } else {
            textHourRate.setText(context.getResources().getString(R.string.no_selection));
        }

        textHourRate.setOnClickListener(v -> {

            bottomSheetDialog.dismiss();

            OnHourRateListener onHourRateListener = rate -> {

                if (rate >= 0) {
                    entry.hourRate = rate;
                } else { // means selection is nullified
                    entry.hourRate = null;
                }

                initializeHourRate(entry, layoutHourRate, textHourRate, bottomSheetDialog);
                bottomSheetDialog.show();
            };

            get().openHourRatePicker(context, entry.hourRate, onHourRateListener, di -> {
                bottomSheetDialog.show();
            });
        });
    }

    /**
     * Applied after show() in every dialog here. The sheet container, found by the Material id
     * design_bottom_sheet, loses its own background so the inflated layout's background is the
     * only one shown.
     */
    private void initializeDialog(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackground(null);

        // Set "peek" height such that the sheet opens completely from the start.
        BottomSheetBehavior<?> behavior = bottomSheetDialog.getBehavior();
        behavior.setPeekHeight(5000);

        // Make expanding on drag impossible.
        behavior.setDraggable(false);
    }

    private void initializeDialogViews(BottomSheetDialog bottomSheetDialog) {
        // The close icon is optional in a layout; it just dismisses, so the sheet's dismiss
        // listener (if any) runs.
        View imgClose = bottomSheetDialog.findViewById(R.id.img_close);
        if (imgClose != null) {
            imgClose.setOnClickListener(view -> bottomSheetDialog.dismiss());
        }
    }

    private void initializeTitle(final TimeEntry entry, final EditText inputTitle) {
        if (entry.title != null) {
            inputTitle.setText(entry.title);
            // Puts the cursor after a prefilled title.
            inputTitle.setSelection(inputTitle.getText().length());
        }
    }

    private void initializeTitle(final BaseCalendar entry, final EditText inputTitle) {
        if (entry.title != null) {
            inputTitle.setText(entry.title);
            inputTitle.setSelection(inputTitle.getText().length());
        }
    }

    /**
     * Shows the notice and opens the notice editor on tap, with the form hidden. Save shows the
     * form again and stores the text in the entry. Closing the editor without saving reports
     * false, which also shows the form again.
     */
    private void initializeNotice(final TimeEntry entry, final TextView textNotice, EditText inputTitle, BottomSheetDialog bottomSheetDialog) {
        if (entry.notice != null) {
            textNotice.setText(entry.notice);
        }

        textNotice.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            // Dropping focus from the title keeps the keyboard from targeting it after the form
            // hides.
            inputTitle.clearFocus();

            final OnProcessEndListener processEndListener = fromOnClose -> {
                // Only false re-shows the form here; openNotice never reports true.
                if (fromOnClose == false) {
                    bottomSheetDialog.show();
                }
            };

            openNotice(textNotice.getContext(), entry.notice, notice -> {
                bottomSheetDialog.show();
                entry.notice = notice;
                textNotice.setText(entry.notice);
            }, processEndListener);
        });
    }

    /**
     * Same flow as the TimeEntry version, but it stores the notice on a BaseCalendar.
     */
    private void initializeNotice(final BaseCalendar entry, final TextView textNotice, EditText inputTitle, BottomSheetDialog bottomSheetDialog) {
        if (entry.notice != null) {
            textNotice.setText(entry.notice);
        }

        textNotice.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            inputTitle.clearFocus();

            final OnProcessEndListener processEndListener = fromOnClose -> {
                if (fromOnClose == false) {
                    bottomSheetDialog.show();
                }
            };

            openNotice(textNotice.getContext(), entry.notice, notice -> {
                bottomSheetDialog.show();
                entry.notice = notice;
                textNotice.setText(entry.notice);
            }, processEndListener);
        });
    }

    /**
     * Normalizes entry.toNextDay to 0 or 1 from entry.toNextDay(), draws the checkmark, and
     * toggles both on tap. The flag only marks intent; save handlers turn it into an extra day on
     * the end time.
     */
    private void initializeEndNextDay(final TimeEntry entry, final TextView textEndNextDay, final ImageView imageEndNextDay) {
        entry.toNextDay = entry.toNextDay() ? 1 : 0;

        if (entry.toNextDay() == false) {
            imageEndNextDay.setImageDrawable(null);
        } else {
            imageEndNextDay.setImageResource(R.drawable.vec_check);
        }

        textEndNextDay.setOnClickListener(view -> {
            if (entry.toNextDay == 0) {
                imageEndNextDay.setImageResource(R.drawable.vec_check);
                entry.toNextDay = 1;
            } else {
                imageEndNextDay.setImageDrawable(null);
                entry.toNextDay = 0;
            }
        });
    }

    /**
     * Fills the template spinner with a "no template" placeholder (id -1) followed by the selected
     * calendar's templates, loaded in the background. Choosing a template links it (templateIdf),
     * takes its type, hides the type row and offers to apply its title, priority, color, symbol,
     * times, break and rate. Declining keeps only the link and the type. Choosing the placeholder
     * shows the type row again.
     */
    private void initializeTemplates(final Context __context, final DialogTimeEntryBinding b, final TimeEntry entry, final Calendar calStart, final Calendar calEnd, final BottomSheetDialog bottomSheetDialog, final SymbolColorHolder symbolColorHolder, final AdapterView.OnItemSelectedListener typeItemClicked) {

        final ArrayList<Template> list = new ArrayList<>();
        list.add(new Template(-1, __context.getResources().getString(R.string.no_template)));

        AsyncJob.doInBackground(() -> {

            List<Template> templates = AMDatabase.get(__context).templateDao().selectAll(DefaultsHelper.getSelectedCalendar(__context));

            AsyncJob.doOnMainThread(() -> {

                list.addAll(templates);

                b.spinnerTemplate.setAdapter(new TemplateSpinnerAdapter(__context, list));
                b.spinnerTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View view, int index, long id) {

                        // The tag must already be a String when this runs. "preinit" makes the
                        // callback caused by the preselection below do nothing, so opening a form
                        // never prompts. After that first call the tag becomes "default" and real
                        // selections are handled.
                        if (((String) b.spinnerTemplate.getTag()).equals("preinit")) {
                            b.spinnerTemplate.setTag("default");
                            return;
                        }

                        // Indexes the same list the adapter shows, so index 0 is the placeholder.
                        Template template = list.get(index);
                        entry.templateIdf = template.id;

                        if (entry.templateIdf >= 0) {

                            // The type is taken from the template even if the user declines the
                            // other values.
                            entry.type = template.timeEntryType;

                            // let's hide the layout...
                            b.layoutTop2.setVisibility(View.GONE);

                            new AlertDialog.Builder(b.textStart.getContext())
                                .setTitle(R.string.change)
                                .setMessage(R.string.apply_the_templates_options)
                                .setCancelable(false)
                                .setPositiveButton(R.string.apply, (dialogInterface, i) -> {

                                    entry.title = template.title;

                                    initializeTitle(entry, b.inputTitle);

                                    entry.sorting = template.timeEntrySorting;

                                    entry.color = template.color;
                                    entry.symbol = template.symbol;
                                    symbolColorHolder.setColor(entry.color);
                                    symbolColorHolder.setSymbol(entry.symbol);

                                    initializeSymbolAndColor(entry, b.imgSymbol, b.imgColor, bottomSheetDialog, symbolColorHolder);

                                    Calendar calTmp = Calendar.getInstance();
                                    calTmp.setTimeInMillis(template.getFrom());

                                    // The template's clock times go onto the entry's current date.
                                    // For example, a template 07:00–15:00 applied to an entry on
                                    // the 9th gives 07:00–15:00 on the 9th.
                                    calStart.set(Calendar.HOUR_OF_DAY, calTmp.get(Calendar.HOUR_OF_DAY));
                                    calStart.set(Calendar.MINUTE, calTmp.get(Calendar.MINUTE));

                                    entry.setFrom(calStart);

                                    // The start picker is wired again so later edits use the
                                    // updated calendar.
                                    initializeTimePickStart(entry, b.textStart, calStart, bottomSheetDialog, true, b.textBreak);

                                    calTmp = Calendar.getInstance();
                                    calTmp.setTimeInMillis(template.getTo());

                                    calEnd.set(Calendar.HOUR_OF_DAY, calTmp.get(Calendar.HOUR_OF_DAY));
                                    calEnd.set(Calendar.MINUTE, calTmp.get(Calendar.MINUTE));
                                    // The end is moved to the start's date and forward one day
                                    // when the template's toNextDay() reports true, so a
                                    // 22:00–06:00 template ends on the next day.
                                    calEnd.set(Calendar.YEAR, calStart.get(Calendar.YEAR));
                                    calEnd.set(Calendar.MONTH, calStart.get(Calendar.MONTH));
                                    calEnd.set(Calendar.DAY_OF_MONTH, calStart.get(Calendar.DAY_OF_MONTH));
                                    if (template.toNextDay()) {
                                        calEnd.add(Calendar.DAY_OF_MONTH, 1);
                                    }

                                    entry.setTo(calEnd);

                                    if (entry.sorting >= 0 && entry.sorting <= 10) {
                                        b.spinnerPriority.setSelection(entry.sorting);
                                    } else {
                                        b.spinnerPriority.setSelection(PriorityHelper.getDefaultPriority());
                                    }

                                    initializeTimePickEnd(entry, b.textEnd, calEnd, bottomSheetDialog, true, b.textBreak);

                                    // The template's break is set after the pickers are wired,
                                    // then its label is redrawn.
                                    entry.breakDuration = template.breakDuration;

                                    initializeBreak(entry, b.textBreak, bottomSheetDialog);

                                    // The flag is cleared because the end already carries any
                                    // extra day.
                                    entry.toNextDay = 0;
                                    initializeEndNextDay(entry, b.textEndNextDay, b.imageEndNextDay);

                                    // The template's rate is copied last; the hour-rate field is
                                    // set up again after this prompt is created, while the prompt
                                    // is still open.
                                    entry.hourRate = template.hourRate;
                                })
                                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                                    // do nothing
                                })
                                .show();
                        } else {
                            // to default state...
                            b.layoutTop2.setVisibility(View.VISIBLE);
                        }

                        // Brings the type spinner to entry.type without treating it as a user
                        // choice.
                        initializeTypeSpinner(entry, b.spinnerType, typeItemClicked);

                        // The hour-rate row is redone for the possibly changed type.
                        if (HourRateHelper.isHourRateEnabled(__context)) {
                            initializeHourRateInput(entry, b.layoutHourRate, b.inputHourRate);
                        } else {
                            b.layoutHourRate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapter) {
                        // do nothing
                    }
                });

                // Set after the listener is attached but before the preselection, so the
                // preselection's callback is the one swallowed.
                b.spinnerTemplate.setTag("preinit");

                // Selects the item whose id equals entry.templateIdf; for a new entry that is the
                // placeholder at index 0.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id == entry.templateIdf) {
                        b.spinnerTemplate.setSelection(i);
                    }
                }
            });
        });
    }

    private void initializeTypeSpinner(final TimeEntry entry, final Spinner spinnerType, AdapterView.OnItemSelectedListener onTypeItemSelectedListener) {
        spinnerType.setOnItemSelectedListener(null); // avoids to trigger listener everytime
        // entry.type is used directly as the index, so it must be 0, 1 or 2 to match the three
        // type labels.
        spinnerType.setSelection(entry.type);
        if (onTypeItemSelectedListener != null) {
            spinnerType.setOnItemSelectedListener(onTypeItemSelectedListener);
        }
    }

    private void initializeDateHeader(Calendar calNow, TextView textDate) {
        // Header format is day, full month name and year in the locale from LocaleHelper.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd. MMMM yyyy", LocaleHelper.getProperLocale());
        textDate.setText(sdfDate.format(calNow.getTime()));
    }

    /**
     * Delete for the edit-entry form. The entry travels on the icon's tag.
     * DatabaseHelper.deleteTimeEntry prepares it, and the DAO then updates the row. After that,
     * sync starts, notifications are registered again and the entry is removed from the day's
     * list. day and onProcessEndListener are used without null checks, so callers must pass both.
     */
    private void initializeDelete(Context __context, MonthHolder day, TimeEntry entryToEdit, ImageView imgDelete, BottomSheetDialog bottomSheetDialog, OnProcessEndListener onProcessEndListener) {
        imgDelete.setVisibility(ImageView.VISIBLE);
        imgDelete.setTag(entryToEdit);
        imgDelete.setOnClickListener(view -> {
            TimeEntry timeEntryTmp = (TimeEntry) view.getTag();

            AsyncJob.doInBackground(() -> {

                DatabaseHelper.deleteTimeEntry(timeEntryTmp);

                AMDatabase.get(imgDelete.getContext()).timeEntryDao().update(timeEntryTmp);

                SyncHelper.sync(__context);

                // also (re)register all notifications
                NotificationHelper.get().registerAllTimeEntryNotifications(imgDelete.getContext());

                // The day's list is changed on the background thread after the database work.
                day.getTimeEntries().remove(timeEntryTmp);

                AsyncJob.doOnMainThread(() -> {
                    WidgetHelper.updateWidgetsCalendar(__context);

                    // The sheet's own dismiss listener is still attached, so it runs on this
                    // dismiss before onEnd(false) is called.
                    bottomSheetDialog.dismiss();
                    onProcessEndListener.onEnd(false);
                });
            });
        });
    }

    /**
     * Configures a 0..max wheel with two-digit labels. For max 11 with makeShift12 true, value 0
     * is labelled "12", as on a 12-hour clock. The reflective step clears the input filters of the
     * picker's private text field; a failure there is only printed.
     */
    private void initializeTimeNumberPicker(NumberPicker numberPicker, int max, int preSelected, boolean makeShift12) {

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(max);
        if (max == 11) {
            numberPicker.setFormatter(value -> {
                if (value == 0 && makeShift12) {
                    return "12";
                } else {
                    // A fixed locale keeps the two-digit labels in Western digits regardless of
                    // device language. For example, 5 is labelled "05".
                    return String.format(Locale.GERMAN, "%02d", value);
                }
            });
        } else {
            numberPicker.setFormatter(value -> String.format(Locale.GERMAN, "%02d", value));
        }
        // Values above max are handled by NumberPicker.setValue itself.
        numberPicker.setValue(preSelected);

        // Clear the input filters of the picker's internal input field
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        try {
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mInputText");
            selectorWheelPaintField.setAccessible(true);
            EditText mInputText = ((EditText) selectorWheelPaintField.get(numberPicker));
            if (mInputText != null) {
                mInputText.setFilters(new InputFilter[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeDefaultWindow(Window window) {
        // A null window leaves the dialog with its default size.
        if (window != null) {
            // Full-size, centered window that resizes for the keyboard
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /**
     * Watcher for the plain hour-rate picker. It turns commas into dots and collapses a doubled
     * separator. Text with more than one separator reverts to lastString, and a lone separator is
     * cleared. Anything else is trimmed by PerfectDecimal and written back with a comma. Each
     * write removes and re-adds the watcher so setText doesn't call it again.
     */
    private TextWatcher getHourRateTextWatcher(final EditText input) {

        return new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                String arg0 = input.getText().toString();
                // Collapses doubled separators. For example, "1,,5" becomes "1.5", while "1,2,3"
                // keeps two dots and is reverted.
                String inputText = arg0.replace(",", ".").replace("..", ".");

                int count = countDot(inputText);
                if (count > 1) {
                    input.removeTextChangedListener(this);
                    input.setText(lastString);
                    input.setSelection(input.getText().length());
                    input.addTextChangedListener(this);
                } else {
                    // Empty text is left alone and lastString is not updated.
                    if (inputText.isEmpty()) {
                    } else if (inputText.equals(".")) {
                        input.removeTextChangedListener(this);
                        input.setText("");
                        input.addTextChangedListener(this);
                        input.setSelection(0);
                    } else {
                        // For example, "123456,789" is cut to "12345" and "12,345" to "12.34",
                        // which shows as "12,34".
                        String index = PerfectDecimal(inputText);
                        input.removeTextChangedListener(this);
                        input.setText(index.replace(".", ","));
                        input.addTextChangedListener(this);
                        input.setSelection(index.length());
                        // Only accepted, formatted text becomes the fallback for the next invalid
                        // edit.
                        lastString = input.getText().toString();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    /**
     * State for the special hour-rate watcher: prevString is the last text it wrote (in lower
     * case), delAction records whether the latest edit shortened the text, and caretPos is the
     * cursor position before the edit. All three are instance fields, so every field using this
     * watcher shares them.
     */
    String prevString = "";
    boolean delAction = false;
    int caretPos = 0;

    /**
     * Formats the hour-rate field like the plain watcher, and also keeps entry.hourRate in step
     * and copies the text into textFake. It shows the currency symbol as a prefix or suffix,
     * depending on Currency.isLeft(). Empty text or a lone separator sets the rate to 0.0 and
     * hides both symbol views.
     */
    private TextWatcher getSpecialHourRateTextWatcher(final EditText input, final TextView textPrefix, final TextView textSuffix, final TextView textFake, final TimeEntry entry) {

        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before the edit so the cursor can be placed again after the text is
                // rewritten.
                caretPos = input.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit counts as a deletion when the new text is shorter than the last written
                // text.
                delAction = s.length() < prevString.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

                String arg0 = input.getText().toString();
                String inputText = arg0.replace(",", ".").replace("..", ".");

                int count = countDot(inputText);
                if (count > 1) {
                    input.removeTextChangedListener(this);
                    input.setText(lastString);
                    input.setSelection(input.getText().length());
                    input.addTextChangedListener(this);
                } else {
                    if (inputText.isEmpty()) {

                        entry.hourRate = 0.0;
                        textPrefix.setVisibility(View.GONE);
                        textSuffix.setVisibility(View.GONE);

                    } else if (inputText.equals(".")) {

                        input.removeTextChangedListener(this);
                        input.setText("");
                        input.addTextChangedListener(this);
                        input.setSelection(0);

                        textPrefix.setVisibility(View.GONE);
                        textSuffix.setVisibility(View.GONE);

                        entry.hourRate = 0.0;
                    } else {

                        String index = PerfectDecimal(inputText);

                        // Records the text before rewriting; the next edit compares its length
                        // with this.
                        prevString = s.toString().toLowerCase();

                        input.removeTextChangedListener(this);//Prevent of calling onTextChanged continuously

                        input.setText(index.replace(".", ","));
                        textFake.setText(input.getText());

                        input.addTextChangedListener(this);

                        try {
                            // The cursor moves one left of its pre-edit position after a deletion
                            // and one right after an insertion. For example, typing at the end of
                            // "12" (cursor 2) puts it at 3. An out-of-range position throws, and
                            // the catch puts the cursor at the end.
                            if (delAction) {
                                input.setSelection(caretPos - 1);
                            } else {
                                input.setSelection(caretPos + 1);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                            input.setSelection(input.getText().length());//Put cursor at the end of the text
                        }

                        try {
                            // A parse failure keeps the previous rate.
                            entry.hourRate = Double.parseDouble(index);
                        } catch (Exception e) {
                            // do nothing
                        }

                        Currency currency = HourRateHelper.getCurrency(input.getContext());
                        // Currencies written before the number get a prefix with a trailing space;
                        // others get a suffix with a leading space.
                        if (currency.isLeft()) {
                            textSuffix.setVisibility(View.GONE);
                            textPrefix.setVisibility(View.VISIBLE);
                            textPrefix.setText(currency.getSymbol() + " ");
                        } else {
                            textPrefix.setVisibility(View.GONE);
                            textSuffix.setVisibility(View.VISIBLE);
                            textSuffix.setText(" " + currency.getSymbol());
                        }

                        lastString = input.getText().toString();
                    }
                }
            }
        };
    }

    /**
     * Counts dots only; callers have already turned commas into dots.
     */
    private int countDot(String s) {
        int ans = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '.') {
                ans++;
            }
        }
        return ans;
    }

    /**
     * Precondition: str is non-empty, since charAt(0) is read first; both watchers filter out
     * empty text before calling. Characters are copied until a limit is exceeded, and the copy so
     * far is returned.
     */
    private String PerfectDecimal(String str) {
        // Cuts the value to at most 5 digits before and 2 digits after the decimal point
        if (str.charAt(0) == '.') {
            // A leading separator gets a zero in front. For example, ".5" becomes "0.5".
            str = "0" + str;
        }

        int max = str.length();

        String rFinal = "";
        boolean after = false;
        int j = 0, k = 0;

        for (int i = 0; i < max; i++) {

            // j counts characters before the separator and k counts characters after it. A sixth
            // integer character or a third decimal ends the copy. For example, "1234.567" returns
            // "1234.56".
            if (str.charAt(i) != '.' && after == false) {

                j++;

                if (j > 5)
                    return rFinal;

            } else if (str.charAt(i) == '.') {

                after = true;

            } else {

                k++;//Increment only when after i.e. decimal point is crossed

                if (k > 2)
                    return rFinal;
            }

            rFinal = rFinal + str.charAt(i);
        }

        return rFinal;
    }

    /**
     * Random opaque color used to seed the custom color wheel; white is only a fallback if
     * creating it throws.
     */
    private int getRandomColor() {
        try {
            Random rnd = new Random();
            return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        } catch (Exception e) {
            e.printStackTrace();
            return Color.WHITE;
        }
    }

    private int getDrawableName(Context context, String name) {
        // Resources.getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Callback for openHourRatePicker: a parsed rate, or -1 when the user removed the rate.
     */
    public interface OnHourRateListener {
        void onValueSet(double hourRate);
    }

    /**
     * Callback for openCurrencyPicker: the key of the selected Currency.
     */
    public interface OnCurrencyListener {
        void onValueSet(int currencyKey);
    }

    /**
     * Callback for openDurationPicker: signed total minutes, negative when minus was selected.
     */
    public interface OnDurationListener {
        void onValueSet(int minutes);
    }
}
