/*
 * Shows a static welcome page through FragmentWelcome5Binding and holds a WelcomeDialogFragment
 * handed over by newInstance. The binding exists only between onCreateView and onDestroyView. The
 * dialog reference is a plain field with a getter and a setter.
 */
package app.beltera.android.fragments.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.beltera.android.databinding.FragmentWelcome5Binding;

public class Welcome5Fragment extends Fragment {

    private FragmentWelcome5Binding binding;
    /**
     * Only newInstance and setWelcomeDialogFragment assign this field, so it stays null until one
     * of them runs.
     */
    private WelcomeDialogFragment welcomeDialogFragment;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        binding = FragmentWelcome5Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public static Welcome5Fragment newInstance(WelcomeDialogFragment welcomeDialogFragment) {
        Welcome5Fragment instance = new Welcome5Fragment();
        instance.setWelcomeDialogFragment(welcomeDialogFragment);
        return instance;
    }

    public WelcomeDialogFragment getWelcomeDialogFragment() {
        return welcomeDialogFragment;
    }

    public void setWelcomeDialogFragment(WelcomeDialogFragment welcomeDialogFragment) {
        this.welcomeDialogFragment = welcomeDialogFragment;
    }
}
