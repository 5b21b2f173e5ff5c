package app.beltera.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.beltera.android.database.AMDatabase;
import app.beltera.android.helpers.TooltipHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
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
        RequestHelper.HOST = server.url();
        context = RuntimeEnvironment.getApplication();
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
        server.stop();
        dropDatabase();
    }

    /** Forgets the app's database of an earlier test (not closed: a late background job may still use it). */
    private static void dropDatabase() throws Exception {
        Field instance = AMDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper (and the app's background jobs) until the condition holds, at most about 5 s. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("condition not reached");
    }

    /** Lets the app's background jobs and main-thread posts settle for a while. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Advances the main looper's clock (delayed posts) while letting background jobs run. */
    protected static void advance(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs database work off the main thread, where Room allows it, and returns its result. */
    protected static <T> T db(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
