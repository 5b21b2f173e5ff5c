/*
 * Binds ExportSignatureActivity's textName, imgSignature and layoutSignature fields and makes
 * clicks on five views call its name, goat, back, remove and edit handlers. text_name is both an
 * injected field and a click source, so one lookup serves both uses. unbind clears the three
 * fields and detaches all five listeners, and it may run only once.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExportSignatureActivity_ViewBinding implements Unbinder {
    private ExportSignatureActivity target;

    /**
     * Keeps the text_name view so unbind can remove its listener; each other view field does the
     * same for its own view.
     */
    private View view7f0903d2;
    private View view7f09017b;
    private View view7f090155;
    private View view7f09007c;
    private View view7f090075;

    /**
     * Searches the decor view, so the content view must be set before this runs.
     */
    public ExportSignatureActivity_ViewBinding(ExportSignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExportSignatureActivity_ViewBinding(final ExportSignatureActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the exception for a missing
        // text_name mentions both uses.
        view = Utils.findRequiredView(source, R.id.text_name, "field 'textName' and method 'onNameClick'");
        target.textName = Utils.castView(view, R.id.text_name, "field 'textName'", TextView.class);
        view7f0903d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNameClick();
            }
        });
        // imgSignature and layoutSignature get no listener, so no private view field keeps them;
        // unbind only has to null the activity's fields.
        view = Utils.findRequiredView(source, R.id.img_signature, "field 'imgSignature'");
        target.imgSignature = Utils.castView(view, R.id.img_signature, "field 'imgSignature'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_signature, "field 'layoutSignature'");
        target.layoutSignature = Utils.castView(view, R.id.layout_signature, "field 'layoutSignature'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
        view7f09017b = view;
        // The captured target keeps the activity reachable from this view until unbind. Debouncing
        // drops a tap that arrives while another click is still pending.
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
        view = Utils.findRequiredView(source, R.id.btn_remove, "method 'onRemoveClick'");
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditClick'");
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditClick();
            }
        });
    }

    @Override
    public void unbind() {
        ExportSignatureActivity target = this.target;
        // Throws on a second unbind instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textName = null;
        target.imgSignature = null;
        target.layoutSignature = null;

        // Removing each listener drops its captured reference to the activity.
        view7f0903d2.setOnClickListener(null);
        view7f0903d2 = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
    }
}
