// Stand-in for com.facebook.accountkit.ui.UIManager (not served here): the look of the Account Kit
// screens.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public interface UIManager extends Serializable {
}
