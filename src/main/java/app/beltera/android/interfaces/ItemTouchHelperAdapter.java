/*
 * Callbacks to an adapter when an item moves between positions or is dismissed.
 */
package app.beltera.android.interfaces;

public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
