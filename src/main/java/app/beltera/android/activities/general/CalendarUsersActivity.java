/*
 * Lists who has access to one calendar, identified by the hash in the "calendar" intent extra, and
 * lets the user remove or change that access. The screen closes if the hash is missing.
 * fetchCalendarInfo loads shares and pending invites into a single list shown by
 * CalendarUserAdapter. Row delete and edit actions first ask for confirmation, then send one
 * change request. On success they reload through fetchCalendarInfo, reusing the same progress
 * dialog, and the add button reloads only when the share dialog reports a change. A failed change
 * keeps the screen open, while a failed load closes it.
 */
package app.beltera.android.activities.general;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.CalendarUserAdapter;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.interfaces.OnProcessEndListener;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.CalendarInvite;
import app.beltera.android.objects.CalendarShare;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//Editar, Gerenciar (revogar), Adicionar (convidar)

public class CalendarUsersActivity extends AMActivity
{
    /**
     * Shown only when the loaded calendar has neither shares nor invites.
     */
    @BindView(R.id.text_subtitle)
    TextView textSubtitle;

    /**
     * Sent with the initial load, the reloads and the share dialog; change requests send a share
     * or invite id instead.
     */
    private String calendarHash;
    /**
     * Mixed list of CalendarShare and CalendarInvite objects, with shares placed before invites.
     * The field is final and is refilled in place; it is the same object passed to the adapter's
     * constructor.
     */
    private final ArrayList<Object> mergedCalendars = new ArrayList<>();
    private CalendarUserAdapter adapter;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_users);
        // Must come after setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("calendar")) {
                calendarHash = getIntent().getStringExtra("calendar");
            }
        }
        // Rejects a null hash and any hash that is empty once every "null" substring is removed.
        // For example, "null" becomes "" with length 0, so the activity finishes, and the return
        // skips the rest of the setup.
        if (calendarHash == null || calendarHash.replace("null", "").length() == 0)
        {
            finish();
            return;
        }

        //noinspection ConstantConditions
        findViewById(R.id.layout_users).findViewById(R.id.title).setVisibility(View.GONE);
        // The recycler and the hidden title both sit inside the layout_users block, not directly
        // in the activity layout.
        RecyclerView recyclerView = findViewById(R.id.layout_users).findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));

        adapter = new CalendarUserAdapter(mergedCalendars);

        // The row's tag chooses the request: a CalendarShare is unshared and a CalendarInvite is
        // reverted. Any other tag does nothing.
        adapter.setOnItemDeleteClickListener((root, position) -> {
            Object tag = root.getTag();
            if (tag instanceof CalendarShare)
            {
                CalendarShare share = (CalendarShare) tag;
                new AlertDialog.Builder(this)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.confirm_remove_user)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            dialog.dismiss();
                            //noinspection ConstantConditions
                            ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.request_data), getResources().getString(R.string.please_wait), true);
                            RequestHelper.get().unshareCalendar(this, share.getId(), new ResponseRunnable() {
                                @Override
                                public void run() {
                                    if (isValid()) {
                                        fetchCalendarInfo(dialogProgress);
                                    } else {
                                        dialogProgress.dismiss();
                                        errorFallback(CalendarUsersActivity.this);
                                    }
                                }
                            });
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
            else if (tag instanceof CalendarInvite)
            {
                CalendarInvite invite = (CalendarInvite) tag;
                new AlertDialog.Builder(this)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.confirm_remove_invite)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            dialog.dismiss();
                            //noinspection ConstantConditions
                            ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.request_data), getResources().getString(R.string.please_wait), true);
                            // Mirrors the share branch above, but targets the invite's id.
                            RequestHelper.get().revertCalendarInvite(this, invite.getId(), new ResponseRunnable() {
                                @Override
                                public void run() {
                                    if (isValid()) {
                                        fetchCalendarInfo(dialogProgress);
                                    } else {
                                        dialogProgress.dismiss();
                                        errorFallback(CalendarUsersActivity.this);
                                    }
                                }
                            });
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });

        // The row's tag is taken as a CalendarShare. The positive button (read and write) sends
        // access value 1, the negative button (read only) sends 2, and the neutral button cancels
        // without a request.
        adapter.setOnItemEditClickListener((root, position) -> {
            CalendarShare tag = (CalendarShare) root.getTag();
            new AlertDialog.Builder(this)
                    .setTitle(R.string.edit_permission)
                    .setMessage(R.string.edit_permission_desc)
                    .setPositiveButton(R.string.read_and_write, (dialog, which) -> {
                        dialog.dismiss();
                        //noinspection ConstantConditions
                        ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.request_data), getResources().getString(R.string.please_wait), true);
                        // Same success and failure handling as the delete paths: reload with this
                        // dialog, or dismiss it and report the error.
                        RequestHelper.get().changeCalendarAccess(this, tag.getId(), 1, new ResponseRunnable() {
                            @Override
                            public void run() {
                                if (isValid()) {
                                    fetchCalendarInfo(dialogProgress);
                                } else {
                                    dialogProgress.dismiss();
                                    errorFallback(CalendarUsersActivity.this);
                                }
                            }
                        });
                    })
                    .setNegativeButton(R.string.read_only, (dialog, which) -> {
                        dialog.dismiss();
                        //noinspection ConstantConditions
                        ProgressDialog dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.request_data), getResources().getString(R.string.please_wait), true);
                        RequestHelper.get().changeCalendarAccess(this, tag.getId(), 2, new ResponseRunnable() {
                            @Override
                            public void run() {
                                if (isValid()) {
                                    fetchCalendarInfo(dialogProgress);
                                } else {
                                    dialogProgress.dismiss();
                                    errorFallback(CalendarUsersActivity.this);
                                }
                            }
                        });
                    })
                    .setNeutralButton(R.string.cancel, null)
                    .show();
        });

        recyclerView.setAdapter(adapter);
        // Initial load with no dialog passed, so fetchCalendarInfo opens its own.
        fetchCalendarInfo(null);
    }

    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Takes an already open progress dialog from a preceding change request, or opens one when
     * given null. Either way, the dialog is dismissed once the response arrives.
     */
    @SuppressWarnings("ConstantConditions")
    private void fetchCalendarInfo(ProgressDialog currentProgressDialog)
    {
        ProgressDialog dialogProgress = null;
        if (currentProgressDialog == null) {
            dialogProgress = ProgressDialog.show(this, getResources().getString(R.string.request_data), getResources().getString(R.string.please_wait), true);
        } else {
            dialogProgress = currentProgressDialog;
        }
        // Copied to a final local because the anonymous ResponseRunnable can capture only
        // effectively final variables.
        final ProgressDialog finalDialogProgress = dialogProgress;
        RequestHelper.get().getCalendarInfo(this, calendarHash, new ResponseRunnable()
        {
            @Override
            public void run()
            {
                // The dialog is dismissed and the list emptied before validity is checked, so both
                // outcomes start from a cleared list.
                finalDialogProgress.dismiss();
                mergedCalendars.clear();
                if (isValid())
                {
                    // A missing "calendar" object, or a missing "shares" or "invites" array, just
                    // yields fewer rows. For example, 2 shares and 1 invite give 3 rows: the
                    // shares at positions 0 and 1 and the invite at 2.
                    JSONObject calendarData = getData().optJSONObject("calendar");
                    if (calendarData != null)
                    {
                        JSONArray sharesJson = calendarData.optJSONArray("shares");
                        if (sharesJson != null)
                        {
                            for (int i = 0; i < sharesJson.length(); ++i)
                            {
                                JSONObject js = sharesJson.optJSONObject(i);
                                mergedCalendars.add(new CalendarShare(js));
                            }
                        }

                        JSONArray invitesJson = calendarData.optJSONArray("invites");
                        if (invitesJson != null)
                        {
                            for (int i = 0; i < invitesJson.length(); ++i)
                            {
                                JSONObject js = invitesJson.optJSONObject(i);
                                mergedCalendars.add(new CalendarInvite(js));
                            }
                        }
                    }
                    if (mergedCalendars.size() > 0) {
                        textSubtitle.setVisibility(View.GONE);
                    } else {
                        textSubtitle.setVisibility(View.VISIBLE);
                    }
                    // Runs only on a valid response; on failure the adapter is not notified
                    // because the screen closes.
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // A failed load closes the screen, unlike a failed change request, which keeps
                    // it open.
                    finish();
                    errorFallback(CalendarUsersActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.img_add)
    public void onAddClick() {
        // The share dialog reports noChanges as true when nothing was added, and the reload is
        // skipped in that case.
        OnProcessEndListener listener = noChanges -> {
            if (!noChanges) {
                fetchCalendarInfo(null);
            }
        };
        DialogHelper.get().openShareCalendarDialog(this, calendarHash, listener);
    }

}
