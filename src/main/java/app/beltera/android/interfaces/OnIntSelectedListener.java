/*
 * Callback that receives one selected int value.
 */
package app.beltera.android.interfaces;

public interface OnIntSelectedListener {
    void onSelected(int value);
}
