/*
 * Banner listener that keeps a reference to the city selection screen and defines no methods of
 * its own.
 */
package app.listeners;

import com.selbevan.mart.activity.SelectCity;

import app.listeners3.BannerListener;

public class SelectCityListener implements BannerListener {
    public final SelectCity city;

    public SelectCityListener(SelectCity city) {
        this.city = city;
    }
}
