/*
 * EditText that keeps its own list of every TextWatcher added through it, so
 * clearTextChangedListeners can detach them all, which TextView offers no call for.
 */
package app.beltera.android.uis;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class ExtraListenerEditText extends AppCompatEditText {

    /**
     * Kept in step with the superclass's watchers; a watcher added twice appears twice.
     */
    private final ArrayList<TextWatcher> textWatchers = new ArrayList<>();

    public ExtraListenerEditText(Context context) {
        super(context);
    }

    public ExtraListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtraListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        textWatchers.remove(watcher);
        super.removeTextChangedListener(watcher);
    }

    /**
     * Removes each from the superclass first, one occurrence per pass, so a watcher added twice is
     * fully detached before the list is emptied.
     */
    public void clearTextChangedListeners() {
        for (TextWatcher watcher : textWatchers) {
            super.removeTextChangedListener(watcher);
        }
        textWatchers.clear();
    }
}
