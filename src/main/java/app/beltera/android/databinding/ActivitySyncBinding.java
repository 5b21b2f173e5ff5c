/*
 * Binds the activity_sync layout's views to final fields and holds two of them, layout_account and
 * layout_sync, as LayoutSettingsItemBinding objects instead of plain views. inflate inflates
 * R.layout.activity_sync and passes the root to bind, which looks up each id in order and throws,
 * naming the first one that is absent.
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

public final class ActivitySyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  /**
   * Nested binding for an included settings item; callers reach that item's inner views through
   * this object, and layoutSync is built the same way.
   */
  @NonNull
  public final LayoutSettingsItemBinding layoutAccount;

  @NonNull
  public final LayoutSettingsItemBinding layoutSync;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; only bind creates instances, and only after all eight views have been found.
   */
  private ActivitySyncBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnLogout, @NonNull ImageView imgBack, @NonNull ImageView imgGoat,
      @NonNull LayoutSettingsItemBinding layoutAccount,
      @NonNull LayoutSettingsItemBinding layoutSync, @NonNull TextView textPro,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnLogout = btnLogout;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.layoutAccount = layoutAccount;
    this.layoutSync = layoutSync;
    this.textPro = textPro;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_goat;
      ImageView imgGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgGoat == null) {
        break missingId;
      }

      id = R.id.layout_account;
      // Held as a plain View, because the nested binding rather than this class works with its
      // contents.
      View layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever LayoutSettingsItemBinding.bind does with
      // this view happens even if text_pro or text_title later turns out to be absent.
      LayoutSettingsItemBinding binding_layoutAccount = LayoutSettingsItemBinding.bind(layoutAccount);

      id = R.id.layout_sync;
      View layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_layoutSync = LayoutSettingsItemBinding.bind(layoutSync);

      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the nested bindings are stored, not the
      // raw views found for them.
      return new ActivitySyncBinding((RelativeLayout) rootView, btnDelete, btnLogout, imgBack,
          imgGoat, binding_layoutAccount, binding_layoutSync, textPro, textTitle);
    }
    // Reached only through a break; the message names the first absent id, for example
    // R.id.btn_logout when btn_delete was found but btn_logout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
