/*
 * Shows the user's calendars as a reorderable list and implements ItemTouchHelperAdapter, so a
 * touch helper can move and remove entries in the backing list. Each row shows the item's text, a
 * radio check, a colored label for business, shared or private, optional icons and a reorder
 * handle. When a start-drag listener is set, pressing a row starts a drag. When the row is
 * cleared, the view holder reports it through the release-drag listener. Row and edit-icon clicks
 * go to two separate listeners, each with the bound position. setDisabled controls whether each
 * row shows its div_enabler view.
 */
package app.beltera.android.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.interfaces.ItemTouchHelperAdapter;
import app.beltera.android.interfaces.ItemTouchHelperViewHolder;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.interfaces.OnReleaseDragListener;
import app.beltera.android.interfaces.OnStartDragListener;
import app.beltera.android.objects.SettingsItem;

import java.util.ArrayList;

public class CalendarItemAdapter extends RecyclerView.Adapter<CalendarItemAdapter.AMViewHolder> implements ItemTouchHelperAdapter
{
    /**
     * Public and edited in place by onItemMove and onItemDismiss, so its order is always the order
     * shown on screen.
     */
    public final ArrayList<SettingsItem> objects;
    private OnRecyclerViewItemClickListener listener;
    private OnRecyclerViewItemClickListener listenerEdit;
    private OnStartDragListener startDragListener;
    private OnReleaseDragListener releaseDragListener;
    private LayoutInflater layoutInflater;
    private boolean disabled = false;

    public CalendarItemAdapter(ArrayList<SettingsItem> objects)
    {
        this.objects = objects;
    }

