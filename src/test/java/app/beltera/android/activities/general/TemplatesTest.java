/*
 * Robolectric tests of template handling on a prepared calendar: the template bar's edit link, and
 * the template list with its add, edit, delete and drag flows. Each test seeds templates and
 * entries linked to them, then drives TemplatesActivity through its rows and dialogs. It then
 * reads back the stored rows to check titles, sorting, soft deletes and unlinking. The private
 * helpers open the first row's form, insert an entry copied from a template, and read the selected
 * calendar's templates in sorting order.
 */
package app.beltera.android.activities.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.interfaces.ItemTouchHelperAdapter;
import app.beltera.android.superclasses.SimpleItemTouchHelperCallback;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TemplatesTest extends AppTest {

    @Before
    public void setUpCalendar() throws Exception {
        prepareCalendar();
    }

    @Test
    public void templateBarEditOpensTheListInItsOrder() throws Exception {
        // Inserted out of order so the list must sort them; Early, with sorting 1, has to come
        // first.
        addTemplate("Late", 2);
        addTemplate("Early", 1);
        CalendarActivity calendar = start(CalendarActivity.class);
        // The fab opens template mode, and its edit icon must start the templates screen.
        calendar.findViewById(R.id.fab).performClick();
        calendar.findViewById(R.id.img_edit).performClick();
        Intent next = nextStarted(calendar);
        assertEquals(TemplatesActivity.class.getName(), next.getComponent().getClassName());

        // The screen is started with the captured intent, as the edit icon launched it.
        TemplatesActivity activity = start(TemplatesActivity.class, next);
        RecyclerView recycler = recycler(activity);
        await(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Early", rowText(recycler, 0));
        assertEquals("Late", rowText(recycler, 1));
        // The subtitle stays hidden while the list has rows; the delete-all test waits for it to
        // show once the list is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.text_subtitle).getVisibility());
    }

    @Test
    public void addedTemplateNeedsATitle() throws Exception {
        TemplatesActivity activity = start(TemplatesActivity.class);
        activity.onAddClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // worktime
        // Idling the main looper lets the form dialog open before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // Saving with an empty title only shows a toast, and the same form is used again below.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(activity.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.input_title)).setText("Early");
        form.findViewById(R.id.btn_save).performClick();
        await(() -> recycler(activity).getAdapter().getItemCount() == 1);
        Template template = templates().get(0);
        assertEquals("Early", template.title);
        // Worktime was picked in the first dialog and is stored as type 0. The first template gets
        // sorting 1 and the selected calendar.
        assertEquals(0, template.timeEntryType);
        assertEquals(1, template.sorting);
        assertEquals(DefaultsHelper.getSelectedCalendar(context), (long) template.calendarIdf);
    }

    @Test
    public void editingATemplateRewritesItsEntries() throws Exception {
        Template template = addTemplate("Early", 1);
        // The entry links to the template through templateIdf and copies its title, so a rename
        // can reach it.
        TimeEntry entry = addEntry(template);
        Dialog form = openTemplate(start(TemplatesActivity.class));
        ((EditText) form.findViewById(R.id.input_title)).setText("Late");
        form.findViewById(R.id.btn_save).performClick();
        // Choosing to change all rewrites the title in the linked entries as well.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // change all

        await(() -> "Late".equals(stored(entry).title));
        assertEquals("Late", templates().get(0).title);
    }

    @Test
    public void deletingAllRemovesTemplateAndEntries() throws Exception {
        TimeEntry entry = addEntry(addTemplate("Early", 1));
        TemplatesActivity activity = start(TemplatesActivity.class);
        openTemplate(activity).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // delete all

        // The subtitle shows once the list is empty.
        await(() -> activity.findViewById(R.id.text_subtitle).getVisibility() == View.VISIBLE);
        // The entry is soft-deleted: it stays stored with deleted set to 1.
        assertEquals(1, stored(entry).deleted);
        assertEquals(0, templates().size());
    }

    @Test
    public void deletingOnlyTheTemplateKeepsEntriesUnlinked() throws Exception {
        TimeEntry entry = addEntry(addTemplate("Early", 1));
        openTemplate(start(TemplatesActivity.class)).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // only template

        // The entry keeps its row but loses its link: templateIdf becomes -1 and deleted stays 0.
        await(() -> stored(entry).templateIdf == -1);
        assertEquals(0, stored(entry).deleted);
        assertEquals(0, templates().size());
    }

    @Test
    public void draggingStoresTheNewOrder() throws Exception {
        addTemplate("Early", 1);
        addTemplate("Late", 2);
        TemplatesActivity activity = start(TemplatesActivity.class);
        RecyclerView recycler = recycler(activity);
        await(() -> recycler.findViewHolderForAdapterPosition(1) != null);

        // what ItemTouchHelper calls when the first row is dragged below the second and dropped
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback((ItemTouchHelperAdapter) recycler.getAdapter());
        RecyclerView.ViewHolder dragged = recycler.findViewHolderForAdapterPosition(0);
        // onMove swaps the two rows, and clearView ends the drag as a drop would; the new order is
        // then awaited in the database.
        callback.onMove(recycler, dragged, recycler.findViewHolderForAdapterPosition(1));
        callback.clearView(recycler, dragged);

        await(() -> "Late".equals(templates().get(0).title));
        // Sorting is renumbered from 1 in the new order: Late gets 1 and Early gets 2.
        assertEquals(1, templates().get(0).sorting);
        assertEquals(2, templates().get(1).sorting);
    }

    /**
     * Taps the first row once the list has laid it out and returns the dialog this opens.
     */
    private static Dialog openTemplate(TemplatesActivity activity) throws Exception {
        RecyclerView recycler = recycler(activity);
        await(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private TimeEntry addEntry(Template template) throws Exception {
        TimeEntry entry = new TimeEntry();
        entry.title = template.title;
        entry.notice = "";
        entry.symbol = "";
        entry.from = template.from;
        entry.to = template.to;
        entry.templateIdf = template.id;
        // Minutes are derived from from and to before the entry is inserted.
        CalculationHelper.calculateMinutes(entry);
        DatabaseHelper.insertTimeEntry(context, entry);
        // The id returned by the DAO is kept so later reads can find the row.
        entry.id = db(() -> AMDatabase.get(context).timeEntryDao().insert(entry));
        return entry;
    }

    private List<Template> templates() {
        try {
            // Sorted by sorting, so index 0 is the first template in list order. Exceptions are
            // wrapped so lambdas can call this helper.
            return db(() -> AMDatabase.get(context).templateDao().selectAllOrderBySorting(DefaultsHelper.getSelectedCalendar(context)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static RecyclerView recycler(TemplatesActivity activity) {
        // The list sits inside layout_templates, and every test and openTemplate reach it this
        // way.
        return activity.findViewById(R.id.layout_templates).findViewById(R.id.recycler);
    }

    private static String rowText(RecyclerView recycler, int position) {
        // Only works for a row that is already laid out; for any other position the holder lookup
        // returns null and this throws.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text)).getText().toString();
    }
}
