/*
 * Callback asking to start a drag for a view holder.
 */
package app.beltera.android.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
