/*
 * Loads the saved cards for a multiple-card selection screen from a network response. The card
 * list is built only in onPreParse, which uses Gson to turn the response's "data" array into
 * CardDetail objects and stores them on the screen's card store. It then appends one extra entry
 * labelled from the "use another card" string and asks the screen to rebuild and redraw its list.
 * The remaining result hooks are empty, and the failure and response hooks defer to the
 * ResponseCallback base class.
 */
package app.callbacks;

import com.selbevan.mart.R;
import com.selbevan.mart.fragments.MultipleCardSelection;
import com.selbevan.mart.models.CardDetail;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

import app.api.ResponseCallback;

public class CardSelectionCallback extends ResponseCallback<ResponseBody> {
    /**
     * Screen whose cardStore, cardAdapter and setupCardList are used once the cards arrive.
     */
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

    @Override
    public void onPreParse(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The anonymous TypeToken subclass keeps the generic List<CardDetail> type, which Gson
            // needs to build CardDetail elements rather than plain maps.
            Type listType = new TypeToken<List<CardDetail>>() {}.getType();
            try {
                // get throws JSONException when "data" is missing; the catch below logs it before
                // the store is assigned, so the screen keeps its previous list.
                List<CardDetail> list = new Gson().fromJson(jsonObject.get("data").toString(), listType);
                selection.cardStore.cards = list;
                // Extra entry for choosing a different card
                CardDetail cardItem = new CardDetail();
                // Added after the fetched cards, so this entry always sits last in the list the
                // adapter shows.
                cardItem.setId(-2);
                cardItem.setCardBrand(selection.getString(R.string.str_use_another_card));
                selection.cardStore.cards.add(cardItem);
                selection.setupCardList();
                selection.cardAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> apiCall, Throwable e) {
        super.onFailure(apiCall, e);
    }

    @Override
    public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
        super.onResponse(apiCall, response);
    }
}
