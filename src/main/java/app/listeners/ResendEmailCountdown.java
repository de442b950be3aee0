/*
 * Countdown that hides the resend-email button while running and shows the remaining time in
 * mTimer, then restores and enables the button when it ends.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.selbevan.mart.activity.ProfileActivity;

public class ResendEmailCountdown extends CountDownTimer {
    private final ProfileActivity activity;

    public ResendEmailCountdown(ProfileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mTimer.setText("00:00");
        activity.mTimer.setVisibility(View.GONE);
        activity.btnResendEmail.setEnabled(true);
        activity.btnResendEmail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Single digits are zero-padded: 45000 ms shows "00:45" and 7000 ms shows "00:07", with
        // minutes always "00". Each tick also increments resendSeconds.
        long seconds = millisUntilFinished / 1000;
        if (seconds > 9)
            activity.mTimer.setText("00:" + seconds);
        else
            activity.mTimer.setText("00:0" + seconds);

        activity.resendSeconds++;
        activity.mTimer.setVisibility(View.VISIBLE);
        activity.btnResendEmail.setVisibility(View.GONE);
    }
}
