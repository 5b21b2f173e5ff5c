// Stand-in for AMCalendar (at.obteto.amcalendar, the maker's own library, not served by any registry): the date picker and the range picker with its shortcuts.
package at.obteto.amcalendar.base;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class AMCalendar {

    // as Kotlin compiles a companion object
    public static final Companion Companion = new Companion();

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    public interface OnRangeSelectedListener {
        void onRangeSelected(Calendar from, Calendar to);
    }

    public static final class Companion {

        private Companion() {
        }

        public AMCalendar singleSelect(Context context, OnDateSelectedListener listener) {
            return new AMCalendar(context, listener, null);
        }

        public AMCalendar rangeSelect(AppCompatActivity activity, OnRangeSelectedListener listener) {
            return new AMCalendar(activity, null, listener);
        }
    }

    private final Context context;
    private final OnDateSelectedListener dateListener;
    private final OnRangeSelectedListener rangeListener;
    private RangeShortcut[] shortcuts = new RangeShortcut[0];
    private Calendar from = Calendar.getInstance();
    private Calendar to = Calendar.getInstance();

    private AMCalendar(Context context, OnDateSelectedListener dateListener, OnRangeSelectedListener rangeListener) {
        this.context = context;
        this.dateListener = dateListener;
        this.rangeListener = rangeListener;
    }

    public AMCalendar shortcuts(RangeShortcut... shortcuts) {
        this.shortcuts = shortcuts;
        return this;
    }

    public AMCalendar preselect(Calendar from, Calendar to) {
        this.from = (Calendar) from.clone();
        this.to = (Calendar) to.clone();
        return this;
    }

    public void show() {
        if (rangeListener == null) {
            pickDate(from, 0, dateListener);
            return;
        }
        String[] items = new String[shortcuts.length + 1];
        for (int i = 0; i < shortcuts.length; i++) {
            items[i] = shortcuts[i].getTitle();
        }
        items[shortcuts.length] = "Custom range";
        new AlertDialog.Builder(context)
                .setTitle("Select a date range")
                .setItems(items, (dialog, which) -> {
                    if (which < shortcuts.length) {
                        Calendar rangeFrom = Calendar.getInstance();
                        Calendar rangeTo = Calendar.getInstance();
                        shortcuts[which].apply(rangeFrom, rangeTo);
                        rangeListener.onRangeSelected(rangeFrom, rangeTo);
                    } else {
                        pickDate(from, 0, rangeFrom -> pickDate(to, rangeFrom.getTimeInMillis(),
                                rangeTo -> rangeListener.onRangeSelected(rangeFrom, rangeTo)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void pickDate(Calendar preset, long minDate, OnDateSelectedListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar calendar = (Calendar) preset.clone();
            calendar.set(year, month, day);
            listener.onDateSelected(calendar);
        }, preset.get(Calendar.YEAR), preset.get(Calendar.MONTH), preset.get(Calendar.DAY_OF_MONTH));
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }
}
