/*
 * Appends each page of products fetched for SliderCatTypeActivity to its list. A success removes
 * the trailing loading placeholder string, stores last_page as totalPage, passes each product
 * through the cart's withQuantity and adds it to the list. It then clears isLoading and the
 * refresh spinner. Failures and errors only clear those two, and an unauthorized reply logs out
 * and returns home.
 */
package app.listeners;

import com.selbevan.mart.activity.SliderCatTypeActivity;
import com.selbevan.mart.models.Product;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.cart.Cart;
import app.session.CrashReporter;
import okhttp3.ResponseBody;

public class SliderCatTypeCallback extends ResponseCallback<ResponseBody> {
	
	public final SliderCatTypeActivity activity;

	public SliderCatTypeCallback(SliderCatTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void logError(String errorType) {
		activity.isLoading = false;
		activity.mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onFailMessage(String message) {
		activity.isLoading = false;
		activity.mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onErrorMessage(String message, boolean connectionLost) {
		activity.isLoading = false;
		activity.mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onSuccessObject(JSONObject jsonObject) {
		try {
			int lastPos = activity.displayItems.size() - 1;
			// The loading row is the String added by SliderScrollListener; checking lastPos > -1
			// keeps an empty list from being indexed.
			if (lastPos > -1 && activity.displayItems.get(lastPos) instanceof String) {
				activity.displayItems.remove(lastPos);
				activity.adapter.notifyItemRemoved(lastPos);
			}

			activity.totalPage = jsonObject.getInt("last_page");
			List<Product> products = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
					new TypeToken<List<Product>>() {
					}.getType());

			for (Product p : products) {
				Product product2 = p;
				Cart.init(activity).withQuantity(product2, product2.getId());
				activity.displayItems.add(product2);
			}
			// The full refresh follows the per-item adds; only the placeholder removal is
			// announced with a single-item notify.
			activity.adapter.notifyDataSetChanged();
			activity.isLoading = false;
			activity.mSwipeRefreshLayout.setRefreshing(false);
		} catch (
				JSONException e) {
			CrashReporter.getInstance().recordError(e);
		}
	}

	@Override
	public void onUnauthorized() {
		activity.logout();
		activity.goHome();
	}
}
