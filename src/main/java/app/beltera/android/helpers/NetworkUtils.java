/*
 * Builds a request tag: "REQ_" followed by a random UUID.
 */
package app.beltera.android.helpers;

import java.util.UUID;

public class NetworkUtils {

    public static String generateRandomTag() {
        return "REQ_"+ UUID.randomUUID().toString();
    }

}
