/*
 * Binds the fragment_welcome_4 layout: two ImageViews, two RelativeLayouts and two TextViews below
 * a RelativeLayout root. inflate creates the tree without attaching it, adds it to the parent on
 * request, and passes the root to bind. bind resolves the six child ids in order and constructs
 * the object only when all are found, so its final fields are non-null.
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

public final class FragmentWelcome4Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, already cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFlexibleWorktime;

  @NonNull
  public final ImageView imgNoHourRate;

  @NonNull
  public final RelativeLayout layoutHourRate;

  @NonNull
  public final RelativeLayout layoutNoHourRate;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private FragmentWelcome4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFlexibleWorktime, @NonNull ImageView imgNoHourRate,
      @NonNull RelativeLayout layoutHourRate, @NonNull RelativeLayout layoutNoHourRate,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgFlexibleWorktime = imgFlexibleWorktime;
    this.imgNoHourRate = imgNoHourRate;
    this.layoutHourRate = layoutHourRate;
    this.layoutNoHourRate = layoutNoHourRate;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below, and a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is img_flexible_worktime, img_no_hour_rate, layout_hour_rate, layout_no_hour_rate,
    // text_subtitle, text_title; the first null breaks out with id on that view.
    missingId: {
      id = R.id.img_flexible_worktime;
      // A view with this id but another class makes the assignment throw ClassCastException before
      // the null check.
      ImageView imgFlexibleWorktime = ViewBindings.findChildViewById(rootView, id);
      if (imgFlexibleWorktime == null) {
        break missingId;
      }

      id = R.id.img_no_hour_rate;
      ImageView imgNoHourRate = ViewBindings.findChildViewById(rootView, id);
      if (imgNoHourRate == null) {
        break missingId;
      }

      id = R.id.layout_hour_rate;
      RelativeLayout layoutHourRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutHourRate == null) {
        break missingId;
      }

      id = R.id.layout_no_hour_rate;
      RelativeLayout layoutNoHourRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoHourRate == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new FragmentWelcome4Binding((RelativeLayout) rootView, imgFlexibleWorktime,
          imgNoHourRate, layoutHourRate, layoutNoHourRate, textSubtitle, textTitle);
    }
    // Example: if layout_hour_rate is missing, id is R.id.layout_hour_rate and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
