/*
 * Loads the home screen's top-brands strip from a brand list response. A JSON array of Brand
 * objects is filtered to those with a slider image. Up to six entries go into the activity's
 * shared topBrands list, each with an impression event, and the adapter is refreshed. The shimmer
 * placeholder is stopped in both branches. Error hooks show their message as a short toast, and a
 * 429 status adds its own toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Brand;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import app.api.ResponseCallback;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Response;

public class HomeBrandsCallback extends ResponseCallback<ResponseBody> {
    public final HomeActivity activity;

    public HomeBrandsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logError(String e) {
        Toast.makeText(activity, e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean show) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessArray(JSONArray jsonArray) {
        Type type = new TypeToken<List<Brand>>() {
        }.getType();

        List<Brand> brands = new Gson().fromJson(jsonArray.toString(), type);

        if (brands.size() > 0) {
            activity.grpBrands.setVisibility(View.VISIBLE);

            int brand = 0;
            // Clearing first keeps the index brand equal to the position of the entry just added,
            // which the impression event reads back.
            activity.topBrands.clear();
            // walk the list again until six brands with a slider image are collected
            while (brand < 6) {
                // Passes repeat over the list, so with fewer than six qualifying brands some
                // entries are reused: two qualifying brands give passes adding 2, 2 and 2, for six
                // entries in total.
                int countBeforePass = brand;
                for (int index = 0; index < brands.size(); index++) {
                    if (brand < 6) {
                        if (brands.get(index).getBrandSliderImage() != null && !brands.get(index).getBrandSliderImage().isEmpty()) {
                            activity.topBrands.add(brands.get(index));

                            AppController.getInstance().trackProductImpression(activity.buildTopBrandEvent(brand, activity.topBrands.get(brand).getName(), activity.topBrands.get(brand).getId()), "HomeScreen", "Home Top Brands");
                            brand++;
                        }
                    }
                }
                // A pass that adds nothing means no brand qualifies, and stopping here prevents an
                // endless loop.
                if (brand == countBeforePass) {
                    break;
                }
            }
            activity.topBrandsAdapter.notifyDataSetChanged();
        } else {
            activity.grpBrands.setVisibility(View.GONE);
        }
        activity.mBrandShimmer.stopShimmer();
        activity.mBrandShimmer.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        super.onResponse(call, response);
        // This check runs after the base class has handled the response.
        if (response.raw().code() == 429) {
            Toast.makeText(activity, R.string.exceeded_monthly_credit, Toast.LENGTH_SHORT).show();
        }
    }
}
