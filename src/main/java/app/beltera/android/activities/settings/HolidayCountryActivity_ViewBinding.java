/*
 * Connects HolidayCountryActivity to its layout. It looks up each bound view in the source view,
 * assigns it to the matching activity field, and attaches click listeners for the reset, add and
 * back icons. The one-argument constructor uses the window's decor view as the source, so it can
 * only find the views after setContentView. unbind clears the fields and listeners, and may be
 * called once.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HolidayCountryActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as already released.
     */
    private HolidayCountryActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View btnResetView;
    private View imgAddView;
    private View imgBackView;

    public HolidayCountryActivity_ViewBinding(HolidayCountryActivity target) {
        // The decor view holds the activity's whole view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public HolidayCountryActivity_ViewBinding(final HolidayCountryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this description, when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onResetClick'");

        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        btnResetView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onResetClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onResetClick(); }});
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onAddClick'");

        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onAddClick(); }});
        target.scrollSelected = Utils.findRequiredViewAsType(source, R.id.scroll_selected, "field 'scrollSelected'", NestedScrollView.class);
        target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.spnFilterYear = Utils.findRequiredViewAsType(source, R.id.spn_filter_year, "field 'spnFilterYear'", Spinner.class);
        target.cardFilter = Utils.findRequiredViewAsType(source, R.id.card_filter, "field 'cardFilter'", CardView.class);
        target.textNoHolidays = Utils.findRequiredViewAsType(source, R.id.text_no_holidays, "field 'textNoHolidays'", TextView.class);
        // img_back has no field, only the onBackClick binding.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");

        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onBackClick(); }});
    }

    /**
     * A second call throws IllegalStateException, because target is already null.
     */
    @Override public void unbind() {
        HolidayCountryActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.btnReset = null;
        t.layoutMain = null;
        t.loading = null;
        t.imgAdd = null;
        t.scrollSelected = null;
        t.recycler1 = null;
        t.textTitle = null;
        t.spnFilterYear = null;
        t.cardFilter = null;
        t.textNoHolidays = null;

        // Detaching the listeners drops the references their anonymous classes hold to the
        // activity.
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
