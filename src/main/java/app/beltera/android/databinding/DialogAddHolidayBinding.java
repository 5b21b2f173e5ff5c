/*
 * Keeps typed references to the views of the dialog_add_holiday layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind(), which looks up each required child id in
 * turn. It then either builds the binding or throws NullPointerException naming the first id it
 * could not find. After that the view fields never change.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class DialogAddHolidayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView imgAnnually;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDesc5;

  private DialogAddHolidayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSave,
      @NonNull ImageView imgAnnually, @NonNull EditText inputTitle, @NonNull TextView textDate,
      @NonNull TextView textDesc5) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgAnnually = imgAnnually;
    this.inputTitle = inputTitle;
    this.textDate = textDate;
    this.textDesc5 = textDesc5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which bind() needs to cast; attaching is then done by hand. A null parent with
    // attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddHolidayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if img_annually is absent, id still holds R.id.img_annually when the break runs, so
    // the message ends with that id's full resource name, app.beltera.android:id/img_annually.
    missingId: {
      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_annually;
      ImageView imgAnnually = ViewBindings.findChildViewById(rootView, id);
      if (imgAnnually == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_desc_5;
      TextView textDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new DialogAddHolidayBinding((LinearLayout) rootView, btnSave, imgAnnually, inputTitle,
          textDate, textDesc5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
