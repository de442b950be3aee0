/*
 * Tap handler for the top brands list. It opens the brand's product screen, passing the name and
 * slug of the brand at the tapped index.
 */
package app.listeners;

import com.selbevan.mart.activity.TopBrands;
import com.selbevan.mart.activity.TopBrandsProduct;

import app.listeners3.PageListener;

public class TopBrandClickListener implements PageListener {
    public final TopBrands activity;

    public TopBrandClickListener(TopBrands activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        activity.startActivity(TopBrandsProduct.createIntent(activity, activity.brands.get(index).getName(), activity.brands.get(index).getSlug()));
    }
}
