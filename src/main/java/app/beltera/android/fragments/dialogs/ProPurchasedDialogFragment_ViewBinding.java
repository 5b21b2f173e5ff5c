/*
 * Connects the next button of a ProPurchasedDialogFragment's layout to its onNextClick method; no
 * view is stored in the fragment, only the click handler. unbind removes the listener and throws
 * if called a second time.
 */
package app.beltera.android.fragments.dialogs;

import android.view.View;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProPurchasedDialogFragment_ViewBinding implements Unbinder {
  private ProPurchasedDialogFragment target;

  private View btnNextView;

  public ProPurchasedDialogFragment_ViewBinding(final ProPurchasedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The button must be present in the layout, or the lookup fails with a message naming
    // onNextClick.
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
    ProPurchasedDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
