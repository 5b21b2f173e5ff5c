/*
 * Shows string items in a spinner with two row layouts: item_template_spinner for the closed
 * spinner and item_template_spinner_2 for the drop-down. Both are filled by the shared bindView.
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

import java.util.ArrayList;

public class TypeSpinnerAdapter extends ArrayAdapter<String> {

    public TypeSpinnerAdapter(Context context, ArrayList<String> items) {
        // Resource 0 is passed because both views are inflated in bindView, not from an
        // ArrayAdapter default layout.
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.item_template_spinner);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.item_template_spinner_2);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layout) {
        // The layout argument matters only when a new row is inflated; a recycled convertView
        // keeps whatever layout it was built from.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }

        // Both layouts must contain a TextView with id text, or findViewById returns null here.
        TextView text = convertView.findViewById(R.id.text);
        text.setText(getItem(position));

        return convertView;
    }
}
