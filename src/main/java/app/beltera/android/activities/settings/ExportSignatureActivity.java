/*
 * Manages the export signature: a name stored in shared defaults under signature_name, and an
 * image file whose path is stored under signature_path. The name is changed in a dialog and saved
 * when the dialog is confirmed. Editing the image is handed to ExportEditSignatureActivity.
 * onResume runs again each time this screen returns to the front and reloads the image from the
 * stored path. Remove deletes the file, the stored key and the shown image.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.beltera.android.R;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.superclasses.AMActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ExportSignatureActivity extends AMActivity {

    @BindView(R.id.text_name) TextView textName;
    @BindView(R.id.img_signature) ImageView imgSignature;
    @BindView(R.id.layout_signature) RelativeLayout layoutSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_signature);
        ButterKnife.bind(this);

        // set data
        textName.setText(DefaultsHelper.getDefaults(this).getString("signature_name", ""));
    }

    @OnClick(R.id.text_name)
    public void onNameClick() {
        // The input is prefilled with the stored name. When the dialog is confirmed, the callback
        // saves the typed text and shows it directly, without reading defaults again.
        new MaterialDialog.Builder(this)
                .title(R.string.name)
                .positiveColorRes(R.color.colorTextBtnWhite)
                .negativeColorRes(R.color.colorTextBtnWhite)
                .contentColorRes(R.color.colorTextBlack)
                .content(R.string.please_enter_name)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .input(getResources().getString(R.string.enter), DefaultsHelper.getDefaults(ExportSignatureActivity.this).getString("signature_name", ""),
                        (dialog, input) -> {
                            DefaultsHelper.getEditor(ExportSignatureActivity.this).putString("signature_name", input.toString()).apply();
                            textName.setText(input.toString());
                        })
                .build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The default is null, so an unset key, an empty path and a path whose file no longer
            // exists all end with the signature block hidden.
            String path = DefaultsHelper.getDefaults(this).getString("signature_path", null);
            if (path != null && path.length() > 0) {
                layoutSignature.setVisibility(View.VISIBLE);
                File file = new File(path);
                if (file.exists()) {
                    // With disk and memory caching both off, Glide decodes the file again on every
                    // resume, so a new image saved at the same path is shown instead of an earlier
                    // copy.
                    Glide.with(this)
                            .load(file)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imgSignature);
                } else {
                    layoutSignature.setVisibility(View.GONE);
                }
            } else {
                layoutSignature.setVisibility(View.GONE);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_remove)
    public void onRemoveClick() {
        try {
            String path = DefaultsHelper.getDefaults(this).getString("signature_path", null);
            // The file, the stored key and the shown image are cleared only when the stored path
            // names an existing file.
            if (path != null && path.length() > 0) {
                layoutSignature.setVisibility(View.VISIBLE);
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    DefaultsHelper.getEditor(this).remove("signature_path").apply();
                    layoutSignature.setVisibility(View.GONE);
                    // onResume loads nothing while no path is stored, so the old bitmap has to be
                    // cleared here.
                    imgSignature.setImageDrawable(null);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @OnClick(R.id.btn_edit)
    public void onEditClick() {
        // When that screen closes, onResume reloads the image from whatever path is then stored.
        startActivity(ExportEditSignatureActivity.class);
    }
}
