/*
 * Shows the dialog_pro_purchased layout as a centered dialog with a single button that dismisses
 * it. onCreateView sizes the window before inflating, and ButterKnife binds the layout so a tap on
 * btn_next reaches onNextClick.
 */
package app.beltera.android.fragments.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.beltera.android.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class ProPurchasedDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // adjust window size
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible
                // around its content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is 90% of the screen width, computed with integer division first: a 1080
                // px screen gives 1080 / 100 = 10, times 90 = 900 px.
                window.setLayout(getResources().getDisplayMetrics().widthPixels / 100 * 90, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }

        View view = inflater.inflate(R.layout.dialog_pro_purchased, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        // Returns early when the fragment is no longer attached, so dismiss is only called while
        // it has a context.
        if (getContext() == null) {
            return;
        }

        dismiss();
    }

    public static ProPurchasedDialogFragment newInstance() {
        Bundle args = new Bundle();
        ProPurchasedDialogFragment fragment = new ProPurchasedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
