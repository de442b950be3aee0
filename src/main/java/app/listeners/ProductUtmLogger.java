/*
 * LiveData observer for the product detail screen: on each change it logs the value of
 * ProductDetailActivity.stateLiveData and passes it to trackDecodedUrl, reading the static
 * LiveData rather than the url argument.
 */
package app.listeners;

import android.util.Log;

import com.selbevan.mart.activity.ProductDetailActivity;

import app.session.AppUtils;

public class ProductUtmLogger implements androidx.lifecycle.Observer<String> {

    public ProductUtmLogger(ProductDetailActivity productDetailActivity){

    }

    @Override
    public void onChanged(String url) {
        Log.d("PRODUCTUTMLIN", ProductDetailActivity.stateLiveData.getValue());
        AppUtils.getInstance().trackDecodedUrl(ProductDetailActivity.stateLiveData.getValue(), "ProductDetailScreen");
    }
}
