/*
 * Renders SettingsItem entries as settings rows from item_settings. Each row has a label plus,
 * depending on the item's flags, a text input, a spinner, a disabled overlay, a pro badge, a side
 * label, a switch or icon, a colored symbol circle and a loading bar. onBindViewHolder sets the
 * label and then runs the handle steps in a fixed order, each showing or hiding one part of the
 * recycled row. The item list is public and shared with the caller; drag reordering and swipe
 * removal change it in place through the ItemTouchHelperAdapter methods. Spinner state is kept on
 * both the holder and the item, so an item can reach the spinner currently showing it.
 */
package app.beltera.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.interfaces.ItemTouchHelperAdapter;
import app.beltera.android.interfaces.ItemTouchHelperViewHolder;
import app.beltera.android.interfaces.OnRecyclerViewItemClickListener;
import app.beltera.android.interfaces.OnRecyclerViewItemLongClickListener;
import app.beltera.android.interfaces.OnReleaseDragListener;
import app.beltera.android.interfaces.OnStartDragListener;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.uis.ExtraListenerEditText;

import java.util.ArrayList;
import java.util.Objects;

public class SettingsItemAdapter extends RecyclerView.Adapter<SettingsItemAdapter.AMViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Public and held by reference; onItemMove and onItemDismiss edit it directly, so the caller
     * sees reordered or removed items without any copy.
     */
    public final ArrayList<SettingsItem> objects;
    private OnRecyclerViewItemClickListener listener;
    private OnRecyclerViewItemLongClickListener longListener;
    private LayoutInflater layoutInflater;
    private OnStartDragListener startDragListener;
    private OnReleaseDragListener releaseDragListener;
    /**
     * Set to the input that gains focus and reset when that input loses focus; it stays null while
     * no input row has focus.
     */
    public View currentlyFocuesView;

    public SettingsItemAdapter(ArrayList<SettingsItem> objects) {
        this.objects = objects;
    }

    @NonNull
    @Override
    public AMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_settings, parent, false));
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

            if (listener != null) {
                // getAdapterPosition is read at click time, so after a drag has moved the row the
                // listener gets its current index, not the one from binding.
                holder.v.setOnClickListener(view -> listener.onRecyclerViewItemClicked(view, holder.getAdapterPosition()));
            }

            if (longListener != null) {
                // As with the click handler, the position is taken when the long press happens.
                holder.v.setOnLongClickListener(view -> longListener.onRecyclerViewItemLongClicked(view, holder.getAdapterPosition()));
            }

            if (object.getTextPre() != null) {
                holder.text.setText(object.getTextPre());
            } else {
                // -1 means no resource and gives an empty label; otherwise the first letter is
                // upper-cased, and the resource must be non-empty because charAt(0) is read.
                if (object.getText() != -1) {
                    String aux = holder.text.getContext().getResources().getString(object.getText());
                    aux = Character.toUpperCase(aux.charAt(0)) + aux.subSequence(1, aux.length()).toString();
                    holder.text.setText(aux);
                } else {
                    holder.text.setText("");
                }
            }

            // handleCheckbox must run before handleImages: it shows the icon whenever no switch is
            // used, and handleImages may then hide it again for an image value of -1.
            handleInput(object, holder);
            handleSpinner(object, holder);
            handleAvailability(object, holder);
            handleProLabel(object, holder);
            handleLabel(object, holder);
            handleCheckbox(object, holder);
            handleImages(object, holder);
            handleLoading(object, holder);

            // Rows get the reorder icon and a touch handler only while a start-drag listener is
            // set. A press anywhere on the row starts a drag, and returning false leaves the event
            // to the click and long-click handlers.
            if (startDragListener != null) {
                holder.image5.setImageResource(R.drawable.vec_reorder);
                holder.image5.setVisibility(View.VISIBLE);
                holder.v.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        startDragListener.onStartDrag(holder);
                    }

                    return false;
                });

                // The holder keeps the release listener so that its onItemClear can forward to it.
                if (releaseDragListener != null) {
                    holder.setReleaseDragListener(releaseDragListener);
                }
            }
        }
    }

    private void handleInput(SettingsItem object, AMViewHolder holder) {
        if (object.isShowInput()) {
            holder.input.setVisibility(View.VISIBLE);
            // Watchers are removed before setText, so loading this item's preload text does not
            // fire a watcher left over from the previous item.
            holder.input.clearTextChangedListeners();
            holder.input.setText(object.getInputPreload());
            // Moves the cursor to the end of the preloaded text.
            holder.input.setSelection(Objects.requireNonNull(holder.input.getText()).length());

            if (object.getTextWatcher() != null) {
                holder.input.addTextChangedListener(object.getTextWatcher());
            } else {
                holder.input.clearTextChangedListeners();
            }

            if (object.getInputType() != -1) {
                holder.input.setInputType(object.getInputType());
            } else {
                holder.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }

            // The focus listener is replaced on each bind; when any input loses focus, the field
            // is set back to null.
            holder.input.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    currentlyFocuesView = v;
                } else {
                    currentlyFocuesView = null;
                }
            });
        } else {
            holder.input.setVisibility(View.GONE);
            holder.input.clearTextChangedListeners();
        }
    }

    private void handleSpinner(SettingsItem object, AMViewHolder holder) {
        if (object.isShowSpinner()) {
            holder.spinner.setVisibility(View.VISIBLE);
            // A holder that already has an adapter is torn down when the item's recorded spinner
            // is a different one, as happens when this holder was last bound to another item. The
            // old listener is detached before the adapter is cleared.
            if (holder.spinnerAdapterSet && object.getSpinner() != holder.spinner) {
                holder.spinner.setOnItemSelectedListener(null);
                holder.spinner.setAdapter(null);
                holder.spinnerAdapterSet = false;
            }
            // If the flag is still set here, the holder already shows this item's spinner, so
            // nothing is rebuilt and its current selection is kept.
            if (!holder.spinnerAdapterSet) {
                // A new adapter is built only when entries exist and the spinner has no adapter.
                // The item stores both the adapter and the spinner, and the check above compares
                // against that spinner on later binds.
                if (object.getSpinnerEntries() != null && holder.spinner.getAdapter() == null) {
                    SettingsItemSpinnerAdapter adapter = new SettingsItemSpinnerAdapter(
                            holder.spinner.getContext(),
                            object.getSpinnerEntries(),
                            object.getSpinnerType()
                    );

                    object.setSettingsItemSpinnerAdapter(adapter);
                    object.setSpinner(holder.spinner);
                    holder.spinner.setAdapter(adapter);
                    // A negative preload leaves the spinner's default selection.
                    if (object.getSpinnerPreload() >= 0) {
                        holder.spinner.setSelection(object.getSpinnerPreload());
                    }
                    holder.spinner.setOnItemSelectedListener(object.getOnItemSelectedListener());
                    holder.spinnerAdapterSet = true;
                } else {
                    // Without entries the item drops any spinner it held, and the flag stays
                    // false, so the next bind tries again.
                    object.setSettingsItemSpinnerAdapter(null);
                    object.setSpinner(null);
                    holder.spinner.setOnItemSelectedListener(null);
                    holder.spinner.setAdapter(null);
                }
            }
        } else {
            // Hiding leaves the adapter, listener and flag in place for a later bind.
            holder.spinner.setVisibility(View.GONE);
        }
    }

    private void handleAvailability(SettingsItem object, AMViewHolder holder) {
        if (object.isEnabled()) {
            holder.viewEnabler.setVisibility(View.GONE);
        } else {
            holder.viewEnabler.setVisibility(View.VISIBLE);
        }
    }

    private void handleProLabel(SettingsItem object, AMViewHolder holder) {
        if (object.isShowProLabel()) {
            holder.textPro.setVisibility(View.VISIBLE);
        } else {
            holder.textPro.setVisibility(View.GONE);
        }
    }

    private void handleLabel(SettingsItem object, AMViewHolder holder) {
        if (object.getLabel() != null) {
            holder.textLabel.setVisibility(View.VISIBLE);
            holder.textLabel.setText(object.getLabel());
        } else {
            holder.textLabel.setText("");
            holder.textLabel.setVisibility(View.GONE);
        }
    }

    private void handleCheckbox(SettingsItem object, AMViewHolder holder) {
        if (object.isShowCheckbox()) {
            holder.image.setVisibility(View.GONE);
            holder.sc.setVisibility(View.VISIBLE);
            // Only the switch's displayed state is set; this adapter attaches no checked-change
            // listener to it.
            holder.sc.setChecked(object.isChecked());
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.sc.setVisibility(View.GONE);
        }
    }

    private void handleImages(SettingsItem object, AMViewHolder holder) {
        // Image values: 0 clears the icon but keeps the visibility set by handleCheckbox, -1
        // clears and hides it, and any other value is used as a drawable resource.
        if (object.getImage() != 0 && object.getImage() != -1) {
            holder.image.setImageResource(object.getImage());
        } else {
            if (object.getImage() == 0) {
                holder.image.setImageDrawable(null);
            } else if (object.getImage() == -1) {
                holder.image.setImageDrawable(null);
                holder.image.setVisibility(View.GONE);
            }
        }

        // A non-zero second image takes priority over the colored symbol circle and hides it.
        if (object.getImage2() != 0) {
            holder.image2.setVisibility(View.VISIBLE);
            holder.image2.setBackground(null);
            holder.image2.setImageResource(object.getImage2());
            holder.layout3.setVisibility(View.GONE);
        } else {
            // The circle needs both a non-zero color and a symbol name; without them the second
            // image and the circle are both hidden.
            if (object.getColor() != 0 && object.getSymbol() != null) {
                holder.layout3.setVisibility(View.VISIBLE);
                // mutate gives this row its own drawable state, so tinting does not recolor other
                // views that use the same circle shape. getDrawable's result is used directly, so
                // the shape resource must exist.
                Drawable drawable = ContextCompat.getDrawable(holder.image3.getContext(), R.drawable.sh_circle_general).mutate();
                DrawableCompat.setTint(drawable, object.getColor());
                holder.image3.setBackground(drawable);
                // The symbol is looked up by drawable name at bind time and drawn white over the
                // tinted circle.
                holder.image3.setImageResource(getDrawableName(holder.image2.getContext(), object.getSymbol()));
                holder.image3.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                holder.image2.setVisibility(View.GONE);

                // Only a value of exactly 1 shows the extra marker.
                if (object.getToNextDay() == 1) {
                    holder.image4.setVisibility(View.VISIBLE);
                } else {
                    holder.image4.setVisibility(View.GONE);
                }
            } else {
                holder.image2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
            }
        }
    }

    private void handleLoading(SettingsItem object, AMViewHolder holder) {
        if (object.isShowLoading()) {
            holder.loading.setVisibility(View.VISIBLE);
        } else {
            holder.loading.setVisibility(View.GONE);
        }
    }

    private int getDrawableName(Context ctx, String identifier) {
        // Returns the resource id of the drawable with that name in this app's package, or 0 when
        // no drawable has that name.
        return ctx.getResources().getIdentifier(identifier, "drawable", ctx.getPackageName());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.longListener = listener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes and then inserts: moving from 0 to 2 in [A, B, C] gives [B, C] and then [B, C,
        // A]. The notify call comes after the list change so RecyclerView sees the list already in
        // its new order.
        SettingsItem settingsItem = objects.remove(fromPosition);
        objects.add(toPosition, settingsItem);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item from the shared list and tells RecyclerView that the row at that
        // position is gone.
        objects.remove(position);
        notifyItemRemoved(position);
    }

    public void setStartDragListener(OnStartDragListener listener) {
        this.startDragListener = listener;
    }

    public void setReleaseDragListener(OnReleaseDragListener listener) {
        this.releaseDragListener = listener;
    }

    public static class AMViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        TextView text;
        ImageView image;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        ImageView image5;
        RelativeLayout layout3;
        SwitchCompat sc;
        TextView textPro;
        TextView textLabel;
        ProgressBar loading;
        ExtraListenerEditText input;
        AppCompatSpinner spinner;
        /**
         * Becomes true once handleSpinner has given this holder's spinner an adapter, which lets
         * later binds skip rebuilding it.
         */
        boolean spinnerAdapterSet = false;
        View viewEnabler;
        View v;
        /**
         * Set by the adapter during binding while a release listener exists, and read by
         * onItemClear.
         */
        OnReleaseDragListener releaseDragListener;

        AMViewHolder(View v) {
            super(v);

            this.v = v;
            text = v.findViewById(R.id.text);
            image = v.findViewById(R.id.image);
            image2 = v.findViewById(R.id.image2);
            image3 = v.findViewById(R.id.image3);
            image4 = v.findViewById(R.id.image4);
            image5 = v.findViewById(R.id.image5);
            layout3 = v.findViewById(R.id.layout3);
            sc = v.findViewById(R.id.cb);
            textPro = v.findViewById(R.id.text_pro);
            textLabel = v.findViewById(R.id.text_label);
            loading = v.findViewById(R.id.loading);
            input = v.findViewById(R.id.input);
            spinner = v.findViewById(R.id.spinner);
            viewEnabler = v.findViewById(R.id.view_enabler);
        }

        @Override
        public void onItemSelected() {}

        @Override
        public void onItemClear() {
            if (getReleaseDragListener() != null) {
                getReleaseDragListener().onReleaseDrag();
            }
        }

        public OnReleaseDragListener getReleaseDragListener() {
            return releaseDragListener;
        }

        public void setReleaseDragListener(OnReleaseDragListener releaseDragListener) {
            this.releaseDragListener = releaseDragListener;
        }
    }
}
