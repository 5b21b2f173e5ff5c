/*
 * Shows a centered dialog where the user enters text and asks the server to reset their password.
 * Pressing reset closes the dialog, shows a blocking progress dialog and calls
 * RequestHelper.resetPassword with the entered text. Its ResponseRunnable callback hides the
 * progress dialog and then shows either a success toast or the error fallback. The view binding is
 * held only between onCreateView and onDestroyView.
 */
package app.beltera.android.fragments.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.beltera.android.R;
import app.beltera.android.databinding.DialogForgotPasswordBinding;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;

public class ForgotPasswordDialogFragment extends DialogFragment {
    private DialogForgotPasswordBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // adjust window size
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Clears the default window background so only the inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is 90 percent of the screen with integer division done first: 1080 pixels
                // gives 1080 / 100 = 10, times 90 = 900, and 1079 pixels also gives 900 because
                // the remainder is dropped.
                window.setLayout(getResources().getDisplayMetrics().widthPixels / 100 * 90, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }

        binding = DialogForgotPasswordBinding.inflate(inflater, container, false);

        // build dialog
        binding.input.requestFocus();
        // The keyboard is requested 100 ms after focus is set; the context check skips it if the
        // fragment has been detached in the meantime.
        binding.input.postDelayed(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        binding.btnReset.setOnClickListener(e -> {
            Context context = getContext();
            if (context == null) {
                return;
            }

            // The dialog closes before the request starts, so everything afterward uses the
            // captured context rather than the fragment.
            dismiss();

            // show progress dialog
            ProgressDialog dialog = ProgressDialog.show(context,
                    context.getResources().getString(R.string.request),
                    context.getResources().getString(R.string.please_wait),
                    true);

            // The callback runs after the request completes and closes over dialog and context,
            // not over the fragment.
            RequestHelper.get().resetPassword(context, binding.input.getText().toString(), new ResponseRunnable() {
                @Override
                public void run() {
                    // hide progress dialog
                    dialog.dismiss();

                    // isValid comes from ResponseRunnable; on failure errorFallback reports the
                    // problem and the success toast is skipped.
                    if (!isValid()) {
                        errorFallback(context);
                        return;
                    }

                    // show message
                    ToastHelper.toast(context, R.string.successfully_reset);
                }
            });
        });

        binding.btnCancel.setOnClickListener(e -> {
            if (getContext() == null) {
                return;
            }

            dismiss();
        });

        return binding.getRoot();
    }

    /**
     * Creates the fragment with an empty argument bundle, since the dialog takes no parameters.
     */
    public static ForgotPasswordDialogFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordDialogFragment fragment = new ForgotPasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from keeping the destroyed view tree reachable.
        binding = null;
    }
}
