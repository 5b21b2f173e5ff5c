/*
 * Keeps typed references to five required child views of the dialog_duration layout under a
 * LinearLayout root: a save button, a back image, hours and minutes text fields and one radio
 * button. inflate() and bind() together turn a layout into a fully populated binding, or into a
 * NullPointerException naming the first missing id.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class DialogDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final EditText inputHours;

  @NonNull
  public final EditText inputMinutes;

  @NonNull
  public final RadioButton rb2;

  private DialogDurationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSave,
      @NonNull ImageView imgBack, @NonNull EditText inputHours, @NonNull EditText inputMinutes,
      @NonNull RadioButton rb2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.inputHours = inputHours;
    this.inputMinutes = inputMinutes;
    this.rb2 = rb2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with no parent to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the layout root that bind() casts; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with btn_save and img_back present but input_hours missing, the break fires with id
    // equal to R.id.input_hours, and input_minutes and rb_2 are never looked up.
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

      id = R.id.input_hours;
      EditText inputHours = ViewBindings.findChildViewById(rootView, id);
      if (inputHours == null) {
        break missingId;
      }

      id = R.id.input_minutes;
      EditText inputMinutes = ViewBindings.findChildViewById(rootView, id);
      if (inputMinutes == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new DialogDurationBinding((LinearLayout) rootView, btnSave, imgBack, inputHours,
          inputMinutes, rb2);
    }
    // The exception text appends the full resource name, such as
    // app.beltera.android:id/input_hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
