/*
 * Holds typed references to the views of the activity_default_values layout: imgBack, imgGoat and
 * textTitle, three entry rows each with a container and an image, the settings column, and a
 * nested binding for the included settings item. inflate creates the view tree and hands it to
 * bind, which resolves every id in field order and throws a NullPointerException naming the first
 * missing view, so no instance is built with a gap.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ActivityDefaultValuesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * The custom, planned and time entries each come as a RelativeLayout row plus an
   * AppCompatImageView; the two halves are separate fields, so callers pair them by name.
   */
  @NonNull
  public final AppCompatImageView imgCustomEntry;

  @NonNull
  public final ImageView imgGoat;

  @NonNull
  public final AppCompatImageView imgPlannedEntry;

  @NonNull
  public final AppCompatImageView imgTimeEntry;

  @NonNull
  public final RelativeLayout layoutCustomEntry;

  @NonNull
  public final LayoutSettingsItemBinding layoutDefaultValues;

  @NonNull
  public final RelativeLayout layoutPlannedEntry;

  /**
   * The only LinearLayout field; the root and the three entry rows are RelativeLayouts.
   */
  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final RelativeLayout layoutTimeEntry;

  @NonNull
  public final TextView textTitle;

  private ActivityDefaultValuesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgCustomEntry,
      @NonNull ImageView imgGoat, @NonNull AppCompatImageView imgPlannedEntry,
      @NonNull AppCompatImageView imgTimeEntry, @NonNull RelativeLayout layoutCustomEntry,
      @NonNull LayoutSettingsItemBinding layoutDefaultValues,
      @NonNull RelativeLayout layoutPlannedEntry, @NonNull LinearLayout layoutSettings,
      @NonNull RelativeLayout layoutTimeEntry, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgCustomEntry = imgCustomEntry;
    this.imgGoat = imgGoat;
    this.imgPlannedEntry = imgPlannedEntry;
    this.imgTimeEntry = imgTimeEntry;
    this.layoutCustomEntry = layoutCustomEntry;
    this.layoutDefaultValues = layoutDefaultValues;
    this.layoutPlannedEntry = layoutPlannedEntry;
    this.layoutSettings = layoutSettings;
    this.layoutTimeEntry = layoutTimeEntry;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done by addView below, so the root is bound the same way in
    // both cases; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_default_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultValuesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block on a null leaves id pointing at
    // the absent view, and the lines after the block turn it into the error.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_custom_entry;
      // The found view is cast to the declared local type on assignment, so a layout that puts a
      // different view class under this id throws ClassCastException rather than the missing-view
      // error.
      AppCompatImageView imgCustomEntry = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomEntry == null) {
        break missingId;
      }

      id = R.id.img_goat;
      ImageView imgGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgGoat == null) {
        break missingId;
      }

      id = R.id.img_planned_entry;
      AppCompatImageView imgPlannedEntry = ViewBindings.findChildViewById(rootView, id);
      if (imgPlannedEntry == null) {
        break missingId;
      }

      id = R.id.img_time_entry;
      AppCompatImageView imgTimeEntry = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeEntry == null) {
        break missingId;
      }

      id = R.id.layout_custom_entry;
      RelativeLayout layoutCustomEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomEntry == null) {
        break missingId;
      }

      id = R.id.layout_default_values;
      View layoutDefaultValues = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultValues == null) {
        break missingId;
      }
      // The included layout is bound on the spot, so a view missing inside it throws from that
      // bind before layout_planned_entry and the rest are checked.
      LayoutSettingsItemBinding binding_layoutDefaultValues = LayoutSettingsItemBinding.bind(layoutDefaultValues);

      id = R.id.layout_planned_entry;
      RelativeLayout layoutPlannedEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlannedEntry == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_time_entry;
      RelativeLayout layoutTimeEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeEntry == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; a layout whose root is
      // another class fails here.
      return new ActivityDefaultValuesBinding((RelativeLayout) rootView, imgBack, imgCustomEntry,
          imgGoat, imgPlannedEntry, imgTimeEntry, layoutCustomEntry, binding_layoutDefaultValues,
          layoutPlannedEntry, layoutSettings, layoutTimeEntry, textTitle);
    }
    // Example: with img_back and img_custom_entry found and img_goat absent, id still holds
    // R.id.img_goat, so the message is "Missing required view with ID: " followed by a name of the
    // form package:id/img_goat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
