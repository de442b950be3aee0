// Stand-in for the Easypay SDK's Content (the private SDK is not served here): the content of the
// payment methods answer (PaymentMethodBaseResponse); the app reads none of its fields.
package telenor.com.ep_v1_sdk.config.model;

public class Content {
}
