/*
 * Lists variable break rules. Each row shows a threshold of minutes, written as ≥ followed by the
 * time in bold, and the break duration that goes with it. Both values are split into hours and
 * minutes and formatted by CalculationHelper. The context given to the constructor supplies the
 * string resources and the formatting. Tapping a row passes the view and its position to the
 * listener set through setOnItemClickListener.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.database.model.VariableBreak;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

public class VariableBreakItemAdapter extends RecyclerView.Adapter<VariableBreakItemAdapter.AMViewHolder> {

    static class AMViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;

        TextView text;
        TextView text2;

        View div;

        AMViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.layout);
            text = view.findViewById(R.id.text);
            text2 = view.findViewById(R.id.text2);

            div = view.findViewById(R.id.div);
        }
    }

    private LayoutInflater layoutInflater;

    private final Context context;
    /**
     * The caller's list is kept as it is, not copied, so its current size sets the item count.
     */
    private final ArrayList<VariableBreak> objects;

    private OnRecyclerViewItemClickListener listener;

    public VariableBreakItemAdapter(Context context, ArrayList<VariableBreak> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    @NonNull
    public AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Initialize layout inflater
        if (layoutInflater == null) {
            // The inflater is created once from the first parent's context and reused for every
            // later holder.
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // Inflate new view
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_variable_break, parent, false));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final AMViewHolder holder, final int position) {

        // A position past the end of the list, or a null item, leaves the holder unchanged.
        if (objects.size() > position) { // Index exists

            VariableBreak item = objects.get(position);

            if (item != null) {

                // Set tag + OnClickListener
                holder.layout.setTag(position);
                // The tag carries the bound position into the click lambda. It is rewritten on
                // every bind, so recycled rows report their current index.
                holder.layout.setOnClickListener(view -> listener.onRecyclerViewItemClicked(view, (int) view.getTag()));

                // Fill layout with content
                holder.text.setText(Html.fromHtml(context.getResources().getString(R.string.time_short) + " ≥ <b>" + CalculationHelper.getFormattedTime(context, item.minutes / 60, item.minutes % 60) + "</b>"));
                // Minutes are split into whole hours and the remainder, so 135 becomes 2 and 15.
                // The threshold above is split the same way.
                holder.text2.setText(CalculationHelper.getFormattedTime(context, item.breakDuration / 60, item.breakDuration % 60));
            }
        }
    }

    /**
     * The listener is read at click time, so rows bound before this call also use it.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
