/*
 * Live data observer for the wallet screen; on each change it passes the current refreshData link
 * to URL tracking, tagged WalletScreen.
 */
package app.listeners;

import com.selbevan.mart.activity.WalletActivity;

import app.session.AppUtils;
import androidx.lifecycle.Observer;

/**
 * Observes the DeepLinks for wallet
 */
public class WalletScreenObserver implements Observer {

    public WalletScreenObserver(WalletActivity walletActivity) {
    }

    @Override
    public void onChanged(Object obj) {
        String value = (String) obj;
        AppUtils.getInstance().trackDecodedUrl(WalletActivity.refreshData.getValue(), "WalletScreen");
    }
}
