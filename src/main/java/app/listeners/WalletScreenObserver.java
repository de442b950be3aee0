package app.listeners;

import com.selbevan.mart.activity.WalletActivity;

import app.session.AppUtils;
import m.t.v_2;

/**
 * Observes the DeepLinks for wallet
 */
public class WalletScreenObserver implements v_2 {

    public WalletScreenObserver(WalletActivity walletActivity) {
    }

    @Override
    public void a(Object obj) {
        String value = (String) obj;
        // Reads refreshData directly; the value passed in is not used.
        AppUtils.getInstance().trackDecodedUrl(WalletActivity.refreshData.d(), "WalletScreen");
    }
}
