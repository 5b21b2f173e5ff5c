/*
 * Follows the export screens under Robolectric, from choosing a range to a shared PDF and the
 * extra header and signature settings. insert() stores an 8:00 to 16:00 entry in the selected
 * default calendar. awaitPreview() then waits until the WebView preview HTML contains the given
 * text and returns that HTML, which the tests inspect. The remaining tests walk the navigation to
 * ExportMoreSettingsActivity and its three sub-screens and check what each one writes to defaults
 * or to the signature file. idle() drains the main looper between clicks that follow each other
 * closely.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class ExportFlowTest extends AppTest {

    @Test
    public void pickedRangeIsShownAndKeptForTheNextExport() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        // The entry falls on the 10th of the previous month, so only a last-month range shows it.
        insert("Inventory", lastMonth, 0);

        ExportActivity activity = start(ExportActivity.class);
        activity.findViewById(R.id.layout_card).performClick();
        // The chosen range's start is then read from export_from_ts and must be the 1st of that
        // month.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2); // "last month"
        awaitPreview(activity, "Inventory");

        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(DefaultsHelper.getDefaults(context).getLong("export_from_ts", 0));
        assertEquals(lastMonth.get(Calendar.MONTH), from.get(Calendar.MONTH));
        assertEquals(1, from.get(Calendar.DAY_OF_MONTH));
        // A fresh ExportActivity shows the same entry without picking again, so the range is kept
        // for the next export.
        awaitPreview(start(ExportActivity.class), "Inventory");
    }

    @Test
    public void symbolColumnShowsTheEntryColourAsBubble() throws Exception {
        // The colour is opaque red; the bubble style must render it as #FF0000, without the alpha
        // byte.
        insert("Office", Calendar.getInstance(), 0xFFFF0000);
        String html = awaitPreview(start(ExportActivity.class), "Office");
        assertTrue(html.contains("<th><strong>" + context.getString(R.string.export_symbol) + "</strong></th>"));
        assertTrue(html.contains("<td><div class='bubble-icon' style='background-color: #FF0000;'>"));
    }

    @Test
    public void exportedPdfIsSharedAsPdf() throws Exception {
        ProHelper.setPurchasedPro(context, true);
        insert("Office", Calendar.getInstance(), 0);
        ExportActivity export = start(ExportActivity.class);
        awaitPreview(export, "Office");
        export.findViewById(R.id.btn_export).performClick();
        // The view intent's fileuri and filename extras are reused below to check what the share
        // sends.
        Intent view = nextStarted(export);

        ViewPDFActivity activity = start(ViewPDFActivity.class, view);
        // A ViewPDFActivity that is not finishing has accepted the intent it was started with.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.img_share).performClick();
        // Sharing must wrap an ACTION_SEND of type application/pdf in a chooser, with the stream
        // set to the parsed fileuri and the subject set to the filename.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.parse(view.getStringExtra("fileuri")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(view.getStringExtra("filename"), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void moreSettingsLeadToHeadersAndSignature() {
        ExportActivity export = start(ExportActivity.class);
        export.findViewById(R.id.layout_settings).performClick();
        assertStarted(ExportMoreSettingsActivity.class, nextStarted(export));

        ExportMoreSettingsActivity activity = start(ExportMoreSettingsActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.layout_default_values).findViewById(R.id.recycler);
        // Rows 0 to 2 must open these screens in this order, because row i is matched to
        // screens[i].
        Class<?>[] screens = {ExportHeaderLeftActivity.class, ExportHeaderRightActivity.class, ExportSignatureActivity.class};
        for (int i = 0; i < screens.length; i++) {
            recycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertStarted(screens[i], nextStarted(activity));
        }
    }

    @Test
    public void headerRightLinesAreResetAndSaved() {
        DefaultsHelper.getEditor(context).putString("header_right_1", "Old line").apply();
        ExportHeaderRightActivity activity = start(ExportHeaderRightActivity.class);
        EditText first = activity.findViewById(R.id.input_1);
        assertEquals("Old line", first.getText().toString());

        activity.findViewById(R.id.btn_reset).performClick();
        // Reset clears the first line in the form at once, before anything is saved.
        assertEquals("", first.getText().toString());
        idle(); // ButterKnife lets the next click through after a main-thread pass
        ((EditText) activity.findViewById(R.id.input_2)).setText("Invoice 7");
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("", DefaultsHelper.getDefaults(context).getString("header_right_1", null));
        assertEquals("Invoice 7", DefaultsHelper.getDefaults(context).getString("header_right_2", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signatureNameIsSetAndDrawnSignatureRemoved() throws Exception {
        File signature = new File(context.getFilesDir(), "signature.png");
        try (FileOutputStream out = new FileOutputStream(signature)) {
            // A small 20 by 10 PNG written to the files directory stands in as the drawn
            // signature; with its path stored, the signature layout starts out visible.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DefaultsHelper.getEditor(context).putString("signature_path", signature.getPath()).apply();
        ExportSignatureActivity activity = start(ExportSignatureActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_signature).getVisibility());

        activity.findViewById(R.id.text_name).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Jane Doe");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The name from the input dialog is both stored under signature_name and shown on the
        // label.
        assertEquals("Jane Doe", DefaultsHelper.getDefaults(context).getString("signature_name", null));
        assertEquals("Jane Doe", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());

        // The looper is drained before the next click so the remove press is not dropped.
        idle();
        activity.findViewById(R.id.btn_remove).performClick();
        assertFalse(signature.exists());
        assertFalse(DefaultsHelper.getDefaults(context).contains("signature_path"));
        // Removing deletes the file, drops the signature_path key and hides the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_signature).getVisibility());
    }

    /**
     * Builds an 8:00 to 16:00 entry (480 minutes) on the given day; the default calendar is
     * ensured in the same db() call, and its id is read from the selected calendar.
     */
    private void insert(String title, Calendar day, int color) throws Exception {
        Calendar from = (Calendar) day.clone();
        from.set(Calendar.HOUR_OF_DAY, 8);
        from.set(Calendar.MINUTE, 0);
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.HOUR_OF_DAY, 16);
        db(() -> {
            BaseCalendarHelper.addOrIgnoreDefaultCalendar(context);
            TimeEntry entry = new TimeEntry();
            entry.setFrom(from);
            entry.setTo(to);
            entry.minutes = 480;
            entry.title = title;
            entry.color = color;
            entry.symbol = "sym_work";
            entry.calendarIdf = DefaultsHelper.getSelectedCalendar(context);
            return AMDatabase.get(context).timeEntryDao().insert(entry);
        });
    }

    private static String awaitPreview(ExportActivity activity, String text) throws InterruptedException {
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.web_view));
        // Earlier loads that lack the text are ignored, so the method returns only once the
        // preview reflects the inserted data.
        await(() -> webView.getLastLoadDataWithBaseURL() != null && webView.getLastLoadDataWithBaseURL().data.contains(text));
        return webView.getLastLoadDataWithBaseURL().data;
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void idle() {
        // Runs all tasks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
