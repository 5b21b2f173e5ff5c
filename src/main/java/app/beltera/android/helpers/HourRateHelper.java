/*
 * Turns hourly rates and time entries into money strings. Each calculation multiplies the worked
 * minutes, less breaks, by rate/60 and sums the entries that have a rate. The total is formatted
 * with the default locale's currency pattern after its own symbol is blanked, and the app's
 * Currency symbol is then added on the left or right, as Currency.isLeft() says. Overloads that
 * take a Context first read the chosen Currency from preferences via getCurrency, which falls back
 * to a currency matching the device locale. The class also stores the on/off switch for hourly
 * rates.
 */
package app.beltera.android.helpers;

import android.annotation.SuppressLint;
import android.content.Context;

import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.enums.Currency;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static app.beltera.android.helpers.CalculationHelper.finalizeTime;
import static app.beltera.android.helpers.CalculationHelper.getCalendarFromMs;
import static app.beltera.android.helpers.CalculationHelper.getTimeEntryDurationInMinutes;
import static app.beltera.android.helpers.CalculationHelper.resetTime;

public class HourRateHelper {


    /**
     * Formats a signed rate with the minus put first, so for -12.5 and a left symbol S the result
     * is "-S" followed by the locale's rendering of 12.5. Digits, grouping and decimals follow the
     * default locale.
     */
    @SuppressLint("DefaultLocale")
    public static String getFormattedValue(double hourRate, Currency currency) {

        String prefix = hourRate < 0.0 ? "-" : "";

        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat)format;
        // getDecimalFormatSymbols returns a copy, so the blanked symbol only takes effect once it
        // is passed back through setDecimalFormatSymbols. decimalFormat and format are the same
        // object.
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);
        // the sign is already in the prefix, so format the magnitude only
        if(currency.isLeft()) {
            return prefix + currency.getSymbol()+format.format(Math.abs(hourRate));
        } else {
            return prefix + format.format(Math.abs(hourRate)) + currency.getSymbol();
        }

    }

    /**
     * Returns zero in the given currency, the same text getEmptyFormattedValue(Currency) produces.
     */
    @SuppressLint("DefaultLocale")
    public static String getFormattedEmptyCalculation(Currency currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat)format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);
        double hours = 0;
        if(currency.isLeft()) {
            return currency.getSymbol()+format.format(hours);
        } else {
            return format.format(hours) + currency.getSymbol();
        }
    }

    /**
     * Earnings for one entry, or an empty string when the entry has no rate. Example: 480 minutes
     * with a 30-minute break at rate 20 gives 450 × 20/60 = 150.
     */
    public static String getFormattedCalculation(TimeEntry entry, Currency currency) {
        if(entry.hourRate != null) {
            long entryDuration = getTimeEntryDurationInMinutes(entry);
            double value = (entryDuration - entry.breakDuration) * (entry.hourRate/60);

            NumberFormat format = NumberFormat.getCurrencyInstance();
            DecimalFormat decimalFormat = (DecimalFormat)format;
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setCurrencySymbol("");
            decimalFormat.setDecimalFormatSymbols(symbols);
            if(currency.isLeft()) {
                return currency.getSymbol()+format.format(value);
            } else {
                return format.format(value) + currency.getSymbol();
            }
        } else {
            return "";
        }
    }

    /**
     * Same as the Currency overload, with the currency read from preferences.
     */
    public static String getFormattedCalculation(List<TimeEntry> entryList, Context ctx, Calendar dateCh) {
        Currency currency = getCurrency(ctx);
        return getFormattedCalculation(entryList, currency, dateCh);
    }

    /**
     * Sums earnings for the day of dateCh. Entries that run into the next day count only the part
     * on that day; all other entries count in full.
     */
    public static String getFormattedCalculation(List<TimeEntry> entryList, Currency currency, Calendar dateCh) {
        double estimatedTotalHours = 0;

        for (TimeEntry entry : entryList) {
            if(entry.hourRate == null) continue;
            long duration = 0;
            if(!entry.toNextDay()) {
                duration = getTimeEntryDurationInMinutes(entry) - entry.breakDuration;
                estimatedTotalHours+= duration * (entry.hourRate/60);
            } else {
                Calendar fromCal = getCalendarFromMs(entry.getFrom());
                Calendar toCal = getCalendarFromMs(entry.getTo());
                // Only the day of year is compared. On a match the entry started on dateCh's day;
                // any other value is treated as the day the entry ends.
                if(fromCal.get(Calendar.DAY_OF_YEAR) == dateCh.get(Calendar.DAY_OF_YEAR) ) {
                    // A clone is used so that fromCal keeps the start time for the subtraction.
                    Calendar tmp = (Calendar) fromCal.clone();
                    finalizeTime(tmp);
                    duration = (tmp.getTimeInMillis() - fromCal.getTimeInMillis());
                    // Whole minutes from the start to the time finalizeTime sets, plus one. No
                    // break is subtracted for this first-day part.
                    duration = TimeUnit.MILLISECONDS.toMinutes(duration) + 1;
                    estimatedTotalHours += duration * (entry.hourRate/60);
                } else {
                    // The break is charged to the ending day only: minutes from the time resetTime
                    // sets on a copy of the end up to the end, less breakDuration.
                    Calendar tmp = (Calendar) toCal.clone();
                    resetTime(tmp);
                    duration = (toCal.getTimeInMillis()-tmp.getTimeInMillis());
                    duration = TimeUnit.MILLISECONDS.toMinutes(duration) - entry.breakDuration;
                    estimatedTotalHours += duration * (entry.hourRate/60);
                }
            }

        }

        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat)format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);

        if(currency.isLeft()) {
            return currency.getSymbol()+format.format(estimatedTotalHours);
        } else {
            return format.format(estimatedTotalHours) + currency.getSymbol();
        }
    }

    public static String getFormattedCalculation(List<TimeEntry> entryList, Context ctx) {
        Currency currency = getCurrency(ctx);
        return getFormattedCalculation(entryList, currency);
    }

    /**
     * Every entry with a rate counts in full, whatever days it spans.
     */
    public static String getFormattedCalculation(List<TimeEntry> entryList, Currency currency) {
        double estimatedTotalHours = 0;

        for (TimeEntry entry : entryList) {
            if(entry.hourRate != null) {
                long duration = getTimeEntryDurationInMinutes(entry) - entry.breakDuration;
                estimatedTotalHours+= duration * (entry.hourRate/60);
            }
        }

        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat)format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);

        if(currency.isLeft()) {
            return currency.getSymbol()+format.format(estimatedTotalHours);
        } else {
            return format.format(estimatedTotalHours) + currency.getSymbol();
        }
    }


    /**
     * Adds the CorrectOvertime adjustments to the entries' earnings. Each correction contributes
     * minutes × rate/60, so 90 minutes at 12 adds 18; corrections with a null or zero rate are
     * skipped.
     */
    public static String getFormattedCalculation(List<TimeEntry> entryList, List<CorrectOvertime> correctEntries, Currency currency) {
        double estimatedTotalHours = 0;

        for(TimeEntry entry : entryList) {
            if(entry.hourRate != null) {
                long duration = getTimeEntryDurationInMinutes(entry) - entry.breakDuration;
                estimatedTotalHours+= duration * (entry.hourRate/60);
            }
        }

        for(CorrectOvertime entry : correctEntries) {
            if(entry.hourRate == null || entry.hourRate == 0.0) continue;
            long duration = entry.minutes;
            double value = duration * (entry.hourRate / 60.0);
            estimatedTotalHours += value;
        }

        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat)format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);

        if(currency.isLeft()) {
            return currency.getSymbol()+format.format(estimatedTotalHours);
        } else {
            return format.format(estimatedTotalHours) + currency.getSymbol();
        }
    }

    /**
     * Reads the currency from preferences, then formats zero.
     */
    public static String getEmptyFormattedValue(Context ctx) {
        Currency currency = getCurrency(ctx);
        return getEmptyFormattedValue(currency);
    }

    @SuppressLint("DefaultLocale")
    public static String getEmptyFormattedValue(Currency currency) {

        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat)format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(symbols);

        double hours = 0;
        if(currency.isLeft()) {
            return currency.getSymbol()+format.format(hours);
        } else {
            return format.format(hours) + currency.getSymbol();
        }

    }

    /**
     * getDefaultCurrency is evaluated on every call because it supplies the default argument, even
     * when a key is stored.
     */
    public static Currency getCurrency(Context ctx) {
        int key = DefaultsHelper.getDefaults(ctx).getInt("selected_currency", getDefaultCurrency().getKey());
        return Currency.getByKey(key);
    }

    /**
     * Maps the default locale's ISO 4217 code to the first Currency in Currency.list that lists
     * it, and otherwise to Dollar. Any exception from the lookup, such as a locale without a
     * supported country, also yields Dollar.
     */
    public static Currency getDefaultCurrency() {
        try {
            java.util.Currency currency = java.util.Currency.getInstance(Locale.getDefault());
            String code = currency.getCurrencyCode();
            for(Currency tmp : Currency.list) {
                if(tmp.getIsoCodes().contains(code.trim().toUpperCase())) return tmp;
            }
            return Currency.Dollar;
        } catch(Exception e) {
            e.printStackTrace();
            return Currency.Dollar;
        }
    }

    /**
     * False when ctx is null or the flag was never stored.
     */
    public static boolean isHourRateEnabled(Context ctx) {
        if(ctx != null) return DefaultsHelper.getDefaults(ctx).getBoolean("enable_hour_rate", false);
        else return false;
    }

    /**
     * A null ctx is ignored. apply updates the in-memory preferences at once and writes to disk
     * asynchronously.
     */
    public static void setHourRateEnabled(Context ctx, boolean status) {
        if(ctx != null) DefaultsHelper.getEditor(ctx).putBoolean("enable_hour_rate", status).apply();
    }

}
