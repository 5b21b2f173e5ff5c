/*
 * Gives typed access to the item_template layout: a RelativeLayout root containing three images
 * (one a CircleImageView), two LinearLayouts and two TextViews. inflate creates the tree and
 * passes it to bind, and bind also accepts an existing tree. bind looks the children up in a fixed
 * order, throws on the first that is missing, and exposes the root a second time as layoutMain.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final CircleImageView image3;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Always the same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private ItemTemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull CircleImageView image3, @NonNull LinearLayout layoutAdd,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutMain,
      @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.image3 = image3;
    this.layoutAdd = layoutAdd;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the first missing view. For
    // example, if image and image_2 exist but image_3 does not, the message names image_3.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      // The result is typed by this assignment, so the view with ID image_3 must be a
      // CircleImageView or the assignment throws ClassCastException.
      CircleImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.layout_add;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is used directly rather than searched for by ID. This cast, like the one below,
      // needs a RelativeLayout root.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new ItemTemplateBinding((RelativeLayout) rootView, image, image2, image3, layoutAdd,
          layoutContent, layoutMain, text, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
