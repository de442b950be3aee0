// Stand-in for the Easypay SDK's entry point (renamed b0.a.a.b.b; the private SDK is not served here):
// startPayment opens the SDK's payment form (EasypayPaymentForm) for the order's amount, which sends
// the payment to the service address of the configuration given to init; the service decides.
package telenor.com.ep_v1_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import telenor.com.ep_v1_sdk.config.model.EPConfiguration;
import telenor.com.ep_v1_sdk.config.model.EPPaymentOrder;
import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentForm;

public class EasypaySdk {
    private EPConfiguration configuration;

    public void init(Context context, EPConfiguration configuration) {
        this.configuration = configuration;
    }

    public void startPayment(Context context, String email, String mobileNumber, String orderRef, String amount) {
        Intent intent = new Intent(context, EasypayPaymentForm.class);
        intent.putExtra("config", configuration);
        intent.putExtra("order", new EPPaymentOrder(orderRef, amount, email, mobileNumber));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
