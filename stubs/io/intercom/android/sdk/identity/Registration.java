// Stand-in for io.intercom.android.sdk.identity.Registration (not served here): the user id to
// register with Intercom.
package io.intercom.android.sdk.identity;

public class Registration {
    public String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
