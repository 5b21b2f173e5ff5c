/*
 * Callback run when a drag is released.
 */
package app.beltera.android.interfaces;

public interface OnReleaseDragListener {
    void onReleaseDrag();
}
