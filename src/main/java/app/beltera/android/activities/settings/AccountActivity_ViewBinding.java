/*
 * Connects AccountActivity to its layout. It looks up five views and assigns them to the
 * activity's fields, and attaches click listeners to six views that call the matching handler
 * methods. Each clickable view is kept in a field so unbind can detach its listener, and unbind
 * also nulls the activity's fields. An instance can be unbound once; a second call throws.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View view7f0903b1;

  private View view7f090078;

  private View view7f090077;

  private View view7f090208;

  private View view7f09017b;

  private View view7f090155;

  /**
   * Uses the window's decor view as the root, so every ID is searched across the whole window.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is not found, and the quoted description names the field
    // in the error message.
    target.inputMail = Utils.findRequiredViewAsType(source, R.id.input_mail, "field 'inputMail'", EditText.class);
    target.inputPw = Utils.findRequiredViewAsType(source, R.id.input_pw, "field 'inputPw'", EditText.class);
    // This view backs both a field and a click handler, so it is fetched once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.text_forgot_password, "field 'textForgotPassword' and method 'onForgotPasswordClick'");
    target.textForgotPassword = Utils.castView(view, R.id.text_forgot_password, "field 'textForgotPassword'", TextView.class);
    view7f0903b1 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // cannot open two dialogs or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // Views bound only for clicks get no activity field; the stored reference is what lets unbind
    // reach them.
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'onGoogleClick'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_register, "method 'onRegisterClick'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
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
    AccountActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMail = null;
    target.inputPw = null;
    target.textForgotPassword = null;
    target.btnLogin = null;
    target.layoutBottom = null;

    // Removing the listeners drops the references to the activity held by the anonymous classes.
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
