/*
 * Sets every view field of PhoneVerification2 from the inflated layout by resource id, after the
 * base binding has run. A lookup fails with the given description when a required view is missing
 * or has the wrong type. The continue, resend-by-SMS and call-again buttons also get click
 * listeners that call presForContinuew, generareotpWithSms and generateOtpWithCall on the target.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import cdflynn.android.library.checkview.CheckView;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneVerification2_ViewBinding extends BaseActivity_ViewBinding {

    public PhoneVerification2_ViewBinding(PhoneVerification2 target, View source) {
        // The base binding runs first, so base-class fields are set before this class's fields.
        super(target, source);

        target.pinEntry = Utils.findRequiredViewAsType(source, 2131363813, "field 'pinEntry'", PinEntryEditText.class);
        // For a view that also gets a click handler, the view is looked up once and cast to Button
        // for the field. The same View then receives the listener, and the description names both
        // the field and the method for the error message.
        View view = Utils.findRequiredView(source, 2131362048, "field 'mBtnContinue' and method 'presForContinuew'");
        target.mBtnContinue = Utils.castView(view, 2131362048, "field 'mBtnContinue'", Button.class);
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
        // itself, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.presForContinuew();
            }
        });
        target.mTimer = Utils.findRequiredViewAsType(source, 2131363459, "field 'mTimer'", AppCompatTextView.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, 2131363125, "field 'mPhoneNumber'", AppCompatTextView.class);
        target.mResendCodeLayout = Utils.findRequiredViewAsType(source, 2131363220, "field 'mResendCodeLayout'", Group.class);
        view = Utils.findRequiredView(source, 2131363221, "field 'resendSms' and method 'generareotpWithSms'");
        target.resendSms = Utils.castView(view, 2131363221, "field 'resendSms'", Button.class);
        // A debounced tap here starts one SMS resend, which adds one to the login-tries counter
        // and sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.generareotpWithSms();
            }
        });
        view = Utils.findRequiredView(source, 2131362085, "field 'callAgain' and method 'generateOtpWithCall'");
        target.callAgain = Utils.castView(view, 2131362085, "field 'callAgain'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.generateOtpWithCall();
            }
        });
        target.allLayout = Utils.findRequiredViewAsType(source, 2131361954, "field 'allLayout'", Group.class);
        target.checkView = Utils.findRequiredViewAsType(source, 2131362127, "field 'checkView'", CheckView.class);
        target.mEnterMobile = Utils.findRequiredViewAsType(source, 2131362383, "field 'mEnterMobile'", AppCompatTextView.class);
        target.mTvDidNotRecived = Utils.findRequiredViewAsType(source, 2131363562, "field 'mTvDidNotRecived'", AppCompatTextView.class);
        target.mTvDidNotRecivedDetail = Utils.findRequiredViewAsType(source, 2131363563, "field 'mTvDidNotRecivedDetail'", AppCompatTextView.class);
    }
}
