package app.callbacks;

import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;

import app.listeners3.CheckoutListener;

/**
 * Keeps the details fragment's list of selected order items in step with the items' check boxes.
 */
public class InnerDetailsListener implements CheckoutListener {
    public final CustomerComplaintInnerDetails details;

    public InnerDetailsListener(CustomerComplaintInnerDetails details) {
        this.details = details;
    }

    /**
     * Adds the order item id of the row to the selection when checked and removes it when
     * unchecked. A position outside the list (a detached row) is ignored.
     */
    @Override
    public void onChecked(int position, boolean checked) {
        if (position < 0 || position >= details.productList.size()) {
            return;
        }
        String itemId = "" + details.productList.get(position).getOrderItemId();
        if (checked) {
            if (!details.selectedItemIds.contains(itemId)) {
                details.selectedItemIds.add(itemId);
            }
        } else {
            details.selectedItemIds.remove(itemId);
        }
    }
}
