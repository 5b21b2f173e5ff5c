/*
 * Any scrollTo call keeps the requested y but forces x to 0, so the content stays pinned to its
 * left edge.
 */
package app.beltera.android.uis;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// WebView that only scrolls vertically
public class NoSwipeWebView extends WebView {

    public NoSwipeWebView(Context context) {
        super(context);
    }

    public NoSwipeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, y);
    }
}
