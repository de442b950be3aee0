// Stand-in for the Easypay SDK's ContentBase (the private SDK is not served here): the content of a
// direct-debit payment answer (PaymentBaseDDResponse), whose payment DTO holds the transaction id.
package telenor.com.ep_v1_sdk.config.model;

import java.io.Serializable;

public class ContentBase implements Serializable {
    private PaymentDto paymentDto;

    public PaymentDto getPaymentDto() {
        return paymentDto;
    }

    public static class PaymentDto implements Serializable {
        private String transactionId;

        public String getTransactionId() {
            return transactionId;
        }
    }
}
