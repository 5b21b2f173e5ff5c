/*
 * Holds typed references to the views of the activity_export_edit_signature layout: a
 * DrawingBoard, a save button, a back image and two text views. inflate builds the tree and passes
 * it to bind, which checks each id in turn and throws a NullPointerException naming the first
 * missing one, so a returned instance never has a null field.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;
import app.beltera.android.uis.DrawingBoard;

public final class ActivityExportEditSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's DrawingBoard, so its own methods are reachable without a cast; a view of
   * another class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final DrawingBoard board;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTitle;

  private ActivityExportEditSignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawingBoard board, @NonNull Button btnSave, @NonNull ImageView imgBack,
      @NonNull TextView textInfo, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.board = board;
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_export_edit_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportEditSignatureBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it pointing at the view whose lookup returned null when
    // the block is left by break.
    missingId: {
      id = R.id.board;
      DrawingBoard board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityExportEditSignatureBinding((RelativeLayout) rootView, board, btnSave,
          imgBack, textInfo, textTitle);
    }
    // Example: with board and btn_save present and img_back absent, the message names
    // package:id/img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
