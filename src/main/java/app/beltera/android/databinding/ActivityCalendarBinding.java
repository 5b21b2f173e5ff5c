/*
 * Binds the views of the activity_calendar layout to typed final fields so callers can reach them
 * without their own lookups. Both inflate methods end in bind, and callers that already hold an
 * inflated root can call bind directly. bind looks up each required child by id in a fixed order
 * and assigns it to the declared widget type. It then either builds the binding with all of them
 * or throws, naming the first id it could not find. The root must be a RelativeLayout; it is
 * exposed through getRoot and also as the layoutRoot field.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.beltera.android.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object that bind stores in layoutRoot, since both
   * come from the one rootView argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imgGoat;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgRealGoat;

  @NonNull
  public final ImageView imgSync;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgToday;

  @NonNull
  public final RelativeLayout layoutCalendar;

  @NonNull
  public final RelativeLayout layoutPager;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTimeTrack;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textCalendar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDiff;

  @NonNull
  public final TextView textHourRate;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTrackStart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewCalendar;

  @NonNull
  public final View viewDivBot;

  @NonNull
  public final View viewFocus;

  @NonNull
  public final View viewNews;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has found a non-null view.
   */
  private ActivityCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull FloatingActionButton fab,
      @NonNull ImageView imgGoat, @NonNull ImageView imgMore, @NonNull ImageView imgRealGoat,
      @NonNull ImageView imgSync, @NonNull ImageView imgTime, @NonNull ImageView imgToday,
      @NonNull RelativeLayout layoutCalendar, @NonNull RelativeLayout layoutPager,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutTimeTrack, @NonNull ViewPager pager,
      @NonNull TextView textCalendar, @NonNull TextView textDate, @NonNull TextView textDiff,
      @NonNull TextView textHourRate, @NonNull TextView textTime, @NonNull TextView textTrackStart,
      @NonNull Toolbar toolbar, @NonNull View viewCalendar, @NonNull View viewDivBot,
      @NonNull View viewFocus, @NonNull View viewNews) {
    this.rootView = rootView;
    this.container = container;
    this.fab = fab;
    this.imgGoat = imgGoat;
    this.imgMore = imgMore;
    this.imgRealGoat = imgRealGoat;
    this.imgSync = imgSync;
    this.imgTime = imgTime;
    this.imgToday = imgToday;
    this.layoutCalendar = layoutCalendar;
    this.layoutPager = layoutPager;
    this.layoutRoot = layoutRoot;
    this.layoutTime = layoutTime;
    this.layoutTimeTrack = layoutTimeTrack;
    this.pager = pager;
    this.textCalendar = textCalendar;
    this.textDate = textDate;
    this.textDiff = textDiff;
    this.textHourRate = textHourRate;
    this.textTime = textTime;
    this.textTrackStart = textTrackStart;
    this.toolbar = toolbar;
    this.viewCalendar = viewCalendar;
    this.viewDivBot = viewDivBot;
    this.viewFocus = viewFocus;
    this.viewNews = viewNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with null and false: the root gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from it.
    // attachToRoot stays false, so the inflated root, not the parent, is the value handed to bind,
    // and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a lookup fails in bind the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Each view is found with ViewBindings.findChildViewById and assigned to a local of the declared
   * type. A view with the right id but the wrong class therefore fails with ClassCastException at
   * that assignment.
   */
  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup writes its id into id before searching, so when a check breaks out of this
    // block, id still holds the id that was not found. Example: if both fab and toolbar are
    // absent, fab is checked first, so the exception names fab.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.img_goat;
      ImageView imgGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgGoat == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_real_goat;
      ImageView imgRealGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgRealGoat == null) {
        break missingId;
      }

      id = R.id.img_sync;
      ImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.img_today;
      ImageView imgToday = ViewBindings.findChildViewById(rootView, id);
      if (imgToday == null) {
        break missingId;
      }

      id = R.id.layout_calendar;
      RelativeLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.layout_pager;
      RelativeLayout layoutPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutPager == null) {
        break missingId;
      }

      // The root itself fills the layout_root slot. This cast throws ClassCastException if the
      // root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_time_track;
      LinearLayout layoutTimeTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeTrack == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_calendar;
      TextView textCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textCalendar == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_diff;
      TextView textDiff = ViewBindings.findChildViewById(rootView, id);
      if (textDiff == null) {
        break missingId;
      }

      id = R.id.text_hour_rate;
      TextView textHourRate = ViewBindings.findChildViewById(rootView, id);
      if (textHourRate == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_track_start;
      TextView textTrackStart = ViewBindings.findChildViewById(rootView, id);
      if (textTrackStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      View viewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendar == null) {
        break missingId;
      }

      id = R.id.view_div_bot;
      View viewDivBot = ViewBindings.findChildViewById(rootView, id);
      if (viewDivBot == null) {
        break missingId;
      }

      id = R.id.view_focus;
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      id = R.id.view_news;
      View viewNews = ViewBindings.findChildViewById(rootView, id);
      if (viewNews == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the private
      // rootView field.
      return new ActivityCalendarBinding((RelativeLayout) rootView, container, fab, imgGoat,
          imgMore, imgRealGoat, imgSync, imgTime, imgToday, layoutCalendar, layoutPager, layoutRoot,
          layoutTime, layoutTimeTrack, pager, textCalendar, textDate, textDiff, textHourRate,
          textTime, textTrackStart, toolbar, viewCalendar, viewDivBot, viewFocus, viewNews);
    }
    // getResourceName turns the int id into its full resource name (package:id/entry form, for
    // example ending in id/view_news), so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
