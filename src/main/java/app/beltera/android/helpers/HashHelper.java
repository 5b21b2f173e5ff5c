package app.beltera.android.helpers;

import java.util.UUID;

public class HashHelper {

    private static HashHelper instance;

    public static HashHelper get() {
        if (instance == null) {
            instance = new HashHelper();
        }
        return instance;
    }

    /**
     * Generate a random hash that identifies a record on all devices and on the server.
     *
     * @return              32 hex characters
     */
    public String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String generateDeviceId() {
        return UUID.randomUUID().toString();
    }
}
