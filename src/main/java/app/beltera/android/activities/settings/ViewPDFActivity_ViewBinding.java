/*
 * Binds a ViewPDFActivity: it stores the PDFView in the activity's pdfView field and routes taps
 * on the back and share images to onBackClick and onImgShareClick through debouncing listeners.
 * unbind undoes both the field assignment and the listeners, and it throws if the binding was
 * already cleared.
 */
package app.beltera.android.activities.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class ViewPDFActivity_ViewBinding implements Unbinder {
    private ViewPDFActivity target;

    private View view7f090155;

    private View view7f090186;

    @UiThread
    public ViewPDFActivity_ViewBinding(ViewPDFActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewPDFActivity_ViewBinding(final ViewPDFActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the pdfview id is absent or the view found there is not a PDFView, so pdfView
        // is non-null once onCreate gets past ButterKnife.bind.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onImgShareClick'");
        view7f090186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgShareClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so this.target can be nulled first while the activity's
        // pdfView field can still be reached and cleared.
        ViewPDFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;

        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
    }
}
