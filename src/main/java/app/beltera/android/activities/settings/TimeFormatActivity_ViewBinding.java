/*
 * Connects a TimeFormatActivity's goat and back image views to its onGoatClick and onBackClick
 * methods, and later disconnects them. The constructor finds each view under a root view, attaches
 * a debouncing click listener that forwards to the activity, and keeps the view in a field. unbind
 * clears those listeners and fields, and it may be called only once per binding.
 */
package app.beltera.android.activities.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeFormatActivity_ViewBinding implements Unbinder {
    private TimeFormatActivity target;

    private View view7f09017b;

    private View view7f090155;

    @UiThread
    public TimeFormatActivity_ViewBinding(TimeFormatActivity target) {
        // Searches from the window's decor view, so the activity must call setContentView before
        // binding, as TimeFormatActivity.onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeFormatActivity_ViewBinding(final TimeFormatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id exists, and the description string
        // names the method in that error.
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
    }
}
