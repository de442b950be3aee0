/*
 * Loads the customer's saved cards for the wallet screen. In onPreParse it uses Gson to turn the
 * response's data array into CardDetail objects and replaces the session card list with them. It
 * then appends one extra entry with id -2, redraws the list and sets it up. Failure messages and
 * details are shown as toasts.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.activity.WalletActivity;
import com.selbevan.mart.models.CardDetail;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;

/**
 * Callback for fetching customer card list
 */
public class WalletCardListCallback extends ResponseCallback<okhttp3.ResponseBody> {

    public final WalletActivity walletActivity;

    public WalletCardListCallback(WalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override
    public void logError(String message) {
        super.logError(message);
        Toast.makeText(walletActivity, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onFailObject(JSONObject error) {
    }

    @Override
    public void onFailMessage(String error) {
        Toast.makeText(walletActivity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailDetails(String error, String details) {
        // Only the details text is shown, not the error string.
        Toast.makeText(walletActivity, details, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreParse(JSONObject response) {
        // A null response leaves the session cards untouched.
        if (response != null) {
            // The anonymous TypeToken subclass keeps the List<CardDetail> generic type, so Gson
            // builds CardDetail elements rather than maps.
            Type listType = new com.google.gson.reflect.TypeToken<List<CardDetail>>() {}.getType();
            try {
                List<CardDetail> tempDetails = new com.google.gson.Gson().fromJson(response.get("data").toString(), listType);
                // The list is replaced rather than merged, so a repeated load does not duplicate
                // cards.
                walletActivity.appSession.cards = tempDetails;
                CardDetail cardDetail = new CardDetail();
                // The extra entry is appended after the parsed cards, with id -2 and brand text
                // taken from a string resource.
                cardDetail.setId(-2);
                cardDetail.setCardBrand(walletActivity.getString(2131886113));
                walletActivity.appSession.cards.add(cardDetail);
                walletActivity.cardAdapter.notifyDataSetChanged();
                // setupCardList runs after the adapter is notified, once the new list is in the
                // session.
                walletActivity.setupCardList();
            } catch (JSONException e) {
                // A missing data key throws here, before the assignment, so the old list stays.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorMessage(String message, boolean showRetry) {

    }

    @Override
    public void onSuccessString(String body) {
        Toast.makeText(walletActivity, body, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessArray(JSONArray response) {

    }

    @Override
    public void onSuccessObject(final JSONObject response) {

    }

    @Override
    public void onUnauthorized() {

    }

    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        super.onResponse(call, response);
    }
}
