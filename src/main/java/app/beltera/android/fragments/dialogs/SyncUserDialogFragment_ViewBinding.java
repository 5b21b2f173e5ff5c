/*
 * Binds SyncUserDialogFragment's mail text, sync text and progress bar, and sends clicks on the
 * sync, cancel and logout buttons to onSyncClick, onCancelClick and onLogoutClick. The buttons are
 * kept in private fields because the fragment has no fields for them, and unbind needs them to
 * remove the listeners. unbind clears the three fragment fields, then the listeners, and throws if
 * called twice.
 */
package app.beltera.android.fragments.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SyncUserDialogFragment_ViewBinding implements Unbinder {
  private SyncUserDialogFragment target;

  private View btnSyncView;

  private View btnCancelView;

  private View btnLogoutView;

  public SyncUserDialogFragment_ViewBinding(final SyncUserDialogFragment target, View source) {
    this.target = target;

    View view;
    // These three fields are filled here, so the fragment's onCreateView can use them right after
    // binding; each id must exist with the stated type.
    target.textMail = Utils.findRequiredViewAsType(source, R.id.text_mail, "field 'textMail'", TextView.class);
    target.textSync = Utils.findRequiredViewAsType(source, R.id.text_sync, "field 'textSync'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sync, "method 'onSyncClick'");
    btnSyncView = view;
    // Debounced, so a rapid second tap is dropped instead of calling onSyncClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClick();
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
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SyncUserDialogFragment target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMail = null;
    target.textSync = null;
    target.loading = null;

    // Removing the listeners drops their captured reference to the fragment.
    btnSyncView.setOnClickListener(null);
    btnSyncView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
