package app.listeners;

import androidx.lifecycle.Observer;

import com.selbevan.mart.activity.HomeActivity;

/**
 * Observes the cart count but ignores every change.
 */
public class HomeCountListener implements Observer<Integer> {
    public HomeCountListener(HomeActivity homeActivity) {
    }

    @Override
    public void onChanged(Integer cartCount) {
    }
}
