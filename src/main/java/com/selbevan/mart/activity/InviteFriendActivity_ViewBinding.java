/*
 * Binds the views of InviteFriendActivity's layout into its public fields and attaches click
 * handlers that call its methods. The base binding runs first, then each view is looked up by id
 * in the source view and cast to the field's type. Four of the looked-up views both fill a field
 * and get a click listener; the copy button and status image are bound only for clicks and get no
 * field.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteFriendActivity_ViewBinding extends BaseActivity_ViewBinding {

    public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
        super(target, source);

        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view is not of the given class; the quoted description goes into that exception's
        // message.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'"), R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        View t = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'startSignInActivity'");
        target.tvInviteCode = Utils.castView(t, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap runs the target method once.
        t.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startSignInActivity();
            }
        });
        target.tvReferralSent = Utils.castView(Utils.findRequiredView(source, R.id.tv_ref_code, "field 'tvReferralSent'"), R.id.tv_ref_code, "field 'tvReferralSent'", TextView.class);
        target.tvPotentialCredit = Utils.castView(Utils.findRequiredView(source, R.id.tv_potential_credit, "field 'tvPotentialCredit'"), R.id.tv_potential_credit, "field 'tvPotentialCredit'", TextView.class);
        target.tvEarning = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_text_image, "field 'tvEarning'"), R.id.tv_status_text_image, "field 'tvEarning'", TextView.class);
        target.tvLblDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_lbl_referral_benefit, "field 'tvLblDesc'"), R.id.tv_lbl_referral_benefit, "field 'tvLblDesc'", TextView.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The bottom sheet container is both the layoutBottomSheet field and the click target for
        // expandBottomSheet.
        View t1 = Utils.findRequiredView(source, R.id.layout_bottom_sheet, "field 'layoutBottomSheet' and method 'expandBottomSheet'");
        target.layoutBottomSheet = Utils.castView(t1, R.id.layout_bottom_sheet, "field 'layoutBottomSheet'", ConstraintLayout.class);
        t1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expandBottomSheet();
            }
        });
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // The retry button is bound to a field so showReferralState can toggle its visibility, and
        // its click runs actionRetryGetReferralDetail.
        View t2 = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'actionRetryGetReferralDetail'");
        target.btnRetry = Utils.castView(t2, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
        t2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionRetryGetReferralDetail();
            }
        });
        target.inProgressReferralGroup = Utils.castView(Utils.findRequiredView(source, R.id.groupInProgress, "field 'inProgressReferralGroup'"), R.id.groupInProgress, "field 'inProgressReferralGroup'", Group.class);
        target.referralDetailGroup = Utils.castView(Utils.findRequiredView(source, R.id.groupReferralDetail, "field 'referralDetailGroup'"), R.id.groupReferralDetail, "field 'referralDetailGroup'", Group.class);
        target.ivBottomSheetUpIndicator = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_sheet_up_indicator, "field 'ivBottomSheetUpIndicator'"), R.id.iv_bottom_sheet_up_indicator, "field 'ivBottomSheetUpIndicator'", ImageView.class);
        View t3 = Utils.findRequiredView(source, R.id.btn_invite_friend, "field 'btnInviteFriend' and method 'inviteFriends'");
        target.btnInviteFriend = Utils.castView(t3, R.id.btn_invite_friend, "field 'btnInviteFriend'", AppCompatButton.class);
        t3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inviteFriends();
            }
        });
        // Copy button and status image have no fields; they are looked up only to attach
        // listeners, and both views must still exist in the layout or binding throws.
        View t4 = Utils.findRequiredView(source, R.id.ibCopyInviteCode, "method 'copyInviteCode'");
        t4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyInviteCode();
            }
        });
        View t5 = Utils.findRequiredView(source, R.id.image_status, "method 'showInvitationCodeDialog'");
        t5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showInvitationCodeDialog();
            }
        });
    }
}
