/*
 * Checks how the pager-based dialogs open, move and close, each shown over a fresh
 * ExportHeaderLeftActivity started before every test. The tests look up each dialog by its tag
 * after settle, then read its ViewPager and use currentPage to find which child fragment is on
 * screen.
 */
package app.beltera.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.settings.ExportHeaderLeftActivity;
import app.beltera.android.fragments.dialogs.ProPurchasedDialogFragment;
import app.beltera.android.fragments.new_pro.NewPro1Fragment;
import app.beltera.android.fragments.welcome.Welcome5Fragment;
import app.beltera.android.fragments.welcome.WelcomeDialogFragment;
import app.beltera.android.helpers.DialogHelper;

import org.junit.Before;
import org.junit.Test;

public class DialogPagesTest extends AppTest {

    private ExportHeaderLeftActivity activity;

    @Before
    public void openScreen() {
        activity = start(ExportHeaderLeftActivity.class);
    }

    @Test
    public void proDialogOpensOnItsFirstPage() throws Exception {
        DialogHelper.get().openProDialog(activity, null);
        settle();

        // The lookup finds the dialog only after settle has let the show transaction run.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Pro");
        ViewPager pager = dialog.getView().findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(currentPage(dialog) instanceof NewPro1Fragment);
    }

    @Test
    public void proPurchasedDialogClosesOnNext() throws Exception {
        ProPurchasedDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "ProPurchased");
        settle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProPurchased");
        dialog.getView().findViewById(R.id.btn_next).performClick();
        settle();
        // A null lookup shows the btn_next click dismissed and removed the fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProPurchased"));
    }

    @Test
    public void welcomeDialogReachesItsFifthPage() throws Exception {
        WelcomeDialogFragment.newInstance(null).show(activity.getSupportFragmentManager(), "Welcome");
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Welcome");
        ViewPager pager = dialog.getView().findViewById(R.id.pager);
        View next = dialog.getView().findViewById(R.id.btn_next);

        // A work model is picked first; without it next stays on page 0 and shows a toast, as
        // WelcomeTest checks.
        dialog.getView().findViewById(R.id.layout_normal_worktime).performClick();
        await(() -> {
            // Each pass of the condition clicks next at most once while below index 4, so the
            // pager moves one page per check and stops at the fifth page without overshooting.
            if (pager.getCurrentItem() < 4) next.performClick();
            return pager.getCurrentItem() == 4;
        });

        assertTrue(currentPage(dialog) instanceof Welcome5Fragment);
    }

    // FragmentPagerAdapter makes only the current page's menu visible
    private static Fragment currentPage(DialogFragment dialog) {
        // Returns null when no child fragment has a visible menu, which makes the instanceof
        // checks fail instead of throwing.
        for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
            if (fragment.isMenuVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
