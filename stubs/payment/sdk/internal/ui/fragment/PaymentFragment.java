// Stand-in for the Easypay SDK's payment confirmation (the private SDK is not served here): what its
// OK and CANCEL buttons (PaymentActionListener) read when pressed.
package payment.sdk.internal.ui.fragment;

import androidx.fragment.app.Fragment;

import payment.sdk.internal.ui.PaymentPresenter;
import telenor.com.ep_v1_sdk.config.model.EPConfiguration;
import telenor.com.ep_v1_sdk.config.model.EPPaymentOrder;

public class PaymentFragment extends Fragment {
    public PaymentPresenter presenter;
    public EPConfiguration storeConfig;
    public EPPaymentOrder paymentOrder;
}
