/*
 * Connects ForgotPasswordDialogFragment to its layout. It looks up the input field, stores it on
 * the fragment, and wires the reset and cancel buttons to the fragment's click methods through
 * debouncing listeners. unbind undoes this by clearing the field and both listeners.
 */
package app.beltera.android.fragments.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordDialogFragment_ViewBinding implements Unbinder {
  private ForgotPasswordDialogFragment target;

  private View btnResetView;

  private View btnCancelView;

  @UiThread
  public ForgotPasswordDialogFragment_ViewBinding(final ForgotPasswordDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field or method when the id is absent from
    // the view.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordDialogFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
