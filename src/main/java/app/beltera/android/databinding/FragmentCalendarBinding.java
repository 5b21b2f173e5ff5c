/*
 * Binds the calendar fragment layout, holding the RecyclerView grid and the root RelativeLayout,
 * which is exposed under two names. Only grid is looked up, and bind throws, naming its id, if it
 * is absent.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView grid;

  /**
   * The same object as rootView, made public; layout and getRoot return one instance.
   */
  @NonNull
  public final RelativeLayout layout;

  private FragmentCalendarBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView grid,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.grid = grid;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      // No lookup is needed because layout is the root itself; this cast needs the passed view to
      // be a RelativeLayout, and the constructor call repeats the same cast.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new FragmentCalendarBinding((RelativeLayout) rootView, grid, layout);
    }
    // Because grid is the only id checked, this message can only ever name grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
