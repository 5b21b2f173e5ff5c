/*
 * Binds the map container and the search view to a GeofenceMapActivity's fields and sends
 * back-image clicks to onBackClick. Unbinding clears both fields and the listener, and it may be
 * done only once.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.FrameLayout;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;

public class GeofenceMapActivity_ViewBinding implements Unbinder {
  private GeofenceMapActivity target;

  private View view7f090155;

  public GeofenceMapActivity_ViewBinding(GeofenceMapActivity target) {
    // The activity's window decor view serves as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GeofenceMapActivity_ViewBinding(final GeofenceMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here instead of leaving the field null.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", FrameLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", FloatingSearchView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view7f090155 = view;
    // Debounced, so rapid repeated taps lead to a single onBackClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    GeofenceMapActivity target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.searchView = null;

    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
