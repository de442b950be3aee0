// Stand-in for checkout.com Frames' CheckoutAPIClient (frames-android is not served here): no
// gateway is reached, so every card is declined unless a test's own call approved the next one.
package com.checkout.android_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.Environment;

public class CheckoutAPIClient {

    public interface OnTokenGenerated {
        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail error);

        void onNetworkError(VolleyError error);
    }

    /** Set only by a test; used by the next generateToken call, then cleared. */
    private static CardTokenisationResponse approvedResponse;

    private final String publicKey;
    private final Environment environment;
    private OnTokenGenerated tokenListener;

    public CheckoutAPIClient(Context context, String publicKey, Environment environment) {
        this.publicKey = publicKey;
        this.environment = environment;
    }

    /** Makes the next tokenisation succeed with the given response. */
    public static synchronized void approveNextCard(CardTokenisationResponse response) {
        approvedResponse = response;
    }

    private static synchronized CardTokenisationResponse takeApprovedResponse() {
        CardTokenisationResponse response = approvedResponse;
        approvedResponse = null;
        return response;
    }

    public void setTokenListener(OnTokenGenerated listener) {
        this.tokenListener = listener;
    }

    public void generateToken(CardTokenisationRequest request) {
        final CardTokenisationResponse response = takeApprovedResponse();
        final OnTokenGenerated listener = tokenListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onTokenGenerated(response);
                } else {
                    listener.onError(new CardTokenisationFail("card_declined"));
                }
            }
        });
    }
}
