/*
 * Page-select callback for the home top-brands list that opens the brand's product screen with its
 * name and slug, then records a product-click event built from the same position, name and id.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.TopBrandsProduct;

import app.listeners3.PageListener;

public class HomeBrandClickListener implements PageListener {
    public final HomeActivity activity;

    public HomeBrandClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // The position must index activity.topBrands, which HomeBrandsCallback fills.
        activity.startActivity(TopBrandsProduct.createIntent(activity, activity.topBrands.get(i).getName(), activity.topBrands.get(i).getSlug()));
        AppController.getInstance().trackProductClick(activity.buildTopBrandEvent(i, activity.topBrands.get(i).getName(), activity.topBrands.get(i).getId()), "HomeScreen", "Home Top Brands");
    }
}
