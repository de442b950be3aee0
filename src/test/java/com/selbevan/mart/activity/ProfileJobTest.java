/*
 * Drives one signed-in profile session against the run's server. It signs in, expires the access
 * tokens, opens the profile from the drawer and checks the loaded fields. It then saves edits and
 * confirms the server's stored customer changed, and starts the email resend countdown. The AppRun
 * is stopped in the finally block, so a failed assertion still tears it down.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A signed-in user's profile shows, saves to the server and counts down the email resend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void profileShowsSavesAndCountsDownTheResend() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.signIn(run.toHome(), "001112224");
            // The access token has run out by now: the profile's calls go through the token refresh.
            run.server.expireAccessTokens();
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_profile, 0);
            ProfileActivity profile = run.next(home);
            // A filled phone field shows that the profile load, token refresh included, has
            // finished and set every field.
            AppRun.waitFor(() -> profile.tvPhone.getText().length() > 0);
            assertEquals("Sara Ahmed", profile.etName.getText().toString());
            assertEquals("sara@example.com", profile.etEmail.getText().toString());
            assertEquals("3001112224", profile.tvPhone.getText().toString());

            profile.etName.setText("Sara Khan");
            profile.etEmail.setText("sara.khan@example.com");
            profile.btnSave.performClick();
            AppRun.waitFor(() -> run.server.customer("3001112224").contains("Sara Khan"));
            assertTrue(run.server.customer("3001112224").contains("\"email\":\"sara.khan@example.com\""));

            profile.btnResendEmail.performClick();
            AppRun.waitFor(() -> profile.mTimer.getVisibility() == View.VISIBLE);
            String shown = profile.mTimer.getText().toString(); // "00:30" when the server answers at once
            // The countdown may already have ticked while the test waited, so any value from 00:30
            // down to 00:20 passes.
            assertTrue(shown, shown.matches("00:(30|2\\d)"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Idling the main looper three seconds must drop the shown seconds by exactly three,
            // so 00:28 becomes 00:25 and 00:20 becomes 00:17.
            assertEquals(String.format("00:%02d", Integer.parseInt(shown.substring(3)) - 3), profile.mTimer.getText().toString());
            assertEquals(View.GONE, profile.btnResendEmail.getVisibility());
        } finally {
            run.stop();
        }
    }
}
