/*
 * Binds the item_calendar_interaction layout and exposes its RelativeLayout root, an inner
 * RelativeLayout, two image views and four text views as public final fields. Construction runs
 * one way: inflate builds the view tree, optionally adds it to a parent, then calls bind. bind
 * resolves the seven children by id in a fixed order before calling the private constructor.
 * Instances share no state, and each call returns a new binding over the tree it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCalendarInteractionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView image2;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textDiff;

  @NonNull
  public final TextView textDiff2;

  /**
   * The constructor is private, so every instance comes from bind, which passes only views it has
   * found. This is what makes each field non-null.
   */
  private ItemCalendarInteractionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull CircleImageView image2,
      @NonNull RelativeLayout layoutIcon, @NonNull TextView text, @NonNull TextView text2,
      @NonNull TextView textDiff, @NonNull TextView textDiff2) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.layoutIcon = layoutIcon;
    this.text = text;
    this.text2 = text2;
    this.textDiff = textDiff;
    this.textDiff2 = textDiff2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root is left unattached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that match it, even though attachment happens
    // separately. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_calendar_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarInteractionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_2;
      // The lookup result is assigned to CircleImageView. If the layout's image_2 is some other
      // ImageView, this throws ClassCastException rather than the missing-view error.
      CircleImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      // layoutIcon is a child found by id, not the root, so it needs its own entry in the layout
      // under layout_icon.
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_diff;
      TextView textDiff = ViewBindings.findChildViewById(rootView, id);
      if (textDiff == null) {
        break missingId;
      }

      // The last lookup. If text_diff and text_diff_2 are both absent, the break already happened
      // at text_diff, and only that id is named.
      id = R.id.text_diff_2;
      TextView textDiff2 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff2 == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type fails this cast after all
      // seven lookups succeed.
      return new ItemCalendarInteractionBinding((RelativeLayout) rootView, image, image2,
          layoutIcon, text, text2, textDiff, textDiff2);
    }
    // Builds the message from the id left over from the failed lookup, for example a name ending
    // in id/text2 when only the second text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
