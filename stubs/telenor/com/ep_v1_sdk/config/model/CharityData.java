// Stand-in for the Easypay SDK's CharityData (the private SDK is not served here): one entry of a
// donation answer (DonationBaseResponse); the app reads none of its fields.
package telenor.com.ep_v1_sdk.config.model;

import java.io.Serializable;

public class CharityData implements Serializable {
}
