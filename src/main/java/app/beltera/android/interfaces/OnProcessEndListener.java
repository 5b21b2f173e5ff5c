/*
 * Callback run when a process ends; noChanges reports whether anything changed.
 */
package app.beltera.android.interfaces;

public interface OnProcessEndListener {
    void onEnd(boolean noChanges);
}
