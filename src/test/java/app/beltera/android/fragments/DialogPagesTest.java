package app.beltera.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.beltera.android.R;
import app.beltera.android.activities.settings.ExportHeaderLeftActivity;
import app.beltera.android.fragments.dialogs.ProPurchasedDialogFragment;
import app.beltera.android.fragments.new_pro.NewPro1Fragment;
import app.beltera.android.fragments.welcome.Welcome5Fragment;
import app.beltera.android.fragments.welcome.WelcomeDialogFragment;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DialogPagesTest {

    private StubServer server;
    private ExportHeaderLeftActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        RequestHelper.HOST = server.url();
        activity = Robolectric.buildActivity(ExportHeaderLeftActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void proDialogOpensOnItsFirstPage() {
        DialogHelper.get().openProDialog(activity, null);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Pro");
        ViewPager pager = dialog.getView().findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(currentPage(dialog) instanceof NewPro1Fragment);
    }

    @Test
    public void proPurchasedDialogClosesOnNext() {
        ProPurchasedDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "ProPurchased");
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProPurchased");
        dialog.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProPurchased"));
    }

    @Test
    public void welcomeDialogReachesItsFifthPage() throws Exception {
        WelcomeDialogFragment.newInstance(null).show(activity.getSupportFragmentManager(), "Welcome");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Welcome");
        ViewPager pager = dialog.getView().findViewById(R.id.pager);
        View next = dialog.getView().findViewById(R.id.btn_next);

        dialog.getView().findViewById(R.id.layout_normal_worktime).performClick();
        await(() -> {
            next.performClick();
            return pager.getCurrentItem() == 4;
        });

        assertTrue(currentPage(dialog) instanceof Welcome5Fragment);
    }

    // FragmentPagerAdapter makes only the current page's menu visible
    private static Fragment currentPage(DialogFragment dialog) {
        for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
            if (fragment.isMenuVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
