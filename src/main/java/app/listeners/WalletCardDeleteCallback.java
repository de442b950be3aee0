/*
 * Handles the server reply to deleting one saved card on the wallet screen. A successful reply
 * removes that card from the session card list and redraws the list; success is either a body of
 * true or an object whose deleted field is true. Each error handler here hides the progress
 * indicator, and so does every raw response, where a 429 status also shows a retry-later toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.WalletActivity;
import com.selbevan.mart.models.CardDetail;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.DialogHelper;

/**
 * Callback for deleting a saved card
 */
public class WalletCardDeleteCallback extends ResponseCallback<okhttp3.ResponseBody> {

    public final WalletActivity walletActivity;
    public final CardDetail cardDetail;

    public WalletCardDeleteCallback(WalletActivity walletActivity, CardDetail cardDetail) {
        this.walletActivity = walletActivity;
        this.cardDetail = cardDetail;
    }

    @Override
    public void logError(String message) {
        super.logError(message);
        // The message passed on from the base class is shown to the user as a short toast.
        Toast.makeText(walletActivity, message, Toast.LENGTH_SHORT).show();
        walletActivity.dismissProgress();
    }

    @Override
    public void onFailDetails(String error, String details) {
        walletActivity.dismissProgress();
    }

    @Override
    public void onErrorMessage(String message, boolean showRetry) {
        walletActivity.dismissProgress();
        // Both branches show the same network error dialog with a retry button; showRetry only
        // adds connection text to the message.
        if (showRetry) {
            String detailErrorMessage = message + "Retry once your connection is back";
            DialogHelper.getInstance().showMessageDialog(walletActivity, walletActivity.getString(R.string.network_error), detailErrorMessage, walletActivity.getString(R.string.retry), null, false, false);
        } else {
            DialogHelper.getInstance().showMessageDialog(walletActivity, walletActivity.getString(R.string.network_error), message, walletActivity.getString(R.string.retry), null, false, false);
        }
    }

    @Override
    public void onSuccessString(String body) {
        if(body.equalsIgnoreCase("true")){
            // List.remove matches by equals, so the card given at construction must equal an entry
            // for anything to be removed.
            walletActivity.appSession.cards.remove(cardDetail);
            walletActivity.cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessObject(JSONObject response) {
        // A reply without the deleted key, or with deleted set to false, changes nothing.
        if (response.has("deleted")){
            try {
                if (response.getBoolean("deleted")) {
                    Toast.makeText(walletActivity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    walletActivity.appSession.cards.remove(cardDetail);
                    walletActivity.cardAdapter.notifyDataSetChanged();
                    // When one entry or fewer is left, entry 0 becomes the add-card placeholder
                    // with id -1, and the manage label is hidden. An empty list has no entry 0
                    // to change.
                    if(walletActivity.appSession.cards.isEmpty() || walletActivity.appSession.cards.size() == 1){
                        walletActivity.tvLblManage.setVisibility(View.GONE);
                        if (!walletActivity.appSession.cards.isEmpty()) {
                            walletActivity.appSession.cards.get(0).setId(-1);
                            walletActivity.appSession.cards.get(0).setCardNumber(walletActivity.getString(R.string.lbl_add_card));
                        }
                        // The add-card button is shown in both the empty case and the one-entry
                        // case.
                        walletActivity.btnAddCard.setVisibility(View.VISIBLE);
                        walletActivity.cardAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                // A malformed field is printed and the card list is left as it was, since removal
                // comes after both reads.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        super.onResponse(call, response);
        // The status is read from the raw HTTP response after the base class has handled the
        // reply.
        if (response.raw().code() == 429){
            Toast.makeText(walletActivity, R.string.msg_retry_later,Toast.LENGTH_SHORT).show();
        }
        // Progress is hidden for any response that reaches onResponse, whatever its status.
        walletActivity.dismissProgress();
    }

    @Override
    public void onUnauthorized() {
        walletActivity.dismissProgress();
    }
}
