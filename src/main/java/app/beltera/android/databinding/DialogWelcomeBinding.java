/*
 * Binds the welcome dialog layout to typed fields: a button, a dots indicator, a NoSwipeViewPager
 * and three text views, all under a RelativeLayout root. inflate builds the layout and passes it
 * to bind. bind fetches each required view by id in order and then either builds the instance or
 * throws with the resource name of the first missing id. The binding only holds references; this
 * class does not connect the pager to the dots or attach any handler.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;
import app.beltera.android.uis.NoSwipeViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The lookup result is assigned to DotsIndicator, so a view of another type under the id dots
   * fails with ClassCastException at that assignment.
   */
  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final NoSwipeViewPager pager;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textSubtitle;

  private DialogWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull DotsIndicator dots, @NonNull NoSwipeViewPager pager, @NonNull TextView textBack,
      @NonNull TextView textSkip, @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dots = dots;
    this.pager = pager;
    this.textBack = textBack;
    this.textSkip = textSkip;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation pattern as the others: parent supplies layout params only, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.pager;
      // Same typing rule as dots: the view under the id pager must be a NoSwipeViewPager or a
      // subclass.
      NoSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_skip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the RelativeLayout cast of rootView is the
      // final check.
      return new DialogWelcomeBinding((RelativeLayout) rootView, btnNext, dots, pager, textBack,
          textSkip, textSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
