/*
 * Vertical LinearLayoutManager whose smooth scrolls end with the target item aligned to the top of
 * the list, not just brought into view. smoothScrollToPosition starts a PositionScroller, which
 * takes its direction from the enclosing manager.
 */
package com.selbevan.mart.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, 1, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller positionScroller = new PositionScroller(recyclerView.getContext());
        positionScroller.setTargetPosition(position);
        startSmoothScroll(positionScroller);
    }

    public class PositionScroller extends LinearSmoothScroller {
        @Override
        public int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START: the target's top edge lines up with the
            // list's top edge, even when the item is already partly visible.
            return -1;
        }

        public PositionScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
