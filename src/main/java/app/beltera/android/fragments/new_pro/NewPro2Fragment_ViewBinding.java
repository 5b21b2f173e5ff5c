/*
 * Connects NewPro2Fragment's recycler, loading and textNoData fields to the views inside a source
 * view, and clears them again in unbind. Each lookup throws if the view is missing or has another
 * type, so construction fails at once on a mismatched layout.
 */
package app.beltera.android.fragments.new_pro;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewPro2Fragment_ViewBinding implements Unbinder {
  private NewPro2Fragment target;

  public NewPro2Fragment_ViewBinding(NewPro2Fragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    NewPro2Fragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.loading = null;
    target.textNoData = null;
  }
}
