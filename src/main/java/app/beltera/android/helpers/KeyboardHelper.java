/*
 * Hides the soft keyboard for a view's window and clears that view's focus.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    public static void hideKeyboard(Context ctx, View focusedView) {
        try {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            // Runs even when no input method manager is returned, but is skipped if hiding throws.
            focusedView.clearFocus();
        } catch (Exception e) {
            // ignored, may happen if focusedView is null
        }
    }
}
