/*
 * Fills the checkout screen's saved-card list from a card-list response and updates the payment
 * UI. Only onPreParse acts: it turns the response's "data" array into CardDetail objects on the
 * activity's app state and appends a row for adding a new card. It then rebuilds the card list,
 * refreshes the adapter and payment views, and ends with a payment-method refresh. The other
 * result and failure hooks are empty or defer to the base class, so failures leave the screen as
 * it was.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.models.CardDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import retrofit2.Call;
import retrofit2.Response;

public class CardListCallback extends ResponseCallback<ResponseBody> {
    public final CheckoutActivity activity;

    public CardListCallback(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logError(String message) {
        super.logError(message);
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void onSuccessString(String responseString) {
    }

    @Override
    public void onSuccessObject(JSONObject response) {
    }

    @Override
    public void onSuccessArray(JSONArray jsonArray) {
    }

    @Override
    public void onPreParse(JSONObject response) {
        if (response != null) {
            // TypeToken keeps the generic List<CardDetail> type so Gson can build typed elements.
            Type type = new TypeToken<List<CardDetail>>() {
            }.getType();
            Gson gson = new Gson();
            try {
                // A missing "data" key throws JSONException, which is caught below before any UI
                // change.
                activity.appState.cards = gson.fromJson(response.get("data").toString(), type);

                // Id -2 marks the add-new-card row, which is appended after the parsed cards.
                CardDetail cardDetail = new CardDetail();
                cardDetail.setId(-2);
                cardDetail.setCardBrand(activity.getString(R.string.text_add_new_card));
                activity.appState.cards.add(cardDetail);

                activity.setupCardList();
                activity.grpCardLayout.setVisibility(View.VISIBLE);
                activity.cardAdapter.notifyDataSetChanged();
                activity.updatePaymentView();

                // The count includes that extra row, so a size above 1 means at least one real
                // card; an empty data array gives size 1 and the group stays visible.
                if (activity.appState.cards.size() > 1)
                    activity.grpCardLayout.setVisibility(View.GONE);

                activity.refreshPaymentMethod();
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onFailObject(JSONObject errorObjectMessage) {
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean show) {
    }

    @Override
    public void onFailDetails(String errorType, String message) {
    }

    @Override
    public void onFailMessage(String errorMessage) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable exception) {
        super.onFailure(call, exception);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        super.onResponse(call, response);
    }
}
