/*
 * Disables a view and re-enables it 1000 ms later through a delayed post on the view itself.
 */
package app.beltera.android.helpers;

import android.view.View;

public class ViewUtilHelper {

    private static final long DOUBLE_CLICK_DELAY = 1000;

    public static void preventDoubleClick(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), DOUBLE_CLICK_DELAY);
    }
}
