/*
 * Drives the app's Firebase messaging service directly under Robolectric. One test passes it a
 * notification message built from a Bundle and reads what was posted through the shadowed
 * NotificationManager. The other hands it a new token and checks the app's defaults and the stub
 * server's token map.
 */
package app.beltera.android.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import app.beltera.android.AppTest;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.stubserver.StubServer;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

    @Test
    public void pushMessageShowsANotification() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Beltera 2.7");
        bundle.putString("gcm.n.body", "Sync is here");
        // Building the service through Robolectric runs its onCreate with a real context; the
        // message is then delivered by calling the callback directly.
        Robolectric.buildService(AMFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));

        List<Notification> notifications = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("goat", notifications.get(0).getChannelId());
        assertEquals("Beltera 2.7", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sync is here", notifications.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void newTokenIsStoredAndSent() throws Exception {
        Robolectric.buildService(AMFirebaseMessagingService.class).create().get().onNewToken("token-1");

        assertEquals("token-1", DefaultsHelper.getDefaults(context).getString("push_token", null));
        String device = DefaultsHelper.getDefaults(context).getString("device_id", "");
        // The device id comes from the same defaults the app wrote, and the server side is checked
        // through await rather than asserted at once.
        await(() -> "token-1".equals(pushTokens().get(device)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> pushTokens() {
        try {
            Field field = StubServer.class.getDeclaredField("pushTokens");
            field.setAccessible(true);
            return (Map<String, String>) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
