/*
 * Binds the popup_calendar layout, whose root is a RelativeLayout, to typed references for its
 * twelve required children. The inflate overloads create the hierarchy and pass its root to bind,
 * and callers holding an already inflated root can call bind directly. bind looks each child up by
 * id in a fixed order and constructs the object only when every lookup succeeds, so no instance
 * holds a null reference. The first absent id ends in an exception naming it.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class PopupCalendarBinding implements ViewBinding {
    /**
     * Root of the hierarchy, kept private and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is filled by bind from the child with the matching id and is non-null
     * in every instance.
     */
    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final RelativeLayout layoutBuyPro;

    @NonNull
    public final RelativeLayout layoutExport;

    @NonNull
    public final RelativeLayout layoutGeofences;

    @NonNull
    public final RelativeLayout layoutNews;

    @NonNull
    public final RelativeLayout layoutNotifications;

    @NonNull
    public final LinearLayout layoutSettings;

    @NonNull
    public final RelativeLayout layoutStatistics;

    @NonNull
    public final TextView textNews;

    @NonNull
    public final TextView textPro;

    @NonNull
    public final TextView textProUpgrade;

    @NonNull
    public final View viewNews;

    /**
     * Private, so bind is the sole way in, and every argument has passed its null check there.
     */
    private PopupCalendarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layout1,
            @NonNull RelativeLayout layoutBuyPro, @NonNull RelativeLayout layoutExport,
            @NonNull RelativeLayout layoutGeofences, @NonNull RelativeLayout layoutNews,
            @NonNull RelativeLayout layoutNotifications, @NonNull LinearLayout layoutSettings,
            @NonNull RelativeLayout layoutStatistics, @NonNull TextView textNews,
            @NonNull TextView textPro, @NonNull TextView textProUpgrade, @NonNull View viewNews) {
        this.rootView = rootView;
        this.layout1 = layout1;
        this.layoutBuyPro = layoutBuyPro;
        this.layoutExport = layoutExport;
        this.layoutGeofences = layoutGeofences;
        this.layoutNews = layoutNews;
        this.layoutNotifications = layoutNotifications;
        this.layoutSettings = layoutSettings;
        this.layoutStatistics = layoutStatistics;
        this.textNews = textNews;
        this.textPro = textPro;
        this.textProUpgrade = textProUpgrade;
        this.viewNews = viewNews;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is neither attached nor given container layout
     * params; the caller must add getRoot somewhere itself.
     */
    @NonNull
    public static PopupCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater returning the layout's own root instead of the parent, which
        // bind needs, while a non-null parent still supplies layout params. When attachToParent is
        // true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.popup_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given root must be a RelativeLayout, or the cast at the return throws
     * ClassCastException.
     */
    @NonNull
    public static PopupCalendarBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup, so after a break it still holds the id that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw, skipping the return.
        // Lookups run in field order, so if both layout_export and text_news are absent, only
        // layout_export is reported.
        missingId: {
            id = R.id.layout_1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout_buy_pro;
            RelativeLayout layoutBuyPro = ViewBindings.findChildViewById(rootView, id);
            if (layoutBuyPro == null) {
                break missingId;
            }

            id = R.id.layout_export;
            RelativeLayout layoutExport = ViewBindings.findChildViewById(rootView, id);
            if (layoutExport == null) {
                break missingId;
            }

            id = R.id.layout_geofences;
            RelativeLayout layoutGeofences = ViewBindings.findChildViewById(rootView, id);
            if (layoutGeofences == null) {
                break missingId;
            }

            id = R.id.layout_news;
            RelativeLayout layoutNews = ViewBindings.findChildViewById(rootView, id);
            if (layoutNews == null) {
                break missingId;
            }

            id = R.id.layout_notifications;
            RelativeLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotifications == null) {
                break missingId;
            }

            id = R.id.layout_settings;
            LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettings == null) {
                break missingId;
            }

            id = R.id.layout_statistics;
            RelativeLayout layoutStatistics = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatistics == null) {
                break missingId;
            }

            id = R.id.text_news;
            TextView textNews = ViewBindings.findChildViewById(rootView, id);
            if (textNews == null) {
                break missingId;
            }

            id = R.id.text_pro;
            TextView textPro = ViewBindings.findChildViewById(rootView, id);
            if (textPro == null) {
                break missingId;
            }

            id = R.id.text_pro_upgrade;
            TextView textProUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (textProUpgrade == null) {
                break missingId;
            }

            id = R.id.view_news;
            View viewNews = ViewBindings.findChildViewById(rootView, id);
            if (viewNews == null) {
                break missingId;
            }

            return new PopupCalendarBinding((RelativeLayout) rootView, layout1, layoutBuyPro,
                    layoutExport, layoutGeofences, layoutNews, layoutNotifications, layoutSettings,
                    layoutStatistics, textNews, textPro, textProUpgrade, viewNews);
        }
        // Converts the numeric id to its resource name, so a missing layout_news yields a message
        // ending in ":id/layout_news".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
