/*
 * Reloads the product list when the user pulls to refresh, by calling fetchProducts with true on
 * the ProductListFragment it was given.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.fragments.ProductListFragment;

public class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProductListFragment fragment;

    public ProductListRefreshListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchProducts(true);
    }
}
