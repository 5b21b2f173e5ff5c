/*
 * Mutable pair of a color int and a symbol string; color starts at 0 and symbol at null until set.
 */
package app.beltera.android.objects;

public class SymbolColorHolder {
    private int color;
    private String symbol;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
