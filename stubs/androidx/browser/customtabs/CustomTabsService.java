// Stand-in for androidx.browser's CustomTabsService (androidx.browser is not served here): only the action a browser's
// Custom Tabs service answers to; no such service runs here.
package androidx.browser.customtabs;

public abstract class CustomTabsService {
    public static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
}
