/*
 * Lists years in a spinner, drawing each year as its number in the item_settings_spinner row for
 * both the closed spinner and its drop-down.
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

public class HolidayYearsSpinnerAdapter extends ArrayAdapter<Integer> {

    public HolidayYearsSpinnerAdapter(Context context, ArrayList<Integer> years) {
        // Resource 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default one.
        super(context, 0, years);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused when one is given; only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_settings_spinner, parent, false);
        }

        TextView text = convertView.findViewById(R.id.text);
        // String.valueOf turns the Integer into its digits, and a null item would show as the text
        // null.
        text.setText(String.valueOf(getItem(position)));

        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
