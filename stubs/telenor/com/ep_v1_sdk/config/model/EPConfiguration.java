// Stand-in for the Easypay SDK's EPConfiguration (the private SDK is not served here): the store
// settings the app hands the SDK before a payment.
package telenor.com.ep_v1_sdk.config.model;

import java.io.Serializable;

public class EPConfiguration implements Serializable {
    private final String storeId;
    private final String storeName;
    private final String hashKey;
    private final String merchantEmail;
    private final String postBackUrl;
    private final String serviceUrl;
    private final boolean production;
    private final String paymentMethod;

    public EPConfiguration(String storeId, String storeName, String hashKey, String merchantEmail, String postBackUrl,
                           String serviceUrl, boolean production, String paymentMethod) {
        this.storeId = storeId;
        this.storeName = storeName;
        this.hashKey = hashKey;
        this.merchantEmail = merchantEmail;
        this.postBackUrl = postBackUrl;
        this.serviceUrl = serviceUrl;
        this.production = production;
        this.paymentMethod = paymentMethod;
    }

    public String getStoreId() { return storeId; }
    public String getStoreName() { return storeName; }
    public String getHashKey() { return hashKey; }
    public String getServiceUrl() { return serviceUrl; }
    public String getPaymentMethod() { return paymentMethod; }
}
