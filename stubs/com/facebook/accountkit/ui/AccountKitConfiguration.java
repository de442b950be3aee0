// Stand-in for com.facebook.accountkit.ui.AccountKitConfiguration (not served here): the settings
// its builder is given, passed to AccountKitActivity as an intent extra.
package com.facebook.accountkit.ui;

import java.io.Serializable;

/**
 * Serializable in this stub, whereas Account Kit's own configuration is Parcelable.
 */
public class AccountKitConfiguration implements Serializable {
    public final LoginType loginType;
    public final AccountKitActivity.ResponseType responseType;
    public final UIManager uiManager;
    public final String defaultCountryCode;
    public final String[] smsWhitelist;

    AccountKitConfiguration(AccountKitConfigurationBuilder builder) {
        loginType = builder.loginType;
        responseType = builder.responseType;
        uiManager = builder.uiManager;
        defaultCountryCode = builder.defaultCountryCode;
        smsWhitelist = builder.smsWhitelist;
    }

    public static class AccountKitConfigurationBuilder {
        final LoginType loginType;
        final AccountKitActivity.ResponseType responseType;
        UIManager uiManager;
        String defaultCountryCode;
        String[] smsWhitelist;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setUIManager(UIManager uiManager) {
            this.uiManager = uiManager;
            return this;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String countryCode) {
            this.defaultCountryCode = countryCode;
            return this;
        }

        public AccountKitConfigurationBuilder setSMSWhitelist(String[] countryCodes) {
            this.smsWhitelist = countryCodes != null ? countryCodes.clone() : null;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(this);
        }
    }
}
