// Stand-in for com.facebook.accountkit.AccountKitCallback (not served here).
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
