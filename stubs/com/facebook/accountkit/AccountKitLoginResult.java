// Stand-in for com.facebook.accountkit.AccountKitLoginResult (not served here): the result the
// Account Kit screen returns under RESULT_KEY.
package com.facebook.accountkit;

import android.os.Parcelable;

public interface AccountKitLoginResult extends Parcelable {
    String RESULT_KEY = "account_kit_log_in_result";

    AccessToken getAccessToken();

    AccountKitError getError();

    boolean wasCancelled();
}
