/*
 * Binds the item_country layout, whose LinearLayout root is exposed both by getRoot and as
 * layoutCountry, together with a flag image and a text view. inflate builds the tree and passes it
 * to bind. bind finds the two children by id, takes layoutCountry straight from the root, and
 * throws on the first child it cannot find.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final TextView textCountry;

  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCountry,
      @NonNull LinearLayout layoutCountry, @NonNull TextView textCountry) {
    this.rootView = rootView;
    this.imgCountry = imgCountry;
    this.layoutCountry = layoutCountry;
    this.textCountry = textCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and its layout params are not tailored to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_country;
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      // layoutCountry is the root cast to LinearLayout, not a looked-up child. This cast runs
      // after img_country is found and before text_country is checked, so a wrongly typed root
      // throws ClassCastException even if text_country is also missing.
      LinearLayout layoutCountry = (LinearLayout) rootView;

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      // layoutCountry and the root are the same object, so the constructor receives that one view
      // in two argument positions.
      return new ItemCountryBinding((LinearLayout) rootView, imgCountry, layoutCountry,
          textCountry);
    }
    // With only the text view missing, id still holds text_country, and the message ends in
    // id/text_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
