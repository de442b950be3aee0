// Stand-in for com.facebook.accountkit.ui.AccountKitActivity (not served here): signs nobody in;
// it closes at once as cancelled, with no login result.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.os.Bundle;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType { TOKEN }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
