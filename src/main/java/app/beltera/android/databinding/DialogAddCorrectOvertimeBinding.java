/*
 * Binds the dialog_add_correct_overtime layout, whose root is a ScrollView rather than a
 * RelativeLayout. bind looks up fifteen required children in a fixed order, throws a
 * NullPointerException naming the first one absent, and otherwise passes them all to the private
 * constructor. Callers then get typed references to the save control, close and delete images,
 * three RelativeLayout sections, two dividers and seven text views. getRoot returns the
 * ScrollView, which is the view to show for this layout.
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

public final class DialogAddCorrectOvertimeBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type, and bind requires the layout's
   * top-level view to be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * btnSave is typed as LinearLayout, not Button, so the view with id btn_save must be a
   * LinearLayout or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final LinearLayout btnSave;

  /**
   * div1 and div2 are held as plain View, so a view of any class with those ids satisfies bind. No
   * narrower type is required.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDelete;

  /**
   * The three RelativeLayout fields (layoutHourRate, layoutTime and layoutTop) need their ids to
   * name RelativeLayout views. A view of another class fails the assignment in bind.
   */
  @NonNull
  public final RelativeLayout layoutHourRate;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDesc1;

  @NonNull
  public final TextView textDesc2;

  @NonNull
  public final TextView textDesc3;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textHourRate;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, because bind is the only caller. It passes fifteen views already checked for null,
   * plus the cast root.
   */
  private DialogAddCorrectOvertimeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnSave, @NonNull View div1, @NonNull View div2,
      @NonNull ImageView imgClose, @NonNull ImageView imgDelete,
      @NonNull RelativeLayout layoutHourRate, @NonNull RelativeLayout layoutTime,
      @NonNull RelativeLayout layoutTop, @NonNull TextView textDate, @NonNull TextView textDesc1,
      @NonNull TextView textDesc2, @NonNull TextView textDesc3, @NonNull TextView textDuration,
      @NonNull TextView textHourRate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.div1 = div1;
    this.div2 = div2;
    this.imgClose = imgClose;
    this.imgDelete = imgDelete;
    this.layoutHourRate = layoutHourRate;
    this.layoutTime = layoutTime;
    this.layoutTop = layoutTop;
    this.textDate = textDate;
    this.textDesc1 = textDesc1;
    this.textDesc2 = textDesc2;
    this.textDesc3 = textDesc3;
    this.textDuration = textDuration;
    this.textHourRate = textHourRate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller decides where the ScrollView root
   * goes.
   */
  @NonNull
  public static DialogAddCorrectOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCorrectOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout params for the root. attachToRoot is false, and the
    // optional addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_correct_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCorrectOvertimeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      // Lookups follow this sequence. With btn_save present but div_1 absent, the break happens
      // with id equal to R.id.div_1, and the remaining thirteen lookups are skipped.
      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.div_1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div_2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layout_hour_rate;
      RelativeLayout layoutHourRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutHourRate == null) {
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

      // The seven TextViews are checked after all buttons, dividers, images and layouts. A missing
      // text view is therefore reported only when those eight earlier views exist.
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

      id = R.id.text_desc_2;
      TextView textDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc2 == null) {
        break missingId;
      }

      id = R.id.text_desc_3;
      TextView textDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc3 == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_hour_rate;
      TextView textHourRate = ViewBindings.findChildViewById(rootView, id);
      if (textHourRate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The ScrollView cast throws
      // ClassCastException if the root is any other type.
      return new DialogAddCorrectOvertimeBinding((ScrollView) rootView, btnSave, div1, div2,
          imgClose, imgDelete, layoutHourRate, layoutTime, layoutTop, textDate, textDesc1,
          textDesc2, textDesc3, textDuration, textHourRate, textTitle);
    }
    // id still holds the first failed id, because every step assigns it before searching.
    // getResourceName turns it into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees that every field of a returned binding refers to a real view, so
    // callers need no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
