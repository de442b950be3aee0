// Stand-in for checkout.com Frames' Environment (frames-android is not served here).
package com.checkout.android_sdk.Utils;

/**
 * Only LIVE exists here; Frames also has SANDBOX.
 */
public enum Environment {
    LIVE
}
