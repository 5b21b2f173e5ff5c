package app.beltera.android.activities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.helpers.DatabaseHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GeneralScreensTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        RequestHelper.HOST = server.url();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Field instance = AMDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((AMDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    @Test
    public void switchingCalendarChangesTheSelectedCalendar() throws Exception {
        ProHelper.setPurchasedPro(context, true);
        BaseCalendar work = insertCalendar("Work calendar", 1);
        BaseCalendar home = insertCalendar("Home calendar", 2);
        DefaultsHelper.setSelectedCalendar(context, work.id);

        CalendarsActivity activity = Robolectric.buildActivity(CalendarsActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.layout_calendars).findViewById(R.id.recycler);
        await(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(home.id, DefaultsHelper.getSelectedCalendar(context));
    }

    @Test
    public void newsAreListedAndMarkedAsSeen() throws Exception {
        DefaultsHelper.getEditor(context).putInt("unseen_news", 1).apply();

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        await(() -> recycler.getAdapter().getItemCount() > 0);

        assertEquals(1, recycler.getAdapter().getItemCount());
        assertFalse(DefaultsHelper.hasUnseenNews(context));
    }

    private BaseCalendar insertCalendar(String title, int sorting) throws Exception {
        BaseCalendar baseCalendar = new BaseCalendar();
        baseCalendar.title = title;
        baseCalendar.sorting = sorting;
        DatabaseHelper.insertBaseCalendar(baseCalendar);
        baseCalendar.id = background(() -> AMDatabase.get(context).baseCalendarDao().insert(baseCalendar));
        return baseCalendar;
    }

    // Room refuses the main thread: database work runs on another one while the main looper keeps going
    private static <T> T background(Callable<T> callable) throws Exception {
        Future<T> future = Executors.newSingleThreadExecutor().submit(callable);
        await(future::isDone);
        return future.get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
