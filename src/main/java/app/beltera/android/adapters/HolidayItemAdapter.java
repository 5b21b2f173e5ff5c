/*
 * Lists holidays, one row per Holiday, with its name and its date converted from stored yyyy-MM-dd
 * text to the format chosen through DateFormatHelper. A row click reports the row index, kept as
 * the row's view tag, to the listener given to setOnItemClickListener. The divider is hidden under
 * the last row.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.database.model.Holiday;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HolidayItemAdapter extends RecyclerView.Adapter<HolidayItemAdapter.AMViewHolder> {
    private final Context context;
    private final ArrayList<Holiday> objects;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener listener;

    /**
     * The context is kept so the user's date pattern can be read on every bind.
     */
    public HolidayItemAdapter(Context context, ArrayList<Holiday> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public AMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_holiday, parent, false));
    }

    @Override
    public void onBindViewHolder(AMViewHolder holder, final int position) {
        // Binding is skipped when the position is past the end of the list, leaving the view as it
        // was.
        if (objects.size() > position) {
            final Holiday object = objects.get(position);

            if (object != null) {
                holder.text.setText(object.name);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());
                SimpleDateFormat simpleDateFormat2;
                Calendar calendar = Calendar.getInstance();

                try {
                    // If parsing or formatting throws, the raw stored date text is shown so the
                    // row still has a date.
                    calendar.setTime(simpleDateFormat.parse(object.date));
                    simpleDateFormat2 = new SimpleDateFormat(DateFormatHelper.getFormattedDate(context), LocaleHelper.getProperLocale());
                    holder.text2.setText(simpleDateFormat2.format(calendar.getTime()));
                } catch (Exception e) {
                    holder.text2.setText(object.date);
                    e.printStackTrace();
                }

                // Reading the index from the tag at click time reports the position of the latest
                // bind, because recycled views get a new tag.
                holder.layout.setTag(position);
                holder.layout.setOnClickListener(view -> listener.onRecyclerViewItemClicked(view, (int) view.getTag()));

                // Only the last row drops its divider; other rows set it visible again in case the
                // view was recycled from the last position.
                if (getItemCount() - 1 == position) {
                    holder.div.setVisibility(View.GONE);
                } else {
                    holder.div.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    static class AMViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView text;
        TextView text2;
        View div;

        AMViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.layout);
            text = v.findViewById(R.id.text);
            text2 = v.findViewById(R.id.text2);
            div = v.findViewById(R.id.div);
        }
    }
}
