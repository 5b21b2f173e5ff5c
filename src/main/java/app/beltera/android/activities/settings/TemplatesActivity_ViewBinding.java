/*
 * Binds a TemplatesActivity's subtitle TextView and wires its goat, back and add images to
 * onGoatClick, onBackClick and onAddClick. unbind clears the field, detaches the three listeners
 * and may run only once. With one argument, the activity's decor view is the search root.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TemplatesActivity_ViewBinding implements Unbinder {
    private TemplatesActivity target;

    /**
     * Kept so unbind can detach what the constructor attached.
     */
    private View view7f09014c;
    private View view7f090143;
    private View view7f090141;

    public TemplatesActivity_ViewBinding(TemplatesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TemplatesActivity_ViewBinding(final TemplatesActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the layout has no text_subtitle view or that view is not a TextView.
        target.textSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'textSubtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
        view7f09014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add, "method 'onAddClick'");
        view7f090141 = view;
        // Tapping the add image opens the dialog for choosing a template kind through onAddClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable so textSubtitle can be cleared after
        // this.target is set to null; a second unbind then throws.
        TemplatesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textSubtitle = null;

        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
    }
}
