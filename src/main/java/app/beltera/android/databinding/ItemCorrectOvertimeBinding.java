/*
 * Binds the item_correct_overtime layout and exposes its LinearLayout root under two names,
 * getRoot and the layout field, along with a divider and two text views. inflate builds the tree
 * and calls bind. bind looks up the three children by id and takes layout directly from the root
 * rather than searching for it.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ItemCorrectOvertimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View div;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private ItemCorrectOvertimeBinding(@NonNull LinearLayout rootView, @NonNull View div,
      @NonNull LinearLayout layout, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.div = div;
    this.layout = layout;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCorrectOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCorrectOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive suitable layout params; the manual add below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_correct_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCorrectOvertimeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      // layout is the root itself, not a child, so no id is looked up for it; layout and getRoot
      // return the same object. The cast sits between the div and text lookups. With a root of the
      // wrong type, a missing div is still reported by name, but a missing text is not, because
      // ClassCastException is thrown first.
      LinearLayout layout = (LinearLayout) rootView;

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

      // The root is cast a second time for the rootView argument. The earlier cast has already
      // shown it is a LinearLayout, so this one cannot fail.
      return new ItemCorrectOvertimeBinding((LinearLayout) rootView, div, layout, text, text2);
    }
    // The name comes from whichever id failed, for example one ending in id/text2 when only the
    // second text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
