/*
 * Shows the second welcome page: a vertical list of countries from the shared
 * WelcomeDialogFragment, drawn through APICountryItemAdapter. The adapter is handed the dialog and
 * the dialog's own countries list. The list is redrawn each time the page is marked visible, so it
 * reflects the current contents of that list.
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

import app.beltera.android.adapters.APICountryItemAdapter;
import app.beltera.android.databinding.FragmentWelcome2Binding;

public class Welcome2Fragment extends Fragment {

    private FragmentWelcome2Binding binding;
    private WelcomeDialogFragment welcomeDialogFragment;
    private APICountryItemAdapter adapter;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        this.binding = FragmentWelcome2Binding.inflate(inflater, container, false);
        this.binding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Without a dialog no adapter is created, the recycler stays empty, and setMenuVisibility
        // skips its refresh because adapter is null.
        if (getWelcomeDialogFragment() != null) {
            this.adapter = new APICountryItemAdapter(
                getWelcomeDialogFragment(),
                getWelcomeDialogFragment().countries
            );
            this.binding.recycler.setAdapter(this.adapter);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; the adapter field is kept until onCreateView builds a new
        // one.
        this.binding = null;
    }

    public static Welcome2Fragment newInstance(
            WelcomeDialogFragment welcomeDialogFragment
    ) {
        Welcome2Fragment instance = new Welcome2Fragment();
        instance.setWelcomeDialogFragment(welcomeDialogFragment);
        return instance;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // The menu-visibility flag serves as a page-shown signal. A false value, or a call before
        // onCreateView has built the adapter, does nothing.
        if (visible && adapter != null) {
            // refresh the country list when the page becomes visible
            adapter.notifyDataSetChanged();
        }
    }

    public WelcomeDialogFragment getWelcomeDialogFragment() {
        return this.welcomeDialogFragment;
    }

    public void setWelcomeDialogFragment(WelcomeDialogFragment welcomeDialogFragment) {
        this.welcomeDialogFragment = welcomeDialogFragment;
    }
}
