/*
 * Lists a country's subdivisions as single-choice text rows for the welcome dialog. The
 * highlighted row index is kept in the public field selected. A click stores the tapped position
 * there, reports it through setSelectedCountrySubDivision and rebinds all rows to move the
 * highlight.
 */
package app.beltera.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.fragments.welcome.WelcomeDialogFragment;
import app.beltera.android.objects.APISubDivision;

import java.util.ArrayList;

public class APISubDivisionItemAdapter extends RecyclerView.Adapter<APISubDivisionItemAdapter.AMViewHolder>
{
    /**
     * Starts at 0, so the first subdivision is highlighted until the user picks another one.
     */
    public int selected = 0;
    private final ArrayList<APISubDivision> objects;
    private final WelcomeDialogFragment welcomeDialogFragment;
    private LayoutInflater layoutInflater;

    public APISubDivisionItemAdapter(WelcomeDialogFragment welcomeDialogFragment, ArrayList<APISubDivision> objects)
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

        // Rows use the generic welcome element layout, which is read here only for its container
        // and text view.
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_welcome_element, parent, false));
    }

    @Override
    public int getItemCount()
    {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, int position)
    {
        APISubDivision object = objects.get(position);

        if (object != null)
        {
            holder.text.setText(object.getName());

            // Only the row at selected gets the primary background; every other row gets the gray
            // one, which also resets recycled rows that were highlighted before.
            if (position == selected)
            {
                holder.layout.setBackgroundResource(R.drawable.sh_select_light_gray_to_primary_no_ripple);
            }
            else
            {
                holder.layout.setBackgroundResource(R.drawable.sh_select_light_gray_to_gray_no_ripple);
            }

            // The tag lets the click handler read which row was tapped.
            holder.layout.setTag(position);
            holder.layout.setOnClickListener(v ->
            {
                selected = (int)v.getTag();

                if (welcomeDialogFragment != null)
                {
                    // With a null dialog the selection still changes locally and the rows still
                    // redraw.
                    welcomeDialogFragment.setSelectedCountrySubDivision(selected);
                }

                notifyDataSetChanged();
            });
        }
    }

    static class AMViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout layout;
        TextView text;

        AMViewHolder(View v)
        {
            super(v);

            layout = v.findViewById(R.id.layout);
            text = v.findViewById(R.id.text);
        }
    }
}
