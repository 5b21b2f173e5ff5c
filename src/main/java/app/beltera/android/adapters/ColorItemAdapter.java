/*
 * Shows colour swatches from a list of integer colour values, where the value -1 is drawn as an
 * add button instead of a swatch. Each other value tints a circle drawable with that colour. A
 * single click reports the row index to one listener, and a long click reports it to a second
 * listener only for rows at index 20 and above.
 */
package app.beltera.android.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.interfaces.OnRecyclerViewItemLongClickListener;

import java.util.ArrayList;

public class ColorItemAdapter extends RecyclerView.Adapter<ColorItemAdapter.AMViewHolder> {
    private final ArrayList<Integer> objects;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener listener;
    private OnRecyclerViewItemLongClickListener listener2;

    public ColorItemAdapter(ArrayList<Integer> objects) {
        this.objects = objects;
    }

    @Override
    public AMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(AMViewHolder holder, final int position) {
        Integer object = objects.get(position);
        if (object != null) {
            // The index is kept as the tag and read back in the click handlers, so they report the
            // index from the latest bind rather than a captured value.
            holder.img.setTag(position);
            // Clearing the filter first, and setting background and long-click in both branches,
            // keeps a recycled view from showing the previous item's look or handler.
            holder.img.clearColorFilter();
            holder.img.setOnClickListener(view -> {
                if (listener != null) listener.onRecyclerViewItemClicked(view, (int) view.getTag());
            });

            if (object == -1) {
                holder.img.setBackgroundResource(R.drawable.sh_circle_stroke);
                holder.img.setImageResource(R.drawable.vec_add);
                holder.img.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                holder.img.setOnLongClickListener(null);
            } else {
                holder.img.setBackground(null);
                holder.img.setImageResource(R.drawable.sh_circle_general);
                holder.img.setColorFilter(object, PorterDuff.Mode.SRC_ATOP);

                // Rows before index 20 never get a long-click handler: index 19 clears it, while
                // index 20 gets one only when listener2 has been set.
                if (position >= 20) {
                    if (listener2 != null) {
                        holder.img.setOnLongClickListener(v -> listener2.onRecyclerViewItemLongClicked(v, (int) v.getTag()));
                    } else {
                        holder.img.setOnLongClickListener(null);
                    }
                } else {
                    holder.img.setOnLongClickListener(null);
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

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener2) {
        this.listener2 = listener2;
    }

    static class AMViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        AMViewHolder(View v) {
            super(v);
            img = v.findViewById(R.id.img);
        }
    }
}
