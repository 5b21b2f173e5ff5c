/*
 * Shows a selectable list of countries, each row with a flag and a name, and keeps one row
 * highlighted as the current choice. The highlighted index is held in the public field selected. A
 * row click writes its position there, passes it to the welcome dialog and rebinds every row so
 * only the new row gets the primary background. The adapter keeps a reference to the list it was
 * given rather than a copy, so callers that change that list must notify the adapter.
 */
package app.beltera.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.fragments.welcome.WelcomeDialogFragment;
import app.beltera.android.objects.APICountry;

import com.blongho.country_data.World;

import java.util.ArrayList;

public class APICountryItemAdapter extends RecyclerView.Adapter<APICountryItemAdapter.AMViewHolder>
{
    /**
     * Index into objects of the highlighted row; it starts at 0, so the first country is
     * highlighted before any click, and callers may also set it directly.
     */
    public int selected = 0;
    private final ArrayList<APICountry> objects;
    private final WelcomeDialogFragment welcomeDialogFragment;
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;

    public APICountryItemAdapter(WelcomeDialogFragment welcomeDialogFragment, ArrayList<APICountry> objects)
    {
        this.welcomeDialogFragment = welcomeDialogFragment;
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

        return new AMViewHolder(layoutInflater.inflate(R.layout.item_country, parent, false));
    }

    @Override
    public int getItemCount()
    {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, int position)
    {
        APICountry object = objects.get(position);

        if (object != null)
        {
            try
            {
                // World.getFlagOf maps the ISO code to a flag drawable; if the lookup or setting
                // the image throws, the help icon is shown instead and binding still completes.
                holder.imgCountry.setImageResource(World.getFlagOf(object.getIso()));
            }
            catch (Exception exception)
            {
                holder.imgCountry.setImageResource(R.drawable.vec_help);
            }

            holder.textCountry.setText(object.getName());

            if (position == selected)
            {
                holder.layoutCountry.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary_no_ripple);
            }
            else
            {
                holder.layoutCountry.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray_no_ripple);
            }

            // The click handler reads the row index back from this tag rather than from the bind
            // call.
            holder.layoutCountry.setTag(position);
            holder.layoutCountry.setOnClickListener(v ->
            {
                selected = (int)v.getTag();

                // A null dialog is allowed; the choice is then only tracked in selected.
                if (welcomeDialogFragment != null)
                {
                    welcomeDialogFragment.setSelectedCountry(selected);
                }

                // Rebinding all rows moves the highlight: the old row gets the gray background
                // again and the tapped row gets the primary one.
                notifyDataSetChanged();
            });
        }
    }

    static class AMViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout layoutCountry;
        ImageView imgCountry;
        TextView textCountry;

        AMViewHolder(View v)
        {
            super(v);

            layoutCountry = v.findViewById(R.id.layout_country);
            imgCountry = v.findViewById(R.id.img_country);
            textCountry = v.findViewById(R.id.text_country);
        }
    }
}
