// Stand-in for com.facebook.accountkit.AccountKitError (not served here): an error type and a
// message.
package com.facebook.accountkit;

public class AccountKitError {

    /**
     * Only INTERNAL_ERROR exists here; Account Kit had other error types too.
     */
    public enum Type { INTERNAL_ERROR }

    private final Type errorType;
    private final String message;

    public AccountKitError(Type errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    public Type getErrorType() {
        return errorType;
    }

    public String getUserFacingMessage() {
        return message;
    }
}
