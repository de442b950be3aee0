/*
 * Handles the server reply to a submitted order rating. Failures show a toast and reset the submit
 * button. On success it reports the rating to the dialog's listener. Unless the dialog was
 * cancelled, it then dismisses the dialog and picks one follow-up: a Play Store review request or
 * the referral screen for ratings of 4 or more, or the complaint screen for lower ratings with
 * feedback selected. Analytics for the chosen feedback and the rating are sent last, in every
 * success case.
 */
package app.feedback;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import common.util.CommonUtils;

import com.selbevan.mart.AppController;
import com.selbevan.mart.fragments.RefferFriend;
import com.selbevan.mart.models.Feedback;

import java.util.List;

import androidx.fragment.app.FragmentManager;

import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.CrashReporter;
import com.google.android.play.core.tasks.Task;

import okhttp3.ResponseBody;

public class RatingSubmitCallback extends ResponseCallback<ResponseBody>
{
	public final RatingDialog dialog;
	public final int orderId;
	public final int rating;
	public final String orderDisplayId;
	public final String feedbackIds;

	public RatingSubmitCallback(RatingDialog dialog, int orderId, int rating, String orderDisplayId,
	                            String feedbackIds)
	{
		this.dialog = dialog;
		this.orderId = orderId;
		this.rating = rating;
		this.orderDisplayId = orderDisplayId;
		this.feedbackIds = feedbackIds;
	}


	@Override
	public void logError(String msg)
	{
		super.logError(msg);

		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
		dialog.resetSubmitButton();
	}

	@Override
	public void onFailMessage(String msg)
	{
		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
		dialog.resetSubmitButton();
	}

	@Override
	public void onErrorMessage(String msg, boolean networkError)
	{
		dialog.resetSubmitButton();

		if (networkError) {
			msg += "Retry once your connection is back";
		}

		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccessString(String msg)
	{
		// The listener is told first, whether or not the dialog was cancelled.
		RatingDialog.ResultListener listener = dialog.callback;
		if (listener != null) {
			listener.onRatingResult(orderId, rating);
		}

		// When the rating came from the close button the dialog is already dismissed, and no store
		// review, referral or report follows; tracking still runs.
		if (!dialog.isCancelled) {
			dialog.dismiss();
			// With reminderTime of -1 or below the store review is skipped. The default 0 passes
			// at once, because the current time exceeds it. A future time skips the review until
			// that moment.
			long reminderTime = RatingDialog.prefs.prefs.prefs
					.getLong("playstore_dialog_later_reminder_time", 0L);

			if (rating >= 4) {
				if (reminderTime > -1L && System.currentTimeMillis() > reminderTime) {
					// request the in-app review flow from the Play Store
					// Without a Play Store binding the task fails straight away, which falls
					// through to the in-app fallback dialog.
					Task reviewTask = RatingDialog.networkClient.requestReviewFlow();
					reviewTask.addOnCompleteListener(new RatingResultListener(dialog));
				} else if (AppSession.referralMenuVisible) {
					try {
						// appContext must be a FragmentActivity; any failure here, a bad cast
						// included, is recorded rather than thrown.
						FragmentManager fragmentManager =
								((androidx.fragment.app.FragmentActivity) RatingDialog.appContext).getSupportFragmentManager();
						Fragment fragment = new RefferFriend();
						fragment.setArguments(new Bundle());
						androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
						transaction.setTransition(4097);
						transaction.add(android.R.id.content, fragment);
						transaction.addToBackStack(null);
						// commitAllowingStateLoss lets the transaction go through even after the
						// activity has saved its state, where commit would throw.
						transaction.commitAllowingStateLoss();
					} catch (Exception e) {
						CrashReporter.getInstance().recordError(e);
					}
				}
			} else if (dialog.selectedFeedbackIds.size() != 0 && !dialog.isLastStep) {
				CommonUtils.showComplaintScreen(RatingDialog.appContext, orderDisplayId, dialog.joinFeedbackIds());
			}
		}

		// The button is reset on every success, cancelled or not.
		dialog.resetSubmitButton();

		List<Feedback> feedbacks = dialog.feedbacks;
		if (feedbacks != null) {
			for (Feedback feedback : feedbacks) {
				// feedbackIds is searched as text for each id, so id 3 counts as chosen if "3"
				// appears anywhere in it.
				if (feedbackIds.contains(String.valueOf(feedback.getId()))) {
					AppSession session = RatingDialog.prefs;
					// The vendor-named event needs both session and vendor; the overall event
					// below is sent regardless.
					if (session != null && session.vendor != null) {
						AppController.getInstance().trackEvent("Order",
								String.format("%1$s Feedback", RatingDialog.prefs.vendor.getName()),
								feedback.getName());
					}
					AppController.getInstance().trackEvent("Order", "Overall Feedback", feedback.getName());
				}
			}
		}

		AppSession session = RatingDialog.prefs;
		if (session != null && session.vendor != null) {
			AppController.getInstance().trackEvent("Order",
					String.format("%1$s Rating", RatingDialog.prefs.vendor.getName()),
					String.valueOf(rating));
		}
		AppController.getInstance().trackEvent("Order", "Overall Rating", String.valueOf(rating));
	}
}
