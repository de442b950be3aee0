/*
 * Receives the SMS Retriever broadcast and, on success, pulls a six-digit code out of the message
 * to complete phone verification. The code reaches the screen through listener, cast to
 * OtpReceiverCallback, whose parentCallback holds the PhoneVerification2 activity. The code is
 * typed into its pin field and verification starts. The wait time is then logged to several
 * analytics services and the activity's SMS receiver is unregistered. Timeout and error statuses
 * show a toast only when a listener is set, and other statuses and actions are ignored.
 */
package app.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.PhoneVerification2;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.OtpReceiverCallback;
import app.listeners3.FilterListener;
import app.session.CrashReporter;
import common.util.CommonUtils;

public class SmsRetrieverReceiver extends BroadcastReceiver {

    /**
     * This must be an OtpReceiverCallback before a successful broadcast arrives, since that path
     * casts it and uses it directly.
     */
    public FilterListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Pattern p;
        Matcher m;
        String message;
        String mCode = "";
        String otp;

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // The status tells whether the retriever got a message or gave up, and it selects the
            // branch below.
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    Log.d("message", message);
                    if (message != null) {
                        FilterListener mListener = listener;
                        // Matches six digits that stand alone as a word, so 1234567 does not
                        // match. The loop keeps the last match, so 'code 123456 ref 654321' yields
                        // 654321.
                        p = Pattern.compile("\\b\\d{6}\\b");
                        m = p.matcher(message);
                        while (m.find()) {
                            otp = m.group(0);
                            mCode = otp;
                        }

                        Log.d("mCode", mCode);
                        OtpReceiverCallback l = (OtpReceiverCallback) mListener;
                        // mCode stays empty when nothing matched, so this test is true only after
                        // a match.
                        if (mCode.length() == 6) {
                            l.parentCallback.phoneVerificationActivity.pending = Boolean.TRUE;
                            l.parentCallback.phoneVerificationActivity.pinEntry.setText(mCode);
                            l.parentCallback.phoneVerificationActivity.verifyOtp(true);
                            // time taken to receive and auto complete the code
                            CrashReporter.getInstance().logMessage(
                                CommonUtils.newBuilder("Phone Verification Second Screen Verfication  Code Avg Time Sec:")
                                    .append(l.parentCallback.phoneVerificationActivity.tickCount).toString());
                            CrashReporter.getInstance()
                                .logMessage("Phone Verification Second Screen Auto Complete");
                            AppController.getInstance()
                                .trackEvent("Authentication", "Enter Otp", "Auto");
                            // for Google, Facebook and firebase analytics
                            AppController controller = AppController.getInstance();
                            int tickCount = l.parentCallback.phoneVerificationActivity.tickCount;
                            Tracker tracker = controller.getTracker();
                            // The Google Analytics hit uses the protocol keys &ec for category,
                            // &ea for action and &ev for value, here the activity's tickCount. The
                            // same action and value go to Facebook and Firebase in a Bundle.
                            HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder = new HitBuilders.EventBuilder();
                            builder.set("&ec", "Authentication");
                            builder.set("&ev", Long.toString(tickCount));
                            builder.set("&ea", "Opt Receive Time");
                            tracker.send(builder.build());
                            AppEventsLogger logger = AppEventsLogger.newLogger(controller);
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "Opt Receive Time");
                            bundle.putInt("value", tickCount);
                            logger.logEvent("Authentication", bundle);
                            controller.firebaseAnalytics.logEvent("Authentication", bundle);
                            // Unregistering the receiver and clearing the field stops further
                            // broadcasts to the activity. It also keeps a later pass from
                            // unregistering the same receiver again, which Android rejects with
                            // IllegalArgumentException.
                            if (l.parentCallback.phoneVerificationActivity.smsReceiver != null) {
                                l.parentCallback.phoneVerificationActivity.unregisterReceiver(l.parentCallback.phoneVerificationActivity.smsReceiver);
                                l.parentCallback.phoneVerificationActivity.smsReceiver = null;
                            }
                        }

                    }
                    break;
                // The remaining statuses show a fixed toast on the verification screen, and with
                // no listener they do nothing.
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    if (listener != null) {
                        PhoneVerification2.showToast(((OtpReceiverCallback) listener).parentCallback.phoneVerificationActivity, "OTP Time Out");
                    }
                    break;
                case CommonStatusCodes.API_NOT_CONNECTED:
                    if (listener != null) {
                        PhoneVerification2.showToast(((OtpReceiverCallback) listener).parentCallback.phoneVerificationActivity, "API NOT CONNECTED");
                    }
                    break;
                case CommonStatusCodes.ERROR:
                    if (listener != null) {
                        PhoneVerification2.showToast(((OtpReceiverCallback) listener).parentCallback.phoneVerificationActivity, "SOME THING WENT WRONG");
                    }
                    break;

                case CommonStatusCodes.NETWORK_ERROR:
                    if (listener != null) {
                        PhoneVerification2.showToast(((OtpReceiverCallback) listener).parentCallback.phoneVerificationActivity, "NETWORK ERROR");
                    }
                    break;

                default:
                    //do nothing
                    break;


            }
        }


    }


}
