/*
 * Shows or hides the brand banner on the brand products screen from a single brand response. The
 * response object is parsed as one Brand. A non-empty slider image is loaded into the banner view,
 * while a missing or empty one hides it. The failure hooks do nothing.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.TopBrandsProduct;
import com.selbevan.mart.models.Brand;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppUtils;

public class TopBrandsSliderCallback extends ResponseCallback<ResponseBody> {
    public final TopBrandsProduct product;

    public TopBrandsSliderCallback(TopBrandsProduct product) {
        this.product = product;
    }

    @Override
    public void logError(String message) {
        super.logError(message);
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void onSuccessObject(JSONObject response) {
        Type type = new TypeToken<Brand>() {
        }.getType();

        // Gson maps the whole response object, not a nested field, onto Brand.
        Brand brand = new Gson().fromJson(response.toString(), type);
        String brandSliderImage = brand.getBrandSliderImage();
        if (brandSliderImage != null && !brandSliderImage.isEmpty()) {
            product.ivBrands.setVisibility(View.VISIBLE);
            // Spaces are percent-encoded so the path is usable as a URL.
            String imageUrl = brandSliderImage.replace(" ", "%20");
            // relative image paths are resolved against the image host
            if (!imageUrl.startsWith("http"))
                imageUrl = "http://images.store.example/original/" + imageUrl;
            AppUtils.getInstance().loadImage(product, imageUrl, product.ivBrands, 2131231277, 2131231270);
        } else {
            // Null and empty images are treated alike.
            product.ivBrands.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailObject(JSONObject response) {
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean show) {
    }

    @Override
    public void onFailDetails(String errorType, String message) {
    }

    @Override
    public void onFailMessage(String errorMessage) {
    }
}
