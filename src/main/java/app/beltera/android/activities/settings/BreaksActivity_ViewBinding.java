/*
 * Connects a BreaksActivity to its layout. The constructor looks up four views by id, stores them
 * in the activity's fields, and attaches click listeners that forward to four of the activity's
 * methods. The clicked views are kept in fields so that unbind can detach their listeners and drop
 * every reference, after which the binding cannot be used again.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BreaksActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * cleared.
     */
    private BreaksActivity target;

    private View layoutDefaultBreakView;
    private View imgAddVariableBreakView;
    private View imgGoatView;
    private View imgBackView;

    public BreaksActivity_ViewBinding(BreaksActivity target) {
        // Without an explicit source view, the window's decor view is searched, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BreaksActivity_ViewBinding(final BreaksActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the layout lacks the id or
        // the view has another type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.cardVariableBreaks = Utils.findRequiredViewAsType(source, R.id.card_variable_breaks, "field 'cardVariableBreaks'", CardView.class);
        target.textNoVariableBreaks = Utils.findRequiredViewAsType(source, R.id.text_no_variable_breaks, "field 'textNoVariableBreaks'", TextView.class);
        target.textLabelDefaultBreak = Utils.findRequiredViewAsType(source, R.id.text_label_default_break, "field 'textLabelDefaultBreak'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_default_break, "method 'onDefaultBreakClick'");

        layoutDefaultBreakView = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onDefaultBreakClick(); }});
        view = Utils.findRequiredView(source, R.id.img_add_variable_break, "method 'onAddVariableBreak'");

        imgAddVariableBreakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onAddVariableBreak(); }});
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");

        imgGoatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onGoatClick(); }});
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");

        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onBackClick(); }});
    }

    @Override public void unbind() {
        BreaksActivity t = target;
        // A second unbind call throws instead of doing nothing.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the check above catches any later call.
        target = null;
        t.recycler = null;
        t.cardVariableBreaks = null;
        t.textNoVariableBreaks = null;
        t.textLabelDefaultBreak = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the activity.
        layoutDefaultBreakView.setOnClickListener(null);
        layoutDefaultBreakView = null;

        imgAddVariableBreakView.setOnClickListener(null);
        imgAddVariableBreakView = null;

        imgGoatView.setOnClickListener(null);
        imgGoatView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
