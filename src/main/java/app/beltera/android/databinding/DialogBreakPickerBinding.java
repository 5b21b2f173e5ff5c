/*
 * Keeps typed references to the views of the dialog_break_picker layout: a save button, a back
 * image, two NumberPicker widgets and eleven TextView fields, under a LinearLayout root. The
 * binding is made only by bind(), reached directly or through inflate(). bind() either finds every
 * required view or throws, so a half-filled instance never exists.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class DialogBreakPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final NumberPicker npHours;

  @NonNull
  public final NumberPicker npMinutes;

  /**
   * The textSh fields follow the string order of their ids (1, 10, 11, 2 …), and there is no
   * textSh5 field; the constructor and bind() use the same order.
   */
  @NonNull
  public final TextView textSh1;

  @NonNull
  public final TextView textSh10;

  @NonNull
  public final TextView textSh11;

  @NonNull
  public final TextView textSh2;

  @NonNull
  public final TextView textSh3;

  @NonNull
  public final TextView textSh4;

  @NonNull
  public final TextView textSh6;

  @NonNull
  public final TextView textSh7;

  @NonNull
  public final TextView textSh8;

  @NonNull
  public final TextView textSh9;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: instances come only from bind(), after each argument has been checked for null.
   */
  private DialogBreakPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSave,
      @NonNull ImageView imgBack, @NonNull NumberPicker npHours, @NonNull NumberPicker npMinutes,
      @NonNull TextView textSh1, @NonNull TextView textSh10, @NonNull TextView textSh11,
      @NonNull TextView textSh2, @NonNull TextView textSh3, @NonNull TextView textSh4,
      @NonNull TextView textSh6, @NonNull TextView textSh7, @NonNull TextView textSh8,
      @NonNull TextView textSh9, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.npHours = npHours;
    this.npMinutes = npMinutes;
    this.textSh1 = textSh1;
    this.textSh10 = textSh10;
    this.textSh11 = textSh11;
    this.textSh2 = textSh2;
    this.textSh3 = textSh3;
    this.textSh4 = textSh4;
    this.textSh6 = textSh6;
    this.textSh7 = textSh7;
    this.textSh8 = textSh8;
    this.textSh9 = textSh9;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is not attached, and with no parent the
   * root's XML layout params are not applied.
   */
  @NonNull
  public static DialogBreakPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBreakPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated LinearLayout itself; with true the inflater
    // would return the parent, and bind() would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_break_picker, parent, false);
    // When attachToParent is true, a null parent ends in NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBreakPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block replaces a chain of nested ifs: each failed lookup breaks out with id
    // still set to the view it was looking for. Example: if np_minutes is missing, npHours was
    // found, the break leaves id equal to R.id.np_minutes, and no later lookups run.
    missingId: {
      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.np_hours;
      NumberPicker npHours = ViewBindings.findChildViewById(rootView, id);
      if (npHours == null) {
        break missingId;
      }

      id = R.id.np_minutes;
      NumberPicker npMinutes = ViewBindings.findChildViewById(rootView, id);
      if (npMinutes == null) {
        break missingId;
      }

      id = R.id.text_sh1;
      TextView textSh1 = ViewBindings.findChildViewById(rootView, id);
      if (textSh1 == null) {
        break missingId;
      }

      id = R.id.text_sh10;
      TextView textSh10 = ViewBindings.findChildViewById(rootView, id);
      if (textSh10 == null) {
        break missingId;
      }

      id = R.id.text_sh11;
      TextView textSh11 = ViewBindings.findChildViewById(rootView, id);
      if (textSh11 == null) {
        break missingId;
      }

      id = R.id.text_sh2;
      TextView textSh2 = ViewBindings.findChildViewById(rootView, id);
      if (textSh2 == null) {
        break missingId;
      }

      id = R.id.text_sh3;
      TextView textSh3 = ViewBindings.findChildViewById(rootView, id);
      if (textSh3 == null) {
        break missingId;
      }

      id = R.id.text_sh4;
      TextView textSh4 = ViewBindings.findChildViewById(rootView, id);
      if (textSh4 == null) {
        break missingId;
      }

      id = R.id.text_sh6;
      TextView textSh6 = ViewBindings.findChildViewById(rootView, id);
      if (textSh6 == null) {
        break missingId;
      }

      id = R.id.text_sh7;
      TextView textSh7 = ViewBindings.findChildViewById(rootView, id);
      if (textSh7 == null) {
        break missingId;
      }

      id = R.id.text_sh8;
      TextView textSh8 = ViewBindings.findChildViewById(rootView, id);
      if (textSh8 == null) {
        break missingId;
      }

      id = R.id.text_sh9;
      TextView textSh9 = ViewBindings.findChildViewById(rootView, id);
      if (textSh9 == null) {
        break missingId;
      }

      // text_title is checked last, so a layout missing both text_sh9 and text_title reports only
      // text_sh9.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind() is given a view of
      // another type, even if every child was found.
      return new DialogBreakPickerBinding((LinearLayout) rootView, btnSave, imgBack, npHours,
          npMinutes, textSh1, textSh10, textSh11, textSh2, textSh3, textSh4, textSh6, textSh7,
          textSh8, textSh9, textTitle);
    }
    // Runs only after a break; the resource name includes package and type, e.g.
    // app.beltera.android:id/np_minutes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
