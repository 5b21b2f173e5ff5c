/*
 * Lets the user draw a signature and saves it as a PNG in the app's files directory, storing its
 * path in the preferences when the save succeeds.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;

import app.beltera.android.R;
import app.beltera.android.databinding.ActivityExportEditSignatureBinding;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.superclasses.AMActivity;

import java.io.File;

public class ExportEditSignatureActivity extends AMActivity {

    private ActivityExportEditSignatureBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExportEditSignatureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.btnSave.setOnClickListener(v -> onSaveClick());
    }

    private void onSaveClick() {
        // The file name is fixed, so each save overwrites the previous signature.
        File file = new File(getFilesDir(), "signature.png");
        // The path is stored and the screen closed only when the board reports a successful save;
        // otherwise the user stays on the screen and can try again.
        if (binding.board.save(file)) {
            getEditor().putString("signature_path", file.getAbsolutePath()).apply();
            finish();
        } else {
            ToastHelper.toast(this, R.string.error);
        }
    }
}
