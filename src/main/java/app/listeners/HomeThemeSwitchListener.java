/*
 * Click handler for the language switch in HomeActivity: a checked switch selects Urdu ("ur") and
 * an unchecked one selects English ("en"). It applies the locale through AppUtils and the
 * activity, then points the static AppSession title keys at the matching language. Finally it
 * closes the drawer, restarts the activity with its own intent and re-registers the device.
 */
package app.listeners;

import androidx.core.view.GravityCompat;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.selbevan.mart.activity.HomeActivity;

import java.util.Objects;

import app.api.DeviceRegistrar;
import app.session.AppSession;
import app.session.AppUtils;

public class HomeThemeSwitchListener
  implements View.OnClickListener
{
  public final HomeActivity activity;
  public final SwitchCompat themeSwitch;
  
  public HomeThemeSwitchListener(HomeActivity activity, SwitchCompat themeSwitch)
  {
    this.activity = activity;
    this.themeSwitch = themeSwitch;
  }
  
  public void onClick(View view)
  {
    HomeActivity homeActivity = this.activity;
    boolean checked = this.themeSwitch.isChecked();
    // Throws NullPointerException right away if the activity is null, before any language state
    // changes.
    Objects.requireNonNull(homeActivity);
    if (checked)
    {
      AppUtils.getInstance().setAppLanguage("ur", homeActivity, homeActivity.appSession);
      homeActivity.setLanguage("ur");
      // These keys are static, so every screen that reads them afterwards gets the Urdu variants.
      AppSession.notificationMenuTitleKey = "notification_menu_title_ur";
      AppSession.referralMenuTitleKey = "referral_menu_title_ur";
      AppSession.homeTopSellingTitleKey = "home_top_selling_section_title_ur";
      AppSession.homeReorderTitleKey = "home_reorder_section_title_ur";
      AppSession.homeFeaturedProductsKey = "home_featured_products_ur";
    }
    else if (!checked)
    {
      AppUtils.getInstance().setAppLanguage("en", homeActivity, homeActivity.appSession);
      homeActivity.setLanguage("en");
      // The English keys mirror the Urdu ones and differ only in the _en suffix.
      AppSession.notificationMenuTitleKey = "notification_menu_title_en";
      AppSession.referralMenuTitleKey = "referral_menu_title_en";
      AppSession.homeTopSellingTitleKey = "home_top_selling_section_title_en";
      AppSession.homeReorderTitleKey = "home_reorder_section_title_en";
      AppSession.homeFeaturedProductsKey = "home_featured_products_en";
    }
    // Closes the drawer on the start side if it is open, before the activity restarts.
    if (homeActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
      homeActivity.drawerLayout.closeDrawer(GravityCompat.START);
    }
    // Restart the activity so the new language is applied
    Intent intent = homeActivity.getIntent();
    homeActivity.finish();
    homeActivity.startActivity(intent);
    // Runs after the restart is requested, using the finishing activity as its context.
    DeviceRegistrar.getInstance().registerDevice(homeActivity);
  }
}
