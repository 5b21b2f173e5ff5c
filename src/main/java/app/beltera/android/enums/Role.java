/*
 * Gives the single role constant its integer code, 4, via getValue.
 */
package app.beltera.android.enums;

public enum Role {
    BUSINESS(4);

    private final int val;

    Role(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
