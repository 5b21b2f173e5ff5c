/*
 * Looks up the list screen's views by id and stores them in the fields of a GeofenceListActivity,
 * and routes clicks on the add card, the goat image and the back image to that activity's three
 * handler methods. The constructor binds everything, and a single later unbind call clears the
 * fields and detaches the listeners.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GeofenceListActivity_ViewBinding implements Unbinder {
  private GeofenceListActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners afterwards.
   */
  private View view7f090087;

  private View view7f09017b;

  private View view7f090155;

  public GeofenceListActivity_ViewBinding(GeofenceListActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GeofenceListActivity_ViewBinding(final GeofenceListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here instead of leaving a null field.
    target.cardNoData = Utils.findRequiredViewAsType(source, R.id.card_no_data, "field 'cardNoData'", CardView.class);
    target.viewEnabler = Utils.findRequiredView(source, R.id.view_enabler, "field 'viewEnabler'");
    target.viewEnabler2 = Utils.findRequiredView(source, R.id.view_enabler_2, "field 'viewEnabler2'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDemo = Utils.findRequiredViewAsType(source, R.id.text_demo, "field 'textDemo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_add, "method 'onAddClick'");
    view7f090087 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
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
  public void unbind() {
    GeofenceListActivity target = this.target;
    // The target is nulled first, so a second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNoData = null;
    target.viewEnabler = null;
    target.viewEnabler2 = null;
    target.textTitle = null;
    target.textDemo = null;

    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
