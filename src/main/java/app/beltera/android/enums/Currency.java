/*
 * Describes each supported currency with an integer key, a display symbol, whether that symbol
 * goes before the amount, and the ISO 4217 codes it covers. getByKey maps a stored key back to a
 * constant by scanning list. The symbol and isLeft tell a formatter which side of the number the
 * symbol belongs on, and the space inside each symbol already separates it from the digits.
 */
package app.beltera.android.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Currency {
    /**
     * Unknown is key 0 and carries no real ISO code, only the question-mark entry, and its symbol
     * is a dash.
     */
    Unknown(0, "-", false, "???"),
    /**
     * One constant groups every dollar currency that shares the plain symbol, so many ISO codes
     * resolve to the same key.
     */
    Dollar(1, "$ ", true, "AUD", "BBD", "BMD", "BND", "BSD", "BZD", "CAD", "FJD", "GYD", "JMD", "KYD", "LRD", "NAD", "NZD", "SBD", "SGD", "SRD", "TTD", "USD", "XCD", "ZWL"),
    BrazilianReal(2, "R$ ", true, "BRL"),
    YuanRenminbi(3, "¥ ", true, "CNY"),
    CzechKoruna(4, " Kč", false, "CSJ", "CSK", "CZK"),
    DanishKrone(5, "kr. ", true, "DKK"),
    Euro(6, "€ ", true, "EUR"),
    HongKongDollar(7, "HK$ ", true, "HKD"),
    HungarianForint(8, " Ft", false, "HUF"),
    IndianRupee(9, "₹ ", true, "INR"),
    NewIsraeliShekel(10, "₪ ", true, "ILS"),
    Won(11, "₩ ", true, "KPW", "KRW"),
    NorwegianKrone(12, "kr ", true, "NOK"),
    PhilippinePeso(13, "₱ ", true, "PHP"),
    Zloty(14, " zł", false, "PLN"),
    RussianRuble(15, " p.", false, "RUB"),
    Rand(16, "R ", true, "ZAR"),
    SwissFranc(17, "fr. ", true, "CHF", "CHW"),
    NewTaiwanDollar(18, "元 ", true, "TWD"),
    Baht(19, " ฿", false, "THB"),
    TurkishLira(20, " ₺", false, "TRY"),
    PoundSterling(21, "£ ", true, "GBP", "FKP", "GIP", "SHP");

    /**
     * getByKey searches only this list, so a constant missing here can never be found by its key.
     */
    public static final List<Currency> list = Arrays.asList(
            Unknown,
            Dollar,
            BrazilianReal,
            YuanRenminbi,
            CzechKoruna,
            DanishKrone,
            Euro,
            HongKongDollar,
            HungarianForint,
            IndianRupee,
            NewIsraeliShekel,
            Won,
            NorwegianKrone,
            PhilippinePeso,
            Zloty,
            RussianRuble,
            Rand,
            SwissFranc,
            NewTaiwanDollar,
            Baht,
            TurkishLira,
            PoundSterling
    );

    private final int key;
    private final String symbol;
    private final boolean left;
    private final List<String> isoCodes;

    Currency(int key, String symbol, boolean left, String... isoCodes) {
        this.key = key;
        this.symbol = symbol;
        this.left = left;
        // Copies the varargs into a mutable ArrayList; getIsoCodes returns this same list, so a
        // caller that changes it changes the constant for the whole process.
        this.isoCodes = new ArrayList<>(Arrays.asList(isoCodes));
    }

    public boolean equalsKey(int key) {
        return this.key == key;
    }

    /**
     * An unmatched key returns Euro, not Unknown: key 22 gives Euro, while key 0 gives Unknown.
     */
    public static Currency getByKey(int key) {
        for (Currency currency : list) {
            if (currency.equalsKey(key)) {
                return currency;
            }
        }
        return Euro;
    }

    public int getKey() {
        return key;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<String> getIsoCodes() {
        return isoCodes;
    }

    public boolean isLeft() {
        return left;
    }
}
