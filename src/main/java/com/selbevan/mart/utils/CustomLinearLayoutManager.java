/*
 * Horizontal LinearLayoutManager, built without a context, that sizes its RecyclerView from the
 * first item alone. onMeasure measures item zero with no size limits. It keeps that item's size on
 * any axis the parent did not fix exactly, and uses 0 when measuring fails.
 */
package com.selbevan.mart.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    protected CustomLinearLayoutManager() {
        super(null, 0, false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int height = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        // With at least one child, measures the first item view under unspecified specs and uses its
        // size on any axis whose mode is not exact.
        if (getItemCount() > 0) {
            // Unspecified specs let the first item take its natural size from its layout params,
            // while a fixed width or height in those params still applies exactly.
            int unspecifiedWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int unspecifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            try {
                // The view for position 0 is only borrowed for measuring and is handed back to the
                // recycler right after, so layout can reuse it.
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    view.measure(
                            ViewGroup.getChildMeasureSpec(unspecifiedWidthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                            ViewGroup.getChildMeasureSpec(unspecifiedHeightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height)
                    );
                    width = view.getMeasuredWidth();
                    height = view.getMeasuredHeight();
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: EXACTLY 360 wide, AT_MOST 800 tall, first item measuring 200 by 96, gives a
            // list measured at 360 by 96.
            if (widthMode == View.MeasureSpec.EXACTLY)
                width = widthSize;
            if (heightMode == View.MeasureSpec.EXACTLY)
                height = heightSize;
        } else {
            // Any mode other than EXACTLY measures as 0 on this axis.
            if (widthMode != View.MeasureSpec.EXACTLY)
                width = 0;
            else
                width = widthSize;
            if (heightMode != View.MeasureSpec.EXACTLY) {
                height = 0;
            } else
                height = heightSize;
        }
        // An empty list takes the exact size or 0 on each axis.
        setMeasuredDimension(width, height);
    }
}
