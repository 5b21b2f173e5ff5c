/*
 * Connects a RegisterActivity to its layout. The constructor writes four text fields straight into
 * the activity and attaches debounced click listeners that call the activity's create-user, goat
 * and back handlers. unbind() reverses this and may run only once.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.EditText;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBtnCreateUser;
  private View viewImgGoat;
  private View viewImgBack;

  /**
   * Uses the window's decor view as the root, so the whole content hierarchy is searched for the
   * ids.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or has another type, so a layout
    // without these views fails at bind time and never later with a null.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputMail = Utils.findRequiredViewAsType(source, R.id.input_mail, "field 'inputMail'", EditText.class);
    target.inputPw = Utils.findRequiredViewAsType(source, R.id.input_pw, "field 'inputPw'", EditText.class);
    target.inputPwConfirm = Utils.findRequiredViewAsType(source, R.id.input_pw_confirm, "field 'inputPwConfirm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_create_user, "method 'onCreateUserClick'");
    // The view is kept only so unbind() can detach its listener.
    viewBtnCreateUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
    viewImgGoat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind() fail here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputMail = null;
    target.inputPw = null;
    target.inputPwConfirm = null;

    viewBtnCreateUser.setOnClickListener(null);
    viewBtnCreateUser = null;
    viewImgGoat.setOnClickListener(null);
    viewImgGoat = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
