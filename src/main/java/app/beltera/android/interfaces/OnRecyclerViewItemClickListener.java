/*
 * Callback for a click on a list item, with view and position.
 */
package app.beltera.android.interfaces;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onRecyclerViewItemClicked(View view, int position);
}
