package app.callbacks;

import com.selbevan.mart.R;
import com.selbevan.mart.fragments.MultipleCardSelection;
import com.selbevan.mart.models.CardDetail;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.k.e.k;
import q.k.e.c0.a;

import a0.d;
import a0.x_2;

import x.l0;

import app.api.ResponseCallback;

/**
 * Only onPreParse does work here. Every other outcome is ignored, so a failed card fetch leaves
 * the list unchanged.
 */
public class CardSelectionCallback extends ResponseCallback<l0> {
    public final MultipleCardSelection selection;

    public CardSelectionCallback(MultipleCardSelection multipleCardSelection) {
        this.selection = multipleCardSelection;
    }

    @Override
    public void logError(String message) {
        super.logError(message);
    }

    @Override
    public void onFailMessage(String errorMessage) {

    }

    @Override
    public void onFailDetails(String errorMessage, String strErrorResponse) {

    }

    @Override
    public void onFailObject(JSONObject jsonObject) {

    }

    @Override
    public void onErrorMessage(String message, boolean isNetwork) {

    }

    @Override
    public void onSuccessString(String data) {

    }

    @Override
    public void onSuccessArray(JSONArray jsonArray) {


    }

    @Override
    public void onSuccessObject(JSONObject jsonObject) {
    }

    @Override
    public void onUnauthorized() {
    }

    /**
     * Parses "data" as a CardDetail list, stores it on the card store and redraws the list. A
     * response without "data" throws JSONException, which is caught here, and the list is left
     * unchanged.
     */
    @Override
    public void onPreParse(JSONObject jsonObject) {
        if (jsonObject != null) {
            Type listType = new a<List<CardDetail>>() {}.b;
            try {
                List<CardDetail> list = new k().e(jsonObject.get("data").toString(), listType);
                // The parsed list is stored as it is and then appended to, so it must be a
                // modifiable list.
                selection.cardStore.savedCards = list;
                // Extra entry for choosing a different card
                CardDetail cardItem = new CardDetail();
                // The id -2 marks the extra "use another card" row so it can be told apart from
                // real saved cards.
                cardItem.setId(-2);
                cardItem.setCardBrand(selection.getString(R.string.str_use_another_card));
                selection.cardStore.savedCards.add(cardItem);
                selection.setupCardList();
                selection.cardAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(d<l0> apiCall, Throwable e) {
        super.onFailure(apiCall, e);
    }

    @Override
    public void onResponse(d<l0> apiCall, x_2<l0> response) {
        super.onResponse(apiCall, response);
    }
}
