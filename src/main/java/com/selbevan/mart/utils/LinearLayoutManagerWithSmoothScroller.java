package com.selbevan.mart.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import m.x.a.n_2;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Orientation 1 is vertical and layouts are not reversed.
        super(1, false);
    }

    @Override
    public void g1(RecyclerView recyclerView, RecyclerView.a0_2 state, int position) {
        // Smooth scrolling uses a scroller aimed at the requested adapter position.
        RecyclerView.z_2 positionScroller = new PositionScroller(recyclerView.getContext());
        positionScroller.a_4 = position;
        h1(positionScroller);
    }

    public class PositionScroller extends n_2 {
        @Override
        public int h() {
            // -1 snaps the target to the start of the list.
            return -1;
        }

        public PositionScroller(Context context) {
            super(context);
        }

        @Override
        public PointF a(int targetPosition) {
            // The scroll direction comes from the outer layout manager.
            return LinearLayoutManagerWithSmoothScroller.this.a(targetPosition);
        }
    }
}
