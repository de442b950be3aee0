// Stand-in for the Easypay SDK's ContentCCTransactionStatus (the private SDK is not served here): the
// content of a card transaction's status answer, with its transaction id.
package telenor.com.ep_v1_sdk.config.model;

import java.io.Serializable;

public class ContentCCTransactionStatus implements Serializable {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
