/*
 * Vertical, non-reversed linear layout manager that reports it cannot scroll vertically and
 * disables predictive item animations, so its RecyclerView never scrolls vertically.
 */
package app.beltera.android.superclasses;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollableLinearLayoutManager extends LinearLayoutManager {

    public NonScrollableLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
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
