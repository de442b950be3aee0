/*
 * Handles the home-screen deals response. The JSON array is parsed into Category objects on the
 * activity, and every product whose deal expiry is still ahead is passed through Cart withQuantity
 * and gathered into dealProducts. The list is then sorted with ProductSortWeightComparator, handed
 * to a background HomeRefreshTask for analytics, redrawn, and followed by a deal-section
 * impression. The three failure callbacks and the success path all call updateDealsVisibility, so
 * the section is re-evaluated either way.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Category;
import com.selbevan.mart.models.Product;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import app.api.ResponseCallback;
import app.cart.Cart;
import app.session.AppUtils;
import okhttp3.ResponseBody;

public class HomeCategoriesCallback extends ResponseCallback<ResponseBody> {
    public final HomeActivity homeActivity;

    public HomeCategoriesCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void logError(String error) {
        homeActivity.updateDealsVisibility();
    }

    @Override
    public void onFailMessage(String message) {
        homeActivity.updateDealsVisibility();
    }

    @Override
    public void onErrorMessage(String message, boolean showPopup) {
        homeActivity.updateDealsVisibility();
    }

    @Override
    public void onSuccessArray(JSONArray response) {
        Type type = new com.google.gson.reflect.TypeToken<List<Category>>(){}.getType();
        homeActivity.dealCategories = new com.google.gson.Gson().fromJson(response.toString(), type);
        // The old deals are cleared and the adapter notified at once, so the list shows empty
        // while the new products are filtered.
        homeActivity.dealProducts.clear();
        homeActivity.dealsAdapter.notifyDataSetChanged();
        List<Product> tempList = new ArrayList<>();
        for (Category category : homeActivity.dealCategories){
            if(category.getProductList() != null) {
                for (Product product : category.getProductList()) {
                    // only deals that have not expired yet
                    long endTime = AppUtils.getInstance().parseToMillis(product.getDealExpiry()) - System.currentTimeMillis();
                    // An expiry already past, or exactly now, gives endTime of zero or less and
                    // the product is dropped; an expiry 5000 ms ahead gives 5000 and it is kept.
                    if(endTime > 0) {
                        Cart.init(homeActivity).withQuantity(product, product.getId());
                        tempList.add(product);
                    }
                }
            }
        }
        homeActivity.dealProducts.addAll(tempList);
        Collections.sort(homeActivity.dealProducts, new ProductSortWeightComparator(homeActivity));
        // The analytics push runs off the UI thread, so it starts once the sort has reordered
        // dealProducts.
        new Thread(new HomeRefreshTask(homeActivity)).start();
        homeActivity.dealsAdapter.notifyDataSetChanged();

        homeActivity.updateDealsVisibility();
        // With no vendor set, both the event name and the section label fall back to an empty
        // string.
        AppController.getInstance().trackProductImpression(homeActivity.buildViewAllEvent(homeActivity.appSession.vendor != null? homeActivity.appSession.vendor.getDealSectionName() : ""), "HomeScreen", homeActivity.appSession.vendor != null? homeActivity.appSession.vendor.getDealSectionName() : "");
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        super.onResponse(call, response);
        // A 429 status adds a short too-many-requests toast on top of the base class's handling.
        if(response.raw().code() == 429){
            Toast.makeText(homeActivity, R.string.too_many_req, Toast.LENGTH_SHORT).show();
        }
    }
}
