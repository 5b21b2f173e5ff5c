/*
 * Binds click handlers for the goat and back icons of HolidayCountryStateActivity to the views
 * found in the source view; it sets no fields. unbind detaches both listeners and throws if called
 * a second time.
 */
package app.beltera.android.activities.settings;

import android.view.View;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HolidayCountryStateActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    private HolidayCountryStateActivity target;

    private View imgGoatView;
    private View imgBackView;

    public HolidayCountryStateActivity_ViewBinding(HolidayCountryStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HolidayCountryStateActivity_ViewBinding(final HolidayCountryStateActivity target, View source) {
        this.target = target;

        View view;
        // Throws when img_goat is not in the layout.
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");

        imgGoatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onGoatClick(); }});
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");

        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onBackClick(); }});
    }

    @Override public void unbind() {
        HolidayCountryStateActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        imgGoatView.setOnClickListener(null);
        imgGoatView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
