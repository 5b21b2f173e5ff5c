/*
 * Binds a list of PriceObject entries into RecyclerView rows built from item_price_object. Each
 * row shows the entry's text, its real price, an optional description, a sale badge and a border
 * when selected. The list is held by reference, so the caller owns it and must notify the adapter
 * after changing it. Row taps go through one listener, which receives the clicked view and the row
 * position stored in that view's tag.
 */
package app.beltera.android.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.objects.PriceObject;

import java.util.ArrayList;

public class PriceObjectAdapter extends RecyclerView.Adapter<PriceObjectAdapter.AMViewHolder> {
    /**
     * Shared with the caller; getItemCount and binding read it directly, so its size and order
     * decide which rows exist.
     */
    private final ArrayList<PriceObject> objects;
    private OnRecyclerViewItemClickListener listener = null;
    private LayoutInflater layoutInflater;

    public PriceObjectAdapter(ArrayList<PriceObject> objects) {
        this.objects = objects;
    }

    @NonNull
    @Override
    public AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_price_object, parent, false));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, int position) {
        // A null entry skips all binding, so the row keeps the values from its previous use.
        final PriceObject object = objects.get(position);

        if (object != null) {
            holder.text.setText(object.getText());

            // Every "null" substring is removed before the length check, so a price of "null"
            // counts as empty and shows "-", while "12.50" is shown as is.
            if (object.getRealPrice() != null && object.getRealPrice().replace("null", "").length() > 0) {
                holder.description.setText(object.getRealPrice());
            } else {
                holder.description.setText("-");
            }

            if (object.getDescription() != null && object.getDescription().replace("null", "").length() > 0) {
                holder.description2.setVisibility(View.VISIBLE);
                holder.description2.setText(object.getDescription());
            } else {
                holder.description2.setVisibility(View.GONE);
            }

            // Only a sale value of exactly 1 shows the badge; 0, 2 or any other number hides it.
            if (object.getSale() == 1) {
                holder.sale.setVisibility(View.VISIBLE);
            } else {
                holder.sale.setVisibility(View.GONE);
            }

            if (object.isSelected()) {
                holder.layout.setBackgroundResource(R.drawable.sh_border_primary_new);
            } else {
                holder.layout.setBackground(null);
            }

            // The position is stored in the tag at bind time and read back in the click handler,
            // so the listener receives the index this row was last bound to. The listener field is
            // read when the tap happens, so a listener set after binding is still used.
            holder.layout.setTag(position);
            holder.layout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClicked(view, (Integer) view.getTag());
                }
            });
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    static class AMViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView description;
        public final TextView description2;
        public final TextView sale;
        public final RelativeLayout layout;

        AMViewHolder(View v) {
            super(v);

            layout = v.findViewById(R.id.layout);
            sale = v.findViewById(R.id.sale);
            text = v.findViewById(R.id.text);
            description = v.findViewById(R.id.description);
            description2 = v.findViewById(R.id.description_2);
        }
    }
}
