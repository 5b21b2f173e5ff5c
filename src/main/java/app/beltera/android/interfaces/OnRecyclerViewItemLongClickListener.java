/*
 * Callback for a long click on a list item, returning a boolean.
 */
package app.beltera.android.interfaces;

import android.view.View;

public interface OnRecyclerViewItemLongClickListener {
    boolean onRecyclerViewItemLongClicked(View view, int position);
}
