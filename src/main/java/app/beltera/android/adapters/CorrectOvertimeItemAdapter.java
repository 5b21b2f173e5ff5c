/*
 * Lists overtime corrections, one row per CorrectOvertime, showing its date and its signed
 * duration, with an hourly rate added when the rate feature is on. Dates are stored as yyyy-MM-dd
 * text and reformatted on each bind with the user's chosen pattern. Durations are stored in
 * minutes and split into hours and minutes for CalculationHelper. A row click reports the row
 * index to the listener set with setOnItemClickListener, and the last row hides its divider.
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
import app.beltera.android.database.model.CorrectOvertime;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CorrectOvertimeItemAdapter extends RecyclerView.Adapter<CorrectOvertimeItemAdapter.AMViewHolder> {
    private final Context context;
    private final ArrayList<CorrectOvertime> objects;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener listener;

    public CorrectOvertimeItemAdapter(Context context, ArrayList<CorrectOvertime> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public AMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_correct_overtime, parent, false));
    }

    @Override
    public void onBindViewHolder(AMViewHolder holder, final int position) {
        // Binding is skipped when the position lies past the end of the list.
        if (objects.size() > position) {
            final CorrectOvertime object = objects.get(position);

            if (object != null) {
                // The index travels as the view tag and is read back on click, so the handler
                // reports the index from the latest bind.
                holder.layout.setTag(position);
                holder.layout.setOnClickListener(view -> listener.onRecyclerViewItemClicked(view, (int) view.getTag()));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());
                SimpleDateFormat simpleDateFormat2;
                Calendar calendar = Calendar.getInstance();

                try {
                    // Parses the stored yyyy-MM-dd text and formats it with the pattern from
                    // DateFormatHelper; on any exception the raw stored text is shown instead.
                    calendar.setTime(simpleDateFormat.parse(object.date));
                    simpleDateFormat2 = new SimpleDateFormat(DateFormatHelper.getFormattedDate(context), LocaleHelper.getProperLocale());
                    holder.text.setText(simpleDateFormat2.format(calendar.getTime()));
                } catch (Exception e) {
                    holder.text.setText(object.date);
                    e.printStackTrace();
                }

                // Java division and remainder truncate toward zero, so the sign shows up in both
                // parts: -90 minutes gives hours -1 and min -30, and -30 minutes gives hours 0 and
                // min -30.
                int hours = object.minutes / 60;
                int min = object.minutes % 60;

                // Minutes are passed as an absolute value, so when hours is 0 the sign would be
                // lost; the leading minus restores it, e.g. -30 becomes "-" plus the text for 0
                // hours 30 minutes.
                String hourRate = (hours == 0 && min < 0 ? "-" : "") + CalculationHelper.getFormattedTime(holder.text2.getContext(), hours, Math.abs(min));

                // The rate is added only when the feature is enabled and the stored rate is set
                // and positive, giving text of the form duration @ formatted rate / hour.
                if (HourRateHelper.isHourRateEnabled(context) && object.hourRate != null && object.hourRate > 0) {
                    hourRate += " @ " + HourRateHelper.getFormattedValue(object.hourRate, HourRateHelper.getCurrency(holder.text2.getContext())) + " / " + holder.text2.getContext().getString(R.string.hour);
                }
                holder.text2.setText(hourRate);

                // Only the last row hides its divider; the else branch shows it again on recycled
                // views.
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
