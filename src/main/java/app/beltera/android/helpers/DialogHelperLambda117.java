/*
 * Click listener that holds the context, template, binding, dialog and result listener captured
 * when it is built. On each click it forwards them, with the clicked view, to
 * DialogHelper.onUpdateTemplateClick.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.view.View;

import app.beltera.android.database.model.Template;
import app.beltera.android.databinding.DialogTimeEntryBinding;
import app.beltera.android.interfaces.OnProcessEndListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogHelperLambda117 implements View.OnClickListener {
    public final Context context;
    public final Template template;
    public final DialogTimeEntryBinding binding;
    public final BottomSheetDialog dialog;
    public final OnProcessEndListener listener;

    public DialogHelperLambda117(Context context, Template template, DialogTimeEntryBinding binding, BottomSheetDialog dialog, OnProcessEndListener listener) {
        this.context = context;
        this.template = template;
        this.binding = binding;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The arguments follow the order of the static method's parameters, with the clicked view
        // last.
        DialogHelper.onUpdateTemplateClick(this.context, this.template, this.binding, this.dialog, this.listener, view);
    }
}
