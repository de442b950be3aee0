/*
 * Opens the product detail screen for the tapped entry of a favourite list and passes the product
 * object itself as the "product_obj" extra. Before starting the screen it records that the list's
 * section was viewed. A JSONException there is printed, and navigation still goes ahead.
 */
package app.listeners2;

import android.content.Intent;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.adapter.ShowFavouriteListAdapter;
import com.selbevan.mart.models.FavouriteListObject;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.listeners3.PageListener;
import app.session.CrashReporter;

public class FavouriteProductTapListener implements PageListener {

    private final ShowFavouriteListAdapter adapter;
    private final FavouriteListObject favouriteList;

    public FavouriteProductTapListener(ShowFavouriteListAdapter adapter, FavouriteListObject favouriteList) {
        this.adapter = adapter;
        this.favouriteList = favouriteList;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("Favourite List Tapped");
        // An invalid position throws here, before any intent is built, because this method has no
        // catch around it.
        Product ProductObj = favouriteList.getProductList().get(position);
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        try {
            AppController.getInstance().pushSectionViewed(favouriteList.listName, favouriteList.getProductList());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent.putExtra("product_obj", ProductObj);

        adapter.context.startActivity(intent);
    }
}
