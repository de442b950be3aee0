/*
 * Gives grid items equal gaps for a fixed four-column layout with 10px spacing.
 */
package app.listeners2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.adapter.TicketDetailExpandableAdapter;

//This class is used to provide spacing between the recycler view items
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int spanCount = 4;
    private static final int spacing = 10;

    public GridSpacingItemDecoration(TicketDetailExpandableAdapter adapter) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (position >= 0) {
            final int column = position % spanCount;

            // Integer division sets the split. Columns 0 to 3 get left 10, 8, 5, 3 and right 2, 5,
            // 7, 10, so each inner gap adds to 10, e.g. 2 + 8.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row, positions 0 to 3, gets top spacing.
            if (position < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