    @Override
    public void onItemDismiss(int position)
    {
        // The list is changed before notifying, so the count the RecyclerView reads while
        // animating the removal matches getItemCount.
        objects.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition)
    {
        // Removing and then inserting at toPosition gives a single move; for example, moving 0 to
        // 2 in [A, B, C] gives [B, C, A], and notifyItemMoved animates just that move.
        SettingsItem object = objects.remove(fromPosition);
        objects.add(toPosition, object);
        notifyItemMoved(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (layoutInflater == null)
        {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        return new AMViewHolder(layoutInflater.inflate(R.layout.item_calendar_item, parent, false));
    }

    @Override
    public int getItemCount()
    {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, int position)
    {
        SettingsItem object = objects.get(position);

        if (object != null)
        {
            holder.v.setTag(object);
            // The whole row reports a plain click with the position captured at bind time.
            holder.v.setOnClickListener(v ->
            {
                if (listener != null)
                {
                    listener.onRecyclerViewItemClicked(v, position);
                }
            });

            holder.image.setTag(object);
            // The icon has its own edit listener, separate from the row click.
            holder.image.setOnClickListener(v ->
            {
                if (listenerEdit != null)
                {
                    listenerEdit.onRecyclerViewItemClicked(v, position);
                }
            });

            // A preset string wins; otherwise a resource id other than -1 is loaded with its first
            // letter upper-cased; otherwise the text is cleared so a recycled row shows no old
            // name.
            if (object.getTextPre() != null)
            {
                holder.text.setText(object.getTextPre());
            }
            else if (object.getText() != -1)
            {
                String s = holder.text.getContext().getResources().getString(object.getText());
                // Upper-cases only the first character and keeps the rest, so "work" becomes
                // "Work".
                s = Character.toUpperCase(s.charAt(0)) + s.subSequence(1, s.length()).toString();
                holder.text.setText(s);
            }
            else
            {
                holder.text.setText("");
            }

            holder.check.setChecked(object.isChecked());

            handleColoredLabel(object, holder);
            handleImages(object, holder);

            // The reorder handle is set and shown on every bind, whatever the item holds.
            holder.image5.setImageResource(R.drawable.vec_reorder);
            holder.image5.setVisibility(View.VISIBLE);

            if (startDragListener != null)
            {
                // Starts the drag on ACTION_DOWN; returning false leaves the touch unconsumed, so
                // the row's click listener still receives the tap.
                holder.v.setOnTouchListener((v5, event) ->
                {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    {
                        startDragListener.onStartDrag(holder);
                    }

                    return false;
                });

                // The release listener is attached only together with drag support, and the holder
                // calls it from onItemClear.
                if (releaseDragListener != null)
                {
                    holder.setReleaseDragListener(releaseDragListener);
                }
            }

            // The div_enabler view is shown on every row while the adapter is disabled and hidden
            // otherwise.
            if (isDisabled())
            {
                holder.divEnabled.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.divEnabled.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tints the label with the stored calendar's color. business == 1 wins over ownership;
     * otherwise owner other than 1 shows the shared-with-me text and owner 1 shows the private
     * text.
     */
    private void handleColoredLabel(SettingsItem object, AMViewHolder holder)
    {
        holder.textLabelColored.setBackgroundTintList(ColorStateList.valueOf(object.getStoredBaseCalendar().color));

        if (object.getStoredBaseCalendar().business == 1)
        {
            holder.textLabelColored.setText(R.string.text_business);
        }
        else
        {
            if (object.getStoredBaseCalendar().owner != 1)
            {
                holder.textLabelColored.setText(R.string.shared_with_me);
            }
            else
            {
                holder.textLabelColored.setText(R.string.text_private);
            }
        }
    }

    /**
     * An image value of 0 leaves the icon visible but empty, -1 hides it, and any other value is
     * used as a drawable id; image2 is shown only for a nonzero id, with its background cleared.
     */
    private void handleImages(SettingsItem object, AMViewHolder holder)
    {
        // Reset to visible first, so a row recycled from an item with -1 shows its icon again for
        // the next item.
        holder.image.setVisibility(View.VISIBLE);

        if (object.getImage() != 0 && object.getImage() != -1)
        {
            holder.image.setImageResource(object.getImage());
        }
        else
        {
            if (object.getImage() == 0)
            {
                holder.image.setImageDrawable(null);
            }
            else if (object.getImage() == -1)
            {
                holder.image.setImageDrawable(null);
                holder.image.setVisibility(View.GONE);
            }
        }

        if (object.getImage2() != 0)
        {
            holder.image2.setVisibility(View.VISIBLE);
            holder.image2.setBackground(null);
            holder.image2.setImageResource(object.getImage2());
        }
        else
        {
            holder.image2.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setOnItemEditClickListener(OnRecyclerViewItemClickListener listener)
    {
        listenerEdit = listener;
    }

    public void setStartDragListener(OnStartDragListener listener)
    {
        startDragListener = listener;
    }

    public void setReleaseDragListener(OnReleaseDragListener listener)
    {
        // Only applied to rows bound after a start-drag listener is also set.
        releaseDragListener = listener;
    }

    public boolean isDisabled()
    {
        return disabled;
    }

    public void setDisabled(boolean disabled)
    {
        // Only stores the flag; rows already on screen change when the adapter rebinds them.
        this.disabled = disabled;
    }

    public static class AMViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder
    {
        View v;
        TextView text;
        ImageView image;
        ImageView image2;
        SwitchCompat sc;
        ImageView image5;
        TextView textLabelColored;
        AppCompatRadioButton check;
        View divEnabled;
        OnReleaseDragListener releaseDragListener;

        AMViewHolder(View v)
        {
            super(v);

            this.v = v;
            text = v.findViewById(R.id.text);
            image = v.findViewById(R.id.image);
            image2 = v.findViewById(R.id.image2);
            image5 = v.findViewById(R.id.image5);
            sc = v.findViewById(R.id.cb);
            textLabelColored = v.findViewById(R.id.text_label_colored);
            check = v.findViewById(R.id.check);
            divEnabled = v.findViewById(R.id.div_enabler);
        }

        /**
         * Nothing happens when a row is picked up; only clearing is reported.
         */
        @Override
        public void onItemSelected()
        {
        }

        /**
         * Reports the end of the interaction to the release-drag listener when one has been
         * attached.
         */
        @Override
        public void onItemClear()
        {
            if (getReleaseDragListener() != null)
            {
                getReleaseDragListener().onReleaseDrag();
            }
        }

        public OnReleaseDragListener getReleaseDragListener()
        {
            return releaseDragListener;
        }

        public void setReleaseDragListener(
                OnReleaseDragListener listener)
        {
            releaseDragListener = listener;
        }
    }
}
