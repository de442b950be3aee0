/*
 * Runs one complaint step. It reads a ComplaintSingleModel from the data_bundle argument and shows
 * its question. On submit it passes the comment to AppUtils.fillDeliveryRequest, then either sends
 * feedback through FeedbackSubmitter behind a progress bar or shows a message dialog. The back
 * button broadcasts a back message for another component to handle and resets the form.
 * isSubmitting keeps a second submit from starting while one is in progress.
 */
package com.selbevan.mart.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.models.ComplaintSingleModel;

import com.selbevan.mart.R;

import app.listeners3.ScreenCallback;
import app.callbacks.ComplaintDialogDismissListener;
import app.callbacks.ComplaintNoCheckListener;
import app.callbacks.ComplaintYesCheckListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.DialogHelper;
import app.session.FeedbackSubmitter;

/**
 * A complaint step that asks a question and takes free-text comments. Its layout depends on
 * AppSession.feedbackPageCount: above 0 shows the comment box, 0 shows the yes/no question.
 */
public class ComplaintServiceOtherFragment extends Fragment {
    @BindView(2131362043)
    public Button backButton;
    @BindView(2131362067)
    public Button btnSubmit;
    @BindView(2131362393)
    public EditText etComments;
    public ComplaintSingleModel complaintModel;
    public AppSession prefs;
    @BindView(2131362837)
    public TextView lblCommentsHeader;
    @BindView(2131362841)
    public TextView lblQuestion;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(2131363179)
    public RadioButton radioButtonNo;
    @BindView(2131363180)
    public RadioButton radioButtonYes;
    @BindView(2131363181)
    public RadioGroup radioGroup;
    /**
     * Submit guard. It is set at the start of submit and cleared when fillDeliveryRequest returns
     * false or when the feedback callback's onShow runs.
     */
    public boolean isSubmitting = false;

    @OnClick(2131362043)
    public void clickOnBack() {
        // The back request goes out as an app-wide broadcast with action "broadcast" and extra
        // broadcastMsg=back. This fragment does not navigate itself.
        Intent intent = new Intent("broadcast");
        intent.putExtra("broadcastMsg", "back");
        getActivity().getApplicationContext().sendBroadcast(intent);
        // After the broadcast the form returns to its default: No checked, comment box and its
        // header hidden, submit shown.
        radioButtonNo.setChecked(true);
        radioButtonYes.setChecked(false);
        etComments.setVisibility(View.GONE);
        lblCommentsHeader.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            complaintModel = (ComplaintSingleModel) getArguments().getSerializable("data_bundle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558571, container, false);
        ButterKnife.bind(this, view);
        prefs = AppSession.initialize(getActivity());
        // Without a data_bundle argument, complaintModel is null and this line throws.
        lblQuestion.setText(complaintModel.getTag().question.question);
        // A feedback page count of exactly 1 hides the back button.
        if (AppSession.feedbackPageCount == 1) {
            backButton.setVisibility(View.GONE);
        }
        lblCommentsHeader.setText(complaintModel.getTag().question.question);
        if (AppSession.feedbackPageCount > 0) {
            radioGroup.setVisibility(View.GONE);
            lblQuestion.setVisibility(View.GONE);
            lblCommentsHeader.setVisibility(View.VISIBLE);
            etComments.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            lblQuestion.setVisibility(View.VISIBLE);
        }
        // Each check listener receives this fragment as its target.
        radioButtonYes.setOnCheckedChangeListener(new ComplaintYesCheckListener(this));
        radioButtonNo.setOnCheckedChangeListener(new ComplaintNoCheckListener(this));
        return view;
    }

    @OnClick(2131362067)
    public void submit() {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;

        String comment = "";
        // A blank or whitespace-only entry is sent as an empty string. Other text is sent
        // untrimmed, so "  late " stays "  late ".
        if (!etComments.getText().toString().trim().isEmpty()) {
            comment = etComments.getText().toString();
        }

        // The fill result picks the branch below and becomes the new guard value. False both
        // unlocks submit and leads to the dialog.
        isSubmitting = AppUtils.fillDeliveryRequest(prefs, comment);

        if (isSubmitting) {
            FeedbackSubmitter feedbackSubmitter = FeedbackSubmitter.getInstance();
            progressBar.setVisibility(View.VISIBLE);
            feedbackSubmitter.submitFeedback(prefs, requireContext(), new ScreenCallback() {
                @Override
                public void onShow() {
                    // Only onShow re-enables submission; onHide hides the progress bar but leaves
                    // isSubmitting true.
                    progressBar.setVisibility(View.GONE);
                    isSubmitting = false;
                }

                @Override
                public void onHide() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // When the request could not be filled, a message dialog is shown with these strings.
            // ComplaintDialogDismissListener handles its dismissal.
            String title = getString(2131886963);
            String body = getString(2131886962);

            DialogHelper.getInstance().showMessageDialog(
                    getActivity(),
                    title,
                    body,
                    getActivity().getString(2131886973),
                    new ComplaintDialogDismissListener(this),
                    true,
                    false);
        }
    }
}
