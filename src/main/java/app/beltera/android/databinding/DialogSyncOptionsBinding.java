/*
 * Binds the dialog_sync_options layout, whose root is a RelativeLayout, and holds eleven
 * descendant views. These include three ImageViews, three numbered RelativeLayouts and a Button.
 * Each inflate overload ends in bind, which resolves the ids one by one in a fixed order and calls
 * the private constructor only after every lookup has succeeded. If a view is absent, bind throws
 * with the resource name of the first id in that order that could not be found, and no object is
 * created.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class DialogSyncOptionsBinding implements ViewBinding {
    /**
     * Private and read through getRoot. It is the same view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNext;
    /**
     * Declared as AppCompatImageView, unlike the three ImageView fields, so the view under
     * img_close must be an AppCompatImageView or a subclass.
     */
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final ImageView imgFlexibleWorktime;
    @NonNull
    public final ImageView imgNormalWorktime;
    @NonNull
    public final ImageView imgShiftWork;
    /**
     * layout1, layout2 and layout3 are separate views found under layout_1, layout_2 and layout_3.
     * Their numbering has no meaning inside this class.
     */
    @NonNull
    public final RelativeLayout layout1;
    @NonNull
    public final RelativeLayout layout2;
    @NonNull
    public final RelativeLayout layout3;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textTitle;

    /**
     * Private, so bind is the only caller and every argument has already been null-checked.
     */
    private DialogSyncOptionsBinding(@NonNull RelativeLayout rootView,
                                     @NonNull Button btnNext,
                                     @NonNull AppCompatImageView imgClose,
                                     @NonNull ImageView imgFlexibleWorktime,
                                     @NonNull ImageView imgNormalWorktime,
                                     @NonNull ImageView imgShiftWork,
                                     @NonNull RelativeLayout layout1,
                                     @NonNull RelativeLayout layout2,
                                     @NonNull RelativeLayout layout3,
                                     @NonNull RelativeLayout layoutMain,
                                     @NonNull TextView textSubtitle,
                                     @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.imgClose = imgClose;
        this.imgFlexibleWorktime = imgFlexibleWorktime;
        this.imgNormalWorktime = imgNormalWorktime;
        this.imgShiftWork = imgShiftWork;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layoutMain = layoutMain;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSyncOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_* attributes are dropped, because the inflater
        // has no container to create layout params for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSyncOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating without attaching keeps root pointing at the dialog's own RelativeLayout.
        // Attaching through the inflater would return the parent and make bind search the parent's
        // tree.
        View root = inflater.inflate(R.layout.dialog_sync_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSyncOptionsBinding bind(@NonNull View rootView) {
        // Left holding whichever id was being searched when a lookup returned null. The error path
        // reads it after the labelled block.
        int id;

        // Stops at the first missing view so its id is the one reported.
        missingId:
        {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.img_close;
            // findChildViewById returns a generic type, so a view of another class under img_close
            // fails here with ClassCastException instead of returning null.
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_flexible_worktime;
            ImageView imgFlexibleWorktime = ViewBindings.findChildViewById(rootView, id);
            if (imgFlexibleWorktime == null) {
                break missingId;
            }

            id = R.id.img_normal_worktime;
            ImageView imgNormalWorktime = ViewBindings.findChildViewById(rootView, id);
            if (imgNormalWorktime == null) {
                break missingId;
            }

            id = R.id.img_shift_work;
            ImageView imgShiftWork = ViewBindings.findChildViewById(rootView, id);
            if (imgShiftWork == null) {
                break missingId;
            }

            // The order of these lookups decides what gets reported. If layout_1 and layout_3 are
            // both absent, the message names layout_1, since it is checked first.
            id = R.id.layout_1;
            RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout_2;
            RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout_3;
            RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout_main;
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Only reachable when all eleven views were found. A root of any type other than
            // RelativeLayout makes this cast throw.
            return new DialogSyncOptionsBinding((RelativeLayout) rootView,
                    btnNext,
                    imgClose,
                    imgFlexibleWorktime,
                    imgNormalWorktime,
                    imgShiftWork,
                    layout1,
                    layout2,
                    layout3,
                    layoutMain,
                    textSubtitle,
                    textTitle);
        }
        // Converts the id into its resource name, so a missing text_subtitle produces a message
        // ending in id/text_subtitle.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
