/*
 * Supplies the five welcome pages to a ViewPager. Each page is created with a reference to the
 * hosting WelcomeDialogFragment held by this adapter.
 */
package app.beltera.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.beltera.android.fragments.welcome.Welcome1Fragment;
import app.beltera.android.fragments.welcome.Welcome2Fragment;
import app.beltera.android.fragments.welcome.Welcome3Fragment;
import app.beltera.android.fragments.welcome.Welcome4Fragment;
import app.beltera.android.fragments.welcome.Welcome5Fragment;
import app.beltera.android.fragments.welcome.WelcomeDialogFragment;

public class WelcomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Read each time a page is created, so it has to be set before the pager first asks for pages.
     */
    private WelcomeDialogFragment welcomeDialogFragment;

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public WelcomeDialogFragment getWelcomeDialogFragment() {
        return welcomeDialogFragment;
    }

    public void setWelcomeDialogFragment(WelcomeDialogFragment welcomeDialogFragment) {
        this.welcomeDialogFragment = welcomeDialogFragment;
    }

    /**
     * Called only when the FragmentManager holds no fragment for this position, so pages already
     * created keep the dialog fragment they were given at creation.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return Welcome1Fragment.newInstance(getWelcomeDialogFragment());

            case 1:
                return Welcome2Fragment.newInstance(getWelcomeDialogFragment());

            case 2:
                return Welcome3Fragment.newInstance(getWelcomeDialogFragment());

            case 3:
                return Welcome4Fragment.newInstance(getWelcomeDialogFragment());

            case 4:
                return Welcome5Fragment.newInstance(getWelcomeDialogFragment());
        }
        // Positions outside 0 to 4 return null; getCount keeps the pager inside that range.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 5;
    }
}
