/*
 * Wraps the views of the fragment_new_pro_1 layout in one object whose fields hold direct
 * references, so callers reach each child without looking it up again. Either inflate overload
 * builds the view tree and hands its root to bind, which resolves the twenty-two child ids in a
 * fixed order and passes them with the root to the private constructor. No lookup happens after
 * that: every field is final and stays tied to that one view tree. A caller that already holds an
 * inflated tree can call bind directly and skip inflate.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class FragmentNewPro1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutCustomColors;

  @NonNull
  public final RelativeLayout layoutExport;

  @NonNull
  public final RelativeLayout layoutMoreThan100Entries;

  @NonNull
  public final RelativeLayout layoutMultiCalendar;

  @NonNull
  public final RelativeLayout layoutNotifications;

  @NonNull
  public final RelativeLayout layoutStatistics;

  @NonNull
  public final RelativeLayout layoutSync;

  @NonNull
  public final RelativeLayout layoutTimeTrack;

  @NonNull
  public final RelativeLayout layoutVariableBreaks;

  /**
   * pro7 and pro8 are the only TextViews bound here, found by ids pro_7 and pro_8.
   */
  @NonNull
  public final TextView pro7;

  @NonNull
  public final TextView pro8;

  @NonNull
  public final ScrollView scroll;

  /**
   * Only stores references; being private, it is reached only through bind, which has already
   * checked each view for null.
   */
  private FragmentNewPro1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull ImageView icon7,
      @NonNull ImageView icon8, @NonNull ImageView icon9, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutCustomColors, @NonNull RelativeLayout layoutExport,
      @NonNull RelativeLayout layoutMoreThan100Entries,
      @NonNull RelativeLayout layoutMultiCalendar, @NonNull RelativeLayout layoutNotifications,
      @NonNull RelativeLayout layoutStatistics, @NonNull RelativeLayout layoutSync,
      @NonNull RelativeLayout layoutTimeTrack, @NonNull RelativeLayout layoutVariableBreaks,
      @NonNull TextView pro7, @NonNull TextView pro8, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.layoutContent = layoutContent;
    this.layoutCustomColors = layoutCustomColors;
    this.layoutExport = layoutExport;
    this.layoutMoreThan100Entries = layoutMoreThan100Entries;
    this.layoutMultiCalendar = layoutMultiCalendar;
    this.layoutNotifications = layoutNotifications;
    this.layoutStatistics = layoutStatistics;
    this.layoutSync = layoutSync;
    this.layoutTimeTrack = layoutTimeTrack;
    this.layoutVariableBreaks = layoutVariableBreaks;
    this.pro7 = pro7;
    this.pro8 = pro8;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, so attaching it to a screen shows the whole tree these
    // fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentNewPro1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; with a null parent the root gets no
    // layout parameters from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPro1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent only supplies layout parameters for the
    // root, and attaching happens below by hand.
    View root = inflater.inflate(R.layout.fragment_new_pro_1, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so
      // attaching needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child id throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding only when all twenty-two
   * are found; otherwise it throws, naming the first id that was missing.
   */
  @NonNull
  public static FragmentNewPro1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block straight to the throw, skipping the return, while
    // id still holds the id that failed; only a run with no nulls reaches the constructor.
    missingId: {
      id = R.id.icon_1;
      // findChildViewById returns null when no descendant carries the id; if one does but has
      // another class, the assignment throws ClassCastException rather than reaching the null
      // check.
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon_5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon_6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon_7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon_8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.icon_9;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_custom_colors;
      RelativeLayout layoutCustomColors = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomColors == null) {
        break missingId;
      }

      id = R.id.layout_export;
      RelativeLayout layoutExport = ViewBindings.findChildViewById(rootView, id);
      if (layoutExport == null) {
        break missingId;
      }

      id = R.id.layout_more_than_100_entries;
      RelativeLayout layoutMoreThan100Entries = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreThan100Entries == null) {
        break missingId;
      }

      id = R.id.layout_multi_calendar;
      RelativeLayout layoutMultiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiCalendar == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      RelativeLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_statistics;
      RelativeLayout layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      RelativeLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.layout_time_track;
      RelativeLayout layoutTimeTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeTrack == null) {
        break missingId;
      }

      id = R.id.layout_variable_breaks;
      RelativeLayout layoutVariableBreaks = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariableBreaks == null) {
        break missingId;
      }

      id = R.id.pro_7;
      TextView pro7 = ViewBindings.findChildViewById(rootView, id);
      if (pro7 == null) {
        break missingId;
      }

      id = R.id.pro_8;
      TextView pro8 = ViewBindings.findChildViewById(rootView, id);
      if (pro8 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root itself to be a
      // RelativeLayout.
      return new FragmentNewPro1Binding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          icon5, icon6, icon7, icon8, icon9, layoutContent, layoutCustomColors, layoutExport,
          layoutMoreThan100Entries, layoutMultiCalendar, layoutNotifications, layoutStatistics,
          layoutSync, layoutTimeTrack, layoutVariableBreaks, pro7, pro8, scroll);
    }
    // Example: if icon_1 and icon_2 are found but icon_3 is not, id equals R.id.icon_3 here, the
    // message names that entry in package:id/icon_3 form, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
