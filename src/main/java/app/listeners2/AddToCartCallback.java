/*
 * Handles the reply to an add-to-cart request made from the product list. Every handler except
 * onSuccessString hides the progress indicator of the hosting screen. Error and fail messages are
 * also shown as short toasts. onPreParse resets the list's selection state, restyles the button
 * and clears the quantity input. The handlers cast adapter.context to BaseActivity, so it must be
 * one.
 */
package app.listeners2;

import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.api.ResponseCallback;
import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.R;

import org.json.JSONArray;
import org.json.JSONObject;

import common.util.CommonUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class AddToCartCallback extends ResponseCallback<ResponseBody> {
   /**
    * The input and button belong to the row that sent the request, and onPreParse clears and
    * restyles them.
    */
   public final AppCompatEditText input;
   public final Button button;
   public final ProductListAdapter adapter;

    public AddToCartCallback(ProductListAdapter adapter, Button button, AppCompatEditText input) {
        this.adapter = adapter;
        this.button = button;
        this.input = input;
    }

    /**
     * Runs the base logging first, then shows the same message to the user and hides the progress.
     */
    @Override public void logError(String message) {
        super.logError(message);
        Toast.makeText(adapter.context, message,Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override public void onFailObject(JSONObject object) {
        ((BaseActivity) adapter.context).dismissProgress();
    }
    @Override public void onPreParse(JSONObject response) {
        ((BaseActivity) adapter.context).dismissProgress();
        // reset the selection and the input
        adapter.feedbackAdapter.deselectOthers(-1);
        adapter.feedbackAdapter.notifyDataSetChanged();
        // -1 marks no row selected, matching the -1 passed to deselectOthers above.
        adapter.selectedPosition = -1;
        button.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimaryDark));
        CommonUtils.setTextColorRes(adapter.context, 2131099686, button);
        input.setText("");
    }
    @Override public void onErrorMessage(String message, boolean connectionLost) {
        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override public void onFailMessage(String message) {

        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();
    }

    /**
     * Only the short message is toasted, and the details are not shown.
     */
    @Override public void onFailDetails(String details, String message) {
        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override public void onSuccessObject(JSONObject object) {
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override public void onSuccessArray(JSONArray array) {
        ((BaseActivity) adapter.context).dismissProgress();
    }

    /**
     * Unlike the other handlers, this leaves the progress indicator as it is.
     */
    @Override public void onSuccessString(String string) {
    }

    @Override public void onUnauthorized() {
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        super.onFailure(call,throwable);
        ((BaseActivity) adapter.context).dismissProgress();
    }

    /**
     * The base handling runs before the progress is hidden.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        super.onResponse(call,response);
        ((BaseActivity) adapter.context).dismissProgress();
    }
}
