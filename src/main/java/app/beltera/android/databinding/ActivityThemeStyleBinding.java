/*
 * Gives typed access to the views of the activity_theme_style layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which finds each required
 * child by id under the root, checks that none is missing, and passes them all to the private
 * constructor in one call. Every field is final and set once, so a binding always refers to the
 * single view tree it was built from. getRoot returns the RelativeLayout at the top of that tree,
 * so the caller can place it on screen.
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
import app.beltera.android.uis.ThemeCircleView;

public final class ActivityThemeStyleBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind stores the view it was given here after casting it, so getRoot
   * returns that same instance rather than a new one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Sixteen ThemeCircleView fields follow, from circleBlue through circleYellow. Each holds the
   * view that bind found for its matching circle_ id.
   */
  @NonNull
  public final ThemeCircleView circleBlue;

  @NonNull
  public final ThemeCircleView circleCyan;

  @NonNull
  public final ThemeCircleView circleGrape;

  @NonNull
  public final ThemeCircleView circleGreen;

  @NonNull
  public final ThemeCircleView circleIndigo;

  @NonNull
  public final ThemeCircleView circleLime;

  /**
   * The four circleMaterialYou fields map to circle_material_you_1 through circle_material_you_4,
   * in the same numeric order as the id suffixes.
   */
  @NonNull
  public final ThemeCircleView circleMaterialYou1;

  @NonNull
  public final ThemeCircleView circleMaterialYou2;

  @NonNull
  public final ThemeCircleView circleMaterialYou3;

  @NonNull
  public final ThemeCircleView circleMaterialYou4;

  @NonNull
  public final ThemeCircleView circleOrange;

  @NonNull
  public final ThemeCircleView circlePink;

  @NonNull
  public final ThemeCircleView circleRed;

  @NonNull
  public final ThemeCircleView circleTeal;

  @NonNull
  public final ThemeCircleView circleViolet;

  @NonNull
  public final ThemeCircleView circleYellow;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  /**
   * layoutContent1 and layoutContent2 are typed as LinearLayout, so those ids must name
   * LinearLayout views (or subclasses) in the layout. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutContent1;

  @NonNull
  public final LinearLayout layoutContent2;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitle2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only copies them into fields.
   */
  private ActivityThemeStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeCircleView circleBlue, @NonNull ThemeCircleView circleCyan,
      @NonNull ThemeCircleView circleGrape, @NonNull ThemeCircleView circleGreen,
      @NonNull ThemeCircleView circleIndigo, @NonNull ThemeCircleView circleLime,
      @NonNull ThemeCircleView circleMaterialYou1, @NonNull ThemeCircleView circleMaterialYou2,
      @NonNull ThemeCircleView circleMaterialYou3, @NonNull ThemeCircleView circleMaterialYou4,
      @NonNull ThemeCircleView circleOrange, @NonNull ThemeCircleView circlePink,
      @NonNull ThemeCircleView circleRed, @NonNull ThemeCircleView circleTeal,
      @NonNull ThemeCircleView circleViolet, @NonNull ThemeCircleView circleYellow,
      @NonNull ImageView imgBack, @NonNull ImageView imgGoat, @NonNull LinearLayout layoutContent1,
      @NonNull LinearLayout layoutContent2, @NonNull TextView textPro, @NonNull TextView textTitle,
      @NonNull TextView textTitle2) {
    this.rootView = rootView;
    this.circleBlue = circleBlue;
    this.circleCyan = circleCyan;
    this.circleGrape = circleGrape;
    this.circleGreen = circleGreen;
    this.circleIndigo = circleIndigo;
    this.circleLime = circleLime;
    this.circleMaterialYou1 = circleMaterialYou1;
    this.circleMaterialYou2 = circleMaterialYou2;
    this.circleMaterialYou3 = circleMaterialYou3;
    this.circleMaterialYou4 = circleMaterialYou4;
    this.circleOrange = circleOrange;
    this.circlePink = circlePink;
    this.circleRed = circleRed;
    this.circleTeal = circleTeal;
    this.circleViolet = circleViolet;
    this.circleYellow = circleYellow;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.layoutContent1 = layoutContent1;
    this.layoutContent2 = layoutContent2;
    this.textPro = textPro;
    this.textTitle = textTitle;
    this.textTitle2 = textTitle2;
  }

  /**
   * Returns the root stored at construction. It is typed as RelativeLayout rather than View, so
   * callers get the layout's own methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The tree is created detached, and its root gets no
   * layout params derived from a container.
   */
  @NonNull
  public static ActivityThemeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params for the
    // root from parent, while attaching waits for the next step. When attachToParent is true,
    // parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_theme_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so the checks and field
    // assignments are the same on both paths.
    return bind(root);
  }

  /**
   * Each lookup below follows one pattern: store the id, search for it, and break out of the
   * labeled block if nothing is found. The return is reached only when all 23 views are present.
   */
  @NonNull
  public static ActivityThemeStyleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      // Ids are checked in this fixed order, so the one reported is the first absent in the
      // sequence. For example, if circle_blue exists but circle_cyan does not, id still holds
      // R.id.circle_cyan at the break, and none of the later circles are searched.
      id = R.id.circle_blue;
      ThemeCircleView circleBlue = ViewBindings.findChildViewById(rootView, id);
      if (circleBlue == null) {
        break missingId;
      }

      id = R.id.circle_cyan;
      ThemeCircleView circleCyan = ViewBindings.findChildViewById(rootView, id);
      if (circleCyan == null) {
        break missingId;
      }

      id = R.id.circle_grape;
      ThemeCircleView circleGrape = ViewBindings.findChildViewById(rootView, id);
      if (circleGrape == null) {
        break missingId;
      }

      id = R.id.circle_green;
      ThemeCircleView circleGreen = ViewBindings.findChildViewById(rootView, id);
      if (circleGreen == null) {
        break missingId;
      }

      id = R.id.circle_indigo;
      ThemeCircleView circleIndigo = ViewBindings.findChildViewById(rootView, id);
      if (circleIndigo == null) {
        break missingId;
      }

      id = R.id.circle_lime;
      ThemeCircleView circleLime = ViewBindings.findChildViewById(rootView, id);
      if (circleLime == null) {
        break missingId;
      }

      id = R.id.circle_material_you_1;
      ThemeCircleView circleMaterialYou1 = ViewBindings.findChildViewById(rootView, id);
      if (circleMaterialYou1 == null) {
        break missingId;
      }

      id = R.id.circle_material_you_2;
      ThemeCircleView circleMaterialYou2 = ViewBindings.findChildViewById(rootView, id);
      if (circleMaterialYou2 == null) {
        break missingId;
      }

      id = R.id.circle_material_you_3;
      ThemeCircleView circleMaterialYou3 = ViewBindings.findChildViewById(rootView, id);
      if (circleMaterialYou3 == null) {
        break missingId;
      }

      id = R.id.circle_material_you_4;
      ThemeCircleView circleMaterialYou4 = ViewBindings.findChildViewById(rootView, id);
      if (circleMaterialYou4 == null) {
        break missingId;
      }

      id = R.id.circle_orange;
      ThemeCircleView circleOrange = ViewBindings.findChildViewById(rootView, id);
      if (circleOrange == null) {
        break missingId;
      }

      id = R.id.circle_pink;
      ThemeCircleView circlePink = ViewBindings.findChildViewById(rootView, id);
      if (circlePink == null) {
        break missingId;
      }

      id = R.id.circle_red;
      ThemeCircleView circleRed = ViewBindings.findChildViewById(rootView, id);
      if (circleRed == null) {
        break missingId;
      }

      id = R.id.circle_teal;
      ThemeCircleView circleTeal = ViewBindings.findChildViewById(rootView, id);
      if (circleTeal == null) {
        break missingId;
      }

      id = R.id.circle_violet;
      ThemeCircleView circleViolet = ViewBindings.findChildViewById(rootView, id);
      if (circleViolet == null) {
        break missingId;
      }

      id = R.id.circle_yellow;
      ThemeCircleView circleYellow = ViewBindings.findChildViewById(rootView, id);
      if (circleYellow == null) {
        break missingId;
      }

      // The two ImageViews are searched only after all sixteen circles were found, so a missing
      // circle is always reported ahead of a missing image.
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

      id = R.id.layout_content_1;
      LinearLayout layoutContent1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent1 == null) {
        break missingId;
      }

      id = R.id.layout_content_2;
      LinearLayout layoutContent2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent2 == null) {
        break missingId;
      }

      // The three TextViews come last in the order. A missing text_title_2 is reported only when
      // every other view in this method exists.
      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout. Any other root type
      // raises ClassCastException here, after all lookups have already succeeded.
      return new ActivityThemeStyleBinding((RelativeLayout) rootView, circleBlue, circleCyan,
          circleGrape, circleGreen, circleIndigo, circleLime, circleMaterialYou1,
          circleMaterialYou2, circleMaterialYou3, circleMaterialYou4, circleOrange, circlePink,
          circleRed, circleTeal, circleViolet, circleYellow, imgBack, imgGoat, layoutContent1,
          layoutContent2, textPro, textTitle, textTitle2);
    }
    // Reached only through a break, so id holds the first missing view. getResourceName turns the
    // int into a name of the form package:id/entry, so the message shows a readable name instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means every public field is non-null once a binding exists. A missing view
    // shows up at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
