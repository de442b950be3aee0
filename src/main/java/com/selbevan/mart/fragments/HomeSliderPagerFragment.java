/*
 * Shows one home-screen slider image and turns a tap on it into analytics plus navigation.
 * onViewCreated reads the Slider and its position from the arguments, loads the image with a
 * placeholder and reports an impression. actionSliderClick reports a click, then picks a
 * destination from the slider's type and landing page. Positions are reported one-based, so index
 * 0 becomes "Home Slider1". Exceptions thrown inside the navigation block are caught and recorded
 * by CrashReporter instead of reaching the caller.
 */
package com.selbevan.mart.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.InviteFriendActivity;
import com.selbevan.mart.activity.NotificationActivity;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.SliderCatTypeActivity;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.models.Slider;

import app.cart.Cart;
import app.session.AppUtils;
import app.session.CrashReporter;


/**
 * A simple {@link Fragment} subclass.
 */
public class HomeSliderPagerFragment extends Fragment {
    /**
     * Set in onViewCreated from the "slider" argument and read by actionSliderClick.
     */
    public Slider slider;

    /**
     * Zero-based index from "slider_position"; getInt returns 0 when the key is missing.
     */
    public int sliderPosition;

    public HomeSliderPagerFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.iv_slider)
    public ImageView ivSlider;

    @BindView(R.id.iv_place_holder)
    public ImageView ivPlaceHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_slider)
    public void actionSliderClick(View view) {
        CrashReporter.getInstance().logMessage("Deal Item Tapped on Home");
        com.google.android.gms.analytics.ecommerce.Product hitParams = slider.getGASlider();
        // Example: sliderPosition 2 produces "Home Slider3".
        String eventValue = "Home Slider" + (sliderPosition + 1);
        AppController.getInstance().trackProductClick(hitParams, "HomeScreen", eventValue);
        try {
            // Guards all of the navigation: without a context, no activity is started.
            if (slider != null && getContext() != null) {
                // A type that is null, empty or the literal text "null" skips to the final else,
                // where only a landing page can lead anywhere.
                if (slider.getType() != null && !slider.getType().equals("") && !slider.getType().equals("null")) {
                    AppController.getInstance().pushSliderClicked(slider);
                    if (slider.getType().equals("")) {
                        Cart cart = Cart.init(getContext());
                        Product product = cart.getProductById(slider.getId());
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        if (slider.getLandingPage() != null && !slider.getLandingPage().isEmpty()) {
                            if (getContext() instanceof HomeActivity) {
                                ((HomeActivity) getContext()).handleUriDeeplink(Uri.parse(slider.getLandingPage()), true);
                            }
                        } else if (product != null) {
                            intent.putExtra("product_id", product.getId());
                        } else {
                            intent.putExtra("product_id", slider.getId());
                        }
                        getContext().startActivity(intent);
                        AppController.getInstance().trackEvent("User", "ProductDetail", "");
                        CrashReporter.getInstance().logMessage("Home Slider Product Detail Click");
                    } else if (slider.getType().equalsIgnoreCase("promo")) {
                        AppController.getInstance().trackEvent("User", "Notification", "");
                        CrashReporter.getInstance().logMessage("Slider Notification Tapped");
                        Intent intent = NotificationActivity.createIntent(getContext());
                        getContext().startActivity(intent);
                    } else if (slider.getType().equalsIgnoreCase("referral")) {
                        AppController.getInstance().trackEvent("Referrlas", "Referral", "");
                        CrashReporter.getInstance().logMessage("Left Menu Referral Tapped");
                        Intent intent = InviteFriendActivity.newIntent(getContext(), false);
                        getContext().startActivity(intent);
                    } else {
                        // Any other type prefers a non-empty landing page, handled as a deep link
                        // only when the context is a HomeActivity. Without a landing page, the
                        // slider id opens SliderCatTypeActivity.
                        if (slider.getLandingPage() != null && !slider.getLandingPage().isEmpty()) {
                            if (getContext() instanceof HomeActivity) {
                                ((HomeActivity) getContext()).handleUriDeeplink(Uri.parse(slider.getLandingPage()), true);
                            }
                        } else {
                            getContext().startActivity(SliderCatTypeActivity.newInstance(getContext(), slider.getId()));
                            AppController.getInstance().trackEvent("User", "SliderCartActivity", "");
                            CrashReporter.getInstance().logMessage("Home Slider Cart Activity Click");
                        }
                    }
                }  else {
                    // With no usable type and no landing page, or with a host that is not a
                    // HomeActivity, the tap only records the click.
                    if (slider.getLandingPage() != null && !slider.getLandingPage().isEmpty()) {
                        if (getContext() instanceof HomeActivity) {
                            ((HomeActivity) getContext()).handleUriDeeplink(Uri.parse(slider.getLandingPage()), true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is recorded and swallowed, so a failed startActivity or deep-link
            // handling does not propagate out of the click.
            CrashReporter.getInstance().recordError(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myView = inflater.inflate(2131558577, container, false);
        // Binding has to happen here, before onViewCreated loads the image into ivSlider.
        ButterKnife.bind(this, myView);
        return myView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a "slider" argument the fragment shows only its layout, and slider stays null.
        if (getArguments() != null && getArguments().containsKey("slider")) {
            slider = (Slider) getArguments().getSerializable("slider");
            sliderPosition = getArguments().getInt("slider_position");
            if (slider != null) {
                // loadImage receives the placeholder view alongside the target image.
                AppUtils.getInstance()
                    .loadImage(getContext(), slider.getImageUrl(), ivSlider, ivPlaceHolder);
            }
            com.google.android.gms.analytics.ecommerce.Product hitParams = slider.getGASlider();
            String eventValue = "Home Slider" + (sliderPosition + 1);
            // An impression is reported each time onViewCreated runs for this fragment.
            AppController.getInstance().trackProductImpression(hitParams, "HomeScreen", eventValue);
        }
    }
}
