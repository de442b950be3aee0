/*
 * Connects SignUpActivity's fields and click handlers to views under the given root. Each view is
 * looked up by resource id and cast to its field type; clickable views also get a listener that
 * calls the matching activity method. The base binding handles BaseActivity's views first. The
 * description strings are what the lookup reports when a required view is missing or has the wrong
 * type.
 */
package com.selbevan.mart.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class SignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        super(target, source);
        target.etName = Utils.castView(Utils.findRequiredView(source, 2131362401, "field 'etName'"), 2131362401, "field 'etName'", TextInputEditText.class);
        target.etAddress = Utils.castView(Utils.findRequiredView(source, 2131362391, "field 'etAddress'"), 2131362391, "field 'etAddress'", TextInputEditText.class);
        View view2131362064 = Utils.findRequiredView(source, 2131362064, "field 'btnSignUp' and method 'actionSignUp'");
        target.btnSignUp = Utils.castView(view2131362064, 2131362064, "field 'btnSignUp'", AppCompatButton.class);
        // The debouncing listener drops taps that follow too closely on an accepted one, so a
        // quick double tap calls actionSignUp once.
        view2131362064.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.actionSignUp();
            }
        });
        // The location field acts as a button: a tap opens the location picker through
        // actionChangeLocation.
        View view2131362400 = Utils.findRequiredView(source, 2131362400, "field 'etLocation' and method 'actionChangeLocation'");
        target.etLocation = Utils.castView(view2131362400, 2131362400, "field 'etLocation'", TextInputEditText.class);
        view2131362400.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.actionChangeLocation();
            }
        });
        target.etEmail = Utils.castView(Utils.findRequiredView(source, 2131362396, "field 'etEmail'"), 2131362396, "field 'etEmail'", TextInputEditText.class);
        // The Facebook and Google buttons have no fields; only their click handlers are bound.
        View view2131362051 = Utils.findRequiredView(source, 2131362051, "method 'connectWithFacebook'");
        view2131362051.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.connectWithFacebook();
            }
        });
        View view2131362052 = Utils.findRequiredView(source, 2131362052, "method 'connectWithGoogle'");
        view2131362052.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.connectWithGoogle();
            }
        });
    }
}
