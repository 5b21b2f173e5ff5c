/*
 * Binds the text view of a VersionInfoDialogFragment's layout to its text field and sends clicks
 * on the next button to onNextClick. unbind clears the field and the listener, and fails if called
 * twice.
 */
package app.beltera.android.fragments.dialogs;

import android.view.View;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VersionInfoDialogFragment_ViewBinding implements Unbinder {
  private VersionInfoDialogFragment target;

  private View btnNextView;

  public VersionInfoDialogFragment_ViewBinding(final VersionInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with a message naming field 'text' if the layout lacks a TextView with this id.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    VersionInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws at the check above.
    this.target = null;

    target.text = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
