/*
 * Runs the account screen, which has two modes picked in onCreate from UserHelper.isSignedIn.
 * Signed in, it shows the stored mail in locked fields and turns the main button into logout.
 * Signed out, it offers mail/password login, Google sign-in, registration and a forgot-password
 * dialog. Mail login goes from onLoginClick through RequestHelper.login to handleLoginResponse.
 * Google login goes from onGoogleClick through the sign-in activity under request code 999, then
 * onActivityResult and executeSign, to handleSocialLoginResponse. Both handlers write license
 * flags, role, session and mail into the shared defaults, then close this screen and open
 * SyncActivity with auto_enable set.
 */
package app.beltera.android.activities.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.beltera.android.R;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.KeyboardHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.SyncHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.helpers.UserHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.superclasses.AMActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import org.json.JSONObject;

public class AccountActivity extends AMActivity {

    /**
     * Built only in the signed-out branch of onCreate; onGoogleClick reads it to get the sign-in
     * intent.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Passed to requestIdToken so the returned Google account carries an ID token, which
     * executeSign sends to the backend.
     */
    private static final String GOOGLE_ID_TOKEN = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    @BindView(R.id.input_mail)
    EditText inputMail;
    @BindView(R.id.input_pw)
    EditText inputPw;
    @BindView(R.id.text_forgot_password)
    TextView textForgotPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        if (UserHelper.isSignedIn(this)) {
            String mail = UserHelper.getUserMail(this);
            // Removing the text "null" before the length check makes a stored mail of "null" count
            // as empty, so a social login with it shows the generic connected text instead of
            // "null (Google)".
            if (UserHelper.isSocialLogin(this) && mail != null && mail.replace("null", "").length() > 0) {
                inputMail.setText(mail + " (Google)");
            } else if (UserHelper.isSocialLogin(this)) {
                inputMail.setText(R.string.connected_with_google);
            } else {
                inputMail.setText(mail);
            }
            // Dummy value so the disabled password field appears filled
            inputPw.setText("12345678");
            // The fields are locked so the shown account cannot be edited, and the login button
            // now drives the logout path in onLoginClick.
            inputMail.setEnabled(false);
            inputPw.setEnabled(false);
            textForgotPassword.setVisibility(View.GONE);
            btnLogin.setText(R.string.logout);
            layoutBottom.setVisibility(View.GONE);
        } else {
            // Requests both an ID token and the email, which onActivityResult and executeSign
            // later read from the account.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GOOGLE_ID_TOKEN)
                .requestEmail()
                .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        }

    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // Hides the keyboard of whichever field has focus before the progress dialog covers the
        // screen.
        if (inputPw.hasFocus()) {
            KeyboardHelper.hideKeyboard(this, inputPw);
        } else if (inputMail.hasFocus()) {
            KeyboardHelper.hideKeyboard(this, inputMail);
        }

