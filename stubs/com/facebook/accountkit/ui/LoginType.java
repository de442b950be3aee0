// Stand-in for com.facebook.accountkit.ui.LoginType (not served here).
package com.facebook.accountkit.ui;

/**
 * Only PHONE exists here; Account Kit also has EMAIL.
 */
public enum LoginType {
    PHONE
}
