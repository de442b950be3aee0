/*
 * Watches the 3-D Secure page inside the payment dialog and passes the outcome to the activity
 * hosting it. When a finished page's URL contains the configured success or failure URL, it calls
 * that activity's verify, place-order or retry method with the dialog's two arguments and the
 * stored url. It then dismisses the dialog. Navigation requests, and pages whose URL contains
 * "acs", make the web view opaque and hide the loading layout.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.fragments.ThreeDsPaymentDialg;

import app.session.AppConfig;

public class ThreeDsWebViewClient extends WebViewClient {
    public final ThreeDsPaymentDialg dialog;
    /**
     * The URL given at construction is the one passed on to the activity, not the URL of the page
     * that just finished.
     */
    public final String url;

    public ThreeDsWebViewClient(ThreeDsPaymentDialg dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView view, String webUrl) {
        // Success is checked first, so a URL containing both configured strings counts as success.
        if (webUrl.contains(AppConfig.successUrl)) {
            if (dialog.getActivity() instanceof CheckoutActivity) {
                ((CheckoutActivity) dialog.getActivity()).paymentResponseReceived = false;
                ((CheckoutActivity) dialog.getActivity()).verifyPayment(dialog.argument2, dialog.argument3, url);
            } else if (dialog.getActivity() instanceof HomeActivity) {
                ((HomeActivity) dialog.getActivity()).placeOrder(dialog.argument2, dialog.argument3, url);
            } else if (dialog.getActivity() instanceof OrderHistoryActivity) {
                ((OrderHistoryActivity) dialog.getActivity()).retryPayment(dialog.argument2, dialog.argument3, url);
            }
            dialog.dismiss();
        } else if (webUrl.contains(AppConfig.failureUrl)) {
            if (dialog.getActivity() instanceof CheckoutActivity) {
                ((CheckoutActivity) dialog.getActivity()).paymentResponseReceived = false;
                ((CheckoutActivity) dialog.getActivity()).verifyPayment(dialog.argument2, dialog.argument3, url);
            } else if (dialog.getActivity() instanceof HomeActivity) {
                ((HomeActivity) dialog.getActivity()).placeOrder(dialog.argument2, dialog.argument3, url);
            }
            dialog.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load every requested URL itself; this call only reveals
        // the page.
        dialog.webView.setAlpha(1.0f);
        dialog.loadingLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String tempUrl, Bitmap favicon) {
        super.onPageStarted(view, tempUrl, favicon);
        // A page URL containing "acs" reveals the web view as soon as it starts loading.
        if (tempUrl.contains("acs")) {
            dialog.webView.setAlpha(1.0f);
            dialog.loadingLayout.setVisibility(View.GONE);
        }
    }
}
