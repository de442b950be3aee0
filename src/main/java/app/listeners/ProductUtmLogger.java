package app.listeners;

import android.util.Log;

import com.selbevan.mart.activity.ProductDetailActivity;

import app.session.AppUtils;

/**
 * Ignores the url it receives and logs the current value of the shared state LiveData instead.
 */
public class ProductUtmLogger implements m.t.v_2<String> {

    public ProductUtmLogger(ProductDetailActivity productDetailActivity){

    }

    @Override
    public void a(String url) {
        Log.d("PRODUCTUTMLIN", ProductDetailActivity.stateLiveData.d());
        AppUtils.getInstance().trackDecodedUrl(ProductDetailActivity.stateLiveData.d(), "ProductDetailScreen");
    }
}
