// Stand-in for com.facebook.accountkit.AccountKit (not served; the service closed in 2020): there
// is no signed-in account unless a test sets one.
package com.facebook.accountkit;

public final class AccountKit {

    private static Account currentAccount;

    private AccountKit() {
    }

    /** For tests: the account getCurrentAccount answers with; null means none is signed in. */
    public static synchronized void setCurrentAccountForTest(Account account) {
        currentAccount = account;
    }

    /**
     * Calls back at once on the calling thread. Account Kit answered asynchronously, after asking
     * its server.
     */
    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        Account account;
        synchronized (AccountKit.class) {
            account = currentAccount;
        }
        if (account != null) {
            callback.onSuccess(account);
        } else {
            callback.onError(new AccountKitError(AccountKitError.Type.INTERNAL_ERROR, "No account is signed in"));
        }
    }
}
