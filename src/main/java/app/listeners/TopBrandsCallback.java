/*
 * Handles the top brands request. Errors and failure messages are shown as short toasts. A
 * successful array is parsed into brands, appended to the activity's list, and the adapter is told
 * to redraw. A 429 reply also shows a too-many-requests toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.TopBrands;
import com.selbevan.mart.models.Brand;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class TopBrandsCallback extends ResponseCallback<ResponseBody> {
    public final TopBrands activity;

    public TopBrandsCallback(TopBrands activity) {
        this.activity = activity;
    }

    @Override
    public void logError(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailMessage(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorMessage(String msg, boolean toRetry) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessArray(JSONArray data) {
        activity.mShimmerFrameLayout.setVisibility(View.GONE);
        Gson parser = new Gson();
        Type type = new TypeToken<List<Brand>>() {}.getType();

        List<Brand> parsedBrands = (List<Brand>) parser.fromJson(data.toString(), type);
        // Parsed brands are added after whatever the list already holds rather than replacing it.
        // A null parse result leaves both the list and the adapter untouched.
        if (parsedBrands != null) {
            activity.brands.addAll(parsedBrands);
            activity.brandsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The base class handles the response first. The 429 toast is shown on top of whatever
        // that handling displays.
        super.onResponse(call, response);
        if (response.code() == 429) {
            Toast.makeText(activity, R.string.too_many_req_error, Toast.LENGTH_SHORT).show();
        }
    }

}
