/*
 * Tells the user a payment failed, showing the failure message passed in the arguments, and offers
 * two actions. Retry opens the multiple-card selection with the stored payment reference. The
 * other action opens the thank-you page in CheckoutActivity, or just dismisses the dialog in
 * HomeActivity. This dialog closes on back press and on outside taps.
 */
package com.selbevan.mart.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.activity.HomeActivity;

import app.session.AppUtils;

public class PaymentNotSuccessDialog extends DialogFragment {

	@BindView(2131362418) public TextView tvFailedMessage;
	public String failureMessage;
	public String paymentRef;

	@OnClick({ 2131363615 })
	public void ContinueAsCod() {
		// Under any other host the tap does nothing; in CheckoutActivity this method does not
		// dismiss the dialog.
		if(getActivity() instanceof CheckoutActivity) {
			((CheckoutActivity) getActivity()).openThankYouPage();
		}else if(getActivity() instanceof HomeActivity) {
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if(getArguments() != null){
			// param1 holds the payment reference and param2 the message; without arguments both
			// stay null.
			paymentRef = getArguments().getString("param1");
			failureMessage = getArguments().getString("param2");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
		onCreateDialog.setCancelable(true);
		onCreateDialog.setCanceledOnTouchOutside(true);
		onCreateDialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
		return onCreateDialog;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(2131558580, viewGroup, false);
		ButterKnife.bind(this, inflate);
		tvFailedMessage.setText(failureMessage);
		return inflate;
	}

	@OnClick({ 2131363678 })
	public void retryPayment() {
		AppUtils.getInstance().showMultipleCardSelection(paymentRef,getActivity());
	}
}
