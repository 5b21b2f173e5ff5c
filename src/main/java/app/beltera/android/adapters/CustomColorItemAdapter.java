/*
 * Shows color swatches in a RecyclerView and tracks which one the user has picked. Entries flagged
 * add draw a white plus button that reports taps to the click listener. Ordinary entries draw a
 * tinted circle. Tapping one stores its position and color in the public selection fields and
 * rebinds all rows, so only that swatch shows the check mark. Long presses on unselected swatches
 * go to the long-click listener with their position.
 */
package app.beltera.android.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.database.model.CustomColor;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.interfaces.OnRecyclerViewItemLongClickListener;

import java.util.List;

public class CustomColorItemAdapter extends RecyclerView.Adapter<CustomColorItemAdapter.AMViewHolder> {
    /**
     * Color of the last tapped swatch; it stays 0 until a swatch is tapped.
     */
    public int selectedColor = 0;
    /**
     * Position of the swatch drawn with a check mark; -1 means none is selected.
     */
    public int selectedPosition = -1;
    private final List<CustomColor> objects;
    private OnRecyclerViewItemClickListener listener;
    private OnRecyclerViewItemLongClickListener longClickListener;
    private LayoutInflater layoutInflater;

    public CustomColorItemAdapter(List<CustomColor> objects) {
        this.objects = objects;
    }

    @NonNull
    @Override
    public AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        return new AMViewHolder(layoutInflater.inflate(R.layout.item_color, parent, false));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, final int position) {
        CustomColor object = objects.get(position);

        if (object != null) {
            // The position is stored as a tag, so click handlers read it from the view at tap
            // time.
            holder.img.setTag(position);

            if (object.add) {
                // Clears any tint left on a recycled row before the white plus icon is drawn.
                holder.img.clearColorFilter();
                holder.img.setBackgroundResource(R.drawable.sh_circle_stroke);
                holder.img.setImageResource(R.drawable.vec_add);
                holder.img.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                holder.img.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRecyclerViewItemClicked(v, (int) v.getTag());
                    }
                });
                holder.img.setOnLongClickListener(null);
            } else {
                holder.img.setBackground(null);

                if (position == selectedPosition) {
                    holder.img.clearColorFilter();
                    // mutate gives this drawable its own state, so tinting it does not change
                    // other users of the same resource.
                    Drawable shCircleGeneral = ContextCompat.getDrawable(holder.img.getContext(), R.drawable.sh_circle_general).mutate();
                    DrawableCompat.setTint(shCircleGeneral, object.color);
                    Drawable shCircleSelected = ContextCompat.getDrawable(holder.img.getContext(), R.drawable.sh_circle_select);
                    Drawable vecCheck = ContextCompat.getDrawable(holder.img.getContext(), R.drawable.vec_check);
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shCircleGeneral, shCircleSelected, vecCheck});
                    int offset = (int) CalculationHelper.getDpSize(holder.img.getContext(), 5);
                    // Layer 2 is the check mark, inset 5 dp on each side so it sits inside the
                    // circle.
                    layerDrawable.setLayerInset(2, offset, offset, offset, offset);
                    holder.img.setImageDrawable(layerDrawable);
                    holder.img.setOnClickListener(null);
                    holder.img.setOnLongClickListener(null);
                } else {
                    holder.img.setImageResource(R.drawable.sh_circle_general);
                    holder.img.setColorFilter(object.color, PorterDuff.Mode.SRC_ATOP);

                    if (longClickListener != null) {
                        holder.img.setOnLongClickListener(v -> longClickListener.onRecyclerViewItemLongClicked(v, position));
                    } else {
                        holder.img.setOnLongClickListener(null);
                    }
                }

                // This is set after the branches, so every non-add swatch, the selected one
                // included, ends up with this handler. Example: tapping position 3 while 1 is
                // selected sets selectedPosition to 3 and selectedColor to that item's color. The
                // full rebind then draws 1 as a plain circle and 3 with the check.
                holder.img.setOnClickListener(v -> {
                    selectedPosition = (int) v.getTag();
                    selectedColor = objects.get(selectedPosition).color;
                    notifyDataSetChanged();
                });
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    static class AMViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        AMViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
        }
    }
}
