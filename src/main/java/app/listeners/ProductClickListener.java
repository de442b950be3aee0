/*
 * Page-select callback on the brand products screen that opens the detail screen for the product
 * at the selected position.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.TopBrandsProduct;

import app.listeners3.PageListener;

public class ProductClickListener implements PageListener {
    public final TopBrandsProduct product;

    public ProductClickListener(TopBrandsProduct product) {
        this.product = product;
    }

    @Override
    public void onPageSelected(int position) {
        Intent intent = new Intent(product, ProductDetailActivity.class);
        // The position must index the screen's products list, or get throws.
        intent.putExtra("product_id", product.products.get(position).getId());
        product.startActivity(intent);
    }
}
