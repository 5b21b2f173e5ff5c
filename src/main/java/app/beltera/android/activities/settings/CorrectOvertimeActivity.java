/*
 * Lists the stored overtime corrections and lets the user delete one after a confirmation or, with
 * Pro, add new ones through a dialog. Each change goes through the database and then refresh,
 * which reads all corrections in the background and swaps them into the adapter's list on the main
 * thread.
 */
package app.beltera.android.activities.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.beltera.android.R;
import app.beltera.android.adapters.CorrectOvertimeItemAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.databinding.ActivityCorrectOvertimeBinding;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.List;

public class CorrectOvertimeActivity extends AMActivity {

    /**
     * Shared with the adapter; only refresh replaces its contents.
     */
    private final ArrayList<CorrectOvertime> correctOvertimes = new ArrayList<>();
    private CorrectOvertimeItemAdapter adapter;
    private ActivityCorrectOvertimeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCorrectOvertimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The Pro hint uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        binding.textPro.setVisibility(ProHelper.isPro(this) ? View.INVISIBLE : View.VISIBLE);

        binding.recycler1.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        adapter = new CorrectOvertimeItemAdapter(this, correctOvertimes);
        // Tapping a row asks for confirmation, and the delete itself runs in the background.
        adapter.setOnItemClickListener((view, position) -> new AlertDialog.Builder(this)
                .setTitle(R.string.delete)
                .setMessage(R.string.confirm_delete_correction)
                .setPositiveButton(R.string.confirm, (dialog, which) -> AsyncJob.doInBackground(() -> {
                    // The correction is looked up by the position given at tap time.
                    AMDatabase.get(this).correctOvertimeDao().delete(correctOvertimes.get(position));
                    // Back on the main thread, the list is reloaded from the database instead of
                    // removing the row locally.
                    AsyncJob.doOnMainThread(this::refresh);
                }))
                .setNegativeButton(R.string.cancel, null)
                .show());
        binding.recycler1.setAdapter(adapter);

        binding.imgAdd.setOnClickListener(view -> {
            if (ProHelper.isPro(this)) {
                // The add dialog calls refresh when it finishes.
                DialogHelper.get().openAddCorrectOvertimeDialog(this, this::refresh);
            } else {
                DialogHelper.get().openProDialog(this, () -> {
                    // After a successful Pro purchase only the hint is hidden, and the user taps
                    // add again to create a correction.
                    binding.textPro.setVisibility(View.INVISIBLE);
                    ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
                });
            }
        });
        binding.imgGoat.setOnClickListener(view -> SoundHelper.playGoatSound(this));
        binding.imgBack.setOnClickListener(view -> onBackPressed());

        refresh();
    }

    private void refresh() {
        AsyncJob.doInBackground(() -> {
            final List<CorrectOvertime> tempCorrectOvertimes = AMDatabase.get(this).correctOvertimeDao().selectAll();
            AsyncJob.doOnMainThread(() -> {
                correctOvertimes.clear();
                // Copying into the existing list, rather than assigning a new one, keeps the
                // adapter pointing at the list it was given.
                correctOvertimes.addAll(tempCorrectOvertimes);
                // When there are no corrections, the empty message takes the recycler's place.
                binding.textNoCorrections.setVisibility(correctOvertimes.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recycler1.setVisibility(correctOvertimes.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            });
        });
    }
}
