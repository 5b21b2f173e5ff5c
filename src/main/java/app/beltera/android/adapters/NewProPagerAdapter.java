/*
 * Supplies the two pages of a ViewPager: page 0 is a NewPro1Fragment, and page 1 is a
 * NewPro2Fragment that is handed the NewProDialogFragment stored in this adapter.
 */
package app.beltera.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.beltera.android.fragments.new_pro.NewPro1Fragment;
import app.beltera.android.fragments.new_pro.NewPro2Fragment;
import app.beltera.android.fragments.new_pro.NewProDialogFragment;

public class NewProPagerAdapter extends FragmentPagerAdapter {
    private NewProDialogFragment newProDialogFragment;

    public NewProPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public NewProDialogFragment getNewProDialogFragment() {
        return newProDialogFragment;
    }

    public void setNewProDialogFragment(NewProDialogFragment newProDialogFragment) {
        this.newProDialogFragment = newProDialogFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return NewPro1Fragment.newInstance();

            case 1:
                // The dialog fragment must be set through setNewProDialogFragment before this page
                // is created, or null is passed on.
                return NewPro2Fragment.newInstance(getNewProDialogFragment());
        }
        // getCount returns 2, so positions other than 0 and 1 are not requested.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
