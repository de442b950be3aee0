/*
 * Binds SignInActivity's three views: continue and skip get debounced click listeners that call
 * phoneLogin and closeActivity, while the note label is only assigned to its field.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class SignInActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SignInActivity_ViewBinding(SignInActivity signInActivity, View view) {
        super(signInActivity, view);
        // The same found view is cast into the field and given the listener, so one lookup serves
        // both, and a missing id throws here naming both the field and the method.
        View clickView = Utils.findRequiredView(view, R.id.btnContinue, "field 'btnContinue' and method 'phoneLogin'");
        signInActivity.btnContinue = Utils.castView(clickView, R.id.btnContinue, "field 'btnContinue'", Button.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                signInActivity.phoneLogin();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.tvSkip, "field 'tvSkip' and method 'closeActivity'");
        signInActivity.tvSkip = Utils.castView(clickView, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                signInActivity.closeActivity();
            }
        });
        // tvNote gets no click handling, but findRequiredView still throws if the layout lacks it.
        signInActivity.tvNote = Utils.castView(Utils.findRequiredView(view, R.id.tvNote, "field 'tvNote'"), R.id.tvNote, "field 'tvNote'", TextView.class);
    }
}
