/*
 * Handles the server reply that carries the last delivered order. Every reply path clears
 * RatingDialog.isDialogShowing, and every path except the error path also sets isEnabled back to
 * true. On a JSON object reply it parses the order and its feedback options, reports the delivery,
 * blanks the stored home reorder response and shows the rating dialog, guarded by
 * RatingDialog.isDismissed.
 */
package app.feedback;

import com.selbevan.mart.AppController;
import com.selbevan.mart.models.Feedback;
import com.selbevan.mart.models.ResponseLastOrder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.CrashReporter;
import app.session.UserPrefs;
import com.google.gson.Gson;
import okhttp3.ResponseBody;

public class LastOrderCallback extends ResponseCallback<ResponseBody>
{
	public final RatingDialog dialog;

	public LastOrderCallback(RatingDialog dialog)
	{
		this.dialog = dialog;
	}


	@Override
	public void onFailMessage(String msg)
	{
		RatingDialog.isDialogShowing = false;
		RatingDialog.isEnabled = true;
	}

	@Override
	public void onErrorMessage(String msg, boolean networkError)
	{
		// Unlike the other three handlers, the error path leaves isEnabled as it was.
		RatingDialog.isDialogShowing = false;
	}

	@Override
	public void onSuccessString(String msg)
	{
		RatingDialog.isDialogShowing = false;
		RatingDialog.isEnabled = true;
	}

	@Override
	public void onSuccessObject(JSONObject resp)
	{
		RatingDialog.isDialogShowing = false;
		RatingDialog.isEnabled = true;

		try {
			ResponseLastOrder lastOrder = null;

			if (resp.has("lastDeliveredOrder")) {
				// The delivery event is pushed whenever the order is present, even when no dialog
				// follows.
				lastOrder = new Gson().fromJson(
						resp.getJSONObject("lastDeliveredOrder").toString(), ResponseLastOrder.class);
				AppController.getInstance().pushOrderDelivered(
						lastOrder.getDisplay_id(),
						String.valueOf(lastOrder.getApplicationTotal()),
						String.valueOf(lastOrder.getVendor_id()),
						String.valueOf(lastOrder.getDelivery_charges()),
						"Order",
						"order_delivered");
			}

			if (resp.has("feedback")) {
				// The list is kept on the dialog, where RatingSubmitCallback later reads it for
				// tracking.
				dialog.feedbacks = new Gson().fromJson(
						resp.getJSONArray("feedback").toString(),
						new com.google.gson.reflect.TypeToken<List<Feedback>>() {}.getType());
			}

			// A missing feedback key leaves any list the dialog already held, so only a missing
			// order is sure to stop here.
			if (lastOrder == null || dialog.feedbacks == null) {
				return;
			}

			/**
			 * Set home screen response blank
			 */

			UserPrefs prefs = RatingDialog.prefs.prefs;
			prefs.editor.putString("home_reorder_products_response", "");
			prefs.editor.apply();

			if (!RatingDialog.isDismissed) {
				// Setting the flag before show means a later reply that reaches here does not show
				// the dialog again while the flag stays true.
				RatingDialog.isDismissed = true;

				dialog.show(
						lastOrder.getId(),
						lastOrder.getApplicationTotal(),
						lastOrder.getDisplay_id(),
						lastOrder.getDelivery_time(),
						lastOrder.isTicketGeneratedFromReport(),
						dialog.feedbacks,
						null);
			}

		} catch (JSONException e) {
			// The flags were already reset at the top, so a parse error only needs recording.
			CrashReporter.getInstance().recordError(e);
		}
	}
}
