/*
 * Binds the activity_correct_overtime layout to typed fields. Both inflate overloads delegate to
 * bind, which looks up nine required children by id in a fixed order. It either returns the
 * binding or throws, naming the first missing id. The root must be a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ActivityCorrectOvertimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; always the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSelected;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final TextView textNoCorrections;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, reachable only from bind once every view has been found, so every field is non-null.
   */
  private ActivityCorrectOvertimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAdd, @NonNull ImageView imgBack, @NonNull ImageView imgGoat,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutSelected,
      @NonNull RecyclerView recycler1, @NonNull TextView textNoCorrections,
      @NonNull TextView textPro, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.layoutContent = layoutContent;
    this.layoutSelected = layoutSelected;
    this.recycler1 = recycler1;
    this.textNoCorrections = textNoCorrections;
    this.textPro = textPro;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorrectOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_correct_overtime, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectOvertimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every search, so a break leaves it naming the view that was not
    // found. With both text_pro and text_title absent, the message names text_pro because it is
    // checked first.
    missingId: {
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

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_selected;
      LinearLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.text_no_corrections;
      TextView textNoCorrections = ViewBindings.findChildViewById(rootView, id);
      if (textNoCorrections == null) {
        break missingId;
      }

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

      // The root is cast for the first time here, so a root that is not a RelativeLayout fails
      // with ClassCastException only after all nine lookups have succeeded.
      return new ActivityCorrectOvertimeBinding((RelativeLayout) rootView, imgAdd, imgBack, imgGoat,
          layoutContent, layoutSelected, recycler1, textNoCorrections, textPro, textTitle);
    }
    // The int id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
