/*
 * Makes clicks on img_goat and img_back call ExportMoreSettingsActivity's onGoatClick and
 * onBackClick. No fields are injected, so the binding holds only these two listeners, and unbind
 * removes them.
 */
package app.beltera.android.activities.settings;

import android.view.View;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExportMoreSettingsActivity_ViewBinding implements Unbinder {
    private ExportMoreSettingsActivity target;

    private View view7f09017b;
    private View view7f090155;

    /**
     * Searches the decor view, so it needs the content view to be set first.
     */
    public ExportMoreSettingsActivity_ViewBinding(ExportMoreSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExportMoreSettingsActivity_ViewBinding(final ExportMoreSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when the layout has no img_goat view.
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
        view7f09017b = view;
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
    }

    @Override
    public void unbind() {
        ExportMoreSettingsActivity target = this.target;
        // Prevents a second unbind from touching view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
    }
}
