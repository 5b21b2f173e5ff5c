/*
 * Click listener that keeps the entry, the start and end calendars, the binding, the symbol and
 * color holder, the context, the dialog and the result listener given to its constructor. On each
 * click it passes them to DialogHelper.onUpdateTimeEntryClick.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.view.View;

import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.databinding.DialogTimeEntryBinding;
import app.beltera.android.interfaces.OnProcessEndListener;
import app.beltera.android.objects.SymbolColorHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;

public final class DialogHelperLambda139 implements View.OnClickListener {
    public final TimeEntry entry;
    /**
     * The Calendar references are assigned, not copied, here, so changes made to those objects
     * after construction are seen by the click handler.
     */
    public final Calendar start;
    public final Calendar end;
    public final DialogTimeEntryBinding binding;
    public final SymbolColorHolder holder;
    public final Context context;
    public final BottomSheetDialog dialog;
    public final OnProcessEndListener listener;

    public DialogHelperLambda139(TimeEntry entry, Calendar start, Calendar end, DialogTimeEntryBinding binding, SymbolColorHolder holder, Context context, BottomSheetDialog dialog, OnProcessEndListener listener) {
        this.entry = entry;
        this.start = start;
        this.end = end;
        this.binding = binding;
        this.holder = holder;
        this.context = context;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended as the last argument.
        DialogHelper.onUpdateTimeEntryClick(this.entry, this.start, this.end, this.binding, this.holder, this.context, this.dialog, this.listener, view);
    }
}
