/*
 * Wraps the item_calendar layout, whose root is itself a DayCellView, so the root and the ccv
 * field are the same view. inflate builds the tree, and bind only checks and casts the root; it
 * does no child lookups.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.beltera.android.R;
import app.beltera.android.uis.DayCellView;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final DayCellView rootView;

  @NonNull
  public final DayCellView ccv;

  private ItemCalendarBinding(@NonNull DayCellView rootView, @NonNull DayCellView ccv) {
    this.rootView = rootView;
    this.ccv = ccv;
  }

  @Override
  @NonNull
  public DayCellView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", despite the NonNull annotation, instead
    // of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ccv is the root, not a child found by id, so a root of any other type throws
    // ClassCastException. getRoot and ccv return the same object.
    DayCellView ccv = (DayCellView) rootView;

    return new ItemCalendarBinding((DayCellView) rootView, ccv);
  }
}
