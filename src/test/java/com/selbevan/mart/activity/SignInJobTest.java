/*
 * Exercises sign-in through the real screens against the run's server. The first test signs up a
 * new number and checks the session, the push id and the drawer title. It then puts a product in
 * the cart, signs out, which also empties the cart, and signs back in with a code from an SMS
 * retriever broadcast that skips sign-up. The second test checks the number screen's disabled
 * buttons and the pitch screen's skip. It also checks that a wrong code is refused with a toast
 * and starts no screen.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cart.Cart;

/** Sign up, sign out and sign in again through the screens, from home. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    @Test
    public void signUpSignOutAndSignInAgainBySms() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.signIn(run.toHome(), "001112223");
            // The first sign-in for this number must pass through the sign-up screen; the second
            // sign-in below must not.
            assertTrue(run.screens.contains("SignUpActivity"));
            assertTrue(home.appSession.prefs.isLoggedIn());
            Menu menu = home.navigationView.getMenu();
            assertEquals("Sign out", menu.findItem(R.id.nav_login).getTitle().toString());
            AppRun.runQueuedWork(); // the system runs UpdateOneSignalService: the server has this phone's push id
            assertTrue(home.appSession.userId.length() > 0);
            // The server's customer record must hold the session's push id as a quoted JSON string
            // field.
            assertTrue(run.server.customer("3001112223").contains("\"onesignal_id\":\"" + home.appSession.userId + "\""));

            // Something in the cart, added on home.
            RecyclerView featured = home.recyclerViewFeaturedProducts;
            // The featured list is filled later, so wait until its first row is bound before
            // tapping its add button.
            AppRun.waitFor(() -> featured.findViewHolderForAdapterPosition(0) != null);
            featured.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_to_cart).performClick();
            assertEquals(1, Cart.init(home).getProducts().size());

            menu.performIdentifierAction(R.id.nav_login, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            home = run.next(home);
            assertFalse(home.appSession.prefs.isLoggedIn());
            // Signing out empties the cart as well as the session.
            assertEquals(0, Cart.init(home).getProducts().size());
            assertEquals("Sign in", home.navigationView.getMenu().findItem(R.id.nav_login).getTitle().toString());

            // Same number again; the code comes through the SMS retriever.
            run.screens.clear();
            PhoneVerification2 code = run.toCodeScreen(home, "001112223");
            // The broadcast carries a success status and a message holding the server's latest
            // code for the number, so no pin is typed.
            code.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code is " + run.server.lastOtp("3001112223")));
            HomeActivity again = run.next(code);
            assertFalse(run.screens.contains("SignUpActivity"));
            assertTrue(again.appSession.prefs.isLoggedIn());
            assertEquals("Sign out", again.navigationView.getMenu().findItem(R.id.nav_login).getTitle().toString());
        } finally {
            run.stop();
        }
    }

    /** An empty number can't be sent; a wrong code gets the screen's error and signs no one in. */
    @Test
    public void emptyNumberAndWrongCodeAreRefused() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_login, 0);
            SignInActivity signIn = run.next(home);
            signIn.btnContinue.performClick();
            phoneVerificationStep1 number = run.next(signIn);
            // With no number typed, both the SMS and call buttons stay disabled.
            assertFalse(number.smsButton.isEnabled());
            assertFalse(number.callButton.isEnabled());
            // The pitch screen's skip and note carry words; skip closes it.
            assertEquals("Skip for now", signIn.tvSkip.getText().toString());
            assertTrue(signIn.tvNote.getText().length() > 0);
            signIn.tvSkip.performClick();
            assertTrue(signIn.isFinishing());

            PhoneVerification2 code = run.toCodeScreen(home, "001112225");
            String right = run.server.lastOtp("3001112225");
            // Picks a code certain to be wrong: if the right code is 000000 the test types 111111,
            // otherwise 000000.
            code.pinEntry.setText(right.equals("000000") ? "111111" : "000000");
            AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("The code you entered is incorrect.", ShadowToast.getTextOfLatestToast());
            // No next activity was started, so a wrong code leaves the user on this screen.
            assertNull(AppRun.nextIntent(code));
            assertFalse(code.appSession.prefs.isLoggedIn());
        } finally {
            run.stop();
        }
    }
}
