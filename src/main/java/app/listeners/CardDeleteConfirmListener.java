/*
 * Handles the confirm button of a card-delete dialog: it closes the dialog, shows a progress
 * message on the wallet screen and posts the card's id to the wallet API's delete call.
 * WalletCardDeleteCallback handles the reply and is given the same activity and card.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.WalletActivity;
import com.selbevan.mart.models.CardDetail;

import app.session.DialogHelper;
import com.google.gson.JsonObject;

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
        dialog.dismiss();
        activity.showProgressMessage(
                activity.getString(2131887129));
        final JsonObject requestParams = new JsonObject();

        requestParams.addProperty("card_id", card.getId());
        activity.apiService.deleteCard(requestParams).enqueue(new WalletCardDeleteCallback(activity, card));

    }
}
