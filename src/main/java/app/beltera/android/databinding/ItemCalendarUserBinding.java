/*
 * Binds the item_calendar_user layout, exposing its RelativeLayout root, a divider, two action
 * images and two text views. Callers go through inflate, which creates the tree and delegates to
 * bind, or call bind directly on an existing tree. bind looks up the five children by id in field
 * order and builds the binding only when all of them are found. Otherwise it throws with the first
 * missing id's resource name.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ItemCalendarUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View div;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final AppCompatImageView imageEdit;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textLabel;

  private ItemCalendarUserBinding(@NonNull RelativeLayout rootView, @NonNull View div,
      @NonNull AppCompatImageView imageDelete, @NonNull AppCompatImageView imageEdit,
      @NonNull TextView text, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.div = div;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
    this.text = text;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload supplies no parent and no attachment, so the root comes back
    // detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false still lets it generate matching
    // layout params. The explicit addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_calendar_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarUserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom. If both div and image_edit are missing, the break occurs at
      // div, and image_edit is never checked.
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.image_delete;
      // The lookup result is cast to AppCompatImageView, so a view with this id of any other class
      // throws ClassCastException instead of the missing-view error.
      AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_edit;
      AppCompatImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast even after all five
      // lookups pass.
      return new ItemCalendarUserBinding((RelativeLayout) rootView, div, imageDelete, imageEdit,
          text, textLabel);
    }
    // The id still holds the failed lookup, so with only the edit image missing, the message ends
    // in id/image_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
