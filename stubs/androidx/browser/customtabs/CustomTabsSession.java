// Stand-in for androidx.browser's CustomTabsSession (androidx.browser is not served here): a session with no browser
// behind it, so no URL is prefetched.
package androidx.browser.customtabs;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public final class CustomTabsSession {
    CustomTabsSession() {
    }

    public boolean mayLaunchUrl(Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        return false;
    }
}
