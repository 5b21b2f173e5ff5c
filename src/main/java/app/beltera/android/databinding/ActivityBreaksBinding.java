/*
 * Gives typed access to the views of the activity_breaks layout: a RelativeLayout root, two
 * CardViews, a RecyclerView, four images and several labels. inflate loads the layout without
 * attaching it, optionally adds it to the parent itself, then calls bind. bind looks up fourteen
 * required children by id in a fixed order, and the first one absent stops the lookup and is named
 * in a NullPointerException. Only when all are found does the private constructor run, so every
 * public field of an instance is non-null.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ActivityBreaksBinding implements ViewBinding {
    /**
     * The root passed to bind, stored after its cast to RelativeLayout and handed back by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardDefaultBreak;

    @NonNull
    public final CardView cardVariableBreaks;

    @NonNull
    public final ImageView imageDefaultBreak;

    @NonNull
    public final ImageView imgAddVariableBreak;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgGoat;

    @NonNull
    public final RelativeLayout layoutDefaultBreak;

    /**
     * Only the view itself is bound; nothing here sets an adapter or a layout manager on it.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView textLabelDefaultBreak;

    @NonNull
    public final TextView textNoVariableBreaks;

    @NonNull
    public final TextView textPro;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView titleDefaultBreak;

    @NonNull
    public final TextView titleVariableBreaks;

    /**
     * Private, so instances exist only through bind, after every argument has been checked for
     * null.
     */
    private ActivityBreaksBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardDefaultBreak,
                                  @NonNull CardView cardVariableBreaks, @NonNull ImageView imageDefaultBreak,
                                  @NonNull ImageView imgAddVariableBreak, @NonNull ImageView imgBack,
                                  @NonNull ImageView imgGoat, @NonNull RelativeLayout layoutDefaultBreak,
                                  @NonNull RecyclerView recycler, @NonNull TextView textLabelDefaultBreak,
                                  @NonNull TextView textNoVariableBreaks, @NonNull TextView textPro,
                                  @NonNull TextView textTitle, @NonNull TextView titleDefaultBreak,
                                  @NonNull TextView titleVariableBreaks) {
        this.rootView = rootView;
        this.cardDefaultBreak = cardDefaultBreak;
        this.cardVariableBreaks = cardVariableBreaks;
        this.imageDefaultBreak = imageDefaultBreak;
        this.imgAddVariableBreak = imgAddVariableBreak;
        this.imgBack = imgBack;
        this.imgGoat = imgGoat;
        this.layoutDefaultBreak = layoutDefaultBreak;
        this.recycler = recycler;
        this.textLabelDefaultBreak = textLabelDefaultBreak;
        this.textNoVariableBreaks = textNoVariableBreaks;
        this.textPro = textPro;
        this.textTitle = textTitle;
        this.titleDefaultBreak = titleDefaultBreak;
        this.titleVariableBreaks = titleVariableBreaks;
    }

    /**
     * Returns the root given to bind, which is the freshly inflated layout when the instance was
     * created through inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBreaksBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so no parent layout params and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBreaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToParent is always false here, so the parent only supplies layout params and the
        // view is added by hand below. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_breaks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBreaksBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path after a break can name the missing
        // view.
        int id;
        // Every null lookup breaks out of this labeled block, skipping the remaining lookups and
        // the constructor; only a full pass returns.
        missingId: {
            // Lookups run in this order, so if several ids are absent the first one here is
            // reported. Each result is cast to its local's type, so a view of another class at an
            // id throws ClassCastException rather than the missing-view error.
            id = R.id.card_default_break;
            CardView cardDefaultBreak = ViewBindings.findChildViewById(rootView, id);
            if (cardDefaultBreak == null) {
                break missingId;
            }

            id = R.id.card_variable_breaks;
            CardView cardVariableBreaks = ViewBindings.findChildViewById(rootView, id);
            if (cardVariableBreaks == null) {
                break missingId;
            }

            id = R.id.image_default_break;
            ImageView imageDefaultBreak = ViewBindings.findChildViewById(rootView, id);
            if (imageDefaultBreak == null) {
                break missingId;
            }

            id = R.id.img_add_variable_break;
            ImageView imgAddVariableBreak = ViewBindings.findChildViewById(rootView, id);
            if (imgAddVariableBreak == null) {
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

            id = R.id.layout_default_break;
            RelativeLayout layoutDefaultBreak = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefaultBreak == null) {
                break missingId;
            }

            // Looked up like every other id, so a layout without recycler fails bind before any of
            // the text views are checked.
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.text_label_default_break;
            TextView textLabelDefaultBreak = ViewBindings.findChildViewById(rootView, id);
            if (textLabelDefaultBreak == null) {
                break missingId;
            }

            id = R.id.text_no_variable_breaks;
            TextView textNoVariableBreaks = ViewBindings.findChildViewById(rootView, id);
            if (textNoVariableBreaks == null) {
                break missingId;
            }

            id = R.id.text_pro;
            TextView textPro = ViewBindings.findChildViewById(rootView, id);
            if (textPro == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.title_default_break;
            TextView titleDefaultBreak = ViewBindings.findChildViewById(rootView, id);
            if (titleDefaultBreak == null) {
                break missingId;
            }

            id = R.id.title_variable_breaks;
            TextView titleVariableBreaks = ViewBindings.findChildViewById(rootView, id);
            if (titleVariableBreaks == null) {
                break missingId;
            }

            // The cast of rootView to RelativeLayout happens last, so a root of another class
            // throws ClassCastException only after all fourteen lookups succeed.
            return new ActivityBreaksBinding((RelativeLayout) rootView, cardDefaultBreak, cardVariableBreaks,
                    imageDefaultBreak, imgAddVariableBreak, imgBack, imgGoat, layoutDefaultBreak, recycler,
                    textLabelDefaultBreak, textNoVariableBreaks, textPro, textTitle, titleDefaultBreak,
                    titleVariableBreaks);
        }
        // Reached only through a break, with id holding the missing view's id; getResourceName
        // gives its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
