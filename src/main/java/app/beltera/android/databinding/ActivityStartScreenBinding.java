/*
 * Connects the two required views of the activity_start_screen layout, an image and a
 * LinearLayout, to typed fields. inflate builds the tree and calls bind. bind checks img_mountain
 * and then layout_data_migration, and throws naming the first id not found.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ActivityStartScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMountain;

  @NonNull
  public final LinearLayout layoutDataMigration;

  private ActivityStartScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMountain, @NonNull LinearLayout layoutDataMigration) {
    this.rootView = rootView;
    this.imgMountain = imgMountain;
    this.layoutDataMigration = layoutDataMigration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If img_mountain is found but layout_data_migration is not, id is R.id.layout_data_migration
    // at the break, and the message names it.
    missingId: {
      id = R.id.img_mountain;
      ImageView imgMountain = ViewBindings.findChildViewById(rootView, id);
      if (imgMountain == null) {
        break missingId;
      }

      id = R.id.layout_data_migration;
      // The view under this id must be a LinearLayout, or the assignment throws
      // ClassCastException.
      LinearLayout layoutDataMigration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataMigration == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityStartScreenBinding((RelativeLayout) rootView, imgMountain,
          layoutDataMigration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
