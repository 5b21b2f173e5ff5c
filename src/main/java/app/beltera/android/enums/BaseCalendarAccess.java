/*
 * Maps the two calendar access levels to fixed integer codes, 1 and 2.
 */
package app.beltera.android.enums;

public enum BaseCalendarAccess {
    READWRITE(1),
    READ(2);

    private final int val;

    BaseCalendarAccess(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
