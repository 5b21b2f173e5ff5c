/*
 * Supplies the default priority, which is always 1.
 */
package app.beltera.android.helpers;

public class PriorityHelper {

    public static int getDefaultPriority() {
        return 1;
    }


}
