// Stand-in for io.branch.referral.util.CurrencyType (not served here).
package io.branch.referral.util;

/**
 * Holds only PKR, unlike Branch's CurrencyType, which lists many ISO 4217 currency codes.
 */
public enum CurrencyType {
    PKR
}
