package app.feedback;

import android.app.Activity;
import android.content.Intent;

import com.selbevan.mart.R;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import app.session.DialogHelper;
import q.k.a.g.a.i.m_2;
import q.k.a.g.a.i.p_2;

public final class RatingResultListener implements q.k.a.g.a.i.a
{
	public final RatingDialog ratingDialog;

	public RatingResultListener(RatingDialog ratingDialog)
	{
		this.ratingDialog = ratingDialog;
	}

	@Override
	public final void a(p_2 task)
	{
		RatingDialog ratingDialog = this.ratingDialog;
		// On a failed review request the app's own three-button rating prompt is shown instead.
		if (task.d()) {
			ReviewInfo reviewInfo = (ReviewInfo) task.c();
			q.k.a.g.a.g.e reviewManager = RatingDialog.reviewManager;
			// appContext must be an Activity here or the cast throws.
			Activity activity = (Activity) RatingDialog.appContext;
			p_2 flowTask;
			// When the review info reports the flow as done, an already-completed task stands in
			// so the same completion listener still runs.
			if (reviewInfo.b()) {
				// review flow already completed, finish immediately
				flowTask = new p_2<>();
				flowTask.f(null);
			} else {
				Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
				intent.putExtra("confirmation_intent", reviewInfo.a());
				// The wrapper activity receives the current system UI visibility flags so the
				// review screen keeps the host window's look.
				intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
				m_2 completionSource = new m_2<>();
				intent.putExtra("result_receiver", new q.k.a.g.a.g.d(reviewManager.b, completionSource));
				activity.startActivity(intent);
				// The flow task completes through the result receiver once the wrapper activity
				// reports back.
				flowTask = completionSource.a;
			}
			flowTask.a(RatingAppearedListener.instance);
		} else {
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
