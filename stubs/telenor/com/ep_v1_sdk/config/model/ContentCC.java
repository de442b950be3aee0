// Stand-in for the Easypay SDK's ContentCC (the private SDK is not served here): the content of the
// card check answer (PaymentCCCardResponse) with the bin check's reason code.
package telenor.com.ep_v1_sdk.config.model;

import java.io.Serializable;

public class ContentCC implements Serializable {
    private String binCheckReasonCode;

    public String getBinCheckReasonCode() {
        return binCheckReasonCode;
    }
}
