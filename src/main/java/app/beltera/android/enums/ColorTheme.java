/*
 * Lists the selectable color themes, each tying an integer key to a style, a primary color and a
 * display-name string resource. A stored key is turned back into a theme by getByKey, which scans
 * list in order and falls back to Default when nothing matches. getStyle, getColor and getName
 * then give the resource ids used to apply and label that theme.
 */
package app.beltera.android.enums;

import app.beltera.android.R;

import java.util.Arrays;
import java.util.List;

public enum ColorTheme {
    Default(0, R.style.AppThemeDefault, R.color.colorPrimary, R.string.t_default),
    Orange(1, R.style.AppThemeAltOrange, R.color.colorPrimaryAltOrange, R.string.orange),
    Yellow(2, R.style.AppThemeAltYellow, R.color.colorPrimaryAltYellow, R.string.yellow),
    Lime(3, R.style.AppThemeAltLime, R.color.colorPrimaryAltLime, R.string.lime),
    Green(4, R.style.AppThemeAltGreen, R.color.colorPrimaryAltGreen, R.string.green),
    Teal(5, R.style.AppThemeAltTeal, R.color.colorPrimaryAltTeal, R.string.teal),
    Cyan(6, R.style.AppThemeAltCyan, R.color.colorPrimaryAltCyan, R.string.cyan),
    Blue(7, R.style.AppThemeAltBlue, R.color.colorPrimaryAltBlue, R.string.blue),
    Indigo(8, R.style.AppThemeAltIndigo, R.color.colorPrimaryAltIndigo, R.string.indigo),
    Violet(9, R.style.AppThemeAltViolet, R.color.colorPrimaryAltViolet, R.string.violet),
    Grape(10, R.style.AppThemeAltGrape, R.color.colorPrimaryAltGrape, R.string.grape),
    Pink(11, R.style.AppThemeAltPink, R.color.colorPrimaryAltPink, R.string.pink),
    Red(12, R.style.AppThemeAltRed, R.color.colorPrimaryAltRed, R.string.red),
    MaterialYou1(13, R.style.AppThemeAltMaterialYou1, R.color.colorPrimaryAltMaterialYou1, R.string.material_you),
    /**
     * The four variants keyed 13 to 16 share one name string, so their labels alone do not tell
     * them apart.
     */
    MaterialYou2(14, R.style.AppThemeAltMaterialYou2, R.color.colorPrimaryAltMaterialYou2, R.string.material_you),
    MaterialYou3(15, R.style.AppThemeAltMaterialYou3, R.color.colorPrimaryAltMaterialYou3, R.string.material_you),
    MaterialYou4(16, R.style.AppThemeAltMaterialYou4, R.color.colorPrimaryAltMaterialYou4, R.string.material_you);

    /**
     * Holds every constant in key order, and getByKey searches only this list, so a new constant
     * must be added here as well or its key will resolve to Default.
     */
    public static final List<ColorTheme> list = Arrays.asList(
            Default,
            Orange,
            Yellow,
            Lime,
            Green,
            Teal,
            Cyan,
            Blue,
            Indigo,
            Violet,
            Grape,
            Pink,
            Red,
            MaterialYou1,
            MaterialYou2,
            MaterialYou3,
            MaterialYou4
    );

    /**
     * Integer identifier matched by getByKey; here each key equals the constant's position in
     * list, but lookups go by this field, not by ordinal.
     */
    private final int key;
    private final int style;
    private final int color;
    private final int name;

    ColorTheme(int key, int style, int color, int name) {
        this.key = key;
        this.style = style;
        this.color = color;
        this.name = name;
    }

    public boolean equalsKey(int key) {
        return this.key == key;
    }

    /**
     * Returns the first theme whose key matches; an unknown key such as 99 or -1 yields Default
     * rather than null, so callers need no null check.
     */
    public static ColorTheme getByKey(int key) {
        for (ColorTheme colorTheme : list) {
            if (colorTheme.equalsKey(key)) {
                return colorTheme;
            }
        }
        return Default;
    }

    public int getKey() {
        return key;
    }

    public int getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public int getName() {
        return name;
    }
}
