/*
 * Callback that receives a chosen date range as start and end Calendar.
 */
package app.beltera.android.interfaces;

import java.util.Calendar;

public interface OnDateRangeSelected {
    void onSelect(Calendar from, Calendar to);
}
