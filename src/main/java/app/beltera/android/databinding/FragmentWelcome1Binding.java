/*
 * Holds the views of the fragment_welcome_1 layout: three ImageViews, three RelativeLayouts and
 * three TextViews below a RelativeLayout root. inflate creates the tree without attaching it, adds
 * it to the parent on request, then passes the root to bind. bind resolves the nine child ids in a
 * fixed order and only then calls the private constructor, so an instance exists only when every
 * view was found. Fields are final and non-null, letting callers read them without checks.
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

public final class FragmentWelcome1Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; set from the view bind was given, after casting it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFlexibleWorktime;

  @NonNull
  public final ImageView imgNormalWorktime;

  @NonNull
  public final ImageView imgShiftWork;

  /**
   * The three RelativeLayouts are typed by bind's assignments, so a view with one of these ids but
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutFlexibleWorktime;

  @NonNull
  public final RelativeLayout layoutNormalWorktime;

  @NonNull
  public final RelativeLayout layoutShiftWork;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private FragmentWelcome1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFlexibleWorktime, @NonNull ImageView imgNormalWorktime,
      @NonNull ImageView imgShiftWork, @NonNull RelativeLayout layoutFlexibleWorktime,
      @NonNull RelativeLayout layoutNormalWorktime, @NonNull RelativeLayout layoutShiftWork,
      @NonNull TextView textInfo, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgFlexibleWorktime = imgFlexibleWorktime;
    this.imgNormalWorktime = imgNormalWorktime;
    this.imgShiftWork = imgShiftWork;
    this.layoutFlexibleWorktime = layoutFlexibleWorktime;
    this.layoutNormalWorktime = layoutNormalWorktime;
    this.layoutShiftWork = layoutShiftWork;
    this.textInfo = textInfo;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout parameters from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater; a supplied parent only shapes the root's layout
    // parameters here.
    View root = inflater.inflate(R.layout.fragment_welcome_1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from img_flexible_worktime to text_title; if text_subtitle is missing, the break
    // leaves id equal to R.id.text_subtitle, the exception names that entry, and text_title is
    // never searched.
    missingId: {
      id = R.id.img_flexible_worktime;
      // Returns null when no descendant of rootView has the id, which the check below turns into a
      // break.
      ImageView imgFlexibleWorktime = ViewBindings.findChildViewById(rootView, id);
      if (imgFlexibleWorktime == null) {
        break missingId;
      }

      id = R.id.img_normal_worktime;
      ImageView imgNormalWorktime = ViewBindings.findChildViewById(rootView, id);
      if (imgNormalWorktime == null) {
        break missingId;
      }

      id = R.id.img_shift_work;
      ImageView imgShiftWork = ViewBindings.findChildViewById(rootView, id);
      if (imgShiftWork == null) {
        break missingId;
      }

      id = R.id.layout_flexible_worktime;
      RelativeLayout layoutFlexibleWorktime = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlexibleWorktime == null) {
        break missingId;
      }

      id = R.id.layout_normal_worktime;
      RelativeLayout layoutNormalWorktime = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalWorktime == null) {
        break missingId;
      }

      id = R.id.layout_shift_work;
      RelativeLayout layoutShiftWork = ViewBindings.findChildViewById(rootView, id);
      if (layoutShiftWork == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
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

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentWelcome1Binding((RelativeLayout) rootView, imgFlexibleWorktime,
          imgNormalWorktime, imgShiftWork, layoutFlexibleWorktime, layoutNormalWorktime,
          layoutShiftWork, textInfo, textSubtitle, textTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
