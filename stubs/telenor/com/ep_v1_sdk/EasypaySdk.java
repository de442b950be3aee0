// Stand-in for the Easypay SDK's entry point (renamed b0.a.a.b.b; the private SDK is not served
// here): no payment is ever made, so every order it is given stays unpaid.
package telenor.com.ep_v1_sdk;

import android.content.Context;
import android.util.Log;

import telenor.com.ep_v1_sdk.config.model.EPConfiguration;

public class EasypaySdk {
    private EPConfiguration configuration;

    public void init(Context context, EPConfiguration configuration) {
        this.configuration = configuration;
    }

    public void startPayment(Context context, String email, String mobileNumber, String orderRef, String amount) {
        Log.i("EasypaySdk", "No payment made for order " + orderRef + ": it stays unpaid");
    }
}
