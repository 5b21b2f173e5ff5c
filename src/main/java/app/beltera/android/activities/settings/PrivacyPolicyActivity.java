/*
 * Shows the privacy policy and offers a confirm button until the user has confirmed once;
 * confirming stores "confirmed_privacy_policy" and closes the screen.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.view.View;

import app.beltera.android.R;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.superclasses.AMActivity;

public class PrivacyPolicyActivity extends AMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // the policy text is in the layout; confirming it is asked once
        View btnConfirm = findViewById(R.id.btn_confirm);
        // Only the key's presence is checked, not its value, so any stored value hides the button.
        btnConfirm.setVisibility(getDefaults().contains("confirmed_privacy_policy") ? View.GONE : View.VISIBLE);
        btnConfirm.setOnClickListener(view -> {
            getEditor().putBoolean("confirmed_privacy_policy", true).apply();
            finish();
        });

        findViewById(R.id.img_goat).setOnClickListener(view -> SoundHelper.playGoatSound(this));
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
    }
}
