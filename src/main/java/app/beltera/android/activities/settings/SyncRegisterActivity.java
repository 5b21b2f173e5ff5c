/*
 * Lets a user create a sync account from a name, a mail and two password fields. A button tap
 * validates the input, then register sends it through RequestHelper while a progress dialog shows.
 * On a valid response, handleRegisterResponse saves the session and mail in the defaults and
 * returns to SettingsActivity; otherwise the response's error fallback runs.
 */
package app.beltera.android.activities.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;

import app.beltera.android.R;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.superclasses.AMActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

public class SyncRegisterActivity extends AMActivity {

    @BindView(R.id.input_name) EditText inputName;
    @BindView(R.id.input_mail) EditText inputMail;
    @BindView(R.id.input_pw) EditText inputPw;
    @BindView(R.id.input_pw_confirm) EditText inputPwConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_register);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_create_user)
    public void onCreateUserClick() {
        // The mail is checked first, so a bad mail is reported even when the passwords are wrong
        // too.
        if (!Patterns.EMAIL_ADDRESS.matcher(inputMail.getText().toString()).matches()) {
            ToastHelper.toast(this, R.string.please_enter_valid_mail);
        }
        else if (inputPw.getText().length() < 6 || !inputPw.getText().toString().equals(inputPwConfirm.getText().toString())) {
            ToastHelper.toast(this, R.string.please_enter_valid_password);
        }
        else {
            register();
        }
    }

    private void register() {
        // The indeterminate dialog stays up until the response callback dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(this, getResources().getString(R.string.register), getResources().getString(R.string.please_wait), true);

        RequestHelper.get().registerUser(this, inputMail.getText().toString(), inputName.getText().toString(), inputPw.getText().toString(), new ResponseRunnable() {
            @Override
            public void run() {
                // Dismissed before branching so the dialog closes on success and failure alike.
                progressDialog.dismiss();
                if (isValid()) handleRegisterResponse(getData());
                else errorFallback(SyncRegisterActivity.this);
            }
        });
    }

    private void handleRegisterResponse(JSONObject response) {
        String mail = inputMail.getText().toString();

        String lastMail = DefaultsHelper.getDefaults(this).getString("last_mail", "");
        // True only when an earlier, non-empty last mail differs from the new one; a first
        // registration or the same mail again gives false.
        boolean rehash = lastMail != null && lastMail.length() > 0 && !lastMail.equals(mail);

        // optString stores an empty string when the response has no session key, and apply writes
        // the whole batch asynchronously.
        DefaultsHelper.getEditor(this)
                .putString("user_session", response.optString("session"))
                .putString("user_mail", mail)
                .putString("last_mail", mail)
                .putBoolean("rehash", rehash)
                .putBoolean("user_social_login", false)
                .putBoolean("first_sync_init", false)
                .apply();

        Intent intent = new Intent(this, SettingsActivity.class);
        // If a SettingsActivity is already in the task, the activities above it, this screen
        // included, are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }
}
