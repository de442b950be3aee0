package app.feedback;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.transition.ViewGroupUtilsApi14;

import com.selbevan.mart.AppController;
import com.selbevan.mart.fragments.RefferFriend;
import com.selbevan.mart.models.Feedback;
import com.google.android.play.core.review.ReviewException;

import java.util.List;

import m.q.a.y_2;

import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.CrashReporter;
import q.k.a.e.f.l.x0;
import q.k.a.g.a.i.m_2;
import q.k.a.g.a.i.p_2;

import x.l0;

/**
 * Handles the rating submission response; every outcome re-enables the submit button.
 */
public class RatingSubmitCallback extends ResponseCallback<l0>
{
	public final RatingDialog dialog;
	public final int orderId;
	public final int rating;
	public final String message;
	public final String feedbackIds;

	public RatingSubmitCallback(RatingDialog dialog, int orderId, int rating, String message,
	                            String feedbackIds)
	{
		this.dialog = dialog;
		this.orderId = orderId;
		this.rating = rating;
		this.message = message;
		this.feedbackIds = feedbackIds;
	}


	@Override
	public void b(String msg)
	{
		super.b(msg);

		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
		dialog.resetSubmitButton();
	}

	@Override
	public void c(String msg)
	{
		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
		dialog.resetSubmitButton();
	}

	@Override
	public void f(String msg, boolean networkError)
	{
		dialog.resetSubmitButton();

		if (networkError) {
			// Appended directly, so msg should end with its own separator.
			msg += "Retry once your connection is back";
		}

		Toast.makeText(RatingDialog.appContext, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void h(String msg)
	{
		RatingDialog.OnRatingSubmittedListener listener = dialog.ratingListener;
		if (listener != null) {
			listener.onRatingSubmitted(orderId, rating);
		}

		// With follow-up disabled, the dialog stays open and no store review, referral or report
		// follows; tracking still runs.
		if (!dialog.followUpDisabled) {
			dialog.dismissDialog();
			// Missing key reads as 0, so the first high rating is eligible at once; a negative
			// stored value blocks the store review for good.
			long reminderTime = RatingDialog.session.prefs.sharedPreferences
					.getLong("playstore_dialog_later_reminder_time", 0L);

			// Only ratings of 4 or 5 lead to the store review or referral; lower ratings may open
			// the report instead.
			if (rating >= 4) {
				if (reminderTime > -1L && System.currentTimeMillis() > reminderTime) {
					// request the in-app review flow from the Play Store
					q.k.a.g.a.g.i reviewClient = RatingDialog.reviewManager.a;
					q.k.a.g.a.e.f logger = q.k.a.g.a.g.i.a;
					logger.d("requestInAppReview (%s)", reviewClient.c);
					p_2 reviewTask;
					// Without a Play Store binding the task fails straight away, which falls
					// through to the in-app fallback dialog.
					if (reviewClient.b == null) {
						logger.b("Play Store app is either not installed or not the official version");
						reviewTask = x0.c2(new ReviewException(-1));
					} else {
						m_2 completionSource = new m_2<>();
						reviewClient.b.b(new q.k.a.g.a.g.g(reviewClient, completionSource, completionSource),
								completionSource);
						reviewTask = completionSource.a;
					}
					reviewTask.a(new RatingResultListener(dialog));
				} else if (AppSession.showReferral) {
					try {
						y_2 fragmentManager =
								((m.q.a.m_2) RatingDialog.appContext).getSupportFragmentManager();
						Fragment fragment = new RefferFriend();
						fragment.setArguments(new Bundle());
						m.q.a.a transaction = new m.q.a.a(fragmentManager);
						// 4097 is the fragment open transition.
						transaction.f = 4097;
						transaction.b(android.R.id.content, fragment);
						transaction.d(null);
						transaction.f();
					} catch (Exception e) {
						CrashReporter.getInstance().recordError(e);
					}
				}
			} else if (dialog.selectedItems.size() != 0 && !dialog.reportHandled) {
				ViewGroupUtilsApi14.b(RatingDialog.appContext, message, dialog.buildReport());
			}
		}

		dialog.resetSubmitButton();

		List<Feedback> feedbacks = dialog.feedbacks;
		if (feedbacks != null) {
			for (Feedback feedback : feedbacks) {
				// Substring match on the id list, so id 1 also matches a list containing 12.
				if (feedbackIds.contains(String.valueOf(feedback.getId()))) {
					AppSession session = RatingDialog.session;
					if (session != null && session.vendor != null) {
						AppController.getInstance().trackEvent("Order",
								String.format("%1$s Feedback", RatingDialog.session.vendor.getName()),
								feedback.getName());
					}
					AppController.getInstance().trackEvent("Order", "Overall Feedback", feedback.getName());
				}
			}
		}

		AppSession session = RatingDialog.session;
		if (session != null && session.vendor != null) {
			AppController.getInstance().trackEvent("Order",
					String.format("%1$s Rating", RatingDialog.session.vendor.getName()),
					String.valueOf(rating));
		}
		// The overall rating is tracked even when no vendor is set.
		AppController.getInstance().trackEvent("Order", "Overall Rating", String.valueOf(rating));
	}
}
