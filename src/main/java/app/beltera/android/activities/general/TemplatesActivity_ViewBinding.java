/*
 * Connects TemplatesActivity's subtitle view and three click handlers to views looked up by id,
 * failing if any is missing. Each click view gets a debouncing listener that calls the matching
 * activity method. The views are kept so unbind can remove the listeners and clear every
 * reference; after that, a second unbind call throws.
 */
package app.beltera.android.activities.general;

import android.view.View;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TemplatesActivity_ViewBinding implements Unbinder {
  private TemplatesActivity target;

  private View goatView;

  private View backView;

  private View addView;

  public TemplatesActivity_ViewBinding(TemplatesActivity target) {
    // Without an explicit source view, lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TemplatesActivity_ViewBinding(final TemplatesActivity target, View source) {
    this.target = target;

    View view;
    target.textSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'textSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
    goatView = view;
    // The debouncing listener passes the click to onGoatClick and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onAddClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    TemplatesActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSubtitle = null;

    // Listeners are removed before the view references are dropped, so a cleared view no longer
    // calls into the activity.
    goatView.setOnClickListener(null);
    goatView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
