package app.beltera.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.fragments.general.CalendarFragment;
import app.beltera.android.helpers.BaseCalendarHelper;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.helpers.TooltipHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.objects.MonthHolder;
import app.beltera.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: the app runs under AMApplication with RequestHelper.HOST on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // HOST is static, so every request of this test, background ones included, goes to this
        // test's server. It is set before any activity starts.
        RequestHelper.HOST = server.url();
        context = RuntimeEnvironment.getApplication();
        // Done before the test too, so it never reuses the database instance of an earlier test.
        dropDatabase();
        // the template bar's state is static: a bar left open by an earlier test would take the clicks
        Field bar = TooltipHelper.class.getDeclaredField("templateTooltipOpen");
        bar.setAccessible(true);
        bar.set(null, false);
        // ButterKnife ignores clicks until a main-looper post of an earlier test would re-enable them
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // FileProvider keeps the paths of the first data folder it saw, while each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        settle(); // lets the test's background jobs end before its database is dropped
        // The server is stopped only after settle, so background requests still in flight get an
        // answer.
        server.stop();
        dropDatabase();
    }

    /** Forgets the app's database of an earlier test (not closed: a late background job may still use it). */
    private static void dropDatabase() throws Exception {
        Field instance = AMDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static instance is cleared. Closing it is left out on purpose, as the javadoc
        // explains.
        instance.set(null, null);
    }

    /** Runs the main looper (and the app's background jobs) until the condition holds, at most about 5 s. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s bound. The condition is checked before the first sleep,
        // so a condition that already holds returns without running the looper.
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
            // The sleep lets background threads post their results. idle() then runs everything
            // that is due on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("condition not reached");
    }

    /** Lets the app's background jobs and main-thread posts settle for a while. */
    protected static void settle() throws InterruptedException {
        // 25 × 20 ms is about 0.5 s. There is no condition, so this always takes the full time.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Advances the main looper's clock (delayed posts) while letting background jobs run. */
    protected static void advance(long millis) throws InterruptedException {
        // Each step sleeps 5 ms and moves the looper clock 50 ms. So advance(2000) runs 40 steps
        // in about 0.2 s of real time. A value that is not a multiple of 50 rounds up: 120 runs 3
        // steps, 150 ms.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs database work off the main thread, where Room allows it, and returns its result. */
    protected static <T> T db(Callable<T> work) throws Exception {
        // Blocks until the work ends. A failure of the work comes back wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns. A second call gives the next started activity,
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The default calendar, with the welcome setup done: what the calendar screen needs to open plainly. */
    protected void prepareCalendar() throws Exception {
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
        // Marks the welcome flow as done so the calendar screen opens without it.
        DefaultsHelper.getEditor(context).putBoolean("welcome_setup_executed", true).apply();
    }

    protected static CalendarActivity open() throws Exception {
        CalendarActivity activity = start(CalendarActivity.class);
        // Lets the pager's month pages load their data.
        settle();
        return activity;
    }

    /** The shown month of the calendar screen. */
    protected static CalendarFragment page(CalendarActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Fragments are registered by pager position. The result is null until the shown page is
        // created.
        return (CalendarFragment) activity.getAdapter().getRegisteredFragments().get(pager.getCurrentItem());
    }

    /** The day's cell of the shown month. */
    protected static MonthHolder holder(CalendarActivity activity, Calendar day) {
        CalendarFragment page = page(activity);
        if (page == null) return null;
        for (MonthHolder holder : page.holders) {
            Calendar cell = holder.getCalendar();
            // Placeholder cells are skipped. Year and day of year are compared, so the time of day
            // does not matter.
            if (holder.getPlaceholder() == null && cell.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && cell.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return holder;
            }
        }
        return null;
    }

    protected static void tapDay(CalendarActivity activity, Calendar day) throws Exception {
        await(() -> holder(activity, day) != null);
        CalendarFragment page = page(activity);
        RecyclerView grid = page.getView().findViewById(R.id.grid);
        int position = page.holders.indexOf(holder(activity, day));
        // RecyclerView binds only cells near the screen. The cell must be scrolled in, or its
        // holder stays null.
        grid.scrollToPosition(position);
        await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ccv).performClick();
        settle();
    }

    /** Taps the day's cell and returns its balloon. */
    protected static View openMenu(CalendarActivity activity, Calendar day) throws Exception {
        // The earlier popup is kept so a new one can be told apart by identity.
        PopupWindow before = popup();
        tapDay(activity, day);
        await(() -> popup() != before);
        return popup().getContentView();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The given day of this month at 00:00. */
    protected static Calendar day(int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        // Calendar is lenient. A day past the month's end, such as 31 in a 30-day month, rolls
        // into the next month.
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        CalculationHelper.resetTime(day);
        return day;
    }

    /** Stores an entry of the day in the selected calendar as the entry form does. */
    protected TimeEntry addEntry(Calendar day, int type, int fromH, int fromM, int toH, int toM, String title) throws Exception {
        TimeEntry entry = new TimeEntry();
        entry.setFrom(CalculationHelper.getCalendarFromSource(day, fromH, fromM));
        entry.setTo(CalculationHelper.getCalendarFromSource(day, toH, toM));
        entry.type = type;
        entry.title = title;
        entry.notice = "";
        entry.symbol = "";
        entry.templateIdf = -1;
        CalculationHelper.calculateMinutes(entry);
        DatabaseHelper.insertTimeEntry(context, entry);
        entry.id = db(() -> AMDatabase.get(context).timeEntryDao().insert(entry));
        return entry;
    }

    /** Stores an 8:00-12:00 template in the selected calendar. */
    protected Template addTemplate(String title, int sorting) throws Exception {
        Template template = new Template();
        template.title = title;
        template.notice = "";
        template.symbol = "";
        template.setFrom(CalculationHelper.getCalendarFromSource(Calendar.getInstance(), 8, 0));
        template.setTo(CalculationHelper.getCalendarFromSource(Calendar.getInstance(), 12, 0));
        template.tz = CalculationHelper.getTimezone(template.from);
        DatabaseHelper.insertTemplate(context, template);
        // Set after insertTemplate, so the given sorting is the one stored.
        template.sorting = sorting;
        template.id = db(() -> AMDatabase.get(context).templateDao().insert(template));
        return template;
    }

    /** The entry's stored row, deleted or not. */
    protected TimeEntry stored(TimeEntry entry) {
        try {
            // The lookup ignores the deleted flag, so a soft-deleted row is still returned.
            return db(() -> AMDatabase.get(context).timeEntryDao().selectByHashIgnoreDeleted(entry.hash));
        } catch (Exception e) {
            // The exception is rethrown unchecked so this can be called inside await's
            // BooleanSupplier, which cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /** A duration as the app shows it. */
    protected String duration(int hours, int minutes) {
        return CalculationHelper.getFormattedTime(context, hours, minutes);
    }

    /** A time of day in the chosen time format. */
    protected String time(int hours, int minutes) {
        return TimeFormatHelper.getFormattedTime(context, hours, minutes);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
