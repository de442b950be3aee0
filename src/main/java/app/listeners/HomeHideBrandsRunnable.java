package app.listeners;

import com.selbevan.mart.activity.HomeActivity;

/**
 * When run, this reloads the last order without the flag set.
 */
public final class HomeHideBrandsRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeHideBrandsRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadLastOrder(false);
    }
}
