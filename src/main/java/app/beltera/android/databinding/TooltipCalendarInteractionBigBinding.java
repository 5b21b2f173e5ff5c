/*
 * Gives typed access to the eleven required children of the tooltip_calendar_interaction_big
 * layout, whose root is a LinearLayout. The inflate overloads inflate the layout and hand its root
 * to bind, which may also be called on a root inflated elsewhere. bind looks each child up by id
 * in declaration order and builds the object only after all lookups succeed, so fields are never
 * null. The first child not found produces an exception naming its id, and
 * TooltipCalendarInteractionBinding binds the same ids from a different layout.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class TooltipCalendarInteractionBigBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the LinearLayout returned by the inflater.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public fields are assigned once from bind's lookups, and each is non-null.
     */
    @NonNull
    public final View divExtra;

    @NonNull
    public final View divGeneral;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final LinearLayout layoutAddPlannedTime;

    @NonNull
    public final LinearLayout layoutAddTimeEntry;

    @NonNull
    public final LinearLayout layoutAddVacation;

    @NonNull
    public final LinearLayout layoutEdit;

    @NonNull
    public final LinearLayout layoutEntries;

    @NonNull
    public final TextView textHoliday;

    /**
     * Private, leaving bind as the only path to an instance.
     */
    private TooltipCalendarInteractionBigBinding(@NonNull LinearLayout rootView,
            @NonNull View divExtra, @NonNull View divGeneral, @NonNull ImageView img1,
            @NonNull ImageView img2, @NonNull ImageView img3,
            @NonNull LinearLayout layoutAddPlannedTime, @NonNull LinearLayout layoutAddTimeEntry,
            @NonNull LinearLayout layoutAddVacation, @NonNull LinearLayout layoutEdit,
            @NonNull LinearLayout layoutEntries, @NonNull TextView textHoliday) {
        this.rootView = rootView;
        this.divExtra = divExtra;
        this.divGeneral = divGeneral;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.layoutAddPlannedTime = layoutAddPlannedTime;
        this.layoutAddTimeEntry = layoutAddTimeEntry;
        this.layoutAddVacation = layoutAddVacation;
        this.layoutEdit = layoutEdit;
        this.layoutEntries = layoutEntries;
        this.textHoliday = textHoliday;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds getRoot to a container itself.
     */
    @NonNull
    public static TooltipCalendarInteractionBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TooltipCalendarInteractionBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root, not the parent, which bind
        // needs, while a non-null parent still gives it fitting layout params. If attachToParent
        // is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.tooltip_calendar_interaction_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static TooltipCalendarInteractionBigBinding bind(@NonNull View rootView) {
        // Updated just before each lookup so that, after a break, it holds the id that was not
        // found.
        int id;
        // Every failed check breaks to the throw after this labeled block. If img_2 and
        // text_holiday are both missing, only img_2 is reported, because it is checked first.
        missingId: {
            id = R.id.div_extra;
            View divExtra = ViewBindings.findChildViewById(rootView, id);
            if (divExtra == null) {
                break missingId;
            }

            id = R.id.div_general;
            View divGeneral = ViewBindings.findChildViewById(rootView, id);
            if (divGeneral == null) {
                break missingId;
            }

            id = R.id.img_1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img_2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img_3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.layout_add_planned_time;
            LinearLayout layoutAddPlannedTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddPlannedTime == null) {
                break missingId;
            }

            id = R.id.layout_add_time_entry;
            LinearLayout layoutAddTimeEntry = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddTimeEntry == null) {
                break missingId;
            }

            id = R.id.layout_add_vacation;
            LinearLayout layoutAddVacation = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddVacation == null) {
                break missingId;
            }

            id = R.id.layout_edit;
            LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.layout_entries;
            LinearLayout layoutEntries = ViewBindings.findChildViewById(rootView, id);
            if (layoutEntries == null) {
                break missingId;
            }

            id = R.id.text_holiday;
            TextView textHoliday = ViewBindings.findChildViewById(rootView, id);
            if (textHoliday == null) {
                break missingId;
            }

            return new TooltipCalendarInteractionBigBinding((LinearLayout) rootView, divExtra,
                    divGeneral, img1, img2, img3, layoutAddPlannedTime, layoutAddTimeEntry,
                    layoutAddVacation, layoutEdit, layoutEntries, textHoliday);
        }
        // Turns the id into its resource name, so a missing layout_edit gives a message ending in
        // ":id/layout_edit".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
