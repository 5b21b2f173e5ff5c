/*
 * Connects CalendarActivity to its layout: the constructor looks up each required view under the
 * source view, casts it into the matching activity field and attaches listeners that forward pager
 * selection, clicks and one long click to activity methods. Any view that gets a listener is also
 * kept in a private field of this binder. unbind reverses the work exactly once: it nulls the
 * activity fields and then detaches every stored listener, and a second call throws.
 */
package app.beltera.android.activities.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CalendarActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private CalendarActivity target;

  /**
   * Only views that received a listener are kept in fields like this one, so unbind can detach
   * those listeners. Views bound only into an activity field, such as layoutTimeTrack, are not
   * kept.
   */
  private View pagerView;

  /**
   * Kept so unbind can remove exactly this listener, because ViewPager holds a list of page change
   * listeners rather than a single one.
   */
  private ViewPager.OnPageChangeListener pagerPageChangeListener;

  private View textDiffView;

  private View imgTimeView;

  private View imgSyncView;

  private View textCalendarView;

  private View fabView;

  private View layoutTimeView;

  private View textTimeView;

  private View imgTodayView;

  private View imgMoreView;

  private View imgGoatView;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given description, when the id is not found under
    // source. Every id bound here must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.pager, "field 'pager' and method 'onPagerPageSelected'");
    target.pager = Utils.castView(view, R.id.pager, "field 'pager'", ViewPager.class);
    pagerView = view;
    // Only page selection reaches the activity, as onPagerPageSelected(position); the scroll
    // callbacks are deliberately empty.
    pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPagerPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
    // text_diff, layout_time and text_time all route their clicks to the same onCloseTooltipClick.
    view = Utils.findRequiredView(source, R.id.text_diff, "field 'textDiff' and method 'onCloseTooltipClick'");
    target.textDiff = Utils.castView(view, R.id.text_diff, "field 'textDiff'", TextView.class);
    textDiffView = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTooltipClick();
      }
    });
    target.layoutTimeTrack = Utils.findRequiredViewAsType(source, R.id.layout_time_track, "field 'layoutTimeTrack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_time, "field 'imgTime', method 'onTimeClick', and method 'onTimeLongClick'");
    target.imgTime = Utils.castView(view, R.id.img_time, "field 'imgTime'", ImageView.class);
    imgTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    // The value returned by onTimeLongClick decides whether Android treats the long press as
    // consumed. When it returns false, releasing the press can still deliver a normal click to
    // onTimeClick.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onTimeLongClick();
      }
    });
    target.textTrackStart = Utils.findRequiredViewAsType(source, R.id.text_track_start, "field 'textTrackStart'", TextView.class);
    target.imgRealGoat = Utils.findRequiredViewAsType(source, R.id.img_real_goat, "field 'imgRealGoat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_sync, "field 'imgSync' and method 'onSyncClick'");
    target.imgSync = Utils.castView(view, R.id.img_sync, "field 'imgSync'", ImageView.class);
    imgSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClick();
      }
    });
    target.textHourRate = Utils.findRequiredViewAsType(source, R.id.text_hour_rate, "field 'textHourRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_calendar, "field 'textCalendar' and method 'onTextCalendarClick'");
    target.textCalendar = Utils.castView(view, R.id.text_calendar, "field 'textCalendar'", TextView.class);
    textCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextCalendarClick(p0);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.viewCalendar = Utils.findRequiredView(source, R.id.view_calendar, "field 'viewCalendar'");
    target.viewNews = Utils.findRequiredView(source, R.id.view_news, "field 'viewNews'");
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    target.layoutPager = Utils.findRequiredViewAsType(source, R.id.layout_pager, "field 'layoutPager'", RelativeLayout.class);
    // Bound only for its click listener; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onCloseTooltipClick'");
    layoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTooltipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_time, "method 'onCloseTooltipClick'");
    textTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTooltipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_today, "method 'onImgTodayClick'");
    imgTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgTodayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onMoreClick'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
    imgGoatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoatClick();
      }
    });
  }

  /**
   * Clears target first, so a repeated call fails fast. It then nulls every activity field and
   * detaches every listener, so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first. Listeners are detached afterwards through this binder's
    // own stored views, which stay valid after the activity fields are nulled.
    target.pager = null;
    target.textDiff = null;
    target.layoutTimeTrack = null;
    target.imgTime = null;
    target.textTrackStart = null;
    target.imgRealGoat = null;
    target.imgSync = null;
    target.textHourRate = null;
    target.textCalendar = null;
    target.viewCalendar = null;
    target.viewNews = null;
    target.fab = null;
    target.layoutPager = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
    pagerPageChangeListener = null;
    pagerView = null;
    textDiffView.setOnClickListener(null);
    textDiffView = null;
    imgTimeView.setOnClickListener(null);
    // img_time is the one view that got two listeners, so both are cleared.
    imgTimeView.setOnLongClickListener(null);
    imgTimeView = null;
    imgSyncView.setOnClickListener(null);
    imgSyncView = null;
    textCalendarView.setOnClickListener(null);
    textCalendarView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
    textTimeView.setOnClickListener(null);
    textTimeView = null;
    imgTodayView.setOnClickListener(null);
    imgTodayView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgGoatView.setOnClickListener(null);
    imgGoatView = null;
  }
}
