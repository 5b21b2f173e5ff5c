/*
 * Shows SettingsItem entries as rows from item_settings_check, each with a label and, when the
 * item asks for it, a switch. A label comes either from a ready string or from a string resource
 * whose first letter is upper-cased. Clicks and switch changes go to two optional listeners along
 * with the bound row position. The adapter only reads each item's checked state and never writes
 * it, so the caller must update the item and rebind.
 */
package app.beltera.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.interfaces.OnRecyclerViewItemCheckChangedListener;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.objects.SettingsItem;

import java.util.ArrayList;

public class SettingsCheckItemAdapter extends RecyclerView.Adapter<SettingsCheckItemAdapter.AMViewHolder> {
    private final ArrayList<SettingsItem> objects;
    private OnRecyclerViewItemClickListener listener = null;
    private OnRecyclerViewItemCheckChangedListener checkChangedListener = null;
    private LayoutInflater layoutInflater;

    public SettingsCheckItemAdapter(ArrayList<SettingsItem> objects) {
        this.objects = objects;
    }

    @NonNull
    @Override
    public AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_settings_check, parent, false));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AMViewHolder holder, int position) {
        SettingsItem object = objects.get(position);

        if (object != null) {
            holder.v.setTag(object);

            // The click listener is captured at bind time together with the bind position, so a
            // listener set later takes effect only on rows bound after it.
            if (listener != null) {
                holder.v.setOnClickListener(view -> listener.onRecyclerViewItemClicked(view, position));
            }

            if (object.getTextPre() != null) {
                holder.text.setText(object.getTextPre());
            } else {
                // -1 marks no string resource and gives an empty label. Otherwise the resource's
                // first character is upper-cased, so "notifications" shows "Notifications"; the
                // resource must not be empty, since charAt(0) is read.
                if (object.getText() != -1) {
                    String aux = holder.text.getContext().getResources().getString(object.getText());
                    aux = Character.toUpperCase(aux.charAt(0)) + aux.subSequence(1, aux.length()).toString();
                    holder.text.setText(aux);
                } else {
                    holder.text.setText("");
                }
            }

            if (object.isShowCheckbox()) {
                holder.cb.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked, so restoring the stored state on
                // a recycled row does not report a change for this item or the previous one.
                holder.cb.setOnCheckedChangeListener(null);
                holder.cb.setChecked(object.isChecked());
                // The position goes in the switch tag and is read when the user toggles it; the
                // listener field is looked up at that moment, so it may be set after binding.
                holder.cb.setTag(position);
                holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (checkChangedListener != null) {
                        checkChangedListener.onRecyclerViewItemCheckChanged(buttonView, (Integer) buttonView.getTag(), isChecked);
                    }
                });
            } else {
                holder.cb.setVisibility(View.GONE);
                // Hidden switches also lose their listener, so a recycled row cannot report
                // changes for an item that has no switch.
                holder.cb.setOnCheckedChangeListener(null);
            }
        }
    }

    public void setOnItemCheckChangedListener(OnRecyclerViewItemCheckChangedListener listener) {
        this.checkChangedListener = listener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    static class AMViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        SwitchCompat cb;
        View v;

        AMViewHolder(View v) {
            super(v);

            this.v = v;
            text = v.findViewById(R.id.text);
            cb = v.findViewById(R.id.cb);
        }
    }
}
