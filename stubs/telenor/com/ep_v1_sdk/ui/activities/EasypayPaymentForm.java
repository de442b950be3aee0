// Stand-in for the Easypay SDK's payment form screen (the private SDK is not served here): opened by
// EasypaySdk.startPayment, it shows the order's amount and reference above the card form
// (easypay.form.card.CardPaymentFragment).
package telenor.com.ep_v1_sdk.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import easypay.form.card.CardPaymentFragment;
import telenor.com.ep_v1_sdk.R;
import telenor.com.ep_v1_sdk.config.model.EPPaymentOrder;

public class EasypayPaymentForm extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easypay_payment_form);
        EPPaymentOrder order = (EPPaymentOrder) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.tv_totalAmount)).setText(order.getAmount());
        ((TextView) findViewById(R.id.tv_orderId)).setText(order.getOrderRefNum());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, new CardPaymentFragment()).commitNow();
        }
    }
}
