// Stand-in for checkout.com Frames' CheckoutAPIClient (frames-android is not served here): no
// gateway is reached, so every card is declined unless a test's own call approved the next one;
// an approved card's token is made from the card typed (expiry and last four, scheme from the number).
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
    private static boolean nextApproved;

    /** The schemes by the number's first digits. */
    private static final String[][] SCHEMES = {{"4", "Visa"}, {"5[1-5]|2[2-7]", "Mastercard"}, {"3[47]", "American Express"},
            {"3[068]", "Diners Club"}, {"35", "JCB"}, {"6011|64[4-9]|65", "Discover"}, {"5[06-8]|6", "Maestro"}};

    private final String publicKey;
    private final Environment environment;
    private OnTokenGenerated tokenListener;

    /**
     * The context, key and environment are ignored.
     */
    public CheckoutAPIClient(Context context, String publicKey, Environment environment) {
        this.publicKey = publicKey;
        this.environment = environment;
    }

    /** Makes the next tokenisation succeed. */
    public static synchronized void approveNextCard() {
        nextApproved = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = nextApproved;
        nextApproved = false;
        return approved;
    }

    public void setTokenListener(OnTokenGenerated listener) {
        this.tokenListener = listener;
    }

    public void generateToken(CardTokenisationRequest request) {
        // Frames sends the card to the gateway; here the token is made locally, and only after
        // approveNextCard, else declined.
        final CardTokenisationResponse response = takeApproval() ? new CardTokenisationResponse("tok_" + request.expiryMonth
                + request.expiryYear + "_" + request.number.substring(request.number.length() - 4), scheme(request.number)) : null;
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

    static String scheme(String number) {
        for (String[] s : SCHEMES) {
            if (number.matches("(" + s[0] + ").*")) return s[1];
        }
        return "Card";
    }
}
