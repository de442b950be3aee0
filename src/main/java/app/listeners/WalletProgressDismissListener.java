/*
 * Closes a tapped tooltip on the wallet screen if it is still showing; the wallet activity given
 * to the constructor is not stored.
 */
package app.listeners;

import com.selbevan.mart.activity.WalletActivity;

import com.tooltip.Tooltip;

public class WalletProgressDismissListener implements Tooltip.OnClickListener {

    public WalletProgressDismissListener(WalletActivity walletActivity) {

    }

    @Override
    public void onClick(Tooltip resultOnBackPressed) {
        if (resultOnBackPressed.isShowing()) {
            resultOnBackPressed.dismiss();
        }
    }
}
