package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.WalletActivity;
import com.selbevan.mart.models.CardDetail;

import app.session.DialogHelper;
import q.k.e.s_2;

/**
 * Sends the delete request for a saved card once the user confirms.
 */
public class CardDeleteConfirmListener implements DialogHelper.ButtonClickCallback {

    private final WalletActivity activity;
    private final CardDetail card;

    public CardDeleteConfirmListener(WalletActivity activity, CardDetail card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the progress message appears so both are never shown at once.
        dialog.dismiss();
        m.t.u_2<String> refreshData = WalletActivity.refreshData;
        activity.showProgressMessage(
                activity.getString(2131887129));
        final s_2 requestParams = new s_2();

        // Only the card id is sent; the callback gets the card to update the screen afterwards.
        requestParams.h("card_id", card.getId());
        activity.apiService.deleteCard(requestParams).enqueue(new WalletCardDeleteCallback(activity, card));

    }
}
