/*
 * Manages two break settings: a default break length, kept in the shared defaults as total minutes
 * under default_break, and a list of variable breaks kept in the database. refresh reads all
 * variable breaks on a background thread, then on the main thread replaces the list and shows
 * either the card with the list or the empty text. Tapping an item asks for confirmation, deletes
 * its row in the background, then removes it from the list on the main thread. Adding variable
 * breaks needs pro, and otherwise opens the pro dialog. The default break is changed with a time
 * picker.
 */
package app.beltera.android.activities.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.VariableBreakItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.VariableBreak;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.List;

public class BreaksActivity extends AMActivity {

    /**
     * Backs the adapter, and is only changed on the main thread so the adapter never sees it
     * mid-update.
     */
    private final ArrayList<VariableBreak> variableBreaks = new ArrayList<>();
    private VariableBreakItemAdapter adapter;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.card_variable_breaks)
    CardView cardVariableBreaks;
    @BindView(R.id.text_no_variable_breaks)
    TextView textNoVariableBreaks;
    @BindView(R.id.text_label_default_break)
    TextView textLabelDefaultBreak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breaks);
        ButterKnife.bind(this);

        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift for pro
        // users.
        findViewById(R.id.text_pro).setVisibility(ProHelper.isPro(this) ? View.INVISIBLE : View.VISIBLE);

        // The value is stored in minutes: 90 shows as 1 hour 30 minutes, and 0 shows the no-pause
        // text.
        int defaultBreak = DefaultsHelper.getDefaults(this).getInt("default_break", 0);
        int hours = defaultBreak / 60;
        int minutes = defaultBreak % 60;
        if (hours == 0 && minutes == 0) {
            textLabelDefaultBreak.setText(getResources().getString(R.string.no_pause));
        } else {
            textLabelDefaultBreak.setText(CalculationHelper.getFormattedTime(this, hours, minutes));
        }

        recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        adapter = new VariableBreakItemAdapter(this, variableBreaks);
        adapter.setOnItemClickListener((view, position) -> new AlertDialog.Builder(this)
                .setTitle(R.string.delete)
                .setMessage(R.string.confirm_delete_break)
                .setPositiveButton(R.string.confirm, (dialog, which) -> AsyncJob.doInBackground(() -> {
                    // The database delete runs off the main thread, and the list itself is changed
                    // only after returning to it.
                    AMDatabase.get(this).variableBreakDao().delete(variableBreaks.get(position));
                    AsyncJob.doOnMainThread(() -> {
                        variableBreaks.remove(position);
                        // Deleting the last entry switches to the empty text, as refresh does for
                        // an empty result.
                        if (variableBreaks.size() == 0) {
                            textNoVariableBreaks.setVisibility(View.VISIBLE);
                            cardVariableBreaks.setVisibility(View.GONE);
                        }
                        // Clearing the recycled pool keeps cached item views from being reused
                        // with stale positions after the removal.
                        recycler.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    });
                }))
                .setNegativeButton(R.string.cancel, null)
                .show());
        recycler.setAdapter(adapter);

        // Runs after the adapter is set, so the first load notifies it.
        refresh();
    }

    private void refresh() {
        AsyncJob.doInBackground(() -> {
            final List<VariableBreak> tempVariableBreaks = AMDatabase.get(this)
                    .variableBreakDao().selectAll();
            AsyncJob.doOnMainThread(() -> {
                variableBreaks.clear();
                variableBreaks.addAll(tempVariableBreaks);
                if (variableBreaks.size() > 0) {
                    cardVariableBreaks.setVisibility(View.VISIBLE);
                    textNoVariableBreaks.setVisibility(View.GONE);
                } else {
                    cardVariableBreaks.setVisibility(View.GONE);
                    textNoVariableBreaks.setVisibility(View.VISIBLE);
                }
                // The check skips notification in case refresh runs before onCreate has assigned
                // the adapter.
                if (adapter != null) adapter.notifyDataSetChanged();
            });
        });
    }

    @OnClick(2131296714)
    public void onDefaultBreakClick() {
        updateDefaultBreak();
    }

    private void updateDefaultBreak() {
        int defaultBreak = DefaultsHelper.getDefaults(this).getInt("default_break", 0);
        DialogHelper.get().openBreakPicker(this, defaultBreak / 60, defaultBreak % 60,
                (view, hours, minutes) -> {
                    // Hours and minutes are merged into total minutes and split again, which also
                    // normalises minutes above 59: 1 hour and 75 minutes give 135, shown as 2
                    // hours 15 minutes.
                    int totalMinutes = hours * 60 + minutes;
                    int timeHours = totalMinutes / 60;
                    int timeMinutes = totalMinutes % 60;
                    if (timeHours == 0 && timeMinutes == 0) {
                        textLabelDefaultBreak.setText(getResources().getString(R.string.no_pause));
                    } else {
                        textLabelDefaultBreak.setText(CalculationHelper.getFormattedTime(this, timeHours, timeMinutes));
                    }
                    // The saved value is the same total that was just used for the label.
                    DefaultsHelper.getEditor(this).putInt("default_break", totalMinutes).apply();
                }, dialogInterface -> {
                });
    }

    @OnClick(2131296595)
    public void onAddVariableBreak() {
        if (ProHelper.isPro(this)) {
            // The list reloads from the database when the picker dialog closes, picking up any
            // break it added.
            DialogHelper.get().openVariableBreakPicker(this, dialogInterface -> refresh());
        } else {
            DialogHelper.get().openProDialog(this, () -> {
                // Once the pro dialog's callback runs, the pro label is hidden for the rest of
                // this screen's life.
                findViewById(R.id.text_pro).setVisibility(View.INVISIBLE);
                ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
            });
        }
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
