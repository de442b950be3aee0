// Stand-in for androidx.browser's CustomTabsServiceConnection (androidx.browser is not served here; Facebook login
// names it): the connection to a browser's Custom Tabs service, which the run's device never offers.
package androidx.browser.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        onCustomTabsServiceConnected(name, new CustomTabsClient());
    }
}
