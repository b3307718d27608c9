/*
 * Plugs into ItemTouchHelper. The helper asks getMovementFlags which gestures are allowed and
 * calls onMove at each step of a drag, and onMove passes the from and to adapter positions to the
 * listener.
 */
package com.lorleria.LocalVideo.Adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.ItemTouchListener;

/**
 * Lets items be dragged in any direction and reports each move to the listener. Swiping is off.
 */
public class ItemTouchAdapter extends ItemTouchHelper.Callback {
    private final ItemTouchListener listener;

    public ItemTouchAdapter(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells the helper the move happened, so the listener must reorder its data
        // and adapter for the next step's positions to match.
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Never reached, since the swipe flags are 0.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
