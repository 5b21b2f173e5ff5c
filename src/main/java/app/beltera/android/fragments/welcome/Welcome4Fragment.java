/*
 * Shows the fourth welcome page, a two-way choice between working without or with an hourly rate,
 * stored as a boolean on the shared WelcomeDialogFragment. Building the view resets the choice to
 * no hour rate and highlights that tile. Each tile's click handler then writes its value to the
 * dialog and swaps the two backgrounds.
 */
package app.beltera.android.fragments.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.beltera.android.R;
import app.beltera.android.databinding.FragmentWelcome4Binding;

public class Welcome4Fragment extends Fragment {

    private FragmentWelcome4Binding binding;
    private WelcomeDialogFragment welcomeDialogFragment;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        binding = FragmentWelcome4Binding.inflate(inflater, container, false);

        // default selection: no hour rate
        if (getWelcomeDialogFragment() != null) {
            getWelcomeDialogFragment().setWithHourRate(false);
        }
        // The highlight is set even without a dialog, so the screen shows the default although
        // nothing was stored.
        binding.layoutNoHourRate.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
        binding.layoutHourRate.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);

        binding.layoutNoHourRate.setOnClickListener(view1 -> {

            // Ignores taps once the fragment has lost its context.
            if (getContext() == null) {
                return;
            }

            if (getWelcomeDialogFragment() != null) {
                getWelcomeDialogFragment().setWithHourRate(false);
                binding.layoutNoHourRate.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
                binding.layoutHourRate.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            }
        });

        binding.layoutHourRate.setOnClickListener(view1 -> {

            if (getContext() == null) {
                return;
            }

            // Writing the flag and repainting both tiles together keeps the highlighted tile and
            // the stored value in step.
            if (getWelcomeDialogFragment() != null) {
                getWelcomeDialogFragment().setWithHourRate(true);
                binding.layoutNoHourRate.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
                binding.layoutHourRate.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public static Welcome4Fragment newInstance(WelcomeDialogFragment welcomeDialogFragment) {
        Welcome4Fragment instance = new Welcome4Fragment();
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
