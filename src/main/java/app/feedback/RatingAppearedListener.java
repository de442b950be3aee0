/*
 * Shared listener for the Play Store review flow task; on completion, successful or not, it
 * records one analytics event under User.
 */
package app.feedback;

import com.selbevan.mart.AppController;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class RatingAppearedListener implements OnCompleteListener
{
	public static final RatingAppearedListener instance = new RatingAppearedListener();

	@Override
	public final void onComplete(Task task)
	{
		AppController.getInstance().trackEvent("User", " In-App PlayStore Rating Appeared", "");
	}
}
