/*
 * Date checks that take a Calendar month constant, which counts from 0 for January, and a day of
 * month. Each returns whether that date falls in a fixed seasonal window.
 */
package app.beltera.android.helpers;

import java.util.Calendar;

public class GoatThemeHelper {

    public static boolean isChristmasTime(int month) {
        return month == Calendar.DECEMBER;
    }

    /**
     * Each listed year has its own hard-coded window within one month. A year not listed, or a
     * date in another month of a listed year, returns false.
     */
    public static boolean isEasterTime(int year, int month, int day) {
        if (year == 2023 && month == Calendar.APRIL) {
            return day >= 7 && day <= 10;
        }

        if (year == 2024 && month == Calendar.MARCH) {
            return day >= 29;
        }

        if (year == 2025 && month == Calendar.APRIL) {
            return day >= 18 && day <= 21;
        }
        if (year == 2026 && month == Calendar.APRIL) {
            return day >= 3 && day <= 6;
        }
        if (year == 2027 && month == Calendar.MARCH) {
            return day >= 26 && day <= 29;
        }
        if (year == 2028 && month == Calendar.APRIL) {
            return day >= 14 && day <= 17;
        }
        if (year == 2029 && month == Calendar.APRIL) {
            return day <= 2;
        }

        return false;
    }

    public static boolean isSilvesterTime(int month, int day) {
        // The window wraps the year end: the last two days of December and the first two days of
        // January.
        if (month == Calendar.JANUARY && day <= 2) {
            return true;
        }

        return month == Calendar.DECEMBER && day >= 30;
    }

    public static boolean isValentineTime(int month, int day) {
        return month == Calendar.FEBRUARY && day >= 13 && day <= 15;
    }

}
