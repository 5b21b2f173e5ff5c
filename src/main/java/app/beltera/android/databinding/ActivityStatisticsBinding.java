/*
 * Binds the views of the activity_statistics layout to typed, final fields so callers reach them
 * without repeated id lookups. A binding comes from inflate, which inflates
 * R.layout.activity_statistics and hands the root to bind, or from calling bind directly on a view
 * that already holds that layout. bind looks up each required id under the root in a fixed order.
 * It either builds the binding with every view found or throws, naming the first id that is
 * absent. Nothing reassigns the fields, so they and getRoot return the same view objects for the
 * binding's whole lifetime.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

/**
 * Holds one reference per bound view; instances exist only through bind, because the constructor
 * is private.
 */
public final class ActivityStatisticsBinding implements ViewBinding {
  /**
   * Root of the layout, typed RelativeLayout because bind casts the view it receives to that
   * class; getRoot exposes it, and every public field is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTime;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgExport;

  @NonNull
  public final ImageView imgGoat;

  @NonNull
  public final RelativeLayout layoutCalendar;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCorrection;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final RelativeLayout layoutTemplate;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutType;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatSpinner spinnerCalendar;

  @NonNull
  public final AppCompatSpinner spinnerTemplate;

  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final TextView textHeaderMain;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textStatBottomLeft;

  @NonNull
  public final TextView textStatBottomRight;

  @NonNull
  public final TextView textStatCorrectionBottomRight;

  @NonNull
  public final TextView textStatCorrectionMiddleRight;

  @NonNull
  public final TextView textStatCorrectionTopRight;

  @NonNull
  public final TextView textStatMiddleRight;

  @NonNull
  public final TextView textStatTopLeft;

  @NonNull
  public final TextView textStatTopRight;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores the root and the 29 child views
   * as given and checks none of them, relying on bind to pass only non-null ones.
   */
  private ActivityStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageTime, @NonNull ImageView imgBack, @NonNull ImageView imgExport,
      @NonNull ImageView imgGoat, @NonNull RelativeLayout layoutCalendar,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutCorrection,
      @NonNull LinearLayout layoutLeft, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutSettings, @NonNull RelativeLayout layoutTemplate,
      @NonNull RelativeLayout layoutTime, @NonNull RelativeLayout layoutType,
      @NonNull ProgressBar loading, @NonNull AppCompatSpinner spinnerCalendar,
      @NonNull AppCompatSpinner spinnerTemplate, @NonNull AppCompatSpinner spinnerType,
      @NonNull TextView textHeaderMain, @NonNull TextView textPro,
      @NonNull TextView textStatBottomLeft, @NonNull TextView textStatBottomRight,
      @NonNull TextView textStatCorrectionBottomRight,
      @NonNull TextView textStatCorrectionMiddleRight,
      @NonNull TextView textStatCorrectionTopRight, @NonNull TextView textStatMiddleRight,
      @NonNull TextView textStatTopLeft, @NonNull TextView textStatTopRight,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageTime = imageTime;
    this.imgBack = imgBack;
    this.imgExport = imgExport;
    this.imgGoat = imgGoat;
    this.layoutCalendar = layoutCalendar;
    this.layoutContent = layoutContent;
    this.layoutCorrection = layoutCorrection;
    this.layoutLeft = layoutLeft;
    this.layoutMain = layoutMain;
    this.layoutSettings = layoutSettings;
    this.layoutTemplate = layoutTemplate;
    this.layoutTime = layoutTime;
    this.layoutType = layoutType;
    this.loading = loading;
    this.spinnerCalendar = spinnerCalendar;
    this.spinnerTemplate = spinnerTemplate;
    this.spinnerType = spinnerType;
    this.textHeaderMain = textHeaderMain;
    this.textPro = textPro;
    this.textStatBottomLeft = textStatBottomLeft;
    this.textStatBottomRight = textStatBottomRight;
    this.textStatCorrectionBottomRight = textStatCorrectionBottomRight;
    this.textStatCorrectionMiddleRight = textStatCorrectionMiddleRight;
    this.textStatCorrectionTopRight = textStatCorrectionTopRight;
    this.textStatMiddleRight = textStatMiddleRight;
    this.textStatTopLeft = textStatTopLeft;
    this.textStatTopRight = textStatTopRight;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  /**
   * Returns the same RelativeLayout that bind received, so this is the view to attach or set as
   * content for the bound fields to be on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the inflated root
   * gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent, if given, only supplies
    // layout parameters and attaching is left to addView; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both cases, so an inflated layout that lacks one of the ids
    // fails here too.
    return bind(root);
  }

  /**
   * Takes a root that already holds the statistics layout and either returns a complete binding or
   * throws; it never returns null.
   */
  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code;
    // only a run that finds all 29 views reaches the return.
    missingId: {
      // Lookups run in field order and id is set before each one, so after a break id holds the id
      // that was not found. Example: if image_time is present but img_back is not, the break at
      // img_back leaves id equal to R.id.img_back and the message names that resource.
      id = R.id.image_time;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException here instead of breaking out.
      ImageView imageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageTime == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_export;
      ImageView imgExport = ViewBindings.findChildViewById(rootView, id);
      if (imgExport == null) {
        break missingId;
      }

      id = R.id.img_goat;
      ImageView imgGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgGoat == null) {
        break missingId;
      }

