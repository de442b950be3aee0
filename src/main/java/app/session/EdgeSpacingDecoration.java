/*
 * Adds spacing pixels to the left of the first item and to the right of the last item of a
 * RecyclerView, so a horizontal list gets padding only at its ends.
 */
package app.session;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemCount = state.getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);

        if (itemPosition == RecyclerView.NO_POSITION) return;

        // A single-item list gets only left spacing, because the first-item branch wins and the
        // last-item check is skipped.
        if (itemPosition == 0) {
            outRect.left = spacing;
        }else if(!(itemCount <= 0)){
            if((itemPosition == itemCount - 1)){
                // Last item
                outRect.right = spacing;
            }
        }

    }
}
