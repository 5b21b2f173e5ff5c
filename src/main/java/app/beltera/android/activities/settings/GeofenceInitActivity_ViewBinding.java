/*
 * Connects GeofenceInitActivity to its layout. The constructor looks up the scroll view, the title
 * and the delete button into the activity's fields, and attaches click listeners that call
 * onGoatClick and onBackClick. It keeps those two clickable views so that unbind can detach their
 * listeners and clear every reference again.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GeofenceInitActivity_ViewBinding implements Unbinder {

    private GeofenceInitActivity target;

    private View imgGoatView;
    private View btnBackView;

    /**
     * Binds against the window's decor view, so setContentView must already have run, or the
     * required lookups throw because the ids are not found.
     */
    public GeofenceInitActivity_ViewBinding(GeofenceInitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GeofenceInitActivity_ViewBinding(final GeofenceInitActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source, and the quoted field or
        // method name appears in the error message.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");

        imgGoatView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap reaches onGoatClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onGoatClick(); }});
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");

        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) { target.onBackClick(); }});
    }

    @Override public void unbind() {
        GeofenceInitActivity t = target;
        // A second call finds target already null and throws, so a binding can be released at most
        // once.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.scroll = null;
        t.textTitle = null;
        t.btnDelete = null;

        imgGoatView.setOnClickListener(null);
        imgGoatView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
