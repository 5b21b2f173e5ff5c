/*
 * Gives typed access to the item_statistic_with_hour_rate_with_title layout: a RelativeLayout root
 * holding a text TextView plus five stat TextViews at top, middle and bottom positions, with the
 * middle one on the right only. inflate creates the tree and passes it to bind, and bind can also
 * be called on a tree built elsewhere. bind fetches the six views in order and throws on the first
 * that is missing, so every public field of a returned binding is set.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ItemStatisticWithHourRateWithTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textStatBottomLeft;

  @NonNull
  public final TextView textStatBottomRight;

  @NonNull
  public final TextView textStatMiddleRight;

  @NonNull
  public final TextView textStatTopLeft;

  @NonNull
  public final TextView textStatTopRight;

  private ItemStatisticWithHourRateWithTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView text, @NonNull TextView textStatBottomLeft,
      @NonNull TextView textStatBottomRight, @NonNull TextView textStatMiddleRight,
      @NonNull TextView textStatTopLeft, @NonNull TextView textStatTopRight) {
    this.rootView = rootView;
    this.text = text;
    this.textStatBottomLeft = textStatBottomLeft;
    this.textStatBottomRight = textStatBottomRight;
    this.textStatMiddleRight = textStatMiddleRight;
    this.textStatTopLeft = textStatTopLeft;
    this.textStatTopRight = textStatTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticWithHourRateWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticWithHourRateWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only contributes layout params.
    // Attaching is done below by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_statistic_with_hour_rate_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticWithHourRateWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // The block is left with break at the first null lookup while id still holds that lookup's ID.
    // For example, a layout that lacks text fails at the first step, and the message names text.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_stat_bottom_left;
      TextView textStatBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (textStatBottomLeft == null) {
        break missingId;
      }

      id = R.id.text_stat_bottom_right;
      TextView textStatBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatBottomRight == null) {
        break missingId;
      }

      id = R.id.text_stat_middle_right;
      TextView textStatMiddleRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatMiddleRight == null) {
        break missingId;
      }

      id = R.id.text_stat_top_left;
      TextView textStatTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (textStatTopLeft == null) {
        break missingId;
      }

      id = R.id.text_stat_top_right;
      TextView textStatTopRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatTopRight == null) {
        break missingId;
      }

      // The unchecked cast means bind requires a RelativeLayout root.
      return new ItemStatisticWithHourRateWithTitleBinding((RelativeLayout) rootView, text,
          textStatBottomLeft, textStatBottomRight, textStatMiddleRight, textStatTopLeft,
          textStatTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
