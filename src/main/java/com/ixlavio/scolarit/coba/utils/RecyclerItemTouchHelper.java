/*
 * Turns a swipe on a list row into one call to the listener with the row's adapter position; drag
 * moves are always refused.
 */
package com.ixlavio.scolarit.coba.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe handling for list rows: a swiped row is reported to the listener with its position.
 * Rows cannot be moved.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private RecyclerItemTouchHelperListener mListener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        mListener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means no row is ever moved, even when drag directions were given to the
        // constructor.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (mListener != null) {
            // The position is read at swipe time and can be RecyclerView.NO_POSITION if the row
            // already left the adapter; with no listener the swipe is ignored here.
            mListener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
        }
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
