/*
 * Handles the customer-profile response on the cart screen. A success parses the JSON into a
 * Customer with Gson, saves it to preferences via onLogin with the session's current vendor, and
 * replaces the session customer. Failures and errors only show a short toast, and an unauthorized
 * reply logs the user out.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.selbevan.mart.activity.CartActivity;
import com.selbevan.mart.models.Customer;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;

public class CartCustomerCallback extends ResponseCallback<ResponseBody> {
	
	public final CartActivity activity;

	public CartCustomerCallback(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailMessage(String jsonObject) {
		Toast.makeText(activity, jsonObject, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onErrorMessage(String message, boolean retry) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccessObject(JSONObject object) {
		Log.d("customerobject", object.toString());
		Customer customer = new Gson().fromJson(object.toString(), Customer.class);
		activity.appSession.prefs.onLogin(customer, activity.appSession.vendor, null);
		activity.appSession.customer = customer;
	}

	@Override
	public void onUnauthorized() {
		activity.logout();

	}
}
