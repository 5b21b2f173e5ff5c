/*
 * Wires the views of a ProDialogFragment's layout into the fragment's fields and sends clicks on
 * the two buy layouts and the next button to onBuy1Click, onBuy2Click and onNextClick. The
 * constructor does every lookup at once against the source view, and unbind undoes them. The three
 * clickable views are also kept in private fields here, because unbind clears the fragment's own
 * fields first and still needs these views to remove their listeners. unbind works once per
 * instance; a second call throws.
 */
package app.beltera.android.fragments.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProDialogFragment target;

  /**
   * Held so unbind can still detach the click listener after the fragment's layoutBuy1 field has
   * been cleared.
   */
  private View layoutBuy1View;

  private View layoutBuy2View;

  private View btnNextView;

  public ProDialogFragment_ViewBinding(final ProDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the description string when the id is
    // absent or the view has another type, so the layout must contain every id bound here.
    target.cardBuy1 = Utils.findRequiredViewAsType(source, R.id.card_buy_1, "field 'cardBuy1'", CardView.class);
    target.cardBuy2 = Utils.findRequiredViewAsType(source, R.id.card_buy_2, "field 'cardBuy2'", CardView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    // One lookup serves both the field and the click handler, hence the combined description;
    // castView then checks the type for the field alone.
    view = Utils.findRequiredView(source, R.id.layout_buy_1, "field 'layoutBuy1' and method 'onBuy1Click'");
    target.layoutBuy1 = Utils.castView(view, R.id.layout_buy_1, "field 'layoutBuy1'", LinearLayout.class);
    layoutBuy1View = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // fast double tap calls onBuy1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buy_2, "field 'layoutBuy2' and method 'onBuy2Click'");
    target.layoutBuy2 = Utils.castView(view, R.id.layout_buy_2, "field 'layoutBuy2'", LinearLayout.class);
    layoutBuy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy2Click();
      }
    });
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", RelativeLayout.class);
    // Same pattern as the buy layouts: field and click handler come from one lookup.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.textOr = Utils.findRequiredViewAsType(source, R.id.text_or, "field 'textOr'", TextView.class);
    target.textPrice1 = Utils.findRequiredViewAsType(source, R.id.text_price_1, "field 'textPrice1'", TextView.class);
    target.textDesc1 = Utils.findRequiredViewAsType(source, R.id.text_desc_1, "field 'textDesc1'", TextView.class);
    target.textPrice2 = Utils.findRequiredViewAsType(source, R.id.text_price_2, "field 'textPrice2'", TextView.class);
    target.textDesc2 = Utils.findRequiredViewAsType(source, R.id.text_desc_2, "field 'textDesc2'", TextView.class);
    target.textSale1 = Utils.findRequiredViewAsType(source, R.id.text_sale_1, "field 'textSale1'", TextView.class);
    target.textSale2 = Utils.findRequiredViewAsType(source, R.id.text_sale_2, "field 'textSale2'", TextView.class);
  }

  @Override
  public void unbind() {
    ProDialogFragment target = this.target;
    // The field is read into a local and nulled before anything else, so a second call fails here
    // rather than later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBuy1 = null;
    target.cardBuy2 = null;
    target.textPrice = null;
    target.layoutBuy1 = null;
    target.layoutBuy2 = null;
    target.layoutProgress = null;
    target.layoutOptions = null;
    target.btnNext = null;
    target.textOr = null;
    target.textPrice1 = null;
    target.textDesc1 = null;
    target.textPrice2 = null;
    target.textDesc2 = null;
    target.textSale1 = null;
    target.textSale2 = null;

    // Each anonymous listener captures target, so removing it drops the views' reference to the
    // fragment.
    layoutBuy1View.setOnClickListener(null);
    layoutBuy1View = null;
    layoutBuy2View.setOnClickListener(null);
    layoutBuy2View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
