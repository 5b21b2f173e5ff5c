/*
 * Runnable callback that carries a text value; getText gives null until setText is called.
 */
package app.beltera.android.networking;

public abstract class TextRunnable implements Runnable {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
