/*
 * Supplies a spinner with currency rows that show each currency's symbol with spaces removed,
 * using one layout for the closed spinner and another for the open drop-down list. Both view
 * methods reuse a recycled row when one is given and inflate a new one otherwise.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.beltera.android.R;
import app.beltera.android.enums.Currency;

import java.util.ArrayList;
import java.util.List;

public class CurrencySpinnerAdapter extends ArrayAdapter<Currency> {

    /**
     * The adapter's own list, filled once in the constructor from the list passed in; getItem
     * reads from here.
     */
    private final List<Currency> items = new ArrayList<>();

    public CurrencySpinnerAdapter(Context context, List<Currency> items) {
        super(context, 0, items);
        this.items.clear();
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public Currency getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Currency item = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_currency_spinner, parent, false);
        }
        if (item != null) {
            TextView tvValue = convertView.findViewById(R.id.text);
            // Spaces are stripped, so a symbol such as "A B" is shown as "AB".
            tvValue.setText(item.getSymbol().replace(" ", ""));
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Currency item = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Drop-down rows use a different layout from the closed spinner, but they look up the
            // same text id.
            convertView = inflater.inflate(R.layout.item_currency_spinner_2, parent, false);
        }
        if (item != null) {
            TextView tvValue = convertView.findViewById(R.id.text);
            tvValue.setText(item.getSymbol().replace(" ", ""));
        }

        return convertView;
    }
}
