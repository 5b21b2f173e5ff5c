/*
 * Checks that tapping the orange circle on the theme screen stores ColorTheme.Orange and requests
 * a new ThemeStyleActivity. The test then starts that screen from the captured intent and checks
 * that colorPrimary resolves to the orange alternative colour.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.enums.ColorTheme;
import app.beltera.android.helpers.ThemeHelper;

import org.junit.Test;

public class MiscTest extends AppTest {

    @Test
    public void chosenColourThemeIsStoredAndApplied() {
        ThemeStyleActivity activity = start(ThemeStyleActivity.class);
        activity.findViewById(R.id.circle_orange).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
        assertEquals(ColorTheme.Orange, ThemeHelper.getTheme(activity));

        // The theme is checked on the instance built from this intent, not on the one that was
        // clicked.
        Intent restart = nextStarted(activity);
        assertEquals(ThemeStyleActivity.class.getName(), restart.getComponent().getClassName());
        ThemeStyleActivity restarted = start(ThemeStyleActivity.class, restart);
        assertEquals(restarted.getColor(R.color.colorPrimaryAltOrange), ThemeHelper.getColorFromTheme(restarted, R.attr.colorPrimary));
    }
}
