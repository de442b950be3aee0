/*
 * Turns the outcomes of a card payment request into UI on the CollectCardInformation screen. Every
 * path except onFailObject hides the screen's progress indicator. A failure shows a payment-failed
 * dialog. A connection error offers Retry, which calls generateToken again, or Dismiss. An
 * approved response shows the server message as a toast and closes the screen. When the screen was
 * opened with request code 3, an approval also stores the existing card as the chosen payment
 * method.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.CollectCardInformation;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.DialogHelper;
import app.session.UserPrefs;
import okhttp3.ResponseBody;

public class CardPaymentCallback extends ResponseCallback<ResponseBody> {
	
	/**
	 * This screen owns the progress indicator, and it is also the Context for every string, toast
	 * and dialog shown here.
	 */
	public final CollectCardInformation information;

	public CardPaymentCallback(CollectCardInformation information) {
		this.information = information;
	}

	@Override
	public void logError(String errorType) {
		super.logError(errorType);
		information.dismissProgress();
	}

	@Override
	public void onFailMessage(String message) {
		information.dismissProgress();
		DialogHelper.getInstance().showMessageDialog(information, information.getString(R.string.payment_failed),
				message, information.getString(R.string.ok), null, false, false);
	}

	@Override
	public void onFailDetails(String message, String headerMessage) {
		information.dismissProgress();
	}

	@Override
	public void onFailObject(JSONObject jsonObject) {

	}

	@Override
	public void onErrorMessage(String message, boolean resendOtp) {
		String displayMessage = message;
		// resendOtp only changes the dialog text; both cases offer the same Retry and Dismiss
		// buttons.
		if (resendOtp)
			displayMessage = message + "Retry once your connection is back";

		information.dismissProgress();
		DialogHelper.getInstance().showThreeButtonDialog(information, information.getString(R.string.payment_failed),
				displayMessage, information.getString(R.string.retry), information.getString(R.string.dismiss), null,
				new CollectCardRetryListener(information),
				new CollectCardDismissListener(information), null, false);
	}

	@Override
	public void onSuccessString(String successMessage) {
		Toast.makeText(information, successMessage, Toast.LENGTH_SHORT).show();
		information.dismissProgress();
	}

	@Override
	public void onSuccessObject(JSONObject jsonObject) {
		// A missing or false "approved" key leaves the screen open; only the progress indicator is
		// hidden below.
		if (jsonObject.has("approved")) {
			boolean bool;
			try {
				bool = jsonObject.getBoolean("approved");
				if (bool) {
					Toast.makeText(information, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

					if (information.requestCode == 3) {
						UserPrefs userPrefs = information.appSession.prefs;
						userPrefs.editor.putString("payment_method", "existingcard");
						userPrefs.editor.apply();
						// The key names the last card in the session list: with 3 saved cards it
						// is existingcard/2.
						information.appSession.prefs.savePaymentMethodWithKey(("existingcard/").concat("" + (information.appSession.cards.size() - 1)));
					}
					information.finish();
				}
			} catch (JSONException e) {
				// A malformed "approved" or "message" value is only printed; the screen stays
				// open, and the progress indicator is still hidden after the try.
				e.printStackTrace();
			}
		}
		information.dismissProgress();
	}
}