        // The mode is read again at click time, so the button acts on the current sign-in state
        // rather than the one seen in onCreate.
        if (UserHelper.isSignedIn(this)) {
            final ProgressDialog dialog = ProgressDialog.show(this, getResources().getString(R.string.logout), getResources().getString(R.string.please_wait), true);
            RequestHelper.get().logout(this, new ResponseRunnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    // The current mail is saved as last mail before user data is removed; on the
                    // next login, handleLoginResponse compares the new mail with it to set the
                    // rehash flag.
                    if (UserHelper.hasUserMail(AccountActivity.this)) {
                        UserHelper.setLastMail(AccountActivity.this,
                                UserHelper.getUserMail(AccountActivity.this));
                    }
                    // Once sync and user data are cleared, SettingsActivity is opened.
                    SyncHelper.removeSyncRelatedData(AccountActivity.this);
                    UserHelper.removeUserRelatedData(AccountActivity.this);
                    Intent intent = new Intent(AccountActivity.this, SettingsActivity.class);
                    // With CLEAR_TOP, an existing SettingsActivity in the back stack is brought
                    // forward and the activities above it, this one included, are finished.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        } else {
            final ProgressDialog dialog = ProgressDialog.show(this, getResources().getString(R.string.login), getResources().getString(R.string.please_wait), true);
            RequestHelper.get().login(this, inputMail.getText().toString(), inputPw.getText().toString(), new ResponseRunnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    if (isValid()) {
                        // The mail that gets stored is the field's text, not a value taken from
                        // the response.
                        handleLoginResponse(inputMail.getText().toString(), getData());
                    } else {
                        errorFallback(AccountActivity.this);
                    }
                }
            });
        }

    }

    private void handleLoginResponse(String mail, JSONObject data) {
        ProHelper.setRemoteLicensePro(this, data.optInt("pro", 0) == 1);
        ProHelper.setRemoteLicenseBusiness(this, data.optInt("business", 0) == 1);
        if (data.has("role_id")) {
            ProHelper.setRoleId(this, data.optInt("role_id", -1));
        } else {
            ProHelper.removeRoleId(this);
        }
        boolean rehash = UserHelper.hasLastMail(this) && !UserHelper.getLastMail(this).equals(mail);
        DefaultsHelper.getEditor(this)
                .putString("user_session", data.optString("session"))
                .putString("user_mail", mail)
                .putString("last_mail", mail)
                .putBoolean("rehash", rehash)
                .putBoolean("user_social_login", false)
                .apply();
        // Finishing before starting SyncActivity keeps this screen off the back stack, so going
        // back from sync does not return to the login form.
        finish();
        Intent intent = new Intent(this, SyncActivity.class);
        intent.putExtra("auto_enable", true);
        startActivity(intent);
    }

    /**
     * Same storage as handleLoginResponse, but the mail comes from the Google account and
     * user_social_login is set to true, which onCreate uses to choose the "(Google)" display.
     */
    private void handleSocialLoginResponse(String mail, JSONObject data) {
        ProHelper.setRemoteLicensePro(this, data.optInt("pro", 0) == 1);
        ProHelper.setRemoteLicenseBusiness(this, data.optInt("business", 0) == 1);
        if (data.has("role_id")) {
            ProHelper.setRoleId(this, data.optInt("role_id", -1));
        } else {
            ProHelper.removeRoleId(this);
        }
        boolean rehash = UserHelper.hasLastMail(this) && !UserHelper.getLastMail(this).equals(mail);
        DefaultsHelper.getEditor(this)
                .putString("user_session", data.optString("session"))
                .putString("user_mail", mail)
                .putString("last_mail", mail)
                .putBoolean("rehash", rehash)
                .putBoolean("user_social_login", true)
                .apply();
        finish();
        Intent intent = new Intent(this, SyncActivity.class);
        intent.putExtra("auto_enable", true);
        startActivity(intent);
    }

    @OnClick(R.id.text_forgot_password)
    public void onForgotPasswordClick() {
        DialogHelper.get().openForgotPasswordDialog(this);
    }

    @OnClick(R.id.btn_google)
    public void onGoogleClick() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The request code 999 must match the check in onActivityResult.
        startActivityForResult(signInIntent, 999);
    }

    @OnClick(R.id.layout_register)
    public void onRegisterClick() {
        startActivity(SyncRegisterActivity.class);
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, as is a missing result intent.
        if (requestCode == 999) {
            if (data != null) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null && result.isSuccess()) {
                    // The sign-in result was already checked for success, so the account is read
                    // from the same intent; a null account still ends in the error toast.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult();
                    if (account != null) {
                        executeSign(account.getEmail(), account.getIdToken());
                    } else {
                        ToastHelper.toast(this, R.string.error_while_logging_in);
                    }
                } else {
                    ToastHelper.toast(this, R.string.error_while_logging_in);
                }
            }
        }
    }

    /**
     * Sends only the Google ID token to the backend; the mail is held in the closure and stored by
     * handleSocialLoginResponse once the response is valid.
     */
    private void executeSign(final String mail, final String tokenId) {
        final ProgressDialog pd = ProgressDialog.show(this,
                getResources().getString(R.string.request_data),
                getResources().getString(R.string.please_wait), true);
        RequestHelper.get().connectSocialMediaAccount(this, tokenId, new ResponseRunnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the response is handled, so it is gone whether
                // the request succeeds or fails.
                pd.dismiss();
                if (isValid()) {
                    handleSocialLoginResponse(mail, getData());
                } else {
                    errorFallback(AccountActivity.this);
                }
            }
        });
    }

}
