// Stand-in for androidx.browser's CustomTabsClient (androidx.browser is not served here): no browser on the run's
// device offers a Custom Tabs service, so binding and warming up report false, as on such a phone.
package androidx.browser.customtabs;

import android.content.Context;

public class CustomTabsClient {
    CustomTabsClient() {
    }

    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        return false;
    }

    public static boolean connectAndInitialize(Context context, String packageName) {
        return false;
    }

    public boolean warmup(long flags) {
        return false;
    }

    public CustomTabsSession newSession(CustomTabsCallback callback) {
        return new CustomTabsSession();
    }
}
