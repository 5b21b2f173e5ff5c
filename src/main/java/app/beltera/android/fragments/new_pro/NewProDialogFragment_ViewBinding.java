/*
 * Connects NewProDialogFragment's textBack and btnNext fields to their views and routes clicks on
 * them to onBackClick and onNextClick. The views are also kept in textBackView and btnNextView so
 * that unbind can remove the listeners, and unbind may run only once.
 */
package app.beltera.android.fragments.new_pro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewProDialogFragment_ViewBinding implements Unbinder {
  private NewProDialogFragment target;

  private View textBackView;

  private View btnNextView;

  public NewProDialogFragment_ViewBinding(final NewProDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_back, "field 'textBack' and method 'onBackClick'");
    target.textBack = Utils.castView(view, R.id.text_back, "field 'textBack'", TextView.class);
    textBackView = view;
    // The debouncing listener lets only one of several near-simultaneous clicks through, so a
    // quick double tap reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewProDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBack = null;
    target.btnNext = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // fragment reachable through the views.
    textBackView.setOnClickListener(null);
    textBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
