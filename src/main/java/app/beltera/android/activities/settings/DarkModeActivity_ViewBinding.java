/*
 * Connects a DarkModeActivity's goat and back images to its onGoatClick and onBackClick handlers,
 * and unbind removes those listeners again. The one-argument constructor searches the activity
 * window's decor view.
 */
package app.beltera.android.activities.settings;

import android.view.View;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DarkModeActivity_ViewBinding implements Unbinder {
    private DarkModeActivity target;

    /**
     * Both views are kept so unbind can remove the listeners set on them.
     */
    private View view7f09014c;
    private View view7f090143;

    public DarkModeActivity_ViewBinding(DarkModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DarkModeActivity_ViewBinding(final DarkModeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the handler in the error raised when the layout lacks this
        // view.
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
    }

    @Override
    public void unbind() {
        // A second call throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
    }
}
