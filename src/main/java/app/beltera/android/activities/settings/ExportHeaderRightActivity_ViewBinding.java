/*
 * Connects an ExportHeaderRightActivity to its layout. The constructor fills its input1 to input5
 * fields with EditText views and makes clicks on four views call the goat, back, reset and save
 * handlers. The private view fields keep those four views so unbind can remove their listeners.
 * unbind may run once; after it, the activity's inputs are null and its handlers are no longer
 * reachable from the views.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.EditText;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExportHeaderRightActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means bindings are already gone.
     */
    private ExportHeaderRightActivity target;

    private View view7f09017b;
    private View view7f090155;
    private View view7f09007d;
    private View view7f09007e;

    /**
     * Uses the decor view as the search root, so call it only after the activity's content has
     * been set.
     */
    public ExportHeaderRightActivity_ViewBinding(ExportHeaderRightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExportHeaderRightActivity_ViewBinding(final ExportHeaderRightActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with the quoted field in the message, and a
        // view of the wrong type makes castView throw, so layout errors surface at bind time.
        view = Utils.findRequiredView(source, R.id.input_1, "field 'input1'");
        target.input1 = Utils.castView(view, R.id.input_1, "field 'input1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.input_2, "field 'input2'");
        target.input2 = Utils.castView(view, R.id.input_2, "field 'input2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.input_3, "field 'input3'");
        target.input3 = Utils.castView(view, R.id.input_3, "field 'input3'", EditText.class);
        view = Utils.findRequiredView(source, R.id.input_4, "field 'input4'");
        target.input4 = Utils.castView(view, R.id.input_4, "field 'input4'", EditText.class);
        view = Utils.findRequiredView(source, R.id.input_5, "field 'input5'");
        target.input5 = Utils.castView(view, R.id.input_5, "field 'input5'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
        view7f09017b = view;
        // The listener holds target until unbind clears it. Debouncing ignores a second tap that
        // arrives before the first click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
        view7f09007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onResetClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        ExportHeaderRightActivity target = this.target;
        // Throws on a repeated unbind, because the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input1 = null;
        target.input2 = null;
        target.input3 = null;
        target.input4 = null;
        target.input5 = null;

        // Detaching the listeners is what frees the views from their reference to the activity.
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
    }
}
