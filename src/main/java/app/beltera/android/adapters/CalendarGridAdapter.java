/*
 * Binds one DayCellView per MonthHolder to lay out a calendar month grid. Cell heights are
 * converted from dp to pixels once in the constructor. At bind time, a holder with a placeholder
 * gets a small disabled cell, while a real day gets a tall clickable cell that grows further on
 * displays taller than 780 dp. Before a cell receives its holder, the holder's time entries are
 * sorted in place by start time. Clicks are forwarded with the row position to the listener set
 * through setOnItemClickListener.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.objects.MonthHolder;
import app.beltera.android.uis.DayCellView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CalendarGridAdapter extends RecyclerView.Adapter<CalendarGridAdapter.AMViewHolder>
{
    private final ArrayList<MonthHolder> objects;
    /**
     * These three fields hold the pixel sizes of 50, 80 and 10 dp used for placeholder height,
     * base day height and the extra height on tall displays.
     */
    private final float sizeSmall;
    private final float sizeBig;
    private final float sizeAdditional;
    /**
     * Read once from the "show_cw" preference, which defaults to true, so a change takes effect
     * only in an adapter created afterwards.
     */
    private final boolean drawCalendarWeek;
    private boolean templateMode = false;
    private LayoutInflater layoutInflater;
    /**
     * Stays 0 when no activity is given, which keeps day cells at the base height until
     * setDisplayHeightInDp supplies a value.
     */
    private float displayHeightInDp = 0.0f;
    /**
     * Orders entries by ascending getFrom; Long.compare avoids the overflow a subtraction of two
     * longs could hit.
     */
    private final Comparator<TimeEntry> comparator = (o1, o2) -> Long.compare(o1.getFrom(), o2.getFrom());
    private OnRecyclerViewItemClickListener listener;

    public CalendarGridAdapter(Context context, ArrayList<MonthHolder> objects, CalendarActivity activity)
    {
        sizeSmall = CalculationHelper.getDpSize(context, 50);
        sizeBig = CalculationHelper.getDpSize(context, 80);
        sizeAdditional = CalculationHelper.getDpSize(context, 10);
        drawCalendarWeek = DefaultsHelper.getDefaults(context).getBoolean("show_cw", true);

        if (activity != null)
        {
            displayHeightInDp = activity.getDisplayHeightInDp();
        }

        this.objects = objects;
    }

    @NonNull
    @Override
    public AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (layoutInflater == null)
        {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        return new AMViewHolder(layoutInflater.inflate(R.layout.item_calendar, parent, false));
    }

    public boolean isTemplateMode()
    {
        return templateMode;
    }

    /**
     * Only stores the flag; cells pick it up when they are next bound.
     */
    public void setTemplateMode(boolean templateMode)
    {
        this.templateMode = templateMode;
    }

    @Override
    public int getItemCount()
    {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, int position)
    {
        MonthHolder object = objects.get(position);

        if (object != null)
        {
            holder.ccv.setTag(position);
            holder.ccv.setOnClickListener(v ->
            {
                if (listener != null)
                {
                    listener.onRecyclerViewItemClicked(v, (int)v.getTag());
                }
            });

            // A placeholder holder cannot be tapped, gets only the small height and is given no
            // extra height to remove.
            if (object.getPlaceholder() != null)
            {
                holder.ccv.setClickable(false);
                holder.ccv.setFocusable(false);
                holder.ccv.setEnabled(false);
                holder.ccv.setAdditionHeightToBeRemoved(0.0f);
                holder.ccv.getLayoutParams().height = (int)sizeSmall;
            }
            else
            {
                holder.ccv.setClickable(true);
                holder.ccv.setFocusable(true);
                holder.ccv.setEnabled(true);

                // On tall displays the cell gets sizeBig plus sizeAdditional and is passed the
                // same extra through setAdditionHeightToBeRemoved; at density 2 that is 160 + 20 =
                // 180 px with 20 px passed on.
                if (displayHeightInDp > 780.0f)
                {
                    holder.ccv.setAdditionHeightToBeRemoved(sizeAdditional);
                    holder.ccv.getLayoutParams().height = (int)sizeBig + (int)sizeAdditional;
                }
                else
                {
                    holder.ccv.setAdditionHeightToBeRemoved(0.0f);
                    holder.ccv.getLayoutParams().height = (int)sizeBig;
                }
            }

            holder.ccv.setTemplateMode(isTemplateMode());
            holder.ccv.setDrawCalendarWeek(drawCalendarWeek);

            try
            {
                // Sorting changes the holder's own list, so anything else reading it later also
                // sees it sorted; an exception, such as from a null list, is only logged so the
                // cell still binds.
                Collections.sort(objects.get(position).getTimeEntries(), comparator);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }

            holder.ccv.setHolder(objects.get(position));
            // Makes the reused cell redraw with the new holder, size and flags.
            holder.ccv.invalidate();
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Values of 100 or less are ignored and the earlier value is kept.
     */
    public void setDisplayHeightInDp(float displayHeightInDp)
    {
        if (displayHeightInDp > 100.0f)
        {
            this.displayHeightInDp = displayHeightInDp;
        }
    }

    static class AMViewHolder extends RecyclerView.ViewHolder
    {
        DayCellView ccv;

        AMViewHolder(View v)
        {
            super(v);

            ccv = v.findViewById(R.id.ccv);
        }
    }
}
