/*
 * Shows the first welcome page, where the user picks one of three work-model tiles and the choice
 * is pushed straight into the shared WelcomeDialogFragment. Each tile's click handler hides the
 * info text, records its model number on the dialog, and repaints all three tiles so only the
 * tapped one has the primary background. The dialog reference arrives through newInstance and
 * lives only in a field, so it must be set before the view is created for any tile to react.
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
import app.beltera.android.databinding.FragmentWelcome1Binding;

public class Welcome1Fragment extends Fragment {

    private FragmentWelcome1Binding binding;
    /**
     * This is a plain field, not a Bundle argument. An instance the framework recreates through
     * the empty constructor has it null, and every click handler then does nothing.
     */
    private WelcomeDialogFragment welcomeDialogFragment;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        binding = FragmentWelcome1Binding.inflate(inflater, container, false);

        binding.layoutNormalWorktime.setOnClickListener(view1 -> {

            // Skips the tap when the fragment is no longer attached to a context.
            if (getContext() == null) {
                return;
            }

            if (getWelcomeDialogFragment() != null) {
                // No handler makes the hint visible again, so it stays hidden after the first tap
                // that reaches the dialog.
                binding.textInfo.setVisibility(View.GONE);

                // work models: 1 = normal, 2 = flexible, 3 = shift work
                getWelcomeDialogFragment().setSelectedWorkModel(1);
                // All three backgrounds are set on every tap, not only the new one, so the tile
                // that was selected before loses its highlight.
                binding.layoutNormalWorktime.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
                binding.layoutFlexibleWorktime.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
                binding.layoutShiftWork.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            }
        });

        binding.layoutFlexibleWorktime.setOnClickListener(view1 -> {

            if (getContext() == null) {
                return;
            }

            if (getWelcomeDialogFragment() != null) {
                binding.textInfo.setVisibility(View.GONE);

                getWelcomeDialogFragment().setSelectedWorkModel(2);
                binding.layoutNormalWorktime.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
                binding.layoutFlexibleWorktime.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
                binding.layoutShiftWork.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
            }
        });

        binding.layoutShiftWork.setOnClickListener(view1 -> {

            if (getContext() == null) {
                return;
            }

            if (getWelcomeDialogFragment() != null) {
                binding.textInfo.setVisibility(View.GONE);

                getWelcomeDialogFragment().setSelectedWorkModel(3);
                binding.layoutNormalWorktime.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
                binding.layoutFlexibleWorktime.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray);
                binding.layoutShiftWork.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the inflated views, so it is released here while the fragment object
        // itself may live on and get a new view later.
        binding = null;
    }

    public static Welcome1Fragment newInstance(
            WelcomeDialogFragment welcomeDialogFragment
    ) {
        Welcome1Fragment instance = new Welcome1Fragment();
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
