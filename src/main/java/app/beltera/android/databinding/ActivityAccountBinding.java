/*
 * Gives typed access to the views of the activity_account layout, which has a RelativeLayout root.
 * Callers either use inflate, which loads the layout without attaching it and then calls bind, or
 * call bind directly on a view that is already inflated. bind looks up each required child by id
 * in a fixed order and, only if all are present, passes them to the private constructor, so every
 * public view field of an instance is non-null. The first missing id ends the lookup and is
 * reported by resource name in a NullPointerException.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;
import app.beltera.android.uis.ExtraListenerEditText;

import com.shobhitpuri.custombuttons.GoogleSignInButton;

public final class ActivityAccountBinding implements ViewBinding {
    /**
     * The view given to bind, kept after its cast to RelativeLayout and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GoogleSignInButton btnGoogle;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CardView cardMain;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgGoat;

    @NonNull
    public final ExtraListenerEditText inputMail;

    @NonNull
    public final ExtraListenerEditText inputPw;

    /**
     * layoutBottom, layoutMain and layoutOr are RelativeLayouts while layoutRegister is a
     * LinearLayout; the views at those ids must have these classes for bind to succeed.
     */
    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final RelativeLayout layoutMain;

    @NonNull
    public final RelativeLayout layoutOr;

    @NonNull
    public final LinearLayout layoutRegister;

    @NonNull
    public final TextView textForgotPassword;

    @NonNull
    public final TextView textOr;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textTitle1;

    @NonNull
    public final TextView textTitle2;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityAccountBinding(@NonNull RelativeLayout rootView, @NonNull GoogleSignInButton btnGoogle,
                                   @NonNull Button btnLogin, @NonNull CardView cardMain, @NonNull ImageView imgBack,
                                   @NonNull ImageView imgGoat, @NonNull ExtraListenerEditText inputMail,
                                   @NonNull ExtraListenerEditText inputPw, @NonNull RelativeLayout layoutBottom,
                                   @NonNull RelativeLayout layoutMain, @NonNull RelativeLayout layoutOr,
                                   @NonNull LinearLayout layoutRegister, @NonNull TextView textForgotPassword,
                                   @NonNull TextView textOr, @NonNull TextView textTitle, @NonNull TextView textTitle1,
                                   @NonNull TextView textTitle2) {
        this.rootView = rootView;
        this.btnGoogle = btnGoogle;
        this.btnLogin = btnLogin;
        this.cardMain = cardMain;
        this.imgBack = imgBack;
        this.imgGoat = imgGoat;
        this.inputMail = inputMail;
        this.inputPw = inputPw;
        this.layoutBottom = layoutBottom;
        this.layoutMain = layoutMain;
        this.layoutOr = layoutOr;
        this.layoutRegister = layoutRegister;
        this.textForgotPassword = textForgotPassword;
        this.textOr = textOr;
        this.textTitle = textTitle;
        this.textTitle1 = textTitle1;
        this.textTitle2 = textTitle2;
    }

    /**
     * Returns the same root that was passed to bind, which is the freshly inflated layout when the
     * instance was created through inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): with no parent, the root gets no parent layout
     * params and is not attached.
     */
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToParent is always false here, so the parent only supplies layout params and the
        // view is added by hand below. If attachToParent is true and parent is null, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Labeled block: each null lookup breaks out to the error path and skips the remaining
        // lookups; only a full pass reaches the return.
        missingId: {
            // Lookup order decides which id is reported when several are absent, because the first
            // missing one in this sequence wins. Each result is cast to its local's type, so a
            // view of another class at an id throws ClassCastException instead of the missing-view
            // error.
            id = R.id.btn_google;
            GoogleSignInButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogle == null) {
                break missingId;
            }

            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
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

            // Both input fields must be ExtraListenerEditText instances for the cast on assignment
            // to succeed.
            id = R.id.input_mail;
            ExtraListenerEditText inputMail = ViewBindings.findChildViewById(rootView, id);
            if (inputMail == null) {
                break missingId;
            }

            id = R.id.input_pw;
            ExtraListenerEditText inputPw = ViewBindings.findChildViewById(rootView, id);
            if (inputPw == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_main;
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layout_or;
            RelativeLayout layoutOr = ViewBindings.findChildViewById(rootView, id);
            if (layoutOr == null) {
                break missingId;
            }

            id = R.id.layout_register;
            LinearLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
            if (layoutRegister == null) {
                break missingId;
            }

            id = R.id.text_forgot_password;
            TextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (textForgotPassword == null) {
                break missingId;
            }

            id = R.id.text_or;
            TextView textOr = ViewBindings.findChildViewById(rootView, id);
            if (textOr == null) {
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

            // Casts rootView to RelativeLayout; a root of any other class throws
            // ClassCastException here, even when every child was found.
            return new ActivityAccountBinding((RelativeLayout) rootView, btnGoogle, btnLogin, cardMain, imgBack,
                    imgGoat, inputMail, inputPw, layoutBottom, layoutMain, layoutOr, layoutRegister,
                    textForgotPassword, textOr, textTitle, textTitle1, textTitle2);
        }
        // Reached only through a break, while id still holds the missing view's id;
        // getResourceName turns it into the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
