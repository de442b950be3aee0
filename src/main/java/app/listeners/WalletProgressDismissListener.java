package app.listeners;

import com.selbevan.mart.activity.WalletActivity;

import q.s.b.f;
import q.s.b.g;

/**
 * Closes the progress view on the wallet screen.
 */
public class WalletProgressDismissListener implements f {

    /**
     * The activity is accepted but not kept.
     */
    public WalletProgressDismissListener(WalletActivity walletActivity) {

    }

    @Override
    public void a(g resultOnBackPressed) {
        // Dismisses only when b() is true; otherwise the view stays open.
        if (resultOnBackPressed.b()) {
            resultOnBackPressed.e.dismiss();
        }
    }
}
