/*
 * Shows a RecyclerView list of calendar users from one mixed list that holds CalendarShare and
 * CalendarInvite entries, one row per entry. onBindViewHolder tells them apart with instanceof. A
 * share shows the user's email with edit and delete buttons. Any other entry is cast to
 * CalendarInvite and shows the invitee email with only a delete button. Both buttons carry the
 * bound entry as their view tag and forward clicks to the listeners given through the two setters.
 */
package app.beltera.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.objects.CalendarInvite;
import app.beltera.android.objects.CalendarShare;

import java.util.ArrayList;

public class CalendarUserAdapter extends RecyclerView.Adapter<CalendarUserAdapter.AMViewHolder> {
    /**
     * Read on every bind and by getItemCount, so changes to this list reach the screen only after
     * the adapter is notified.
     */
    public final ArrayList<Object> objects;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener listenerEdit;
    private OnRecyclerViewItemClickListener listenerDelete;

    public CalendarUserAdapter(ArrayList<Object> objects) {
        this.objects = objects;
    }

    @Override
    public AMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_calendar_user, parent, false));
    }

    @Override
    public void onBindViewHolder(AMViewHolder holder, final int position) {
        Object object = objects.get(position);
        if (object != null) {
            if (object instanceof CalendarShare) {
                CalendarShare calendarShare = (CalendarShare) object;
                
                holder.text.setText(calendarShare.getUserEmail());
                // An access value of 1 shows the read_and_write string; every other value,
                // including 0 or a negative one, shows read_only.
                holder.textLabel.setText(calendarShare.getAccess() == 1 ? holder.textLabel.getResources().getString(R.string.read_and_write) : holder.textLabel.getResources().getString(R.string.read_only));
                
                // The share is stored as the tag so a click listener can read it back from the
                // clicked view; the lambda passes the position captured at bind time.
                holder.imageDelete.setTag(calendarShare);
                holder.imageDelete.setOnClickListener(view -> listenerDelete.onRecyclerViewItemClicked(view, position));
                
                holder.imageEdit.setVisibility(View.VISIBLE);
                holder.imageEdit.setTag(calendarShare);
                holder.imageEdit.setOnClickListener(view -> listenerEdit.onRecyclerViewItemClicked(view, position));
            } else {
                CalendarInvite calendarInvite = (CalendarInvite) object;
                
                holder.text.setText(calendarInvite.getInviteeEmail());
                holder.textLabel.setText(calendarInvite.getAccess() == 1 ? holder.textLabel.getResources().getString(R.string.read_and_write) : holder.textLabel.getResources().getString(R.string.read_only));
                
                holder.imageDelete.setTag(calendarInvite);
                holder.imageDelete.setOnClickListener(view -> listenerDelete.onRecyclerViewItemClicked(view, position));
                
                // Invites hide the edit button; the share branch sets it VISIBLE again, so a
                // recycled row that last showed an invite gets the button back.
                holder.imageEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setOnItemDeleteClickListener(OnRecyclerViewItemClickListener listener) {
        listenerDelete = listener;
    }

    public void setOnItemEditClickListener(OnRecyclerViewItemClickListener listener) {
        listenerEdit = listener;
    }

    public static class AMViewHolder extends RecyclerView.ViewHolder {
        View v;
        TextView text;
        TextView textLabel;
        ImageView imageEdit;
        ImageView imageDelete;

        AMViewHolder(View v) {
            super(v);
            this.v = v;
            text = v.findViewById(R.id.text);
            textLabel = v.findViewById(R.id.text_label);
            imageDelete = v.findViewById(R.id.image_delete);
            imageEdit = v.findViewById(R.id.image_edit);
        }
    }
}
