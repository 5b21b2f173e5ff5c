/*
 * Binds the dialog_symbol layout, whose root is a RelativeLayout, and exposes seven descendants,
 * two of them RecyclerViews. Inflation always ends in bind, which resolves every id in a fixed
 * order and builds the object only when none is missing. bind leaves the recyclers' adapters and
 * layout managers unset.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class DialogSymbolBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, typed as RelativeLayout to match the cast in
     * bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final RelativeLayout layoutContent;
    /**
     * Both recyclers are only located here. Nothing in this class gives them content.
     */
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recycler2;
    @NonNull
    public final TextView textHeader1;
    @NonNull
    public final TextView textHeader2;
    @NonNull
    public final TextView textTitle;

    /**
     * Private, so bind's checks always run before an instance exists.
     */
    private DialogSymbolBinding(@NonNull RelativeLayout rootView,
                                @NonNull ImageView imgBack,
                                @NonNull RelativeLayout layoutContent,
                                @NonNull RecyclerView recycler,
                                @NonNull RecyclerView recycler2,
                                @NonNull TextView textHeader1,
                                @NonNull TextView textHeader2,
                                @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.layoutContent = layoutContent;
        this.recycler = recycler;
        this.recycler2 = recycler2;
        this.textHeader1 = textHeader1;
        this.textHeader2 = textHeader2;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSymbolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSymbolBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the dialog root itself. The parent
        // only supplies layout params, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.dialog_symbol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSymbolBinding bind(@NonNull View rootView) {
        // Each lookup overwrites this, so the value at the break is the id of the view that
        // failed.
        int id;

        // Stops at the first missing view so its id is the one reported.
        missingId:
        {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layout_content;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.recycler;
            // The declared type fixes the cast: if recycler in the layout were not a RecyclerView,
            // this assignment would throw ClassCastException rather than return null.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.recycler_2;
            RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
            if (recycler2 == null) {
                break missingId;
            }

            id = R.id.text_header_1;
            TextView textHeader1 = ViewBindings.findChildViewById(rootView, id);
            if (textHeader1 == null) {
                break missingId;
            }

            id = R.id.text_header_2;
            TextView textHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (textHeader2 == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Only reachable when all seven lookups found a view. The root must be a
            // RelativeLayout or the cast throws.
            return new DialogSymbolBinding((RelativeLayout) rootView,
                    imgBack,
                    layoutContent,
                    recycler,
                    recycler2,
                    textHeader1,
                    textHeader2,
                    textTitle);
        }
        // The message carries the resource name, not the number, so a missing recycler_2 is
        // reported with a name ending in id/recycler_2.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
