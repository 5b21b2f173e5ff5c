/*
 * Callback for a list item's check change, with button, position and state.
 */
package app.beltera.android.interfaces;

import android.widget.CompoundButton;

public interface OnRecyclerViewItemCheckChangedListener {
    void onRecyclerViewItemCheckChanged(CompoundButton buttonView, int position, boolean isChecked);
}
