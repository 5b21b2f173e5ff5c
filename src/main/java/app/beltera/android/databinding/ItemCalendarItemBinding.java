/*
 * Gives typed access to the item_calendar_item layout: a RelativeLayout root and twelve required
 * children, among them a radio button, four plain views, three images, an inner layout and three
 * text views. inflate inflates the layout and hands the result to bind. bind walks the twelve ids
 * one after another and stops at the first absent view, reporting it by resource name. When all
 * twelve are found, bind passes every reference to the private constructor. The binding keeps
 * references only; it does not inflate or change any view after construction.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ItemCalendarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is final and set once in the constructor. It is never null,
   * because bind refuses to build the binding if any lookup fails.
   */
  @NonNull
  public final AppCompatRadioButton check;

  @NonNull
  public final View div;

  @NonNull
  public final View divBot;

  @NonNull
  public final View divEnabler;

  @NonNull
  public final View divTop;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textLabelColored;

  /**
   * The private constructor means a binding can only come from bind, which checks each of the
   * twelve arguments before calling it.
   */
  private ItemCalendarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton check, @NonNull View div, @NonNull View divBot,
      @NonNull View divEnabler, @NonNull View divTop, @NonNull AppCompatImageView image,
      @NonNull ImageView image2, @NonNull ImageView image5, @NonNull RelativeLayout layoutItem,
      @NonNull TextView text, @NonNull TextView textLabel, @NonNull TextView textLabelColored) {
    this.rootView = rootView;
    this.check = check;
    this.div = div;
    this.divBot = divBot;
    this.divEnabler = divEnabler;
    this.divTop = divTop;
    this.image = image;
    this.image2 = image2;
    this.image5 = image5;
    this.layoutItem = layoutItem;
    this.text = text;
    this.textLabel = textLabel;
    this.textLabelColored = textLabelColored;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout params are not tailored to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to derive layout params; adding the root is left
    // to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order, from check first to text_label_colored last. If div_bot and
      // image5 are both absent, the break happens at div_bot, and only that id appears in the
      // message.
      id = R.id.check;
      AppCompatRadioButton check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.div_bot;
      View divBot = ViewBindings.findChildViewById(rootView, id);
      if (divBot == null) {
        break missingId;
      }

      id = R.id.div_enabler;
      View divEnabler = ViewBindings.findChildViewById(rootView, id);
      if (divEnabler == null) {
        break missingId;
      }

      id = R.id.div_top;
      View divTop = ViewBindings.findChildViewById(rootView, id);
      if (divTop == null) {
        break missingId;
      }

      id = R.id.image;
      // image is declared as AppCompatImageView, while image2 and image5 are plain ImageView. Each
      // result is cast to its declared type, so a view of the wrong class throws
      // ClassCastException rather than the missing-view error.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.layout_item;
      // layoutItem is looked up by id like the other children, so it is a separate view from the
      // root returned by getRoot.
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_label_colored;
      TextView textLabelColored = ViewBindings.findChildViewById(rootView, id);
      if (textLabelColored == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all twelve lookups succeed.
      return new ItemCalendarItemBinding((RelativeLayout) rootView, check, div, divBot, divEnabler,
          divTop, image, image2, image5, layoutItem, text, textLabel, textLabelColored);
    }
    // getResourceName gives the package:type/entry form, such as a name ending in id/div_enabler.
    // It throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
