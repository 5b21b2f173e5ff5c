/*
 * Connects the views of the activity_settings layout to typed fields, including three child views
 * that are each wrapped in their own LayoutSettingsItemBinding. inflate builds the view tree and
 * calls bind. bind looks up each required view by id in a fixed order, wraps the three child views
 * as it finds them, and passes everything to the private constructor. If any lookup fails, bind
 * throws instead of returning, so callers never get a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardSync;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  /**
   * Typed as AppCompatImageView, so the view under img_sync_icon must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgSyncIcon;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Holds a nested binding rather than a View: bind found the view with id layout_pro and passed
   * it to LayoutSettingsItemBinding.bind. The same holds for layoutSettings and layoutSupport
   * below.
   */
  @NonNull
  public final LayoutSettingsItemBinding layoutPro;

  @NonNull
  public final LayoutSettingsItemBinding layoutSettings;

  @NonNull
  public final LayoutSettingsItemBinding layoutSupport;

  @NonNull
  public final TextView textSyncState;

  @NonNull
  public final TextView textVersion1;

  @NonNull
  public final TextView textVersion2;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has passed its null check, so it stores the
   * references unchecked.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardSync,
      @NonNull ImageView imgBack, @NonNull ImageView imgGoat,
      @NonNull AppCompatImageView imgSyncIcon, @NonNull LinearLayout layoutHeader,
      @NonNull LayoutSettingsItemBinding layoutPro,
      @NonNull LayoutSettingsItemBinding layoutSettings,
      @NonNull LayoutSettingsItemBinding layoutSupport, @NonNull TextView textSyncState,
      @NonNull TextView textVersion1, @NonNull TextView textVersion2, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardSync = cardSync;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.imgSyncIcon = imgSyncIcon;
    this.layoutHeader = layoutHeader;
    this.layoutPro = layoutPro;
    this.layoutSettings = layoutSettings;
    this.layoutSupport = layoutSupport;
    this.textSyncState = textSyncState;
    this.textVersion1 = textVersion1;
    this.textVersion2 = textVersion2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the parent only supplies layout params for the root, and
    // joining the parent is left to the addView below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // On a failed lookup the break lands after this block with id still set. For example, if
    // card_sync is found but img_back is not, id equals R.id.img_back and the message names
    // img_back.
    missingId: {
      id = R.id.card_sync;
      CardView cardSync = ViewBindings.findChildViewById(rootView, id);
      if (cardSync == null) {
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

      id = R.id.img_sync_icon;
      AppCompatImageView imgSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncIcon == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      // Looked up as a plain View because only its nested binding is kept; the null check must
      // come before the nested bind call below.
      View layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception raised inside this nested bind surfaces
      // before a missing text_sync_state or title would be reported.
      LayoutSettingsItemBinding binding_layoutPro = LayoutSettingsItemBinding.bind(layoutPro);

      id = R.id.layout_settings;
      View layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_layoutSettings = LayoutSettingsItemBinding.bind(layoutSettings);

      id = R.id.layout_support;
      View layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_layoutSupport = LayoutSettingsItemBinding.bind(layoutSupport);

      id = R.id.text_sync_state;
      TextView textSyncState = ViewBindings.findChildViewById(rootView, id);
      if (textSyncState == null) {
        break missingId;
      }

      id = R.id.text_version_1;
      TextView textVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (textVersion1 == null) {
        break missingId;
      }

      id = R.id.text_version_2;
      TextView textVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (textVersion2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new ActivitySettingsBinding((RelativeLayout) rootView, cardSync, imgBack, imgGoat,
          imgSyncIcon, layoutHeader, binding_layoutPro, binding_layoutSettings,
          binding_layoutSupport, textSyncState, textVersion1, textVersion2, title);
    }
    // Reached only through a break; the full resource name of the unmatched id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
