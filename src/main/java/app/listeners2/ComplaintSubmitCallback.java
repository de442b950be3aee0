/*
 * Handles the result of a complaint submission started from a product list row. Every outcome of
 * the base ResponseCallback except onSuccessString dismisses the progress dialog on the hosting
 * activity, and failures and errors also show a toast. In onPreParse the form is reset: the
 * feedback options are cleared, the selection index goes back to -1, the submit button gets its
 * default colours back and the description text is emptied.
 */
package app.listeners2;

import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.R;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import app.api.ResponseCallback;
import common.util.CommonUtils;
import okhttp3.ResponseBody;

/**
 * Handles the complaint submit response and resets the feedback form on success.
 */
public class ComplaintSubmitCallback extends ResponseCallback<ResponseBody> {
    /**
     * The adapter's context must be a BaseActivity, because every handler casts it to dismiss the
     * progress dialog. The adapter also holds the feedback selection state that is reset on
     * success.
     */
    private final ProductListAdapterDiffUtils adapter;
    /**
     * Submit button and description field of the row that sent the complaint, restored in
     * onPreParse.
     */
    private final Button button;
    private final AppCompatEditText text;

    public ComplaintSubmitCallback(ProductListAdapterDiffUtils productListAdapter, Button submit, AppCompatEditText feedBackDescription) {

        this.adapter = productListAdapter;
        this.button = submit;
        this.text = feedBackDescription;
    }


    @Override
    public void logError(String cause) {
        super.logError(cause);
        Toast.makeText(adapter.context, cause, Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override
    public void onFailMessage(String message) {
        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();
    }


    @Override
    public void onSuccessString(String success) {
    }

    @Override
    public void onFailDetails(String details, String message) {
        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();

    }

    @Override
    public void onFailObject(JSONObject response) {
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override
    public void onErrorMessage(String message, boolean isRetryable) {
        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override
    public void onSuccessObject(JSONObject response) {
        ((BaseActivity) adapter.context).dismissProgress();
    }


    @Override
    public void onPreParse(JSONObject response) {

        ((BaseActivity) adapter.context).dismissProgress();
        adapter.feedbackAdapter.deselectOthers(-1);
        adapter.feedbackAdapter.notifyDataSetChanged();
        // Setting -1 makes ComplaintSubmitClickListener ignore further taps until a new option is
        // picked.
        adapter.selectedPosition = -1;
        button.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimaryDark));
        CommonUtils.setTextColorRes(adapter.context, 2131099686, button);
        text.setText("");
    }

    @Override
    public void onUnauthorized() {
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override
    public void onSuccessArray(JSONArray jsonArray) {
        ((BaseActivity) adapter.context).dismissProgress();
    }

    /**
     * Both raw Retrofit callbacks run the base handling first and then dismiss progress, so the
     * dialog closes whichever path the base class takes.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        ((BaseActivity) adapter.context).dismissProgress();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        super.onResponse(call, response);
        ((BaseActivity) adapter.context).dismissProgress();
    }
}
