/*
 * Opens ProductDetailActivity for a tapped favourites item, logging the tap to the crash reporter
 * first.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.activity.FavouriteListViewAllActivity;
import com.selbevan.mart.activity.ProductDetailActivity;

import app.listeners3.PageListener;
import app.session.CrashReporter;

public class FavouriteItemClickListener
  implements PageListener
{
  public final FavouriteListViewAllActivity activity;
  
  public FavouriteItemClickListener(FavouriteListViewAllActivity activity)
  {
    this.activity = activity;
  }
  
  public void onPageSelected(int position)
  {
    CrashReporter.getInstance().logMessage("Product List Item Tapped");
    Intent intent = new Intent(activity.getBaseContext(), ProductDetailActivity.class);
    // position must be a valid index into activity.products, otherwise get throws; the product's
    // id travels under the product_id extra.
    intent.putExtra("product_id", activity.products.get(position).getId());
    activity.startActivity(intent);
  }
}
