/*
 * Connects phoneVerificationStep1's layout to its fields: each view is found by id, cast to the
 * field's type and assigned. The call and SMS buttons also get click listeners that invoke
 * generateOtpCall and generateOtpSms. A missing id or a wrong view type fails at bind time, and
 * the quoted field description appears in the error.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class phoneVerificationStep1_ViewBinding extends BaseActivity_ViewBinding {
  public phoneVerificationStep1_ViewBinding(final phoneVerificationStep1 target, View source) {
    super(target, source);

    // view is reused so each button is both cast into its field and given its listener from one
    // lookup.
    View view;
    target.editTextCarrierNumber = Utils.castView(Utils.findRequiredView(source, R.id.edittext_carrier_number, "field 'editTextCarrierNumber'"), R.id.edittext_carrier_number, "field 'editTextCarrierNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.call_button, "field 'callButton' and method 'generateOtpCall'");
    target.callButton = Utils.castView(view, R.id.call_button, "field 'callButton'", Button.class);
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // does not start several OTP requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateOtpCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_button, "field 'smsButton' and method 'generateOtpSms'");
    target.smsButton = Utils.castView(view, R.id.sms_button, "field 'smsButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateOtpSms();
      }
    });
    target.tvOtpError = Utils.castView(Utils.findRequiredView(source, R.id.tv_otp_error, "field 'tvOtpError'"), R.id.tv_otp_error, "field 'tvOtpError'", TextView.class);
  }
}
