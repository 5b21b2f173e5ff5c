/*
 * Shows a centered dialog listing what is new in this version, as an HTML bullet list chosen by
 * the device language. German is used when the default locale's language code is "de" and English
 * otherwise. The text is rendered with Html.fromHtml and given a link movement method, and a
 * single button closes the dialog.
 */
package app.beltera.android.fragments.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.beltera.android.databinding.DialogVersionInfoBinding;

import java.util.Locale;

public class VersionInfoDialogFragment extends DialogFragment {
    /**
     * HTML markup for the English notes; each item starts with a non-breaking space so there is a
     * gap after the bullet marker.
     */
    private static final String VERSION_INFO = "<ul>" +
            "<li>&nbsp;The belteRa app for the iPhone is now available!</li>" +
            "<li>&nbsp;Overtime is now configurable!</li>" +
            "<li>&nbsp;Pro & Business Feature: Multi-Calendar!</li>" +
            "<li>&nbsp;Share your calendars with other users!</li>" +
            "<li>&nbsp;There are more symbols available!</li>" +
            "<li>&nbsp;More export options!</li>" +
            "<li>&nbsp;Many more adjustments and improvements for you!</li>" +
            "</ul>";

    /**
     * German counterpart of VERSION_INFO; keep the two lists matching in items and markup when
     * either one is edited.
     */
    private static final String VERSION_INFO_DE = "<ul>" +
            "<li>&nbsp;Die belteRa App für das iPhone steht jetzt zur Verfügung!</li>" +
            "<li>&nbsp;Überstunden sind ab jetzt konfigurierbar!</li>" +
            "<li>&nbsp;Pro- & Business-Feature: Multi-Kalender!</li>" +
            "<li>&nbsp;Teile deine Kalender mit anderen Nutzern!</li>" +
            "<li>&nbsp;Es stehen mehr Symbole zur Verfügung!</li>" +
            "<li>&nbsp;Mehr Optionen beim Export!</li>" +
            "<li>&nbsp;Viele weitere Anpassungen und Verbesserungen für dich!</li>" +
            "</ul>";

    /**
     * Public version label for these notes; nothing in this class reads it.
     */
    public static final String VERSION_NAME = "2.0";

    private DialogVersionInfoBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // adjust window size
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Same 90 percent width with integer division: 720 pixels gives 720 / 100 = 7,
                // times 90 = 630.
                window.setLayout(getResources().getDisplayMetrics().widthPixels / 100 * 90, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }

        binding = DialogVersionInfoBinding.inflate(inflater, container, false);

        // show localized version info
        if (Locale.getDefault().getLanguage().toLowerCase().trim().equals("de")) {
            binding.text.setText(Html.fromHtml(VERSION_INFO_DE));
        } else {
            binding.text.setText(Html.fromHtml(VERSION_INFO));
        }
        // Makes any anchor tags in the rendered text tappable and lets the text scroll by touch.
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());

        // build dialog
        binding.btnNext.setOnClickListener(e -> {
            // Skips dismissing if the fragment is no longer attached when the click arrives.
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
    public static VersionInfoDialogFragment newInstance() {
        Bundle args = new Bundle();
        VersionInfoDialogFragment fragment = new VersionInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the destroyed view is not kept alive by the fragment.
        binding = null;
    }
}
