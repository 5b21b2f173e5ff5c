/*
 * Binds the activity_calendars layout to typed fields. Two of them, layout_calendars and
 * layout_disabled_calendars, are wrapped in nested LayoutSettingsItemBinding objects. Both inflate
 * methods end in bind, which searches the root for each required id in a fixed order. It either
 * returns a fully populated binding or throws, naming the first missing id. The root must be a
 * RelativeLayout and is returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ActivityCalendarsBinding implements ViewBinding {
  /**
   * Set only from the root passed to bind, after the cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMoreCalendars;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  /**
   * Wraps the included view found under layout_calendars, so its children are reached through this
   * nested binding rather than directly.
   */
  @NonNull
  public final LayoutSettingsItemBinding layoutCalendars;

  /**
   * Same type as layoutCalendars but a separate object over a different view, the one found under
   * layout_disabled_calendars.
   */
  @NonNull
  public final LayoutSettingsItemBinding layoutDisabledCalendars;

  @NonNull
  public final RelativeLayout layoutInvites;

  @NonNull
  public final RecyclerView recyclerInvites;

  @NonNull
  public final TextView textBusinessInfo;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView titleInvites;

  /**
   * Private; only bind calls it, and only after every lookup succeeded, so no field is ever null.
   */
  private ActivityCalendarsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMoreCalendars, @NonNull ImageView imgAdd, @NonNull ImageView imgBack,
      @NonNull ImageView imgGoat, @NonNull LayoutSettingsItemBinding layoutCalendars,
      @NonNull LayoutSettingsItemBinding layoutDisabledCalendars,
      @NonNull RelativeLayout layoutInvites, @NonNull RecyclerView recyclerInvites,
      @NonNull TextView textBusinessInfo, @NonNull TextView textPro, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull TextView titleInvites) {
    this.rootView = rootView;
    this.btnMoreCalendars = btnMoreCalendars;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.layoutCalendars = layoutCalendars;
    this.layoutDisabledCalendars = layoutDisabledCalendars;
    this.layoutInvites = layoutInvites;
    this.recyclerInvites = recyclerInvites;
    this.textBusinessInfo = textBusinessInfo;
    this.textPro = textPro;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.titleInvites = titleInvites;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The root is added by hand
    // below, so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_calendars, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each failed check breaks out with id still set to the id just searched for.
    // Example: if recycler_invites is the only missing view, the checks from btn_more_calendars
    // through layout_invites pass, and the break leaves id equal to R.id.recycler_invites.
    missingId: {
      id = R.id.btn_more_calendars;
      Button btnMoreCalendars = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreCalendars == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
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

      id = R.id.layout_calendars;
      View layoutCalendars = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendars == null) {
        break missingId;
      }
      // Wrapping happens right after the view is found, so this nested binding is built before
      // layout_disabled_calendars is searched for. Anything it throws stops the remaining lookups.
      LayoutSettingsItemBinding binding_layoutCalendars = LayoutSettingsItemBinding.bind(layoutCalendars);

      id = R.id.layout_disabled_calendars;
      View layoutDisabledCalendars = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisabledCalendars == null) {
        break missingId;
      }
      // Same wrapping for the second included layout; the two nested bindings are independent
      // objects over different views.
      LayoutSettingsItemBinding binding_layoutDisabledCalendars = LayoutSettingsItemBinding.bind(layoutDisabledCalendars);

      id = R.id.layout_invites;
      RelativeLayout layoutInvites = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvites == null) {
        break missingId;
      }

      id = R.id.recycler_invites;
      RecyclerView recyclerInvites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInvites == null) {
        break missingId;
      }

      id = R.id.text_business_info;
      TextView textBusinessInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBusinessInfo == null) {
        break missingId;
      }

      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_invites;
      TextView titleInvites = ViewBindings.findChildViewById(rootView, id);
      if (titleInvites == null) {
        break missingId;
      }

      return new ActivityCalendarsBinding((RelativeLayout) rootView, btnMoreCalendars, imgAdd,
          imgBack, imgGoat, binding_layoutCalendars, binding_layoutDisabledCalendars, layoutInvites,
          recyclerInvites, textBusinessInfo, textPro, textSubtitle, textTitle, titleInvites);
    }
    // Converts the stored id to its resource name, so the exception message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
