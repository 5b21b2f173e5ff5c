/*
 * Stores the overtime state and its start date in preferences. Without a stored date, it uses the
 * 1st of the previous month at the current time of day: on the 15th at 14:30 it returns the 1st of
 * the month before at 14:30.
 */
package app.beltera.android.helpers;

import android.content.Context;

import java.util.Calendar;

public class OvertimeHelper {

	public static long getOvertimeFromDate(Context ctx) {
		if(DefaultsHelper.getDefaults(ctx).contains("overtime_state_date")) {
			return DefaultsHelper.getDefaults(ctx).getLong("overtime_state_date", 0L);
		} else {
			Calendar start = Calendar.getInstance();
			start.add(Calendar.MONTH, -1);
			start.set(Calendar.DAY_OF_MONTH, 1);
			return start.getTimeInMillis();
		}
	}

	public static void setOvertimeFromDate(Context ctx, long date) {
		DefaultsHelper.getEditor(ctx).putLong("overtime_state_date", date).apply();
	}

	public static int getOvertimeState(Context ctx) {
		return DefaultsHelper.getDefaults(ctx).getInt("overtime_state", 0);
	}

	public static void setOvertimeState(Context ctx, int state) {
		DefaultsHelper.getEditor(ctx).putInt("overtime_state", state).apply();
	}

}