      id = R.id.layout_calendar;
      RelativeLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_correction;
      LinearLayout layoutCorrection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrection == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_template;
      RelativeLayout layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_type;
      RelativeLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.spinner_calendar;
      AppCompatSpinner spinnerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCalendar == null) {
        break missingId;
      }

      id = R.id.spinner_template;
      AppCompatSpinner spinnerTemplate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTemplate == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      AppCompatSpinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.text_header_main;
      TextView textHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderMain == null) {
        break missingId;
      }

      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.text_stat_bottom_left;
      TextView textStatBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (textStatBottomLeft == null) {
        break missingId;
      }

      id = R.id.text_stat_bottom_right;
      TextView textStatBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatBottomRight == null) {
        break missingId;
      }

      id = R.id.text_stat_correction_bottom_right;
      TextView textStatCorrectionBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatCorrectionBottomRight == null) {
        break missingId;
      }

      id = R.id.text_stat_correction_middle_right;
      TextView textStatCorrectionMiddleRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatCorrectionMiddleRight == null) {
        break missingId;
      }

      id = R.id.text_stat_correction_top_right;
      TextView textStatCorrectionTopRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatCorrectionTopRight == null) {
        break missingId;
      }

      id = R.id.text_stat_middle_right;
      TextView textStatMiddleRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatMiddleRight == null) {
        break missingId;
      }

      id = R.id.text_stat_top_left;
      TextView textStatTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (textStatTopLeft == null) {
        break missingId;
      }

      id = R.id.text_stat_top_right;
      TextView textStatTopRight = ViewBindings.findChildViewById(rootView, id);
      if (textStatTopRight == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it runs only after every lookup
      // succeeded, so a wrong root type surfaces as ClassCastException, not as the missing-view
      // error.
      return new ActivityStatisticsBinding((RelativeLayout) rootView, imageTime, imgBack,
          imgExport, imgGoat, layoutCalendar, layoutContent, layoutCorrection, layoutLeft,
          layoutMain, layoutSettings, layoutTemplate, layoutTime, layoutType, loading,
          spinnerCalendar, spinnerTemplate, spinnerType, textHeaderMain, textPro,
          textStatBottomLeft, textStatBottomRight, textStatCorrectionBottomRight,
          textStatCorrectionMiddleRight, textStatCorrectionTopRight, textStatMiddleRight,
          textStatTopLeft, textStatTopRight, textTime, textTitle);
    }
    // Turns the numeric id into its resource name, so the message shows a readable name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException with the absent id's name appended to a fixed
    // prefix, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
