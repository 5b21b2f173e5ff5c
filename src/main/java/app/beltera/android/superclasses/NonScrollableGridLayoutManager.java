/*
 * Vertical, non-reversed grid layout manager whose span count is the amount argument. Vertical
 * scrolling and predictive item animations are always disabled.
 */
package app.beltera.android.superclasses;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonScrollableGridLayoutManager extends GridLayoutManager {

    public NonScrollableGridLayoutManager(Context context, int amount) {
        super(context, amount, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
