/*
 * Long-click listener for recycler view items that carries the symbol and color lists, the color
 * values and both adapters. It hands them, with the pressed view and its index, to
 * DialogHelper.onSymbolOrColorLongClick.
 */
package app.beltera.android.helpers;

import android.content.Context;
import android.view.View;

import app.beltera.android.adapters.ColorItemAdapter;
import app.beltera.android.adapters.SymbolItemAdapter;
import app.beltera.android.interfaces.OnRecyclerViewItemLongClickListener;

import java.util.ArrayList;

public final class DialogHelperLambda22 implements OnRecyclerViewItemLongClickListener {
    public final Context context;
    public final ArrayList symbols;
    public final ArrayList colors;
    public final int[] colorValues;
    public final ColorItemAdapter colorAdapter;
    public final SymbolItemAdapter symbolAdapter;

    public DialogHelperLambda22(Context context, ArrayList symbols, ArrayList colors, int[] colorValues, ColorItemAdapter colorAdapter, SymbolItemAdapter symbolAdapter) {
        this.context = context;
        this.symbols = symbols;
        this.colors = colors;
        this.colorValues = colorValues;
        this.colorAdapter = colorAdapter;
        this.symbolAdapter = symbolAdapter;
    }

    @Override
    public final boolean onRecyclerViewItemLongClicked(View view, final int index) {
        // The boolean from DialogHelper is passed back unchanged, so that method decides whether
        // the long click counts as handled.
        return DialogHelper.onSymbolOrColorLongClick(this.context, this.symbols, this.colors, this.colorValues, this.colorAdapter, this.symbolAdapter, view, index);
    }
}
