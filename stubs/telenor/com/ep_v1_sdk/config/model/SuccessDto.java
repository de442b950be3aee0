// Stand-in for the Easypay SDK's SuccessDto (the private SDK is not served here): the success part of
// an OTP answer (ContentOTP); the app reads none of its fields.
package telenor.com.ep_v1_sdk.config.model;

import java.io.Serializable;

public class SuccessDto implements Serializable {
}
