/*
 * Shows the products of one saved favourite list, named by the "list_name" extra. The user can
 * change each product's cart quantity, add the whole list to the cart, or replace the cart with
 * the list. The per-row + and - actions from ProductListAdapter arrive through the
 * WishlistListener methods, which update the cart, the saved list in preferences and
 * changedProducts. finish() returns changedProducts to the caller under "array" with RESULT_OK.
 * onVisibilityChanged brings each product back in line with the cart.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.models.Product;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.listeners.CartBadgeActivity;
import app.listeners.FavouriteClearDialogListener;
import app.listeners.FavouriteDismissListener;
import app.listeners.FavouriteItemClickListener;
import app.session.CrashReporter;
import app.session.DialogHelper;

public class FavouriteListViewAllActivity extends CartBadgeActivity implements WishlistListener {
    public static final int initialValue = 0;
    @BindView(R.id.single_list_recycler_view)
    public RecyclerView SingleListShowRV;

    @BindView(R.id.tv_title)
    public TextView titleToolbar;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.btnReorder)
    public Button btnReorder;

    @BindView(R.id.btnAddToCart)
    public Button btnAddToCart;

    public ArrayList<Product> products;
    public WishlistListener productListener;

    public String listName = "";

    /**
     * Products changed on this screen, keyed by product id; a later change to the same product
     * replaces the earlier entry.
     */
    public HashMap<Integer, Product> changedProducts;

    public FavouriteListViewAllActivity() {
        changedProducts = new HashMap<>();
    }

    @OnClick(R.id.btnAddToCart)
    public void actionAddToCart(View view) {
        addAllToCart();
        AppController.getInstance().trackEvent("Favourite List", "Add Favourite List To Cart", listName);

        CrashReporter.getInstance().logMessage("Order Added to Cart");
        openCart();
    }


    @OnClick(R.id.btnReorder)
    public void actionReorder(View view) {
        // If the cart already holds items, a dialog asks how to combine them, with listeners that
        // receive this activity. An empty cart skips the question and loads the list as a new
        // cart.
        if (Cart.init(this).size() > initialValue) {
            DialogHelper.getInstance().showThreeButtonDialog(this, getString(R.string.txt_reorder_title),
                    getString(R.string.txt_reorder_msg), getString(R.string.txt_merge),
                    getString(R.string.okay), "", new FavouriteClearDialogListener(this),
                    new FavouriteDismissListener(this), null, false);
        } else {
            reorderAsNewCart();
        }

    }

    /**
     * The reorder button is visible only when the list has products and the cart holds something.
     * Example: 3 products with an empty cart hide it, while 3 products with 1 cart item show it.
     */
    public final void updateReorderButton() {
        if (products == null || products.size() == 0) {
            btnReorder.setVisibility(View.GONE);
            btnReorder.setVisibility(View.GONE);
        } else if (Cart.init(this).size() > initialValue) {
            btnReorder.setVisibility(View.VISIBLE);
        } else btnReorder.setVisibility(View.GONE);
    }

    public final void reorderAsNewCart() {
        // The cart is emptied before adding, so the result holds only this list's products.
        Cart.init(this).clear();
        addAllToCart();
        AppController.getInstance().trackEvent("Favourite List", "Laod As a new cart Favourite", listName);
        CrashReporter.getInstance().logMessage("Order Loaded as New Cart");
        openCart();
    }

    /**
     * Needs products to be non-null. A quantity of 0 is raised to 1 first, so every product enters
     * the cart with at least one unit. A JSONException from one item is printed and the loop moves
     * on, and the add-to-cart event is tracked for that item either way.
     */
    public final void addAllToCart() {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) instanceof Product) {
                if (products.get(i).getQuantity() == 0) {
                    products.get(i).setQuantity(1);
                }
                try {
                    Cart.init(this).addItem(products.get(i), products.get(i).getId(),
                            products.get(i).getQuantity(), listName, "", "", "", false, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppController.getInstance().trackAddToCart(products.get(i), "OrderReceiptScreen", "Add to cart");
            }
        }
    }

    public ProductListAdapter productAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_singlelist);
        ButterKnife.bind(this, getWindow().getDecorView());

        // Without the extra, listName stays "", no products are read, and products stays null with
        // no adapter set.
        if (getIntent().hasExtra("list_name")) {
            listName = getIntent().getStringExtra("list_name");
        }
        productListener = this;

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_grey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.setTitle(listName);

        if (!listName.isEmpty()) {
            products = (ArrayList<Product>) appSession.prefs.getProductList(listName);
        }

        if (products != null) {
            productAdapter = new ProductListAdapter(FavouriteListViewAllActivity.this, products, null,
                    productListener, false, new FavouriteItemClickListener(this), true);
            SingleListShowRV.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            SingleListShowRV.setLayoutManager(layoutManager);
            SingleListShowRV.setAdapter(productAdapter);
        }
        // The buttons are shown for a non-empty list, and updateReorderButton then hides the
        // reorder button again if the cart is empty.
        if (products != null && products.size() > 0) {
            btnReorder.setVisibility(View.VISIBLE);
            btnAddToCart.setVisibility(View.VISIBLE);
        }
        updateReorderButton();
    }

    @Override
    public void onVisibilityChanged(boolean updated) {
        // productAdapter is created only when products is non-null, so this return also guards the
        // products access below.
        if (productAdapter == null) return;
        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                if (i < products.size()) {
                    // Let the cart bring the product's state up to date before it is stored again
                    Cart cart = Cart.init(FavouriteListViewAllActivity.this);
                    Product product = products.get(i);
                    cart.withQuantity(product, products.get(i).getId());
                    products.set(i, product);
                }
            }
        }
        // runOnUiThread runs the refresh at once when already on the UI thread and posts it there
        // otherwise, so notifyDataSetChanged always runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void finish() {
        // Every call to finish(), including the one from the Up button, returns changedProducts so
        // the caller can update its own copies.
        Intent intent = new Intent();
        intent.putExtra("array", changedProducts);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Raises the quantity by one, writes it to the cart, then stores it in the saved list and in
     * changedProducts; e.g. quantity 2 becomes 3. ProductListAdapter calls removeItem for Add and +.
     */
    @Override
    public void removeItem(int position, Product product) {
        try {
            Cart cart = Cart.init(this);
            Product oldProd = products.get(position);
            // The new quantity is the list's current quantity plus one.
            int qty = oldProd.getQuantity() + 1;
            products.get(position).setQuantity(qty);
            productAdapter.notifyItemChanged(position);


            cart.addItem(oldProd, oldProd.getId(), qty, listName, "", "", "", false, "");
            // Passes true only when the quantity went from 0 to 1, meaning the product has just
            // entered the cart.
            refreshCartBadge(qty == 1);
            AppController.getInstance().trackAddToCart(oldProd, "FavouriteListViewActivity", "Add to cart");
            CrashReporter.getInstance().logMessage("Favourite List Product Added to Cart");

            appSession.prefs.updateProductList(products.get(position), listName, false);
            // changedProducts is keyed by the id of the product argument, while the stored value
            // is the product at position.
            changedProducts.put(product.getId(), products.get(position));
        } catch (IndexOutOfBoundsException | JSONException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Lowers the quantity by one; at 1 or already 0 the product leaves the cart and the quantity
     * stays 0. ProductListAdapter calls addItem for -.
     */
    @Override
    public void addItem(int position, Product product) {
        try {
            Cart cart = Cart.init(this);
            Product oldProd = products.get(position);
            int qty = oldProd.getQuantity();
            // Example: 3 becomes 2 and the cart quantity is updated; 1 becomes 0 and the product
            // is removed; 0 stays 0 and removal is still requested.
            if (qty > 0) {
                qty -= 1;
                if (qty != 0) {
                    cart.updateQuantity(oldProd.getId(), qty);
                } else {
                    cart.removeItem(oldProd.getId());
                }
            } else {
                cart.removeItem(oldProd.getId());
            }

            products.get(position).setQuantity(qty);
            productAdapter.notifyItemChanged(position);
            // Passes false because a decrease never adds a product to the cart.
            refreshCartBadge(false);
            CrashReporter.getInstance().logMessage("Favourite List Product Removed from Cart");
            changedProducts.put(oldProd.getId(), products.get(position));
            appSession.prefs.updateProductList(products.get(position), listName, false);
        } catch (IndexOutOfBoundsException ie) {
            CrashReporter.getInstance().recordError(ie);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again on every return, since the cart size read through Cart.init may have
        // changed while this screen was hidden.
        updateReorderButton();
    }
}
