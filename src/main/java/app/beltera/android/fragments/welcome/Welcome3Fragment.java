/*
 * Shows the third welcome page: the subdivisions of whichever country is currently selected in the
 * shared WelcomeDialogFragment. The fragment owns one items list, and the
 * APISubDivisionItemAdapter is built on it. Each time the page is marked visible, the list is
 * emptied and refilled from the selected country, then the adapter is told to redraw. The country
 * choice therefore has to be stored on the dialog before this page turns visible.
 */
package app.beltera.android.fragments.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.beltera.android.adapters.APISubDivisionItemAdapter;
import app.beltera.android.databinding.FragmentWelcome3Binding;
import app.beltera.android.objects.APICountry;
import app.beltera.android.objects.APISubDivision;

import java.util.ArrayList;

public class Welcome3Fragment extends Fragment {

    private FragmentWelcome3Binding binding;
    private WelcomeDialogFragment welcomeDialogFragment;
    /**
     * The list is final and refilled in place, so the adapter keeps pointing at the same list
     * object across refreshes.
     */
    private final ArrayList<APISubDivision> items = new ArrayList<APISubDivision>();
    private APISubDivisionItemAdapter adapter;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        this.binding = FragmentWelcome3Binding.inflate(inflater, container, false);
        this.binding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (getWelcomeDialogFragment() != null) {
            this.adapter = new APISubDivisionItemAdapter(
                    getWelcomeDialogFragment(),
                    this.items
            );
            this.binding.recycler.setAdapter(this.adapter);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            if (this.welcomeDialogFragment != null) {
                // Clearing first stops the subdivisions of a previously chosen country from piling
                // up in the list.
                this.items.clear();
                // getSelectedCountry is used as a position in the dialog's countries list; for
                // example, a value of 2 loads the third country's subdivisions.
                APICountry selectedCountry = welcomeDialogFragment.countries.get(this.welcomeDialogFragment.getSelectedCountry());
                this.items.addAll(selectedCountry.getSubDivisions());
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public static Welcome3Fragment newInstance(
            WelcomeDialogFragment welcomeDialogFragment
    ) {
        Welcome3Fragment instance = new Welcome3Fragment();
        instance.setWelcomeDialogFragment(welcomeDialogFragment);
        return instance;
    }

    public WelcomeDialogFragment getWelcomeDialogFragment() {
        return this.welcomeDialogFragment;
    }

    public void setWelcomeDialogFragment(WelcomeDialogFragment welcomeDialogFragment) {
        this.welcomeDialogFragment = welcomeDialogFragment;
    }

}
