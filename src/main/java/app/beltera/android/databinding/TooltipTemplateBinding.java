/*
 * Binds the tooltip_template layout, whose root is a RelativeLayout, to typed references. These
 * are three image views, a content layout and a RecyclerView looked up by id, plus the root itself
 * as layout. The inflate overloads hand the inflated root to bind, which returns an instance only
 * after every lookup succeeds and otherwise throws naming the first missing id.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class TooltipTemplateBinding implements ViewBinding {
    /**
     * Same object as the public layout field; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgEdit;

    @NonNull
    public final ImageView imgMinimize;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Private; bind supplies every argument, with the root passed twice, as rootView and as
     * layout.
     */
    private TooltipTemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView imgEdit, @NonNull ImageView imgMinimize,
            @NonNull RelativeLayout layout, @NonNull RelativeLayout layoutContent,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgEdit = imgEdit;
        this.imgMinimize = imgMinimize;
        this.layout = layout;
        this.layoutContent = layoutContent;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TooltipTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     * Inflating with attach false keeps the returned view the layout root that bind casts.
     */
    @NonNull
    public static TooltipTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tooltip_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TooltipTemplateBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the child that was missing.
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_edit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.img_minimize;
            ImageView imgMinimize = ViewBindings.findChildViewById(rootView, id);
            if (imgMinimize == null) {
                break missingId;
            }

            // No lookup here: layout is the root itself cast to RelativeLayout. There is no null
            // check, and a root of another type throws ClassCastException.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.layout_content;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            return new TooltipTemplateBinding((RelativeLayout) rootView, imgClose, imgEdit,
                    imgMinimize, layout, layoutContent, recycler);
        }
        // For example, a missing recycler gives a message ending in ":id/recycler".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
