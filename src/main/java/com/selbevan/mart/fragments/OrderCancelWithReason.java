/*
 * Lets the user pick a reason for cancelling an order and hands the result to OrderDetailActivity.
 * onCreateView builds four fixed Feedback entries with ids 1 to 4, each with a name and a name_ur
 * text taken from string resources, and shows them in the RecyclerView. ReasonSelectionListener
 * and ReasonTextWatcher receive this fragment. When Submit is tapped, submitFeedback reads the
 * public selectedReason and otherReason fields.
 */
package com.selbevan.mart.fragments;

import android.view.Window;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.activity.OrderDetailActivity;
import com.selbevan.mart.adapter.OrderCancelReasonAdapter;
import com.selbevan.mart.models.Feedback;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ReasonSelectionListener;
import app.callbacks.ReasonTextWatcher;

public class OrderCancelWithReason extends DialogFragment {

	@BindView(2131363200) public RecyclerView recyclerView;
	@BindView(2131363101) public Group grpOtherFeedback;
	@BindView(2131362404) public EditText etFeedbackOtherReason;
	@BindView(2131363689) public TextView tvSubmit;

	public List < Feedback > feedbackList;
	/**
	 * 0 means no reason is chosen; submitFeedback does nothing while this is 0 and otherReason is
	 * empty.
	 */
	public int selectedReason = 0;
	public String otherReason = "";

	@OnClick({ 2131363610 })
	public void cancel() {
		dismiss();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
		onCreateDialog.setCancelable(false);
		onCreateDialog.setCanceledOnTouchOutside(false);
		// Removes the dialog title bar.
		onCreateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return onCreateDialog;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(2131558579, viewGroup, false);
		ButterKnife.bind(this, inflate);
		feedbackList = new ArrayList < > ();
		Feedback feedback = new Feedback();
		feedback.setName(getString(2131886984));
		feedback.setName_ur(getString(2131886985));
		Feedback feedback2 = new Feedback();
		feedback2.setName(getString(2131886887));
		feedback2.setName_ur(getString(2131886888));
		Feedback feedback3 = new Feedback();
		feedback3.setName(getString(2131886481));
		feedback3.setName_ur(getString(2131886482));
		Feedback feedback4 = new Feedback();
		feedback4.setName(getString(2131886997));
		feedback4.setName_ur(getString(2131886998));
		// Ids 1 to 4 follow list order; id 4 is the entry for which submitFeedback reads the
		// free-text box.
		feedback.setId(1);
		feedback2.setId(2);
		feedback3.setId(3);
		feedback4.setId(4);
		feedbackList.add(feedback);
		feedbackList.add(feedback2);
		feedbackList.add(feedback3);
		feedbackList.add(feedback4);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setVisibility(View.VISIBLE);
		recyclerView.setAdapter(new OrderCancelReasonAdapter(feedbackList, new ReasonSelectionListener(this), getContext()));
		etFeedbackOtherReason.addTextChangedListener(new ReasonTextWatcher(this));
		return inflate;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@OnClick({ 2131363689 })
	public void submitFeedback() {
		// Example: selectedReason 0 with an empty otherReason leaves the dialog open.
		// selectedReason 2 submits the current otherReason unchanged. selectedReason 4 first
		// replaces otherReason with the EditText text.
		if (selectedReason != 0 || !otherReason.isEmpty()) {
			if (selectedReason == 4) { otherReason = etFeedbackOtherReason.getText().toString(); }

			((OrderDetailActivity) getActivity()).feedbackFromDialogue(otherReason);
			dismiss();


		}

	}
}
