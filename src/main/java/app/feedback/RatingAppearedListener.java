package app.feedback;

import com.selbevan.mart.AppController;

import q.k.a.g.a.i.p_2;

public final class RatingAppearedListener implements q.k.a.g.a.i.a
{
	/**
	 * Stateless, so one shared instance serves every review flow.
	 */
	public static final RatingAppearedListener instance = new RatingAppearedListener();

	@Override
	public final void a(p_2 task)
	{
		// Runs when the review flow task completes, whatever its outcome.
		AppController.getInstance().trackEvent("User", " In-App PlayStore Rating Appeared", "");
	}
}
