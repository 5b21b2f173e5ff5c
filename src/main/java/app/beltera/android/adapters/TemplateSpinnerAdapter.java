/*
 * Spinner adapter for Template items. The closed view and the dropdown rows use different layouts
 * but the same text. Every row after the first appends, in parentheses, a label chosen by
 * timeEntryType. The constructor copies the items into a private list, and getItem reads from that
 * copy.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.beltera.android.R;
import app.beltera.android.database.model.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateSpinnerAdapter extends ArrayAdapter<Template> {

    /**
     * getItem reads this copy, not the list passed to the superclass.
     */
    private final List<Template> items = new ArrayList<>();

    public TemplateSpinnerAdapter(Context context, List<Template> items) {
        // Resource id 0 is used because both views are inflated by hand in getView and
        // getDropDownView.
        super(context, 0, items);

        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        Template item = getItem(position);

        if (convertView == null) { // Initialize new view
            // convertView is reused when the spinner supplies one, so a row is inflated only once.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_template_spinner, parent, false);
        }

        if ( item != null) {

            TextView textView = convertView.findViewById(R.id.text);

            // timeEntryType 1 picks the should label and 2 picks the own label. Any other value,
            // including 0, keeps the is label.
            String str = getContext().getResources().getString(R.string.is);
            if (item.timeEntryType == 1) {
                str = getContext().getResources().getString(R.string.should);
            } else if (item.timeEntryType == 2) {
                str = getContext().getResources().getString(R.string.own);
            }

            // The first entry shows the bare title. For example, a template titled Work with type
            // 1 at position 3 shows Work followed by the should string in parentheses.
            if (position == 0) {
                textView.setText(item.title);
            } else {
                textView.setText(item.title + " (" + str + ")");
            }

        }

        return convertView;
    }

    @Override
    public Template getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {

        Template item = getItem(position);

        if (convertView == null) { // Initialize new view
            // The dropdown uses its own layout but builds the same text as getView.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_template_spinner_2, parent, false);
        }

        if ( item != null) {

            TextView textView = convertView.findViewById(R.id.text);

            String str = getContext().getResources().getString(R.string.is);
            if (item.timeEntryType == 1) {
                str = getContext().getResources().getString(R.string.should);
            } else if (item.timeEntryType == 2) {
                str = getContext().getResources().getString(R.string.own);
            }

            if (position == 0) {
                textView.setText(item.title);
            } else {
                textView.setText(item.title + " (" + str + ")");
            }

        }

        return convertView;
    }
}
