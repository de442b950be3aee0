/*
 * Loads the next page of brand products as the list nears its end, using the category last chosen
 * on the screen.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.activity.TopBrandsProduct;

public class TopBrandsScrollListener extends RecyclerView.OnScrollListener {
    public final TopBrandsProduct product;

    public TopBrandsScrollListener(TopBrandsProduct product) {
        this.product = product;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        product.pendingCount = recyclerView.getLayoutManager().getItemCount();
        product.categoryIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // With 20 items, last visible position 15 and pageLimit 5, 20 <= 20 triggers a load,
        // unless a load is running or the last page is reached.
        if (!product.loading && product.pendingCount <= product.categoryIndex + product.pageLimit
                && product.currentPage < product.lastPage) {
            product.currentPage++;
            // Same id rule as category selection: position 0 loads with 0.
            if (product.selectedCategoryPosition == 0) {
                product.loadProducts(0);
            } else {
                product.loadProducts(product.categories.get(product.selectedCategoryPosition).getId());
            }
        }
    }
}
