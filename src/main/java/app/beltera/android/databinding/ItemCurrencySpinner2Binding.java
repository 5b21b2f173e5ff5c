/*
 * Wraps the item_currency_spinner_2 layout, a RelativeLayout root with one required text view.
 * inflate builds the tree and bind resolves that child or throws with its resource name.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

public final class ItemCurrencySpinner2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private ItemCurrencySpinner2Binding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencySpinner2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left unattached and receives no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencySpinner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; adding the root happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_currency_spinner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencySpinner2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the single lookup, so any missing-view error from this binding names text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and runs only after text has been found.
      return new ItemCurrencySpinner2Binding((RelativeLayout) rootView, text);
    }
    // getResourceName yields the package:type/entry form, ending in id/text here. It throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
