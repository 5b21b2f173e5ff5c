/*
 * Callbacks telling a view holder it was selected and that this was cleared.
 */
package app.beltera.android.interfaces;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
