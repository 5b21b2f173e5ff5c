/*
 * Shows a list of symbols, each named by a string that is looked up at bind time as a drawable in
 * the app package and tinted white, and keeps one selection. The row at selectedPosition also gets
 * a circle background tinted with bgColor. Tapping a row saves its position and string in the
 * public fields and redraws every row, so the old selection loses its circle. Callers read the
 * selection from those fields and set bgColor.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;

import java.util.List;

public class SymbolItemAdapter extends RecyclerView.Adapter<SymbolItemAdapter.AMViewHolder> {

    static class AMViewHolder extends RecyclerView.ViewHolder {

        ImageView img;

        AMViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.img);
        }
    }

    private LayoutInflater layoutInflater;

    private final List<String> objects;

    /**
     * An empty string and -1 mean nothing is selected. The click listener sets both together, and
     * a caller can preset them to highlight a row on first display.
     */
    public String selectedSymbol = "";
    public int selectedPosition = -1;
    /**
     * Tint for the selection circle. The default -1 is 0xFFFFFFFF, opaque white.
     */
    public int bgColor = -1;

    public SymbolItemAdapter(List<String> objects) {
        this.objects = objects;
    }

    @Override
    @NonNull
    public SymbolItemAdapter.AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Initialize layout inflater
        if (layoutInflater == null) {
            // The inflater is created once from the first parent's context and reused for every
            // later holder.
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // Inflate new view
        return new SymbolItemAdapter.AMViewHolder(layoutInflater.inflate(R.layout.item_symbol, parent, false));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final SymbolItemAdapter.AMViewHolder holder, final int position) {

        String symbol = objects.get(position);

        // Null entries are skipped and leave the recycled view as it was. Any exception while
        // binding is caught below, including a failed drawable lookup, and the view keeps its old
        // content.
        if (symbol != null) try {


            if (position == selectedPosition) { // Selection

                // Initialize color filter bg
                Drawable circleDrawable = ContextCompat.getDrawable(holder.img.getContext(), R.drawable.sh_circle_general).mutate();
                // mutate() on the line above gives this drawable its own state, so the tint does
                // not spread to other users of the same circle resource.
                DrawableCompat.setTint(circleDrawable, bgColor);

                // Initialize symbol
                Drawable drawable = ContextCompat.getDrawable(holder.img.getContext(), getDrawableName(holder.img.getContext(), symbol)).mutate();
                DrawableCompat.setTint(drawable, Color.WHITE);

                holder.img.setBackground(circleDrawable);
                holder.img.setImageDrawable(drawable);

            } else {

                // Initialize symbol
                Drawable drawable = ContextCompat.getDrawable(holder.img.getContext(), getDrawableName(holder.img.getContext(), symbol)).mutate();
                // The symbol is white in both branches. Only the background differs, and it is
                // cleared here because a recycled holder may still carry the circle from a
                // previously selected row.
                DrawableCompat.setTint(drawable, Color.WHITE);

                // Display image
                holder.img.setBackground(null);
                holder.img.setImageDrawable(drawable);
            }

            // The tag carries the bound position into the click lambda. It is rewritten on every
            // bind, so a recycled view reports its current row.
            holder.img.setTag(position);
            holder.img.setOnClickListener(view -> {
                selectedPosition = (Integer) view.getTag();
                selectedSymbol = objects.get(selectedPosition);
                // A full refresh rebinds both the old and the new selected row.
                this.notifyDataSetChanged();
            });

        } catch (Exception e) {

            // Print stack trace
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the drawable whose resource name equals the string, or 0 if there is none.
     * Passing 0 to getDrawable throws, and the catch in onBindViewHolder absorbs that.
     */
    private int getDrawableName(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }
}
