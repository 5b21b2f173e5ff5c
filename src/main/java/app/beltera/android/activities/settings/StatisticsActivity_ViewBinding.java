/*
 * Wires StatisticsActivity's views to its fields and click handlers through ButterKnife, and
 * clears them again in unbind. The constructor assigns eighteen view fields (progress bar,
 * layouts, spinners and stat text views) and attaches debounced click listeners to four views,
 * keeping each of those views in a field for cleanup. layout_time serves as both a field and a
 * click target from a single lookup. unbind nulls every field on the target and then removes the
 * four listeners. Because target is cleared first, a second call throws IllegalStateException.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The ViewBinding class for {@link StatisticsActivity} with ButterKnife.
 */
public class StatisticsActivity_ViewBinding implements Unbinder {
	
	/**
	 * Non-null from construction until the first unbind, which reads and clears it before touching
	 * any view.
	 */
	private StatisticsActivity target;
	
	/**
	 * These four hold only the views that received click listeners; views bound purely as fields
	 * need no extra reference here.
	 */
	private View view7f090219;
	private View view7f090179;
	private View view7f09017b;
	private View view7f090155;
	
	/**
	 * The decor view spans the full window, so an id anywhere in the activity's content can be
	 * resolved.
	 */
	public StatisticsActivity_ViewBinding(StatisticsActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
		this.target = target;
		
		// Each required lookup throws if the id is missing or the view has the wrong class, naming
		// the field in the message. A layout change therefore fails here at binding time rather
		// than later through a null field.
		target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
		View view;
		// One lookup as a plain View covers both uses, and the description names both the field
		// and the handler for the error message.
		view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onLayoutTimeClick'");
		// castView checks that the found view is a RelativeLayout before it is stored on the
		// activity.
		target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
		view7f090219 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLayoutTimeClick();
			}
		});
		target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
		target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
		// spinnerType must be an AppCompatSpinner, whereas spinnerCalendar and spinnerTemplate
		// only need to be a Spinner, so each layout element must match its stated class.
		target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", AppCompatSpinner.class);
		target.textStatTopLeft = Utils.findRequiredViewAsType(source, R.id.text_stat_top_left, "field 'textStatTopLeft'", TextView.class);
		target.textStatMiddleRight = Utils.findRequiredViewAsType(source, R.id.text_stat_middle_right, "field 'textStatMiddleRight'", TextView.class);
		target.textStatTopRight = Utils.findRequiredViewAsType(source, R.id.text_stat_top_right, "field 'textStatTopRight'", TextView.class);
		target.textStatBottomLeft = Utils.findRequiredViewAsType(source, R.id.text_stat_bottom_left, "field 'textStatBottomLeft'", TextView.class);
		target.textStatBottomRight = Utils.findRequiredViewAsType(source, R.id.text_stat_bottom_right, "field 'textStatBottomRight'", TextView.class);
		target.textStatCorrectionTopRight = Utils.findRequiredViewAsType(source, R.id.text_stat_correction_top_right, "field 'textStatCorrectionTopRight'", TextView.class);
		target.textStatCorrectionMiddleRight = Utils.findRequiredViewAsType(source, R.id.text_stat_correction_middle_right, "field 'textStatCorrectionMiddleRight'", TextView.class);
		target.textStatCorrectionBottomRight = Utils.findRequiredViewAsType(source, R.id.text_stat_correction_bottom_right, "field 'textStatCorrectionBottomRight'", TextView.class);
		target.layoutCorrection = Utils.findRequiredViewAsType(source, R.id.layout_correction, "field 'layoutCorrection'", LinearLayout.class);
		target.spinnerCalendar = Utils.findRequiredViewAsType(source, R.id.spinner_calendar, "field 'spinnerCalendar'", Spinner.class);
		target.spinnerTemplate = Utils.findRequiredViewAsType(source, R.id.spinner_template, "field 'spinnerTemplate'", Spinner.class);
		target.textHeaderMain = Utils.findRequiredViewAsType(source, R.id.text_header_main, "field 'textHeaderMain'", TextView.class);
		target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
		// img_export, img_goat and img_back only trigger handlers and are never stored on the
		// activity, so this class alone keeps them.
		view = Utils.findRequiredView(source, R.id.img_export, "method 'onExportClick'");
		view7f090179 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onExportClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
		view7f09017b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGoatClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
		view7f090155 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClick();
			}
		});
	}
	
	@Override
	public void unbind() {
		StatisticsActivity target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// After these assignments the activity no longer holds its views, and any later use of
		// these fields there would hit null.
		target.loading = null;
		target.layoutTime = null;
		target.layoutType = null;
		target.textTime = null;
		target.spinnerType = null;
		target.textStatTopLeft = null;
		target.textStatMiddleRight = null;
		target.textStatTopRight = null;
		target.textStatBottomLeft = null;
		target.textStatBottomRight = null;
		target.textStatCorrectionTopRight = null;
		target.textStatCorrectionMiddleRight = null;
		target.textStatCorrectionBottomRight = null;
		target.layoutCorrection = null;
		target.spinnerCalendar = null;
		target.spinnerTemplate = null;
		target.textHeaderMain = null;
		target.layoutMain = null;
		
		// Listeners come off before the references are dropped, so the retained views can no
		// longer call into the activity.
		view7f090219.setOnClickListener(null);
		view7f090219 = null;
		view7f090179.setOnClickListener(null);
		view7f090179 = null;
		view7f09017b.setOnClickListener(null);
		view7f09017b = null;
		view7f090155.setOnClickListener(null);
		view7f090155 = null;
	}
	
}
