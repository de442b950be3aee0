/*
 * Handles the result of a Play Store in-app review request. On success it launches the review flow
 * on RatingDialog.appContext and attaches the shared listener that records when the flow
 * completes. On failure it falls back to an in-app dialog with yes, later and no choices.
 */
package app.feedback;

import android.app.Activity;
import android.content.Intent;

import com.selbevan.mart.R;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import app.session.DialogHelper;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class RatingResultListener implements OnCompleteListener
{
	public final RatingDialog ratingDialog;

	public RatingResultListener(RatingDialog ratingDialog)
	{
		this.ratingDialog = ratingDialog;
	}

	@Override
	public final void onComplete(Task task)
	{
		RatingDialog ratingDialog = this.ratingDialog;
		if (task.isSuccessful()) {
			ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
			ReviewManager reviewManager = RatingDialog.networkClient;
			// The cast requires appContext to be an Activity, since launchReviewFlow takes one.
			Activity activity = (Activity) RatingDialog.appContext;
			// The flow task completes once the Play Store review screen reports back.
			Task flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
			flowTask.addOnCompleteListener(RatingAppearedListener.instance);
		} else {
			// Fallback when no ReviewInfo was obtained: the three buttons map in order to
			// RatingMarketClickListener, SnoozeClickListener and NeverAskClickListener, each bound
			// to the same rating dialog.
			DialogHelper.getInstance().showThreeButtonDialog(
					RatingDialog.appContext,
					RatingDialog.appContext.getString(R.string.enjoying_appname),
					RatingDialog.appContext.getString(R.string.rate_playstore_message),
					RatingDialog.appContext.getString(R.string.yes),
					RatingDialog.appContext.getString(R.string.later),
					RatingDialog.appContext.getString(R.string.no),
					new RatingMarketClickListener(ratingDialog),
					new SnoozeClickListener(ratingDialog),
					new NeverAskClickListener(ratingDialog),
					false
			);
		}
	}
}
