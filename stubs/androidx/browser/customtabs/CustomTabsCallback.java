// Stand-in for androidx.browser's CustomTabsCallback (androidx.browser is not served here): the browser's navigation
// events, which never come on the run's device.
package androidx.browser.customtabs;

public class CustomTabsCallback {
}
