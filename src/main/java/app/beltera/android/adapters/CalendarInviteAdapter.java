/*
 * Lists pending calendar invites, each showing its title with a confirm and a decline button. Each
 * button passes its click and the bound position to its own listener, set by
 * setOnItemConfirmClickListener or setOnItemDeclineClickListener. Whether confirm is offered
 * depends on the license state from ProHelper and on how many items settingsItems holds. For that
 * reason setSettingsItems has to be called before rows are bound.
 */
package app.beltera.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.objects.CalendarInvite;
import app.beltera.android.objects.SettingsItem;

import java.util.ArrayList;

public class CalendarInviteAdapter extends RecyclerView.Adapter<CalendarInviteAdapter.AMViewHolder>
{
    /**
     * Public so callers can read or change the invites directly; after a change they need to
     * notify the adapter.
     */
    public final ArrayList<CalendarInvite> objects;
    private OnRecyclerViewItemClickListener listenerConfirm;
    private OnRecyclerViewItemClickListener listenerDecline;
    /**
     * Read on every bind; only its size is used, to limit confirming without a business license.
     */
    private ArrayList<SettingsItem> settingsItems;
    private LayoutInflater layoutInflater;

    public CalendarInviteAdapter(ArrayList<CalendarInvite> objects)
    {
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

        return new AMViewHolder(layoutInflater.inflate(R.layout.item_calendar_inquiries, parent, false));
    }

    @Override
    public int getItemCount()
    {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, int position)
    {
        CalendarInvite object = objects.get(position);

        if (object != null)
        {
            holder.text.setText(object.getTitle());

            // Both buttons carry the invite as their tag, so a listener can get the invite from
            // the clicked view.
            holder.imageConfirm.setTag(object);
            // The position is captured when the row is bound and passed unchanged to the confirm
            // listener.
            holder.imageConfirm.setOnClickListener(v -> listenerConfirm.onRecyclerViewItemClicked(v, position));

            holder.imageDecline.setTag(object);
            // Same as confirm, but routed to the decline listener; decline stays visible in every
            // case.
            holder.imageDecline.setOnClickListener(v -> listenerDecline.onRecyclerViewItemClicked(v, position));

            // Confirm is visible only with a Pro license, and only with fewer than three items
            // unless the license is business. For example, Pro without business and 3 items hides
            // it, while Pro with business and 5 items shows it.
            if (!ProHelper.isRemoteLicenseBusiness(holder.imageConfirm.getContext()) && settingsItems.size() >= 3)
            {
                holder.imageConfirm.setVisibility(View.GONE);
            }
            else if (!ProHelper.isPro(holder.imageConfirm.getContext()))
            {
                holder.imageConfirm.setVisibility(View.GONE);
            }
            else
            {
                holder.imageConfirm.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnItemConfirmClickListener(OnRecyclerViewItemClickListener listener)
    {
        listenerConfirm = listener;
    }

    public void setOnItemDeclineClickListener(OnRecyclerViewItemClickListener listener)
    {
        listenerDecline = listener;
    }

    public ArrayList<SettingsItem> getSettingsItems()
    {
        return settingsItems;
    }

    /**
     * Must be set before binding, because onBindViewHolder reads its size.
     */
    public void setSettingsItems(ArrayList<SettingsItem> settingsItems)
    {
        this.settingsItems = settingsItems;
    }

    public static class AMViewHolder extends RecyclerView.ViewHolder
    {
        View v;
        TextView text;
        TextView textLabel;
        ImageView imageConfirm;
        ImageView imageDecline;

        AMViewHolder(View v)
        {
            super(v);

            this.v = v;

            text = v.findViewById(R.id.text);
            textLabel = v.findViewById(R.id.text_label);
            imageConfirm = v.findViewById(R.id.image_confirm);
            imageDecline = v.findViewById(R.id.image_decline);
        }
    }
}
