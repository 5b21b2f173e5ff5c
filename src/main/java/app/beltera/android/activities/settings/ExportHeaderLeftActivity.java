/*
 * Edits five free text lines, stored under header_left_1 to header_left_5, that form the left side
 * of an export header. The fields are bound with ButterKnife, filled from the preferences on
 * start, and written back together only when save is tapped.
 */
package app.beltera.android.activities.settings;

import android.os.Bundle;
import android.widget.EditText;

import app.beltera.android.R;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.superclasses.AMActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ExportHeaderLeftActivity extends AMActivity {

    /**
     * Each input matches one key: input1 goes with header_left_1, and so on.
     */
    @BindView(R.id.input_1) EditText input1;
    @BindView(R.id.input_2) EditText input2;
    @BindView(R.id.input_3) EditText input3;
    @BindView(R.id.input_4) EditText input4;
    @BindView(R.id.input_5) EditText input5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_header_left);
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        // setting data
        input1.setText(DefaultsHelper.getDefaults(this).getString("header_left_1", ""));
        // A line that was never set falls back to an empty string.
        input2.setText(DefaultsHelper.getDefaults(this).getString("header_left_2", ""));
        input3.setText(DefaultsHelper.getDefaults(this).getString("header_left_3", ""));
        input4.setText(DefaultsHelper.getDefaults(this).getString("header_left_4", ""));
        input5.setText(DefaultsHelper.getDefaults(this).getString("header_left_5", ""));

        // set input cursor at the end
        input1.setSelection(input1.getText().length());
        input2.setSelection(input2.getText().length());
        input3.setSelection(input3.getText().length());
        input4.setSelection(input4.getText().length());
        input5.setSelection(input5.getText().length());
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_reset)
    public void onResetClick() {
        // Reset only clears the fields; the stored values change only when save is tapped.
        input1.setText("");
        input2.setText("");
        input3.setText("");
        input4.setText("");
        input5.setText("");
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // All five lines are written in one apply, then the screen closes, so leaving with back
        // discards any edits.
        DefaultsHelper.getEditor(this).putString("header_left_1", input1.getText().toString())
                .putString("header_left_2", input2.getText().toString())
                .putString("header_left_3", input3.getText().toString())
                .putString("header_left_4", input4.getText().toString())
                .putString("header_left_5", input5.getText().toString()).apply();

        finish();
    }
}
