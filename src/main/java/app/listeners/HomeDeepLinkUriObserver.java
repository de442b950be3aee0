/*
 * Live data observer that hands each new deep link Uri to the home screen's handler, passing false
 * as its second argument.
 */
package app.listeners;

import android.net.Uri;

import com.selbevan.mart.activity.HomeActivity;

import androidx.lifecycle.Observer;

/**
 * Observes the DeepLinks
 */
public class HomeDeepLinkUriObserver implements Observer {

    public final HomeActivity homeActivity;

    public HomeDeepLinkUriObserver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
    @Override
    public void onChanged(Object obj) {
        Uri uri = (Uri) obj;
        homeActivity.handleUriDeeplink(uri, false);
    }
}
