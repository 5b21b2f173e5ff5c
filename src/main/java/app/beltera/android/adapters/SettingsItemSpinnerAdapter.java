/*
 * Feeds a spinner with text entries and decides how each entry reads. For the minutes and
 * half-hour types, each entry is parsed as a whole number of minutes and shown with localized
 * minute or hour words. For any other type, the entry is shown with its line breaks turned into
 * spaces. getView and getDropDownView apply the same formatting, one for the closed spinner and
 * one for its open list.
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
import java.util.List;

public class SettingsItemSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Type codes passed to the constructor; only the first two change the text that is shown.
     */
    public static final int TYPE_BASE_MINUTES = 1;
    public static final int TYPE_BASE_HALF_HOUR = 2;
    public static final int TYPE_BASE_NOTHING = -1;
    /**
     * The caller's list, kept by reference so that updateElements can copy its current contents
     * again.
     */
    private final List<String> baseItems;
    /**
     * The copy that getItem reads; it changes only in the constructor and in updateElements.
     */
    private final List<String> items = new ArrayList<>();
    private final int type;

    public SettingsItemSpinnerAdapter(@NonNull Context context, @NonNull List<String> items, int type) {
        super(context, 0, items);
        this.type = type;

        baseItems = items;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Call after the caller's list has changed: it copies that list into items again and asks the
     * spinner to redraw.
     */
    public void updateElements() {
        items.clear();
        items.addAll(baseItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        String item = getItem(position);

        // A recycled row view is reused; only a null one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_settings_spinner, parent, false);
        }

        if (item != null) {
            // Line breaks become spaces before parsing, so for the two numeric types each entry
            // must be plain integer text, or parseInt throws NumberFormatException.
            String aux = item.replace("\n", " ");
            if (type == TYPE_BASE_MINUTES) {
                int repeat_every = Integer.parseInt(aux);
                // Minutes: 1 gives "1 minute", any other value up to 59 gives "n minutes", 60
                // gives "1 hour", and values above 60 keep the bare number.
                if (repeat_every == 1) {
                    aux += " " + getContext().getResources().getString(R.string.minute);
                } else if (repeat_every <= 59) {
                    aux += " " + getContext().getResources().getString(R.string.minutes);
                } else if (repeat_every == 60) {
                    aux = repeat_every / 60 + " " + getContext().getResources().getString(R.string.hour);
                }
            } else if (type == TYPE_BASE_HALF_HOUR) {
                int totalTime = Integer.parseInt(aux);
                // The total is split into hours and minutes: 90 gives 1 and 30, shown as 1 hour 30
                // minutes; 120 gives 2 hours; 30 gives 0 hours 30 minutes, using the hour, hours
                // and minutes strings.
                int hours = totalTime / 60;
                int minutes = totalTime % 60;

                if (minutes == 0) {
                    if (hours == 1) {
                        aux = hours + " " + getContext().getResources().getString(R.string.hour);
                    } else {
                        aux = hours + " " + getContext().getResources().getString(R.string.hours);
                    }
                } else {
                    if (hours == 1) {
                        aux = hours + " " + getContext().getResources().getString(R.string.hour) + " " + minutes + " " + getContext().getResources().getString(R.string.minutes);
                    } else {
                        aux = hours + " " + getContext().getResources().getString(R.string.hours) + " " + minutes + " " + getContext().getResources().getString(R.string.minutes);
                    }
                }
            }

            TextView text = convertView.findViewById(R.id.text);
            text.setText(aux);
        }

        return convertView;
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // Reads the copied list, so entries reflect the constructor or the last updateElements
        // call.
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Uses the same formatting as getView, applied to the rows of the open drop-down list.
        String item = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_settings_spinner, parent, false);
        }

        if (item != null) {
            String aux = item.replace("\n", " ");
            if (type == TYPE_BASE_MINUTES) {
                int repeat_every = Integer.parseInt(aux);
                if (repeat_every == 1) {
                    aux += " " + getContext().getResources().getString(R.string.minute);
                } else if (repeat_every <= 59) {
                    aux += " " + getContext().getResources().getString(R.string.minutes);
                } else if (repeat_every == 60) {
                    aux = repeat_every / 60 + " " + getContext().getResources().getString(R.string.hour);
                }
            } else if (type == TYPE_BASE_HALF_HOUR) {
                int totalTime = Integer.parseInt(aux);
                int hours = totalTime / 60;
                int minutes = totalTime % 60;

                if (minutes == 0) {
                    if (hours == 1) {
                        aux = hours + " " + getContext().getResources().getString(R.string.hour);
                    } else {
                        aux = hours + " " + getContext().getResources().getString(R.string.hours);
                    }
                } else {
                    if (hours == 1) {
                        aux = hours + " " + getContext().getResources().getString(R.string.hour) + " " + minutes + " " + getContext().getResources().getString(R.string.minutes);
                    } else {
                        aux = hours + " " + getContext().getResources().getString(R.string.hours) + " " + minutes + " " + getContext().getResources().getString(R.string.minutes);
                    }
                }
            }

            TextView text = convertView.findViewById(R.id.text);
            text.setText(aux);
        }

        return convertView;
    }
}
