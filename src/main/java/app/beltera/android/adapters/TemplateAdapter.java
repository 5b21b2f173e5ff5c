/*
 * Binds Template records to rows that show either an action tile (add or delete) or a template
 * tile: a circle in the template's color, a symbol found by name, and a title. Each bind makes one
 * of the two child layouts visible and hides the other. It also highlights the row whose template
 * is marked selected and shows a badge when the template applies to the next day. A click on
 * either child layout passes the view and row position to the listener set through
 * setOnItemClickListener. That listener is read only when the click happens.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.database.model.Template;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.AMViewHolder> {

    /**
     * layoutAdd holds the action tile (image2, text2) and layoutContent holds the template tile
     * (image, text). layoutMain wraps the row and gets the selection highlight, and image3 is the
     * next-day badge.
     */
    static class AMViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutContent;
        LinearLayout layoutAdd;
        RelativeLayout layoutMain;

        ImageView image;
        ImageView image2;

        CircleImageView image3;

        TextView text;
        TextView text2;

        AMViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            text = view.findViewById(R.id.text);

            image2 = view.findViewById(R.id.image_2);
            image3 = view.findViewById(R.id.image_3);

            text2 = view.findViewById(R.id.text_2);

            layoutMain = view.findViewById(R.id.layout_main);
            layoutContent = view.findViewById(R.id.layout_content);
            layoutAdd = view.findViewById(R.id.layout_add);
        }
    }

    private LayoutInflater layoutInflater;

    private OnRecyclerViewItemClickListener listener;
    private final List<Template> objects;

    public TemplateAdapter(List<Template> objects) {
        this.objects = objects;
    }

    @Override
    @NonNull
    public TemplateAdapter.AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Initialize layout inflater
        if (layoutInflater == null) {
            // The inflater is created once from the first parent's context and reused for every
            // later holder.
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // Inflate new view
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_template, parent, false));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final AMViewHolder holder, final int position) {

        Template template = objects.get(position);

        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (template != null) {

            // If both flags are set, Add wins, because the inner check tests isAdd first.
            if (template.isAdd() || template.isDelete()) { // Display Add / Delete button

                holder.layoutAdd.setVisibility(View.VISIBLE);
                holder.layoutContent.setVisibility(View.GONE);

                if (template.isAdd()) { // Display Add button
                    holder.image2.setImageResource(R.drawable.vec_add);
                    holder.text2.setText(R.string.new_template);
                } else if (template.isDelete()) { // Display Delete button
                    holder.image2.setImageResource(R.drawable.vec_eraser);
                    holder.text2.setText(R.string.delete);
                }
            } else { // Display normal template

                holder.layoutAdd.setVisibility(View.GONE);
                holder.layoutContent.setVisibility(View.VISIBLE);

                // A fresh drawable is fetched on every bind with no theme. If it comes back null,
                // the row falls back to the rounded-corner background.
                Drawable background = ResourcesCompat.getDrawable(holder.image.getContext().getResources(), R.drawable.sh_circle_general, null);
                if (background != null) {
                    // SRC_IN keeps the circle's shape (its alpha) and fills it with
                    // template.color.
                    background.setColorFilter(new PorterDuffColorFilter(template.color, PorterDuff.Mode.SRC_IN));
                    holder.image.setBackground(background);
                } else {
                    holder.image.setBackgroundResource(R.drawable.sh_rounded_corner_primary);
                }

                // The symbol name is turned into a drawable id. The id is 0 when no drawable has
                // that name.
                holder.image.setImageResource(getDrawableName(holder.image.getContext(), template.symbol));
                holder.text.setText(template.title);
            }

            // Set effect for current selected template
            if (template.selected) {
                // The highlight is set or cleared on every bind, because holders are recycled and
                // may still show a previous row's state.
                holder.layoutMain.setBackgroundResource(R.drawable.sh_rounded_corner_primary_dark_big);
            } else {
                holder.layoutMain.setBackground(null);
            }

            if (template.toNextDay()) { // Template for next day
                // The badge is shown or hidden explicitly for the same recycling reason.
                holder.image3.setVisibility(View.VISIBLE);
            } else {
                holder.image3.setVisibility(View.GONE);
            }

            // Both child layouts get the position, so whichever one is visible reports the row
            // index. The listener receives the clicked view and can use it to tell an action tile
            // from a template tile.
            holder.layoutAdd.setTag(position);
            holder.layoutContent.setTag(position);

            // Handle click
            holder.layoutAdd.setOnClickListener(view -> listener.onRecyclerViewItemClicked(view, (int) view.getTag()));
            holder.layoutContent.setOnClickListener(view -> listener.onRecyclerViewItemClicked(view, (int) view.getTag()));

        }
    }

    private int getDrawableName(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }



    /**
     * Replaces any earlier listener. Rows bound before this call use the new listener too, because
     * the lambdas read the field at click time.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
