package app.callbacks;

import com.selbevan.mart.adapter.ReportItemsAdapter;
import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;

/**
 * Drops the uploaded photo of an item from the details fragment when the user removes it.
 */
public class ReportItemsListener implements ReportItemsAdapter.ItemRemovalListener {
    public final CustomerComplaintInnerDetails details;

    public ReportItemsListener(CustomerComplaintInnerDetails details) {
        this.details = details;
    }

    /**
     * Removes the item's upload token and its cached bitmap, both keyed as PhotoUploadCallback
     * stores them. A position outside the list (a detached row) is ignored.
     */
    @Override
    public void onItemRemoved(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= details.productList.size()) {
            return;
        }
        int orderItemId = details.productList.get(adapterPosition).getOrderItemId();
        details.imageTokens.remove(orderItemId + "");
        if (details.session != null && details.complaint != null && details.complaint.getTag() != null) {
            details.session.bitmapCache.remove(details.complaint.getTag().title + orderItemId);
        }
    }
}
