/*
 * Shows a static layout through FragmentNewPro1Binding; the binding exists only between
 * onCreateView and onDestroyView.
 */
package app.beltera.android.fragments.new_pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.beltera.android.databinding.FragmentNewPro1Binding;

public class NewPro1Fragment extends Fragment {

    private FragmentNewPro1Binding binding;

    public static NewPro1Fragment newInstance() {
        return new NewPro1Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewPro1Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding when the view is destroyed stops the fragment from holding the old
        // view tree while it lives on without a view.
        binding = null;
    }
}
