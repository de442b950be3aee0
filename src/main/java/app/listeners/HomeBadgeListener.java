/*
 * Observer that opens a product detail screen when notified, reading the product id from the home
 * activity's shared static LiveData rather than from the value passed in.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.selbevan.mart.activity.HomeActivity;

public class HomeBadgeListener implements Observer<Integer> {
    public final HomeActivity activity;

    public HomeBadgeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer integer) {
        int productId = HomeActivity.productIdLiveData.getValue();
        // An id of zero means there is no product to open.
        if (productId != 0) {
            activity.openProductDetail(HomeActivity.productIdLiveData.getValue().toString());
        }
    }
}
