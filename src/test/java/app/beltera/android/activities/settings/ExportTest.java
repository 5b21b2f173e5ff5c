/*
 * Checks the export preview table, the PDF file, left header saving and signature drawing against
 * a fixed January month. Before each test, calendar 7 becomes the selected calendar. insert() then
 * adds 8-hour entries tagged with that calendar on given days of the month, and startExport()
 * opens ExportActivity with from/to extras covering the whole month. awaitPreview() waits for the
 * WebView HTML to contain a given text and returns it so the tests can count rows and look for
 * column titles.
 */
package app.beltera.android.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

public class ExportTest extends AppTest {

    /**
     * The same id is selected before each test and set on every inserted entry, so the entries
     * belong to the selected calendar.
     */
    private static final long CALENDAR = 7;

    @Before
    public void selectCalendar() {
        DefaultsHelper.setSelectedCalendar(context, CALENDAR);
    }

    @Test
    public void twoEntriesInRangeGiveTableWithBothRowsAndChosenColumns() throws Exception {
        // With the notice and icon columns turned off, neither the notice title nor the entries'
        // "a notice" text may appear, even though every entry carries it.
        DefaultsHelper.getEditor(context).putBoolean("settings_show_notice", false).putBoolean("settings_show_icon", false).apply();
        insert("Early shift", 5);
        insert("Late shift", 6);

        ExportActivity activity = startExport();
        String html = awaitPreview(activity, "Late shift");

        assertTrue(html.contains("<table"));
        assertTrue(html.contains("Early shift"));
        // header lines, column titles, two entries, worktime and overtime
        assertEquals(1 + 1 + 2 + 2, html.split("<tr>").length - 1);
        assertTrue(html.contains(context.getString(R.string.export_title)));
        assertTrue(html.contains(context.getString(R.string.export_duration)));
        assertFalse(html.contains(context.getString(R.string.export_notice)));
        assertFalse(html.contains("a notice"));
    }

    @Test
    public void exportEndsInViewPdfActivityWithExistingFile() throws Exception {
        ProHelper.setPurchasedPro(context, true);
        insert("Office", 8);

        ExportActivity activity = startExport();
        awaitPreview(activity, "Office");
        activity.findViewById(R.id.btn_export).performClick();

        Intent next = nextStarted(activity);
        assertEquals(ViewPDFActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("filepath"));
        assertTrue(file.exists());
        // Decoding as ISO-8859-1 maps every byte to one character, so the first four bytes can be
        // compared with the PDF header "%PDF".
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals(file.getName(), next.getStringExtra("filename"));
    }

    @Test
    public void headerLeftLinesAreSaved() {
        ExportHeaderLeftActivity activity = start(ExportHeaderLeftActivity.class);
        ((EditText) activity.findViewById(R.id.input_1)).setText("Beltera Ltd.");
        ((EditText) activity.findViewById(R.id.input_3)).setText("Main Street 1");
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("Beltera Ltd.", DefaultsHelper.getDefaults(context).getString("header_left_1", null));
        // The untouched second field is saved as an empty string rather than left missing.
        assertEquals("", DefaultsHelper.getDefaults(context).getString("header_left_2", null));
        assertEquals("Main Street 1", DefaultsHelper.getDefaults(context).getString("header_left_3", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawnSignatureIsSavedAndItsPathStored() throws Exception {
        ExportEditSignatureActivity activity = start(ExportEditSignatureActivity.class);
        // settle() runs before the touches are dispatched to the board.
        settle();
        View board = activity.findViewById(R.id.board);
        long now = SystemClock.uptimeMillis();
        // A press at (10, 10) followed by a move to (80, 40) draws one stroke, so there is
        // something to save.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        activity.findViewById(R.id.btn_save).performClick();

        String path = DefaultsHelper.getDefaults(context).getString("signature_path", null);
        // Saving must write an image file and store a path that exists on disk.
        assertTrue(path != null && new File(path).exists());
        assertTrue(activity.isFinishing());
    }

    private void insert(String title, int day) throws Exception {
        Calendar from = Calendar.getInstance();
        // 8:00 on the given day of the same January month that startExport() covers; only hour,
        // minute and second are reset, and the milliseconds keep the current value.
        from.set(2024, Calendar.JANUARY, day, 8, 0, 0);
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.HOUR_OF_DAY, 16);
        TimeEntry entry = new TimeEntry();
        entry.setFrom(from);
        entry.setTo(to);
        entry.minutes = 480;
        entry.title = title;
        entry.notice = "a notice";
        entry.symbol = "";
        entry.calendarIdf = CALENDAR;
        db(() -> AMDatabase.get(context).timeEntryDao().insert(entry));
    }

    /**
     * The range runs from the first day at 0:00:00 to the 31st at 23:59:59 and is passed as the
     * from and to extras, so entries on any day of the month fall inside it.
     */
    private ExportActivity startExport() {
        Calendar from = Calendar.getInstance();
        from.set(2024, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar to = Calendar.getInstance();
        to.set(2024, Calendar.JANUARY, 31, 23, 59, 59);
        Intent intent = new Intent(context, ExportActivity.class).putExtra("from", from.getTimeInMillis()).putExtra("to", to.getTimeInMillis());
        return start(ExportActivity.class, intent);
    }

    private static String awaitPreview(ExportActivity activity, String text) throws InterruptedException {
        ShadowWebView webView = shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view));
        // Returns only once the preview HTML contains the given text, so earlier loads without it
        // are passed over.
        await(() -> webView.getLastLoadDataWithBaseURL() != null && webView.getLastLoadDataWithBaseURL().data.contains(text));
        return webView.getLastLoadDataWithBaseURL().data;
    }
}
