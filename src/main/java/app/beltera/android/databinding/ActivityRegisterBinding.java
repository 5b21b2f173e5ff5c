/*
 * Connects the views of the activity_register layout to typed fields, so callers can reach them
 * without their own lookups. Callers start with one of the two inflate methods, or with bind on a
 * view that is already inflated. inflate builds the view tree and hands it to bind, which finds
 * each required child by id and passes them all to the private constructor. An instance holds no
 * state beyond these final references, all fixed at construction.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;
import app.beltera.android.uis.ExtraListenerEditText;

/**
 * Instances come only from bind, so every field below is non-null once an instance exists.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The layout's top view, kept under a RelativeLayout type because bind casts the view it was
   * given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateUser;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  /**
   * The four input fields are looked up in the order mail, name, pw, pw_confirm, which decides
   * which missing id bind reports first.
   */
  @NonNull
  public final ExtraListenerEditText inputMail;

  @NonNull
  public final ExtraListenerEditText inputName;

  @NonNull
  public final ExtraListenerEditText inputPw;

  @NonNull
  public final ExtraListenerEditText inputPwConfirm;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final TextView textTitle3;

  @NonNull
  public final TextView textTitle4;

  /**
   * The only caller is bind, which has already rejected every null, so the constructor just stores
   * references and checks nothing.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCreateUser,
      @NonNull CardView cardMain, @NonNull ImageView imgBack, @NonNull ImageView imgGoat,
      @NonNull ExtraListenerEditText inputMail, @NonNull ExtraListenerEditText inputName,
      @NonNull ExtraListenerEditText inputPw, @NonNull ExtraListenerEditText inputPwConfirm,
      @NonNull RelativeLayout layoutMain, @NonNull TextView textTitle, @NonNull TextView textTitle1,
      @NonNull TextView textTitle2, @NonNull TextView textTitle3, @NonNull TextView textTitle4) {
    this.rootView = rootView;
    this.btnCreateUser = btnCreateUser;
    this.cardMain = cardMain;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.inputMail = inputMail;
    this.inputName = inputName;
    this.inputPw = inputPw;
    this.inputPwConfirm = inputPwConfirm;
    this.layoutMain = layoutMain;
    this.textTitle = textTitle;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
    this.textTitle4 = textTitle4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is always false here and done by hand below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException; when it is false, parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block: any failed lookup breaks out to the code after it, while id still holds the
    // id that was not found. For example, if btn_create_user is found but card_main is not, the
    // break leaves id equal to R.id.card_main and the message names card_main.
    missingId: {
      id = R.id.btn_create_user;
      // findChildViewById returns null when the id is absent under rootView; the result is cast to
      // the variable's type, so a view of another class under this id fails with
      // ClassCastException instead.
      Button btnCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateUser == null) {
        break missingId;
      }

      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_goat;
      ImageView imgGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgGoat == null) {
        break missingId;
      }

      id = R.id.input_mail;
      ExtraListenerEditText inputMail = ViewBindings.findChildViewById(rootView, id);
      if (inputMail == null) {
        break missingId;
      }

      id = R.id.input_name;
      ExtraListenerEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_pw;
      ExtraListenerEditText inputPw = ViewBindings.findChildViewById(rootView, id);
      if (inputPw == null) {
        break missingId;
      }

      id = R.id.input_pw_confirm;
      ExtraListenerEditText inputPwConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPwConfirm == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_1;
      TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title_2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.text_title_3;
      TextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle3 == null) {
        break missingId;
      }

      id = R.id.text_title_4;
      TextView textTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle4 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout's root to
      // be a RelativeLayout.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnCreateUser, cardMain,
          imgBack, imgGoat, inputMail, inputName, inputPw, inputPwConfirm, layoutMain, textTitle,
          textTitle1, textTitle2, textTitle3, textTitle4);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name,
    // so the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding is what keeps every field of an instance
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
