/*
 * Holds typed references to the child views of the layout_widget_calendar layout, so callers reach
 * each child through a field instead of calling findViewById each time. The two inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up 128 child views by
 * resource id in a fixed order, stops at the first one that is missing, and otherwise hands all of
 * them to the private constructor in the same order. Every field is final and set once, and
 * getRoot returns the RelativeLayout the lookups were made under. A layout that lacks any listed
 * id, or whose root is not a RelativeLayout, makes bind throw instead of returning a partly filled
 * object.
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

/**
 * Implements the ViewBinding contract through getRoot. The constructor is private, so instances
 * come only from the static inflate and bind methods, and every instance has passed all of bind's
 * null checks.
 */
public final class LayoutWidgetCalendarBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts its argument to
   * RelativeLayout before storing it here, so a layout whose top element has another class fails
   * with ClassCastException at that cast rather than later.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field maps to one id with the underscores removed, so imgEntry11 is bound from
   * R.id.img_entry_1_1. The img fields cover two series, 1_1 through 1_14 and 2_1 through 2_14,
   * for 28 ImageView fields in all.
   */
  @NonNull
  public final ImageView imgEntry11;

  /**
   * Because the underscores are dropped, the name alone is ambiguous: imgEntry110 comes from
   * img_entry_1_10. Check the id string in bind before renaming a field or adding one.
   */
  @NonNull
  public final ImageView imgEntry110;

  @NonNull
  public final ImageView imgEntry111;

  @NonNull
  public final ImageView imgEntry112;

  @NonNull
  public final ImageView imgEntry113;

  @NonNull
  public final ImageView imgEntry114;

  /**
   * Fields follow the string order of their ids, so 1_10 through 1_14 sort ahead of 1_2.
   * imgEntry12 therefore comes after imgEntry114 here, in the constructor and in bind, and a new
   * id has to be placed by the same rule so the lists stay easy to compare.
   */
  @NonNull
  public final ImageView imgEntry12;

  @NonNull
  public final ImageView imgEntry13;

  @NonNull
  public final ImageView imgEntry14;

  @NonNull
  public final ImageView imgEntry15;

  @NonNull
  public final ImageView imgEntry16;

  @NonNull
  public final ImageView imgEntry17;

  @NonNull
  public final ImageView imgEntry18;

  @NonNull
  public final ImageView imgEntry19;

  /**
   * The second series starts here and follows the same pattern as the first: 2_1, then 2_10 to
   * 2_14, then 2_2 to 2_9.
   */
  @NonNull
  public final ImageView imgEntry21;

  @NonNull
  public final ImageView imgEntry210;

  @NonNull
  public final ImageView imgEntry211;

  @NonNull
  public final ImageView imgEntry212;

  @NonNull
  public final ImageView imgEntry213;

  @NonNull
  public final ImageView imgEntry214;

  @NonNull
  public final ImageView imgEntry22;

  @NonNull
  public final ImageView imgEntry23;

  @NonNull
  public final ImageView imgEntry24;

  @NonNull
  public final ImageView imgEntry25;

  @NonNull
  public final ImageView imgEntry26;

  @NonNull
  public final ImageView imgEntry27;

  @NonNull
  public final ImageView imgEntry28;

  @NonNull
  public final ImageView imgEntry29;

  /**
   * The RelativeLayout fields use the same two series of fourteen suffixes as the img fields, 28
   * in total, each bound from a layout_entry id. bind needs each found view to be a
   * RelativeLayout, because the generic lookup result is cast to the declared type when it is
   * assigned.
   */
  @NonNull
  public final RelativeLayout layoutEntry11;

  @NonNull
  public final RelativeLayout layoutEntry110;

  @NonNull
  public final RelativeLayout layoutEntry111;

  @NonNull
  public final RelativeLayout layoutEntry112;

  @NonNull
  public final RelativeLayout layoutEntry113;

  @NonNull
  public final RelativeLayout layoutEntry114;

  @NonNull
  public final RelativeLayout layoutEntry12;

  @NonNull
  public final RelativeLayout layoutEntry13;

  @NonNull
  public final RelativeLayout layoutEntry14;

  @NonNull
  public final RelativeLayout layoutEntry15;

  @NonNull
  public final RelativeLayout layoutEntry16;

  @NonNull
  public final RelativeLayout layoutEntry17;

  @NonNull
  public final RelativeLayout layoutEntry18;

  @NonNull
  public final RelativeLayout layoutEntry19;

  /**
   * Start of the second layout series; layoutEntry21 is bound from layout_entry_2_1.
   */
  @NonNull
  public final RelativeLayout layoutEntry21;

  @NonNull
  public final RelativeLayout layoutEntry210;

  @NonNull
  public final RelativeLayout layoutEntry211;

  @NonNull
  public final RelativeLayout layoutEntry212;

  @NonNull
  public final RelativeLayout layoutEntry213;

  @NonNull
  public final RelativeLayout layoutEntry214;

  @NonNull
  public final RelativeLayout layoutEntry22;

  @NonNull
  public final RelativeLayout layoutEntry23;

  @NonNull
  public final RelativeLayout layoutEntry24;

  @NonNull
  public final RelativeLayout layoutEntry25;

  @NonNull
  public final RelativeLayout layoutEntry26;

  @NonNull
  public final RelativeLayout layoutEntry27;

  @NonNull
  public final RelativeLayout layoutEntry28;

  @NonNull
  public final RelativeLayout layoutEntry29;

  /**
   * The only LinearLayout in the binding, bound from R.id.layout_general. It has no numbered
   * siblings.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  /**
   * The day, diff and holiday groups each hold one series of fourteen TextViews with single-number
   * suffixes, so textDay1 matches text_day_1 and textDay14 matches text_day_14. Unlike the entry
   * fields, these names have no series prefix.
   */
  @NonNull
  public final TextView textDay1;

  /**
   * textDay10 follows textDay1 because of the same string ordering. textDay2 appears only after
   * textDay14.
   */
  @NonNull
  public final TextView textDay10;

  @NonNull
  public final TextView textDay11;

  @NonNull
  public final TextView textDay12;

  @NonNull
  public final TextView textDay13;

  @NonNull
  public final TextView textDay14;

  @NonNull
  public final TextView textDay2;

  @NonNull
  public final TextView textDay3;

  @NonNull
  public final TextView textDay4;

  @NonNull
  public final TextView textDay5;

  @NonNull
  public final TextView textDay6;

  @NonNull
  public final TextView textDay7;

  @NonNull
  public final TextView textDay8;

  @NonNull
  public final TextView textDay9;

  /**
   * Fourteen TextViews bound from text_diff_1 through text_diff_14, in the same suffix order as
   * the day fields.
   */
  @NonNull
  public final TextView textDiff1;

  @NonNull
  public final TextView textDiff10;

  @NonNull
  public final TextView textDiff11;

  @NonNull
  public final TextView textDiff12;

  @NonNull
  public final TextView textDiff13;

  @NonNull
  public final TextView textDiff14;

  @NonNull
  public final TextView textDiff2;

  @NonNull
  public final TextView textDiff3;

  @NonNull
  public final TextView textDiff4;

  @NonNull
  public final TextView textDiff5;

  @NonNull
  public final TextView textDiff6;

  @NonNull
  public final TextView textDiff7;

  @NonNull
  public final TextView textDiff8;

  @NonNull
  public final TextView textDiff9;

  /**
   * The TextView entry fields repeat the two fourteen-slot series of the img and layout entry
   * fields. Each suffix such as 1_5 therefore appears in three fields, imgEntry15, layoutEntry15
   * and textEntry15, all read from ids ending in 1_5.
   */
  @NonNull
  public final TextView textEntry11;

  @NonNull
  public final TextView textEntry110;

  @NonNull
  public final TextView textEntry111;

  @NonNull
  public final TextView textEntry112;

  @NonNull
  public final TextView textEntry113;

  @NonNull
  public final TextView textEntry114;

  @NonNull
  public final TextView textEntry12;

  @NonNull
  public final TextView textEntry13;

  @NonNull
  public final TextView textEntry14;

  @NonNull
  public final TextView textEntry15;

  @NonNull
  public final TextView textEntry16;

  @NonNull
  public final TextView textEntry17;

  @NonNull
  public final TextView textEntry18;

  @NonNull
  public final TextView textEntry19;

  /**
   * Second TextView entry series, bound from text_entry_2_1 onward in the same order as the first.
   */
  @NonNull
  public final TextView textEntry21;

  @NonNull
  public final TextView textEntry210;

  @NonNull
  public final TextView textEntry211;

  @NonNull
  public final TextView textEntry212;

  @NonNull
  public final TextView textEntry213;

  @NonNull
  public final TextView textEntry214;

  @NonNull
  public final TextView textEntry22;

  @NonNull
  public final TextView textEntry23;

  @NonNull
  public final TextView textEntry24;

  @NonNull
  public final TextView textEntry25;

  @NonNull
  public final TextView textEntry26;

  @NonNull
  public final TextView textEntry27;

  @NonNull
  public final TextView textEntry28;

  @NonNull
  public final TextView textEntry29;

  /**
   * Fourteen TextViews from text_holiday_1 to text_holiday_14, again in the string order of their
   * ids.
   */
  @NonNull
  public final TextView textHoliday1;

  @NonNull
  public final TextView textHoliday10;

  @NonNull
  public final TextView textHoliday11;

  @NonNull
  public final TextView textHoliday12;

  @NonNull
  public final TextView textHoliday13;

  @NonNull
  public final TextView textHoliday14;

  @NonNull
  public final TextView textHoliday2;

  @NonNull
  public final TextView textHoliday3;

  @NonNull
  public final TextView textHoliday4;

  @NonNull
  public final TextView textHoliday5;

  @NonNull
  public final TextView textHoliday6;

  @NonNull
  public final TextView textHoliday7;

  @NonNull
  public final TextView textHoliday8;

  @NonNull
  public final TextView textHoliday9;

  /**
   * A single TextView bound from R.id.text_last_updated. It is the last id bind checks, so it is
   * looked up only after all 127 views before it were found.
   */
  @NonNull
  public final TextView textLastUpdated;

  /**
   * Takes the root plus 128 child views in one fixed order. Many neighbouring parameters share a
   * type, so swapping two arguments of the same class still compiles but binds a field to the
   * wrong view. Any change to the view list must be made in four places together: the field
   * declarations, this parameter list, the assignments below and the call in bind.
   */
  private LayoutWidgetCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEntry11, @NonNull ImageView imgEntry110, @NonNull ImageView imgEntry111,
      @NonNull ImageView imgEntry112, @NonNull ImageView imgEntry113, @NonNull ImageView imgEntry114,
      @NonNull ImageView imgEntry12, @NonNull ImageView imgEntry13, @NonNull ImageView imgEntry14,
      @NonNull ImageView imgEntry15, @NonNull ImageView imgEntry16, @NonNull ImageView imgEntry17,
      @NonNull ImageView imgEntry18, @NonNull ImageView imgEntry19, @NonNull ImageView imgEntry21,
      @NonNull ImageView imgEntry210, @NonNull ImageView imgEntry211,
      @NonNull ImageView imgEntry212, @NonNull ImageView imgEntry213,
      @NonNull ImageView imgEntry214, @NonNull ImageView imgEntry22, @NonNull ImageView imgEntry23,
      @NonNull ImageView imgEntry24, @NonNull ImageView imgEntry25, @NonNull ImageView imgEntry26,
      @NonNull ImageView imgEntry27, @NonNull ImageView imgEntry28, @NonNull ImageView imgEntry29,
      @NonNull RelativeLayout layoutEntry11, @NonNull RelativeLayout layoutEntry110,
      @NonNull RelativeLayout layoutEntry111, @NonNull RelativeLayout layoutEntry112,
      @NonNull RelativeLayout layoutEntry113, @NonNull RelativeLayout layoutEntry114,
      @NonNull RelativeLayout layoutEntry12, @NonNull RelativeLayout layoutEntry13,
      @NonNull RelativeLayout layoutEntry14, @NonNull RelativeLayout layoutEntry15,
      @NonNull RelativeLayout layoutEntry16, @NonNull RelativeLayout layoutEntry17,
      @NonNull RelativeLayout layoutEntry18, @NonNull RelativeLayout layoutEntry19,
      @NonNull RelativeLayout layoutEntry21, @NonNull RelativeLayout layoutEntry210,
      @NonNull RelativeLayout layoutEntry211, @NonNull RelativeLayout layoutEntry212,
      @NonNull RelativeLayout layoutEntry213, @NonNull RelativeLayout layoutEntry214,
      @NonNull RelativeLayout layoutEntry22, @NonNull RelativeLayout layoutEntry23,
      @NonNull RelativeLayout layoutEntry24, @NonNull RelativeLayout layoutEntry25,
      @NonNull RelativeLayout layoutEntry26, @NonNull RelativeLayout layoutEntry27,
      @NonNull RelativeLayout layoutEntry28, @NonNull RelativeLayout layoutEntry29,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView textDay1,
      @NonNull TextView textDay10, @NonNull TextView textDay11, @NonNull TextView textDay12,
      @NonNull TextView textDay13, @NonNull TextView textDay14, @NonNull TextView textDay2,
      @NonNull TextView textDay3, @NonNull TextView textDay4, @NonNull TextView textDay5,
      @NonNull TextView textDay6, @NonNull TextView textDay7, @NonNull TextView textDay8,
      @NonNull TextView textDay9, @NonNull TextView textDiff1, @NonNull TextView textDiff10,
      @NonNull TextView textDiff11, @NonNull TextView textDiff12, @NonNull TextView textDiff13,
      @NonNull TextView textDiff14, @NonNull TextView textDiff2, @NonNull TextView textDiff3,
      @NonNull TextView textDiff4, @NonNull TextView textDiff5, @NonNull TextView textDiff6,
      @NonNull TextView textDiff7, @NonNull TextView textDiff8, @NonNull TextView textDiff9,
      @NonNull TextView textEntry11, @NonNull TextView textEntry110,
      @NonNull TextView textEntry111, @NonNull TextView textEntry112,
      @NonNull TextView textEntry113, @NonNull TextView textEntry114,
      @NonNull TextView textEntry12, @NonNull TextView textEntry13, @NonNull TextView textEntry14,
      @NonNull TextView textEntry15, @NonNull TextView textEntry16, @NonNull TextView textEntry17,
      @NonNull TextView textEntry18, @NonNull TextView textEntry19,
      @NonNull TextView textEntry21, @NonNull TextView textEntry210,
      @NonNull TextView textEntry211, @NonNull TextView textEntry212,
      @NonNull TextView textEntry213, @NonNull TextView textEntry214,
      @NonNull TextView textEntry22, @NonNull TextView textEntry23,
      @NonNull TextView textEntry24, @NonNull TextView textEntry25,
      @NonNull TextView textEntry26, @NonNull TextView textEntry27,
      @NonNull TextView textEntry28, @NonNull TextView textEntry29,
      @NonNull TextView textHoliday1, @NonNull TextView textHoliday10,
      @NonNull TextView textHoliday11, @NonNull TextView textHoliday12,
      @NonNull TextView textHoliday13, @NonNull TextView textHoliday14,
      @NonNull TextView textHoliday2, @NonNull TextView textHoliday3,
      @NonNull TextView textHoliday4, @NonNull TextView textHoliday5,
      @NonNull TextView textHoliday6, @NonNull TextView textHoliday7,
      @NonNull TextView textHoliday8, @NonNull TextView textHoliday9,
      @NonNull TextView textLastUpdated) {
    // Each assignment copies the argument of the same name into its final field. None of them
    // checks for null, because bind rejects every null lookup before it calls this constructor.
    this.rootView = rootView;
    // Assignments follow the parameter order: img fields, then layout fields, then text fields,
    // each group sorted by id string.
    this.imgEntry11 = imgEntry11;
    this.imgEntry110 = imgEntry110;
    this.imgEntry111 = imgEntry111;
    this.imgEntry112 = imgEntry112;
    this.imgEntry113 = imgEntry113;
    this.imgEntry114 = imgEntry114;
    this.imgEntry12 = imgEntry12;
    this.imgEntry13 = imgEntry13;
    this.imgEntry14 = imgEntry14;
    this.imgEntry15 = imgEntry15;
    this.imgEntry16 = imgEntry16;
    this.imgEntry17 = imgEntry17;
    this.imgEntry18 = imgEntry18;
    this.imgEntry19 = imgEntry19;
    this.imgEntry21 = imgEntry21;
    this.imgEntry210 = imgEntry210;
    this.imgEntry211 = imgEntry211;
    this.imgEntry212 = imgEntry212;
    this.imgEntry213 = imgEntry213;
    this.imgEntry214 = imgEntry214;
    this.imgEntry22 = imgEntry22;
    this.imgEntry23 = imgEntry23;
    this.imgEntry24 = imgEntry24;
    this.imgEntry25 = imgEntry25;
    this.imgEntry26 = imgEntry26;
    this.imgEntry27 = imgEntry27;
    this.imgEntry28 = imgEntry28;
    this.imgEntry29 = imgEntry29;
    this.layoutEntry11 = layoutEntry11;
    this.layoutEntry110 = layoutEntry110;
    this.layoutEntry111 = layoutEntry111;
    this.layoutEntry112 = layoutEntry112;
    this.layoutEntry113 = layoutEntry113;
    this.layoutEntry114 = layoutEntry114;
    this.layoutEntry12 = layoutEntry12;
    this.layoutEntry13 = layoutEntry13;
    this.layoutEntry14 = layoutEntry14;
    this.layoutEntry15 = layoutEntry15;
    this.layoutEntry16 = layoutEntry16;
    this.layoutEntry17 = layoutEntry17;
    this.layoutEntry18 = layoutEntry18;
    this.layoutEntry19 = layoutEntry19;
    this.layoutEntry21 = layoutEntry21;
    this.layoutEntry210 = layoutEntry210;
    this.layoutEntry211 = layoutEntry211;
    this.layoutEntry212 = layoutEntry212;
    this.layoutEntry213 = layoutEntry213;
    this.layoutEntry214 = layoutEntry214;
    this.layoutEntry22 = layoutEntry22;
    this.layoutEntry23 = layoutEntry23;
    this.layoutEntry24 = layoutEntry24;
    this.layoutEntry25 = layoutEntry25;
    this.layoutEntry26 = layoutEntry26;
    this.layoutEntry27 = layoutEntry27;
    this.layoutEntry28 = layoutEntry28;
    this.layoutEntry29 = layoutEntry29;
    // layoutGeneral sits between the layout entry fields and the text fields because
    // layout_general sorts after every layout_entry id and before every text id.
    this.layoutGeneral = layoutGeneral;
    this.textDay1 = textDay1;
    this.textDay10 = textDay10;
    this.textDay11 = textDay11;
    this.textDay12 = textDay12;
    this.textDay13 = textDay13;
    this.textDay14 = textDay14;
    this.textDay2 = textDay2;
    this.textDay3 = textDay3;
    this.textDay4 = textDay4;
    this.textDay5 = textDay5;
    this.textDay6 = textDay6;
    this.textDay7 = textDay7;
    this.textDay8 = textDay8;
    this.textDay9 = textDay9;
    this.textDiff1 = textDiff1;
    this.textDiff10 = textDiff10;
    this.textDiff11 = textDiff11;
    this.textDiff12 = textDiff12;
    this.textDiff13 = textDiff13;
    this.textDiff14 = textDiff14;
    this.textDiff2 = textDiff2;
    this.textDiff3 = textDiff3;
    this.textDiff4 = textDiff4;
    this.textDiff5 = textDiff5;
    this.textDiff6 = textDiff6;
    this.textDiff7 = textDiff7;
    this.textDiff8 = textDiff8;
    this.textDiff9 = textDiff9;
    this.textEntry11 = textEntry11;
    this.textEntry110 = textEntry110;
    this.textEntry111 = textEntry111;
    this.textEntry112 = textEntry112;
    this.textEntry113 = textEntry113;
    this.textEntry114 = textEntry114;
    this.textEntry12 = textEntry12;
    this.textEntry13 = textEntry13;
    this.textEntry14 = textEntry14;
    this.textEntry15 = textEntry15;
    this.textEntry16 = textEntry16;
    this.textEntry17 = textEntry17;
    this.textEntry18 = textEntry18;
    this.textEntry19 = textEntry19;
    this.textEntry21 = textEntry21;
    this.textEntry210 = textEntry210;
    this.textEntry211 = textEntry211;
    this.textEntry212 = textEntry212;
    this.textEntry213 = textEntry213;
    this.textEntry214 = textEntry214;
    this.textEntry22 = textEntry22;
    this.textEntry23 = textEntry23;
    this.textEntry24 = textEntry24;
    this.textEntry25 = textEntry25;
    this.textEntry26 = textEntry26;
    this.textEntry27 = textEntry27;
    this.textEntry28 = textEntry28;
    this.textEntry29 = textEntry29;
    this.textHoliday1 = textHoliday1;
    this.textHoliday10 = textHoliday10;
    this.textHoliday11 = textHoliday11;
    this.textHoliday12 = textHoliday12;
    this.textHoliday13 = textHoliday13;
    this.textHoliday14 = textHoliday14;
    this.textHoliday2 = textHoliday2;
    this.textHoliday3 = textHoliday3;
    this.textHoliday4 = textHoliday4;
    this.textHoliday5 = textHoliday5;
    this.textHoliday6 = textHoliday6;
    this.textHoliday7 = textHoliday7;
    this.textHoliday8 = textHoliday8;
    this.textHoliday9 = textHoliday9;
    // The last assignment. After it every field is set, and as final fields none can be
    // reassigned.
    this.textLastUpdated = textLastUpdated;
  }

  /**
   * Returns the stored root unchanged on every call. Every field view lies beneath it, because
   * bind found each one by searching under this root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a detached tree. It passes a null parent and false, so no parent is available to
   * build the root's LayoutParams and the tree is not attached anywhere.
   */
  @NonNull
  public static LayoutWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.layout_widget_calendar and binds it. parent may be null only when
   * attachToParent is false; with true and a null parent, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when attaching is wanted. With a non-null parent
    // the inflater still builds LayoutParams from it. Because nothing is attached yet, the call
    // returns the inflated root itself rather than the parent, and that root is what bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_widget_calendar, parent, false);
    // Attaching is done by hand after inflation, so the View handed to bind is always the layout's
    // own root. addView(root) keeps the LayoutParams the inflater already set on root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a required id is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere. It looks up each of the 128 ids under
   * rootView in declaration order and either returns a complete binding or throws; a partial
   * binding is never returned.
   */
  @NonNull
  public static LayoutWidgetCalendarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labelled block, so after
    // a break it still names the id whose lookup returned null, and that is the id the error
    // message reports.
    int id;
    // A labelled block used as a forward jump. Each failed lookup breaks out of it, skips the
    // return and falls through to the throw below; only the normal path reaches the return inside
    // the block. The label shares its name with a String local declared later, which is allowed
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // The id is assigned before the lookup, never after, so a break always leaves id pointing at
      // the view that was not found. Reversing these two steps would report the previous id
      // instead.
      id = R.id.img_entry_1_1;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id. The result is cast to ImageView through the generic return type, so a view with
      // this id but a different class throws ClassCastException here instead of taking the null
      // path.
      ImageView imgEntry11 = ViewBindings.findChildViewById(rootView, id);
      // Checking stops at the first missing view, so when several ids are absent only the earliest
      // in this order is reported. Views already found are simply dropped with their locals.
      if (imgEntry11 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_10;
      ImageView imgEntry110 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry110 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_11;
      ImageView imgEntry111 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry111 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_12;
      ImageView imgEntry112 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry112 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_13;
      ImageView imgEntry113 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry113 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_14;
      ImageView imgEntry114 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry114 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_2;
      ImageView imgEntry12 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry12 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_3;
      ImageView imgEntry13 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry13 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_4;
      ImageView imgEntry14 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry14 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_5;
      ImageView imgEntry15 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry15 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_6;
      ImageView imgEntry16 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry16 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_7;
      ImageView imgEntry17 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry17 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_8;
      ImageView imgEntry18 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry18 == null) {
        break missingId;
      }

      id = R.id.img_entry_1_9;
      ImageView imgEntry19 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry19 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_1;
      ImageView imgEntry21 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry21 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_10;
      ImageView imgEntry210 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry210 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_11;
      ImageView imgEntry211 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry211 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_12;
      ImageView imgEntry212 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry212 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_13;
      ImageView imgEntry213 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry213 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_14;
      ImageView imgEntry214 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry214 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_2;
      ImageView imgEntry22 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry22 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_3;
      ImageView imgEntry23 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry23 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_4;
      ImageView imgEntry24 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry24 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_5;
      ImageView imgEntry25 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry25 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_6;
      ImageView imgEntry26 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry26 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_7;
      ImageView imgEntry27 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry27 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_8;
      ImageView imgEntry28 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry28 == null) {
        break missingId;
      }

      id = R.id.img_entry_2_9;
      ImageView imgEntry29 = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry29 == null) {
        break missingId;
      }

      // The RelativeLayout lookups begin here, in the same suffix order as the ImageView lookups
      // above. Each found view must be a RelativeLayout for the assignment to succeed.
      id = R.id.layout_entry_1_1;
      RelativeLayout layoutEntry11 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry11 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_10;
      RelativeLayout layoutEntry110 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry110 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_11;
      RelativeLayout layoutEntry111 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry111 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_12;
      RelativeLayout layoutEntry112 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry112 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_13;
      RelativeLayout layoutEntry113 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry113 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_14;
      RelativeLayout layoutEntry114 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry114 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_2;
      RelativeLayout layoutEntry12 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry12 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_3;
      RelativeLayout layoutEntry13 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry13 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_4;
      RelativeLayout layoutEntry14 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry14 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_5;
      RelativeLayout layoutEntry15 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry15 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_6;
      RelativeLayout layoutEntry16 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry16 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_7;
      RelativeLayout layoutEntry17 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry17 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_8;
      RelativeLayout layoutEntry18 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry18 == null) {
        break missingId;
      }

      id = R.id.layout_entry_1_9;
      RelativeLayout layoutEntry19 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry19 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_1;
      RelativeLayout layoutEntry21 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry21 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_10;
      RelativeLayout layoutEntry210 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry210 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_11;
      RelativeLayout layoutEntry211 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry211 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_12;
      RelativeLayout layoutEntry212 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry212 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_13;
      RelativeLayout layoutEntry213 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry213 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_14;
      RelativeLayout layoutEntry214 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry214 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_2;
      RelativeLayout layoutEntry22 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry22 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_3;
      RelativeLayout layoutEntry23 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry23 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_4;
      RelativeLayout layoutEntry24 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry24 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_5;
      RelativeLayout layoutEntry25 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry25 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_6;
      RelativeLayout layoutEntry26 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry26 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_7;
      RelativeLayout layoutEntry27 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry27 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_8;
      RelativeLayout layoutEntry28 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry28 == null) {
        break missingId;
      }

      id = R.id.layout_entry_2_9;
      RelativeLayout layoutEntry29 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry29 == null) {
        break missingId;
      }

      // The only LinearLayout lookup. Like every other lookup in this method it is required,
      // because each one is followed by a null check that breaks out.
      id = R.id.layout_general;
      LinearLayout layoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneral == null) {
        break missingId;
      }

      // Day TextViews are looked up in the order 1, then 10 to 14, then 2 to 9, matching the field
      // order.
      id = R.id.text_day_1;
      TextView textDay1 = ViewBindings.findChildViewById(rootView, id);
      if (textDay1 == null) {
        break missingId;
      }

      id = R.id.text_day_10;
      TextView textDay10 = ViewBindings.findChildViewById(rootView, id);
      if (textDay10 == null) {
        break missingId;
      }

      id = R.id.text_day_11;
      TextView textDay11 = ViewBindings.findChildViewById(rootView, id);
      if (textDay11 == null) {
        break missingId;
      }

      id = R.id.text_day_12;
      TextView textDay12 = ViewBindings.findChildViewById(rootView, id);
      if (textDay12 == null) {
        break missingId;
      }

      id = R.id.text_day_13;
      TextView textDay13 = ViewBindings.findChildViewById(rootView, id);
      if (textDay13 == null) {
        break missingId;
      }

      id = R.id.text_day_14;
      TextView textDay14 = ViewBindings.findChildViewById(rootView, id);
      if (textDay14 == null) {
        break missingId;
      }

      id = R.id.text_day_2;
      TextView textDay2 = ViewBindings.findChildViewById(rootView, id);
      if (textDay2 == null) {
        break missingId;
      }

      id = R.id.text_day_3;
      TextView textDay3 = ViewBindings.findChildViewById(rootView, id);
      if (textDay3 == null) {
        break missingId;
      }

      id = R.id.text_day_4;
      TextView textDay4 = ViewBindings.findChildViewById(rootView, id);
      if (textDay4 == null) {
        break missingId;
      }

      id = R.id.text_day_5;
      TextView textDay5 = ViewBindings.findChildViewById(rootView, id);
      if (textDay5 == null) {
        break missingId;
      }

      id = R.id.text_day_6;
      TextView textDay6 = ViewBindings.findChildViewById(rootView, id);
      if (textDay6 == null) {
        break missingId;
      }

      id = R.id.text_day_7;
      TextView textDay7 = ViewBindings.findChildViewById(rootView, id);
      if (textDay7 == null) {
        break missingId;
      }

      id = R.id.text_day_8;
      TextView textDay8 = ViewBindings.findChildViewById(rootView, id);
      if (textDay8 == null) {
        break missingId;
      }

      id = R.id.text_day_9;
      TextView textDay9 = ViewBindings.findChildViewById(rootView, id);
      if (textDay9 == null) {
        break missingId;
      }

      // Diff TextViews follow the same suffix order as the day lookups.
      id = R.id.text_diff_1;
      TextView textDiff1 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff1 == null) {
        break missingId;
      }

      id = R.id.text_diff_10;
      TextView textDiff10 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff10 == null) {
        break missingId;
      }

      id = R.id.text_diff_11;
      TextView textDiff11 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff11 == null) {
        break missingId;
      }

      id = R.id.text_diff_12;
      TextView textDiff12 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff12 == null) {
        break missingId;
      }

      id = R.id.text_diff_13;
      TextView textDiff13 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff13 == null) {
        break missingId;
      }

      id = R.id.text_diff_14;
      TextView textDiff14 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff14 == null) {
        break missingId;
      }

      id = R.id.text_diff_2;
      TextView textDiff2 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff2 == null) {
        break missingId;
      }

      id = R.id.text_diff_3;
      TextView textDiff3 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff3 == null) {
        break missingId;
      }

      id = R.id.text_diff_4;
      TextView textDiff4 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff4 == null) {
        break missingId;
      }

      id = R.id.text_diff_5;
      TextView textDiff5 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff5 == null) {
        break missingId;
      }

      id = R.id.text_diff_6;
      TextView textDiff6 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff6 == null) {
        break missingId;
      }

      id = R.id.text_diff_7;
      TextView textDiff7 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff7 == null) {
        break missingId;
      }

      id = R.id.text_diff_8;
      TextView textDiff8 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff8 == null) {
        break missingId;
      }

      id = R.id.text_diff_9;
      TextView textDiff9 = ViewBindings.findChildViewById(rootView, id);
      if (textDiff9 == null) {
        break missingId;
      }

      // The TextView entry lookups repeat both fourteen-slot series, all of 1_x first and then all
      // of 2_x.
      id = R.id.text_entry_1_1;
      TextView textEntry11 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry11 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_10;
      TextView textEntry110 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry110 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_11;
      TextView textEntry111 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry111 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_12;
      TextView textEntry112 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry112 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_13;
      TextView textEntry113 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry113 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_14;
      TextView textEntry114 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry114 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_2;
      TextView textEntry12 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry12 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_3;
      TextView textEntry13 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry13 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_4;
      TextView textEntry14 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry14 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_5;
      TextView textEntry15 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry15 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_6;
      TextView textEntry16 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry16 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_7;
      TextView textEntry17 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry17 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_8;
      TextView textEntry18 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry18 == null) {
        break missingId;
      }

      id = R.id.text_entry_1_9;
      TextView textEntry19 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry19 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_1;
      TextView textEntry21 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry21 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_10;
      TextView textEntry210 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry210 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_11;
      TextView textEntry211 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry211 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_12;
      TextView textEntry212 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry212 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_13;
      TextView textEntry213 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry213 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_14;
      TextView textEntry214 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry214 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_2;
      TextView textEntry22 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry22 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_3;
      TextView textEntry23 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry23 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_4;
      TextView textEntry24 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry24 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_5;
      TextView textEntry25 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry25 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_6;
      TextView textEntry26 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry26 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_7;
      TextView textEntry27 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry27 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_8;
      TextView textEntry28 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry28 == null) {
        break missingId;
      }

      id = R.id.text_entry_2_9;
      TextView textEntry29 = ViewBindings.findChildViewById(rootView, id);
      if (textEntry29 == null) {
        break missingId;
      }

      // Holiday TextViews, again in the order 1, then 10 to 14, then 2 to 9.
      id = R.id.text_holiday_1;
      TextView textHoliday1 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday1 == null) {
        break missingId;
      }

      id = R.id.text_holiday_10;
      TextView textHoliday10 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday10 == null) {
        break missingId;
      }

      id = R.id.text_holiday_11;
      TextView textHoliday11 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday11 == null) {
        break missingId;
      }

      id = R.id.text_holiday_12;
      TextView textHoliday12 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday12 == null) {
        break missingId;
      }

      id = R.id.text_holiday_13;
      TextView textHoliday13 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday13 == null) {
        break missingId;
      }

      id = R.id.text_holiday_14;
      TextView textHoliday14 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday14 == null) {
        break missingId;
      }

      id = R.id.text_holiday_2;
      TextView textHoliday2 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday2 == null) {
        break missingId;
      }

      id = R.id.text_holiday_3;
      TextView textHoliday3 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday3 == null) {
        break missingId;
      }

      id = R.id.text_holiday_4;
      TextView textHoliday4 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday4 == null) {
        break missingId;
      }

      id = R.id.text_holiday_5;
      TextView textHoliday5 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday5 == null) {
        break missingId;
      }

      id = R.id.text_holiday_6;
      TextView textHoliday6 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday6 == null) {
        break missingId;
      }

      id = R.id.text_holiday_7;
      TextView textHoliday7 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday7 == null) {
        break missingId;
      }

      id = R.id.text_holiday_8;
      TextView textHoliday8 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday8 == null) {
        break missingId;
      }

      id = R.id.text_holiday_9;
      TextView textHoliday9 = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday9 == null) {
        break missingId;
      }

      // The final lookup. Once it passes, all 128 children are known to exist and to have the
      // expected classes.
      id = R.id.text_last_updated;
      TextView textLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (textLastUpdated == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, after all the child
      // checks, so a layout with both a missing id and a non-RelativeLayout root reports the
      // missing id first. The arguments must stay in exactly the constructor's parameter order.
      return new LayoutWidgetCalendarBinding((RelativeLayout) rootView, imgEntry11, imgEntry110,
          imgEntry111, imgEntry112, imgEntry113, imgEntry114, imgEntry12, imgEntry13, imgEntry14,
          imgEntry15, imgEntry16, imgEntry17, imgEntry18, imgEntry19, imgEntry21, imgEntry210,
          imgEntry211, imgEntry212, imgEntry213, imgEntry214, imgEntry22, imgEntry23, imgEntry24,
          imgEntry25, imgEntry26, imgEntry27, imgEntry28, imgEntry29, layoutEntry11, layoutEntry110,
          layoutEntry111, layoutEntry112, layoutEntry113, layoutEntry114, layoutEntry12,
          layoutEntry13, layoutEntry14, layoutEntry15, layoutEntry16, layoutEntry17, layoutEntry18,
          layoutEntry19, layoutEntry21, layoutEntry210, layoutEntry211, layoutEntry212,
          layoutEntry213, layoutEntry214, layoutEntry22, layoutEntry23, layoutEntry24,
          layoutEntry25, layoutEntry26, layoutEntry27, layoutEntry28, layoutEntry29, layoutGeneral,
          textDay1, textDay10, textDay11, textDay12, textDay13, textDay14, textDay2, textDay3,
          textDay4, textDay5, textDay6, textDay7, textDay8, textDay9, textDiff1, textDiff10,
          textDiff11, textDiff12, textDiff13, textDiff14, textDiff2, textDiff3, textDiff4, textDiff5,
          textDiff6, textDiff7, textDiff8, textDiff9, textEntry11, textEntry110, textEntry111,
          textEntry112, textEntry113, textEntry114, textEntry12, textEntry13, textEntry14,
          textEntry15, textEntry16, textEntry17, textEntry18, textEntry19, textEntry21, textEntry210,
          textEntry211, textEntry212, textEntry213, textEntry214, textEntry22, textEntry23,
          textEntry24, textEntry25, textEntry26, textEntry27, textEntry28, textEntry29, textHoliday1,
          textHoliday10, textHoliday11, textHoliday12, textHoliday13, textHoliday14, textHoliday2,
          textHoliday3, textHoliday4, textHoliday5, textHoliday6, textHoliday7, textHoliday8,
          textHoliday9, textLastUpdated);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, of the form package:type/entry. It throws Resources.NotFoundException instead if the
    // id cannot be resolved in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between the layout and this class as a NullPointerException that names
    // the absent id. For example, a layout without text_diff_7 gives a message ending in
    // id/text_diff_7.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
