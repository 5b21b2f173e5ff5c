/*
 * Keeps typed references to nine required child views of the dialog_base_calendar layout, whose
 * root must be a ScrollView. inflate() inflates the layout, optionally adds it to a parent, and
 * hands the root to bind(). bind() is also the entry point for a view that was inflated elsewhere.
 * Once built, the binding's fields are final and all non-null.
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

public final class DialogBaseCalendarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSymbol;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final RelativeLayout layoutTop2;

  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textTitle;

  private DialogBaseCalendarBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnSave,
      @NonNull ImageView imgColor, @NonNull ImageView imgDelete, @NonNull ImageView imgSymbol,
      @NonNull EditText inputTitle, @NonNull RelativeLayout layoutTop2,
      @NonNull AppCompatSpinner spinnerType, @NonNull TextView textNotice,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgColor = imgColor;
    this.imgDelete = imgDelete;
    this.imgSymbol = imgSymbol;
    this.inputTitle = inputTitle;
    this.layoutTop2 = layoutTop2;
    this.spinnerType = spinnerType;
    this.textNotice = textNotice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * One-argument form: with no parent, the root's layout params from the XML are not resolved
   * against any parent and nothing is attached.
   */
  @NonNull
  public static DialogBaseCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // still returning the layout root itself, which bind() casts to ScrollView.
    View root = inflater.inflate(R.layout.dialog_base_calendar, parent, false);
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so the code after the
    // block reports the lookup that failed. For example, it reports R.id.spinner_type when every
    // view up to layout_top_2 was found.
    missingId: {
      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.layout_top_2;
      RelativeLayout layoutTop2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop2 == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      AppCompatSpinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the NullPointerException below when the root is not a
      // ScrollView.
      return new DialogBaseCalendarBinding((ScrollView) rootView, btnSave, imgColor, imgDelete,
          imgSymbol, inputTitle, layoutTop2, spinnerType, textNotice, textTitle);
    }
    // getResourceName gives the full name, package:id/entry, so the message reads like Missing
    // required view with ID: app.beltera.android:id/text_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
