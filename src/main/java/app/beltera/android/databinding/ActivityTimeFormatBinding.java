/*
 * Binds the activity_time_format layout: inflate builds the view tree, and bind looks up four
 * required children under its RelativeLayout root, failing on the first one absent. The
 * layout_elements view is wrapped in its own LayoutSettingsItemBinding, so callers reach that
 * included layout's views through layoutElements instead of through a plain View.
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

public final class ActivityTimeFormatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  /**
   * Holds a nested binding rather than the found view itself. That binding is built from the view
   * found for layout_elements.
   */
  @NonNull
  public final LayoutSettingsItemBinding layoutElements;

  @NonNull
  public final TextView textTitle;

  private ActivityTimeFormatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgGoat, @NonNull LayoutSettingsItemBinding layoutElements,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.layoutElements = layoutElements;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_time_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeFormatBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_goat;
      ImageView imgGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgGoat == null) {
        break missingId;
      }

      id = R.id.layout_elements;
      // Looked up as a plain View, because its only use is to be handed to the nested binding's
      // bind on the next step.
      View layoutElements = ViewBindings.findChildViewById(rootView, id);
      if (layoutElements == null) {
        break missingId;
      }
      // Built as soon as the view is found, before text_title is checked. Anything the nested bind
      // throws therefore comes before any report of a missing text_title.
      LayoutSettingsItemBinding binding_layoutElements = LayoutSettingsItemBinding.bind(layoutElements);

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, and it runs only after all four lookups
      // succeeded.
      return new ActivityTimeFormatBinding((RelativeLayout) rootView, imgBack, imgGoat,
          binding_layoutElements, textTitle);
    }
    // id still holds the first id whose lookup returned null, for example R.id.layout_elements if
    // that view is absent. Its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
