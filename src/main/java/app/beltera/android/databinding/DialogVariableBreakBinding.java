/*
 * Binds the six required child views of the variable break dialog layout to final fields in one
 * step. inflate builds the layout and passes its root to bind. bind checks each id in turn and
 * throws, naming the first missing one, before anything is constructed. A successful bind yields
 * references that stay tied to that root.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class DialogVariableBreakBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * textSelect1 and textSelect2 are only held here; this class sets no text, listener or selection
   * state on them.
   */
  @NonNull
  public final TextView textSelect1;

  @NonNull
  public final TextView textSelect2;

  @NonNull
  public final TextView textTitle;

  private DialogVariableBreakBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSave,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutMain, @NonNull TextView textSelect1,
      @NonNull TextView textSelect2, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.layoutMain = layoutMain;
    this.textSelect1 = textSelect1;
    this.textSelect2 = textSelect2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVariableBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVariableBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params that suit the
    // parent, then attaches below only on request; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_variable_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVariableBreakBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is btn_save, img_back, layout_main, text_select_1, text_select_2,
    // text_title. If both select views are missing, the message names only text_select_1, because
    // the first failed lookup breaks out.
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

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.text_select_1;
      TextView textSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (textSelect1 == null) {
        break missingId;
      }

      id = R.id.text_select_2;
      TextView textSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (textSelect2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the LinearLayout cast of rootView is
      // the final check.
      return new DialogVariableBreakBinding((LinearLayout) rootView, btnSave, imgBack, layoutMain,
          textSelect1, textSelect2, textTitle);
    }
    // The label and this local share a name without a clash, because Java keeps label and variable
    // names apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
