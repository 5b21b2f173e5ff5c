/*
 * Connects the views of the dialog_time_entry layout to typed, final fields so callers can reach
 * each widget without doing their own lookups. Control runs from either inflate overload into
 * bind, and bind alone calls the private constructor once every lookup has returned a view. The
 * lookups run in a fixed order inside a labelled block. The first null result leaves the block and
 * turns the remembered ID into a NullPointerException that names it. An instance therefore exists
 * only when all fifty child views were found and the root could be cast to ScrollView.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;
import app.beltera.android.uis.ExtraListenerEditText;

/**
 * Holds one reference per looked-up view plus the root. The fields are public and final, so
 * callers read them directly and they are never reassigned after bind builds the object.
 */
public final class DialogTimeEntryBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its type is ScrollView because bind casts the root
   * view to that type before construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final View div1;

  @NonNull
  public final View div10;

  @NonNull
  public final View div7;

  @NonNull
  public final View div8;

  @NonNull
  public final View div9;

  @NonNull
  public final View divBottom;

  @NonNull
  public final View divHourRate;

  @NonNull
  public final View divTop;

  @NonNull
  public final ImageView imageEndNextDay;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSymbol;

  /**
   * Typed as the app's ExtraListenerEditText, so the view with ID input_hour_rate must be that
   * class or a subclass. Bind assigns the lookup result to this type, and a plain EditText under
   * that ID would fail with ClassCastException.
   */
  @NonNull
  public final ExtraListenerEditText inputHourRate;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final RelativeLayout layoutExtra;

  @NonNull
  public final RelativeLayout layoutHourRate;

  @NonNull
  public final RelativeLayout layoutPriority;

  @NonNull
  public final RelativeLayout layoutTemplate;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutTop2;

  @NonNull
  public final RelativeLayout layoutTop3;

  @NonNull
  public final RelativeLayout layoutType;

  /**
   * All three spinners are declared as AppCompatSpinner, so the matching views in the layout must
   * be of that class for bind's assignments to succeed.
   */
  @NonNull
  public final AppCompatSpinner spinnerPriority;

  @NonNull
  public final AppCompatSpinner spinnerTemplate;

  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final TextView textBreak;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDesc1;

  @NonNull
  public final TextView textDesc10;

  @NonNull
  public final TextView textDesc11;

  @NonNull
  public final TextView textDesc2;

  @NonNull
  public final TextView textDesc3;

  @NonNull
  public final TextView textDesc4;

  @NonNull
  public final TextView textDesc5;

  @NonNull
  public final TextView textDesc6;

  @NonNull
  public final TextView textDesc7;

  @NonNull
  public final TextView textDesc8;

  @NonNull
  public final TextView textDesc9;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textEndNextDay;

  @NonNull
  public final TextView textFakeHourRate;

  @NonNull
  public final TextView textHourRatePrefix;

  @NonNull
  public final TextView textHourRateSuffix;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textStart;

  /**
   * Declared only as View, so any view type under the ID view_enabled satisfies bind. Callers
   * needing a subtype must cast it themselves.
   */
  @NonNull
  public final View viewEnabled;

  /**
   * Private, so bind is the only way in. It stores each argument as given and checks nothing,
   * relying on bind to have rejected every null lookup first.
   */
  private DialogTimeEntryBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnSave,
      @NonNull View div1, @NonNull View div10, @NonNull View div7, @NonNull View div8,
      @NonNull View div9, @NonNull View divBottom, @NonNull View divHourRate, @NonNull View divTop,
      @NonNull ImageView imageEndNextDay, @NonNull ImageView imgClose, @NonNull ImageView imgColor,
      @NonNull ImageView imgDelete, @NonNull ImageView imgSymbol,
      @NonNull ExtraListenerEditText inputHourRate, @NonNull EditText inputTitle,
      @NonNull RelativeLayout layoutExtra, @NonNull RelativeLayout layoutHourRate,
      @NonNull RelativeLayout layoutPriority, @NonNull RelativeLayout layoutTemplate,
      @NonNull RelativeLayout layoutTime, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout layoutTop2, @NonNull RelativeLayout layoutTop3,
      @NonNull RelativeLayout layoutType, @NonNull AppCompatSpinner spinnerPriority,
      @NonNull AppCompatSpinner spinnerTemplate, @NonNull AppCompatSpinner spinnerType,
      @NonNull TextView textBreak, @NonNull TextView textDate, @NonNull TextView textDesc1,
      @NonNull TextView textDesc10, @NonNull TextView textDesc11, @NonNull TextView textDesc2,
      @NonNull TextView textDesc3, @NonNull TextView textDesc4, @NonNull TextView textDesc5,
      @NonNull TextView textDesc6, @NonNull TextView textDesc7, @NonNull TextView textDesc8,
      @NonNull TextView textDesc9, @NonNull TextView textEnd, @NonNull TextView textEndNextDay,
      @NonNull TextView textFakeHourRate, @NonNull TextView textHourRatePrefix,
      @NonNull TextView textHourRateSuffix, @NonNull TextView textNotice,
      @NonNull TextView textSave, @NonNull TextView textStart, @NonNull View viewEnabled) {
    // Arguments arrive strictly by position, and many neighbours share a type: eight View
    // parameters come before the first ImageView, and there are twenty-one TextView parameters. A
    // swapped pair in bind's call would therefore still compile yet wire the wrong widget to a
    // field.
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.div1 = div1;
    this.div10 = div10;
    this.div7 = div7;
    this.div8 = div8;
    this.div9 = div9;
    this.divBottom = divBottom;
    this.divHourRate = divHourRate;
    this.divTop = divTop;
    this.imageEndNextDay = imageEndNextDay;
    this.imgClose = imgClose;
    this.imgColor = imgColor;
    this.imgDelete = imgDelete;
    this.imgSymbol = imgSymbol;
    this.inputHourRate = inputHourRate;
    this.inputTitle = inputTitle;
    this.layoutExtra = layoutExtra;
    this.layoutHourRate = layoutHourRate;
    this.layoutPriority = layoutPriority;
    this.layoutTemplate = layoutTemplate;
    this.layoutTime = layoutTime;
    this.layoutTop = layoutTop;
    this.layoutTop2 = layoutTop2;
    this.layoutTop3 = layoutTop3;
    this.layoutType = layoutType;
    this.spinnerPriority = spinnerPriority;
    this.spinnerTemplate = spinnerTemplate;
    this.spinnerType = spinnerType;
    this.textBreak = textBreak;
    this.textDate = textDate;
    this.textDesc1 = textDesc1;
    this.textDesc10 = textDesc10;
    this.textDesc11 = textDesc11;
    this.textDesc2 = textDesc2;
    this.textDesc3 = textDesc3;
    this.textDesc4 = textDesc4;
    this.textDesc5 = textDesc5;
    this.textDesc6 = textDesc6;
    this.textDesc7 = textDesc7;
    this.textDesc8 = textDesc8;
    this.textDesc9 = textDesc9;
    this.textEnd = textEnd;
    this.textEndNextDay = textEndNextDay;
    this.textFakeHourRate = textFakeHourRate;
    this.textHourRatePrefix = textHourRatePrefix;
    this.textHourRateSuffix = textHourRateSuffix;
    this.textNotice = textNotice;
    this.textSave = textSave;
    this.textStart = textStart;
    this.viewEnabled = viewEnabled;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance that bind received, so adding it to a container or
    // setting it as dialog content uses the inflated layout's root.
    return rootView;
  }

  @NonNull
  public static DialogTimeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, LayoutInflater does not
    // create layout params from the root element's XML attributes, so whoever later adds the root
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent rather than the layout root. Passing parent still lets the root's layout params be
    // generated for that parent's type.
    View root = inflater.inflate(R.layout.dialog_time_entry, parent, false);
    // Attachment is done by hand instead. Parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing view makes bind throw while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated root, for example one inflated elsewhere from dialog_time_entry.
   * It only searches below rootView for each ID and never inflates anything itself.
   */
  @NonNull
  public static DialogTimeEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // The labelled block gives one exit for every failed lookup: break skips the constructor call
    // and lands on the throw below, where id still holds the ID that failed. Lookups run in
    // field-name order, which sorts div_10 before div_7 and text_desc_10 before text_desc_2. When
    // several views are missing, the one reported is the first in this order, not the first in the
    // layout.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById returns null when nothing below rootView carries the ID. The assignment
      // converts the result to the declared type, so a view of the wrong class fails here with
      // ClassCastException rather than producing null.
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.div_1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div_10;
      View div10 = ViewBindings.findChildViewById(rootView, id);
      if (div10 == null) {
        break missingId;
      }

      id = R.id.div_7;
      View div7 = ViewBindings.findChildViewById(rootView, id);
      if (div7 == null) {
        break missingId;
      }

      id = R.id.div_8;
      View div8 = ViewBindings.findChildViewById(rootView, id);
      if (div8 == null) {
        break missingId;
      }

      id = R.id.div_9;
      View div9 = ViewBindings.findChildViewById(rootView, id);
      if (div9 == null) {
        break missingId;
      }

      id = R.id.div_bottom;
      View divBottom = ViewBindings.findChildViewById(rootView, id);
      if (divBottom == null) {
        break missingId;
      }

      id = R.id.div_hour_rate;
      View divHourRate = ViewBindings.findChildViewById(rootView, id);
      if (divHourRate == null) {
        break missingId;
      }

      id = R.id.div_top;
      View divTop = ViewBindings.findChildViewById(rootView, id);
      if (divTop == null) {
        break missingId;
      }

      // image_end_next_day and text_end_next_day are separate IDs, one an ImageView and one a
      // TextView, looked up separately. Both must exist.
      id = R.id.image_end_next_day;
      ImageView imageEndNextDay = ViewBindings.findChildViewById(rootView, id);
      if (imageEndNextDay == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_color;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_symbol;
      ImageView imgSymbol = ViewBindings.findChildViewById(rootView, id);
      if (imgSymbol == null) {
        break missingId;
      }

      id = R.id.input_hour_rate;
      ExtraListenerEditText inputHourRate = ViewBindings.findChildViewById(rootView, id);
      if (inputHourRate == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.layout_extra;
      RelativeLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layout_hour_rate;
      RelativeLayout layoutHourRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutHourRate == null) {
        break missingId;
      }

      id = R.id.layout_priority;
      RelativeLayout layoutPriority = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriority == null) {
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

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_2;
      RelativeLayout layoutTop2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop2 == null) {
        break missingId;
      }

      id = R.id.layout_top_3;
      RelativeLayout layoutTop3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop3 == null) {
        break missingId;
      }

      id = R.id.layout_type;
      RelativeLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.spinner_priority;
      AppCompatSpinner spinnerPriority = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPriority == null) {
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

      id = R.id.text_break;
      TextView textBreak = ViewBindings.findChildViewById(rootView, id);
      if (textBreak == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_desc_1;
      TextView textDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc1 == null) {
        break missingId;
      }

      id = R.id.text_desc_10;
      TextView textDesc10 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc10 == null) {
        break missingId;
      }

      id = R.id.text_desc_11;
      TextView textDesc11 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc11 == null) {
        break missingId;
      }

      id = R.id.text_desc_2;
      TextView textDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc2 == null) {
        break missingId;
      }

      // Trace: if text_desc_3 is the only ID absent, the thirty-four lookups before it succeed.
      // Then id is set to R.id.text_desc_3, the null result breaks out, and the exception message
      // names text_desc_3.
      id = R.id.text_desc_3;
      TextView textDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc3 == null) {
        break missingId;
      }

      id = R.id.text_desc_4;
      TextView textDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc4 == null) {
        break missingId;
      }

      id = R.id.text_desc_5;
      TextView textDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc5 == null) {
        break missingId;
      }

      id = R.id.text_desc_6;
      TextView textDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc6 == null) {
        break missingId;
      }

      id = R.id.text_desc_7;
      TextView textDesc7 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc7 == null) {
        break missingId;
      }

      id = R.id.text_desc_8;
      TextView textDesc8 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc8 == null) {
        break missingId;
      }

      id = R.id.text_desc_9;
      TextView textDesc9 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc9 == null) {
        break missingId;
      }

      id = R.id.text_end;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.text_end_next_day;
      TextView textEndNextDay = ViewBindings.findChildViewById(rootView, id);
      if (textEndNextDay == null) {
        break missingId;
      }

      id = R.id.text_fake_hour_rate;
      TextView textFakeHourRate = ViewBindings.findChildViewById(rootView, id);
      if (textFakeHourRate == null) {
        break missingId;
      }

      id = R.id.text_hour_rate_prefix;
      TextView textHourRatePrefix = ViewBindings.findChildViewById(rootView, id);
      if (textHourRatePrefix == null) {
        break missingId;
      }

      id = R.id.text_hour_rate_suffix;
      TextView textHourRateSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textHourRateSuffix == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed and none of the
      // locals is null.
      id = R.id.view_enabled;
      View viewEnabled = ViewBindings.findChildViewById(rootView, id);
      if (viewEnabled == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups succeed, so a root of another type
      // yields ClassCastException rather than the missing-view message.
      return new DialogTimeEntryBinding((ScrollView) rootView, btnSave, div1, div10, div7, div8,
          div9, divBottom, divHourRate, divTop, imageEndNextDay, imgClose, imgColor, imgDelete,
          imgSymbol, inputHourRate, inputTitle, layoutExtra, layoutHourRate, layoutPriority,
          layoutTemplate, layoutTime, layoutTop, layoutTop2, layoutTop3, layoutType, spinnerPriority,
          spinnerTemplate, spinnerType, textBreak, textDate, textDesc1, textDesc10, textDesc11,
          textDesc2, textDesc3, textDesc4, textDesc5, textDesc6, textDesc7, textDesc8, textDesc9,
          textEnd, textEndNextDay, textFakeHourRate, textHourRatePrefix, textHourRateSuffix,
          textNotice, textSave, textStart, viewEnabled);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // message identifies the view by the name used in the layout rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing, never by returning null, which keeps the @NonNull contract
    // of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
