/*
 * Callback that receives the updated text.
 */
package app.beltera.android.interfaces;

public interface OnTextUpdatedListener {
    void onUpdate(String text);
}
