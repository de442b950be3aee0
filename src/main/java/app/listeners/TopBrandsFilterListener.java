/*
 * Category-select callback on the brand products screen that restarts paging from the first page
 * for the chosen category.
 */
package app.listeners;

import com.selbevan.mart.activity.TopBrandsProduct;

import app.listeners3.PageListener;

public class TopBrandsFilterListener implements PageListener {
    public final TopBrandsProduct product;

    public TopBrandsFilterListener(TopBrandsProduct product) {
        this.product = product;
    }

    @Override
    public void onPageSelected(int position) {
        // Taps during a load are ignored, so the selection does not change.
        if (product.loading) return;

        product.currentPage = 0;
        product.selectedCategoryPosition = position;

        // Position 0 loads with id 0 rather than with a category's id.
        if (position == 0)
            product.loadProducts(0);
        else {
            product.categories.get(position).getId();
            product.loadProducts(product.categories.get(position).getId());
        }
    }
}
