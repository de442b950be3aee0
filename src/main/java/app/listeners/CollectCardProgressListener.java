/*
 * Closes a tooltip when it is tapped, but only if it is still showing; the card-information screen
 * passed to the constructor is not kept.
 */
package app.listeners;

import com.selbevan.mart.activity.CollectCardInformation;

import com.tooltip.Tooltip;

public class CollectCardProgressListener implements Tooltip.OnClickListener {

    public CollectCardProgressListener(CollectCardInformation collectCardInformation) {
    }

    @Override
    public void onClick(Tooltip resultOnBackPressed) {
        if (resultOnBackPressed.isShowing()) {
            resultOnBackPressed.dismiss();
        }
    }
}
