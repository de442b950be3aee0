/*
 * Keeps the cart screen's down-arrow hint in step with scrolling. After each scroll it hides the
 * arrow once the list can no longer move down, which includes a list too short to scroll, and
 * shows it otherwise.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.activity.CartActivity;

public class CartScrollListener extends RecyclerView.OnScrollListener {
    private final CartActivity activity;

    public CartScrollListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        //Check if the last view is visible or not
        if (!recyclerView.canScrollVertically(1)) {
            activity.ltDownArrow.setVisibility(View.GONE);
        } else {
            activity.ltDownArrow.setVisibility(View.VISIBLE);

        }
    }
}
