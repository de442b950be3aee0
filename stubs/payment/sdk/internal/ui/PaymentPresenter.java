// Stand-in for the Easypay SDK's PaymentPresenter (the private SDK is not served here): what the
// payment confirmation's OK and CANCEL buttons (PaymentActionListener) hand their action to.
package payment.sdk.internal.ui;

import telenor.com.ep_v1_sdk.config.model.EPConfiguration;
import telenor.com.ep_v1_sdk.config.model.EPPaymentOrder;

public interface PaymentPresenter {
    void handlePaymentAction(EPConfiguration storeConfig, EPPaymentOrder paymentOrder, String action);
}
