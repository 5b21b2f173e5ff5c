/*
 * Gives typed access to the item_statistic_with_title layout: a RelativeLayout root with a left
 * LinearLayout, a text TextView and four stat TextViews at the top and bottom of each side. Both
 * inflate methods build the tree and finish in bind, which also serves trees inflated by other
 * means. bind resolves each child in a fixed order and throws on the first missing one, so a
 * returned binding has every field non-null.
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

public final class ItemStatisticWithTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textStatBottomLeft;

  @NonNull
  public final TextView textStatBottomRight;

  @NonNull
  public final TextView textStatTopLeft;

  @NonNull
  public final TextView textStatTopRight;

  private ItemStatisticWithTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutLeft, @NonNull TextView text,
      @NonNull TextView textStatBottomLeft, @NonNull TextView textStatBottomRight,
      @NonNull TextView textStatTopLeft, @NonNull TextView textStatTopRight) {
    this.rootView = rootView;
    this.layoutLeft = layoutLeft;
    this.text = text;
    this.textStatBottomLeft = textStatBottomLeft;
    this.textStatBottomRight = textStatBottomRight;
    this.textStatTopLeft = textStatTopLeft;
    this.textStatTopRight = textStatTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. addView below attaches
    // on request, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_statistic_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break leaves it holding the first missing view's ID.
    // If layout_left and text exist but text_stat_bottom_left does not, the message names
    // text_stat_bottom_left.
    missingId: {
      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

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

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemStatisticWithTitleBinding((RelativeLayout) rootView, layoutLeft, text,
          textStatBottomLeft, textStatBottomRight, textStatTopLeft, textStatTopRight);
    }
    // Turns the numeric ID into a resource name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
