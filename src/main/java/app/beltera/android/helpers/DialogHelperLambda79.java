/*
 * Break listener that carries the state of the time-entry dialog. When BreakHelper reports a
 * chosen value, it passes that value with the state to DialogHelper.onAddTimeEntryBreakSet.
 */
package app.beltera.android.helpers;

import android.content.Context;

import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.databinding.DialogTimeEntryBinding;
import app.beltera.android.interfaces.OnProcessEndListener;
import app.beltera.android.objects.MonthHolder;
import app.beltera.android.objects.SymbolColorHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;

public final class DialogHelperLambda79 implements BreakHelper.OnBreakListener {
    /**
     * The target is an instance method, so the DialogHelper object itself is captured and the call
     * goes to that object.
     */
    public final DialogHelper helper;
    public final TimeEntry entry;
    public final Calendar start;
    public final DialogTimeEntryBinding binding;
    public final BottomSheetDialog dialog;
    public final SymbolColorHolder holder;
    public final Calendar end;
    public final Calendar day;
    public final Context context;
    public final MonthHolder monthHolder;
    public final OnProcessEndListener listener;

    public DialogHelperLambda79(DialogHelper helper, TimeEntry entry, Calendar start, DialogTimeEntryBinding binding, BottomSheetDialog dialog, SymbolColorHolder holder, Calendar end, Calendar day, Context context, MonthHolder monthHolder, OnProcessEndListener listener) {
        this.helper = helper;
        this.entry = entry;
        this.start = start;
        this.binding = binding;
        this.dialog = dialog;
        this.holder = holder;
        this.end = end;
        this.day = day;
        this.context = context;
        this.monthHolder = monthHolder;
        this.listener = listener;
    }

    @Override
    public final void onValueSet(int value) {
        // The break value is appended as the last argument, after the ten captured fields, in the
        // target method's parameter order.
        this.helper.onAddTimeEntryBreakSet(this.entry, this.start, this.binding, this.dialog, this.holder, this.end, this.day, this.context, this.monthHolder, this.listener, value);
    }
}
