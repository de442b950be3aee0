package app.listeners;

import app.listeners3.FilterListener;

/**
 * Listener attached to the SMS retriever receiver
 */
public class OtpReceiverCallback implements FilterListener {

    /**
     * Kept so the receiver's callback can reach the verification step that registered it.
     */
    public final PhoneVerificationSuccessListener parentCallback;

    public OtpReceiverCallback(PhoneVerificationSuccessListener parentCallback) {
        this.parentCallback = parentCallback;
    }

}
