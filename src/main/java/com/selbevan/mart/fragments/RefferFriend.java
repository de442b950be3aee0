/*
 * Shows a non-cancelable referral dialog whose two texts carry the customer's referee reward,
 * worded for Urdu or for the default locale. One button shares a plain-text invitation; another
 * closes the dialog and sets a later reminder. onCreate loads the session that onCreateView and
 * closeDialof read, so it must run before either.
 */
package com.selbevan.mart.fragments;

import com.selbevan.mart.R;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;

import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;

public class RefferFriend extends DialogFragment {

    @BindView(R.id.tvEarnRuppe)
    public AppCompatTextView mTvEarnRuppe;

    @BindView(R.id.tvEarnRuppeDetail)
    public AppCompatTextView mTvEarnRuppeDetail;

    @BindView(R.id.tvInviteNow)
    public AppCompatTextView mTvInviteNow;


    public AppSession appSession;

    public RefferFriend() {
        // Required empty public constructor
    }

    /**
     * this mehtod will close dialog
     */
    @OnClick()
    public void closeDialof() {
        // Stores a reminder time 48 hours (172800000 ms) from now, then dismisses.
        long millisNow = System.currentTimeMillis();
        long twoDaysLater = 172800000L;
        appSession.prefs.setPlaystoreReminderTime(millisNow + twoDaysLater);
        dismiss();
    }

    @OnClick()
    public void inviteFrined() {
        AppController.getInstance().trackEvent("User", "Share", "");
        CrashReporter.getInstance().logMessage("Left Menu Share Tapped");
        // A plain-text ACTION_SEND shown through a chooser; the dialog closes right after starting
        // it.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_TEXT, getString(2131887106));
        startActivity(Intent.createChooser(i, "Share using"));
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSession = AppSession.initialize(getContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside taps cannot close the dialog, so only the bound clicks dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558583, container, false);
        ButterKnife.bind(this, view);

        String lblEarnRupeeUrdu = AppSession.earnRupeeUrdu;
        // Every % in the Urdu templates becomes %1$s, so "Earn % now" turns into "Earn %1$s now"
        // and String.format puts the formatted reward in that spot.
        lblEarnRupeeUrdu = lblEarnRupeeUrdu.replace("%","%1$s");
        String lblPlayAndEarnDetailsUrdu = AppSession.helpFriendRewardUrdu;
        lblPlayAndEarnDetailsUrdu = lblPlayAndEarnDetailsUrdu.replace("%","%1$s");

            // Outside Urdu, earnRupee itself serves as the format string for the reward; the
            // locale test ignores case.
            mTvEarnRuppe.setText(String.format(!appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? AppSession.earnRupee : lblEarnRupeeUrdu, AppUtils.getInstance().formatWithThousands(appSession.customer.getRefereeReward())));

            // Only the Urdu detail text is formatted with the reward; the default text is shown as
            // stored.
            mTvEarnRuppeDetail.setText(!appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? AppSession.helpFriendRewardText : String.format(lblPlayAndEarnDetailsUrdu, AppUtils.getInstance().formatWithThousands(appSession.customer.getRefereeReward())));

            if (appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
                mTvInviteNow.setText(AppSession.inviteNowButtonUrdu);
            } else {
                mTvInviteNow.setText(AppSession.inviteNowButton);
            }

        return view;
    }


}
