package app.callbacks;

import com.selbevan.mart.adapter.ReportItemsAdapter;
import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;

/**
 * Holds the details fragment for the adapter's item-removal callback. It overrides nothing here.
 */
public class ReportItemsListener implements ReportItemsAdapter.ItemRemovalListener {
    public final CustomerComplaintInnerDetails details;

    public ReportItemsListener(CustomerComplaintInnerDetails details) {
        this.details = details;
    }
}
