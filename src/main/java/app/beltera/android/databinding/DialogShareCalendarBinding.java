/*
 * Binds the dialog_share_calendar layout, whose root is a ScrollView, and holds ten of its
 * descendant views as public final fields. Both inflate overloads inflate the layout and then hand
 * the root to bind, and callers that already have an inflated root can call bind directly. bind
 * looks up every view before the private constructor runs, so an instance exists only when all ten
 * were found. Otherwise it throws, naming the first id that was not found.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class DialogShareCalendarBinding implements ViewBinding {
    /**
     * Returned by getRoot. Typed as ScrollView because bind casts the root to that type before
     * storing it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each field below is filled by bind from its matching id, for example btnSave from
     * R.id.btn_save. None can be null, since bind throws before construction if any lookup fails.
     */
    @NonNull
    public final LinearLayout btnSave;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final AppCompatEditText inputMail;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final RelativeLayout layoutTop2;
    @NonNull
    public final RelativeLayout layoutType;
    @NonNull
    public final AppCompatSpinner spinnerPermission;
    @NonNull
    public final TextView textDesc10;
    @NonNull
    public final TextView textDesc7;
    @NonNull
    public final TextView textTitle;

    /**
     * Private, so every instance comes through bind and every argument has already passed a null
     * check.
     */
    private DialogShareCalendarBinding(@NonNull ScrollView rootView,
                                       @NonNull LinearLayout btnSave,
                                       @NonNull ImageView imgClose,
                                       @NonNull AppCompatEditText inputMail,
                                       @NonNull RelativeLayout layoutTop,
                                       @NonNull RelativeLayout layoutTop2,
                                       @NonNull RelativeLayout layoutType,
                                       @NonNull AppCompatSpinner spinnerPermission,
                                       @NonNull TextView textDesc10,
                                       @NonNull TextView textDesc7,
                                       @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.imgClose = imgClose;
        this.inputMail = inputMail;
        this.layoutTop = layoutTop;
        this.layoutTop2 = layoutTop2;
        this.layoutType = layoutType;
        this.spinnerPermission = spinnerPermission;
        this.textDesc10 = textDesc10;
        this.textDesc7 = textDesc7;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the inflater nothing to build layout params from, so the
        // root element's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareCalendarBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is passed only so that matching layout params are created. Attaching here
        // would make inflate return the parent instead of the dialog root, and bind would then
        // search the wrong tree.
        View root = inflater.inflate(R.layout.dialog_share_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareCalendarBinding bind(@NonNull View rootView) {
        // After a break, this still holds the id that was not found, and the error message is
        // built from it.
        int id;

        // Stops at the first missing view so its id is the one reported.
        missingId:
        {
            id = R.id.btn_save;
            // findChildViewById searches the descendants of rootView but not rootView itself, and
            // returns null when no view matches.
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.input_mail;
            AppCompatEditText inputMail = ViewBindings.findChildViewById(rootView, id);
            if (inputMail == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.layout_top_2;
            RelativeLayout layoutTop2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop2 == null) {
                break missingId;
            }

            id = R.id.layout_type;
            RelativeLayout layoutType = ViewBindings.findChildViewById(rootView, id);
            if (layoutType == null) {
                break missingId;
            }

            id = R.id.spinner_permission;
            AppCompatSpinner spinnerPermission = ViewBindings.findChildViewById(rootView, id);
            if (spinnerPermission == null) {
                break missingId;
            }

            id = R.id.text_desc_10;
            TextView textDesc10 = ViewBindings.findChildViewById(rootView, id);
            if (textDesc10 == null) {
                break missingId;
            }

            id = R.id.text_desc_7;
            TextView textDesc7 = ViewBindings.findChildViewById(rootView, id);
            if (textDesc7 == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. A root that is not a ScrollView throws
            // ClassCastException here instead of the missing-id error.
            return new DialogShareCalendarBinding((ScrollView) rootView,
                    btnSave,
                    imgClose,
                    inputMail,
                    layoutTop,
                    layoutTop2,
                    layoutType,
                    spinnerPermission,
                    textDesc10,
                    textDesc7,
                    textTitle);
        }
        // The numeric id becomes its full resource name, so a layout without input_mail yields a
        // message ending in id/input_mail. If img_close and text_title are both absent, only
        // img_close is reported.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
